/*
 * Carries the reply to a check-in call as Gson reads it: a success flag, a message, an XID string
 * and a room barcode.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class CheckInResponse {
    public String getRoom_barcode() {
        return room_barcode;
    }

    public void setRoom_barcode(String room_barcode) {
        this.room_barcode = room_barcode;
    }

    /**
     * The Java field is room_barcode but the JSON key is room_barcode_mobile; only the annotation
     * decides the mapping.
     */
    @SerializedName("room_barcode_mobile")
    private String room_barcode;
    /**
     * A missing success key leaves false, so an empty reply reads as a failure.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("XID")
    private String XID;




    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getXID() {
        return XID;
    }

    public void setXID(String XID) {
        this.XID = XID;
    }

    /**
     * Prints success, message and XID; room_barcode is not part of the string.
     */
    @Override
    public String toString() {
        return
                "CheckInResponse{" +
                        "success = '" + success + '\'' +
                        ",message = '" + message + '\'' +
                        ",XID = '" + XID + '\'' +
                        "}";
    }
}
