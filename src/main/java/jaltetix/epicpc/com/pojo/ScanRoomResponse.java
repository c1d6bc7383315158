/*
 * Maps a room scan reply: a boxed success flag and the roomInfo object, read into RoomInfo, whose
 * message carries the text. Both stay null if their keys are missing.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanRoomResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("roomInfo")
    @Expose
    private RoomInfo roomInfo;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
