package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import jaltetix.epicpc.com.pojo.ConfirmationDetails;

public class GroupVideoResponse {

    @SerializedName("confirmation_details")
    @Expose
    private ConfirmationDetails confirmationDetails;

    public ConfirmationDetails getConfirmationDetails() {
        return confirmationDetails;
    }
}
