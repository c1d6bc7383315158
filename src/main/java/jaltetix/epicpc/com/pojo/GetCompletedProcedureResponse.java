/*
 * Gson target for a reply whose "return" value is an array of string arrays, for example
 * [["a","b"],["c"]], plus a success flag. toString prints both for logging.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCompletedProcedureResponse {
    @SerializedName("return")
    private List<List<String>> jsonMemberReturn;

    /**
     * The field is a primitive, so an absent "success" key reads as false.
     */
    @SerializedName("success")
    private boolean success;

    public void setSuccess(boolean success){
        this.success = success;
    }

    public boolean isSuccess(){
        return success;
    }

    public void setJsonMemberReturn(List<List<String>> jsonMemberReturn){
        this.jsonMemberReturn = jsonMemberReturn;
    }

    public List<List<String>> getJsonMemberReturn(){
        return jsonMemberReturn;
    }

    /**
     * Each value is wrapped in quotes, for example success = 'true', and a null list prints as
     * 'null'.
     */
    @Override
    public String toString(){
        return
                "GetCompletedProcedureResponse{" +
                        "success = '" + success + '\'' +
                        ",return = '" + jsonMemberReturn + '\'' +
                        "}";
    }
}
