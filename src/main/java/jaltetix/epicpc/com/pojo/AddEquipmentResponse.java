package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddEquipmentResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("return")
    @Expose
    private Return _return;

    public String getMessage() {
        return message;
    }

    public Return getReturn() {
        return _return;
    }

    public static class Return {

        @SerializedName("equipmentId")
        @Expose
        private Integer equipmentId;
        @SerializedName("equipmentName")
        @Expose
        private String equipmentName;

        public Integer getEquipmentId() {
            return equipmentId;
        }

        public String getEquipmentName() {
            return equipmentName;
        }
    }
}
