/*
 * Binds a JSON response with a success flag and a "return" object mapped to JsonMemberReturn, and
 * prints both through toString.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class GetAvailableScheculeResponse2 {

    /**
     * The JSON key is the Java keyword "return", hence the differently named field.
     */
    @SerializedName("return")
    private JsonMemberReturn jsonMemberReturn;
    /**
     * A primitive, so a missing or null key reads as false.
     */
    @SerializedName("success")
    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setJsonMemberReturn(JsonMemberReturn jsonMemberReturn) {
        this.jsonMemberReturn = jsonMemberReturn;
    }

    public JsonMemberReturn getJsonMemberReturn() {
        return jsonMemberReturn;
    }

    /**
     * A null return object prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "GetAvailableScheculeResponse2{" +
                        "success = '" + success + '\'' +
                        ",return = '" + jsonMemberReturn + '\'' +
                        "}";
    }
}
