/*
 * Gson target for a reply that carries an integer under the key "XID" plus a success flag.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class GetEncounterIdResponse{

    /**
     * Boxed Integer, so it is null when "XID" is absent. A number with a fraction, such as 1.5,
     * fails to parse as an int.
     */
    @SerializedName("XID")
    private Integer xID;

    @SerializedName("success")
    private boolean success;

    public void setXID(Integer xID){
        this.xID = xID;
    }

    public Integer getXID(){
        return xID;
    }

    public void setSuccess(boolean success){
        this.success = success;
    }

    public boolean isSuccess(){
        return success;
    }

    @Override
    public String toString(){
        return
                "GetEncounterIdResponse{" +
                        "xID = '" + xID + '\'' +
                        ",success = '" + success + '\'' +
                        "}";
    }
}
