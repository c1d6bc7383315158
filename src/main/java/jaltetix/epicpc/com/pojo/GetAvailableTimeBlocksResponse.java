/*
 * Binds a JSON reply through Gson into a "return" object holding a "TimeBlock" array, a success
 * flag, a message and an "availableLoc" array. After parsing, callers read each part through its
 * getter.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAvailableTimeBlocksResponse {

    /**
     * The key is "return", which is a Java keyword, so the annotation maps it onto a field with a
     * different name.
     */
    @SerializedName("return")
    @Expose
    private Return returnBlock;
    @Expose
    private Boolean success;
    @Expose
    private String message;

    @Expose
    private List<AvailableLoc> availableLoc;

    public List<AvailableLoc> getAvailableLoc() {
        return availableLoc;
    }

    public void setAvailableLoc(List<AvailableLoc> availableLoc) {
        this.availableLoc = availableLoc;
    }

    public Return getReturnBlock() {
        return returnBlock;
    }

    public void setReturnBlock(Return returnBlock) {
        this.returnBlock = returnBlock;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class Return {

        @SerializedName("TimeBlock")
        private List<TimeBlock> timeBlock;

        public List<TimeBlock> getTimeBlock() {
            return timeBlock;
        }

        public void setTimeBlock(List<TimeBlock> timeBlock) {
            this.timeBlock = timeBlock;
        }

    }

}
