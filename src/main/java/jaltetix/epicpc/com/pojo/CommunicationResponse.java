package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunicationResponse {

    @SerializedName("data")
    @Expose
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
