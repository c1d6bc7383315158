package jaltetix.epicpc.com.pojo;

/**
 * One question and answer row of the room screen; category is the section label, "" for rows
 * after the first of a section.
 */
public class QuestionsAnswers {

    private String question;
    private String answer;
    private String category;

    public QuestionsAnswers(String question, String answer, String category) {
        this.question = question;
        this.answer = answer;
        this.category = category;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCategory() {
        return category;
    }
}
