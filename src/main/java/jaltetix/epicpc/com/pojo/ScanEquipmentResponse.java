/*
 * Maps an equipment scan reply that nests two objects. supplyInfo carries a status string and an
 * equipmentinfo object, which carries the equipment id and name. Reading the name means
 * getSupplyInfo(), then getEquipmentinfo(), then getEquipmentName(), and either earlier step can
 * return null.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanEquipmentResponse {

    @SerializedName("supplyInfo")
    @Expose
    private SupplyInfo supplyInfo;

    public SupplyInfo getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(SupplyInfo supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public static class SupplyInfo {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("equipmentinfo")
        @Expose
        private Equipmentinfo equipmentinfo;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Equipmentinfo getEquipmentinfo() {
            return equipmentinfo;
        }

        public void setEquipmentinfo(Equipmentinfo equipmentinfo) {
            this.equipmentinfo = equipmentinfo;
        }
    }

    public static class Equipmentinfo {

        /**
         * The JSON key is id; the accessors are named getID and setID, which Gson never calls
         * because it sets the field directly.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("equipmentName")
        @Expose
        private String equipmentName;

        public Integer getID() {
            return id;
        }

        public void setID(Integer id) {
            this.id = id;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }
    }
}
