package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableRoomsResponseFromMenu {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("rooms")
    @Expose
    private List<RoomsItemMenu> rooms;

    public boolean isSuccess() {
        return success;
    }

    public List<RoomsItemMenu> getRooms() {
        return rooms;
    }
}
