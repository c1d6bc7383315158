/*
 * Holds a parsed questionnaire reply that Gson fills by matching each JSON key in the annotations
 * to a field. The getters and setters only read or replace those references, and no method
 * combines them.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionnaireResponse{

	@SerializedName("comments")
	private List<CommentsItem> comments;

	/**
	 * This is a primitive flag, so a reply without a "success" key reads as false rather than
	 * null.
	 */
	@SerializedName("success")
	private boolean success;

	@SerializedName("complaints")
	private List<ComplaintsItem> complaints;

	@SerializedName("html")
	private String html;

	@SerializedName("chronic")
	private List<ChronicItem> chronic;

	@SerializedName("nonchronic")
	private List<NonchronicItem> nonchronic;

	public void setComments(List<CommentsItem> comments){
		this.comments = comments;
	}

	public List<CommentsItem> getComments(){
		return comments;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setComplaints(List<ComplaintsItem> complaints){
		this.complaints = complaints;
	}

	public List<ComplaintsItem> getComplaints(){
		return complaints;
	}

	public void setHtml(String html){
		this.html = html;
	}

	public String getHtml(){
		return html;
	}


	public void setChronic(List<ChronicItem> chronic){
		this.chronic = chronic;
	}

	public List<ChronicItem> getChronic(){
		return chronic;
	}

	public void setNonchronic(List<NonchronicItem> nonchronic){
		this.nonchronic = nonchronic;
	}

	public List<NonchronicItem> getNonchronic(){
		return nonchronic;
	}

	@Override
 	public String toString(){
		// Wraps every value in single quotes, lists included. An absent list prints as 'null', and
		// a filled one prints through its own toString output.
		return 
			"QuestionnaireResponse{" + 
			"comments = '" + comments + '\'' + 
			",success = '" + success + '\'' + 
			",complaints = '" + complaints + '\'' + 
			",html = '" + html + '\'' +
			",chronic = '" + chronic + '\'' + 
			",nonchronic = '" + nonchronic + '\'' + 
			"}";
		}
}
