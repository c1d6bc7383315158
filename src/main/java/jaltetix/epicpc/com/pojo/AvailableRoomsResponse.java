package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableRoomsResponse {

    @SerializedName("rooms")
    @Expose
    private List<RoomsItem> rooms;

    public List<RoomsItem> getRooms() {
        return rooms;
    }
}
