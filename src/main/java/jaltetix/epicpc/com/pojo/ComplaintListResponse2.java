package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintListResponse2 {

    @SerializedName("complaints")
    @Expose
    private List<ComplaintsItem> complaints;

    public List<ComplaintsItem> getComplaints() {
        return complaints;
    }
}
