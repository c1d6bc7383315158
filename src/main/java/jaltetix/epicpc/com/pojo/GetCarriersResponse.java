package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCarriersResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("carriers")
    @Expose
    private List<Carrier> carriers;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<Carrier> getCarriers() {
        return carriers;
    }

    public void setCarriers(List<Carrier> carriers) {
        this.carriers = carriers;
    }

    public static class Carrier {

        @SerializedName("carrierId")
        @Expose
        private String carrierID;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("abbreviation")
        @Expose
        private String abbreviation;

        public String getCarrierID() {
            return carrierID;
        }

        public void setCarrierID(String carrierID) {
            this.carrierID = carrierID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }
    }
}
