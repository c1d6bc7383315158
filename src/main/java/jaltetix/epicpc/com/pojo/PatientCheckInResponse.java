/*
 * Maps the patient check-in reply, which nests two lists. patientInfo holds PatientInfo entries,
 * and each of those holds a getpatientbymrninfo list of Getpatientbymrninfo records with name,
 * barcode, birth date, age, gender and phone. Reading one patient means calling getPatientInfo(),
 * then getGetpatientbymrninfo(), and either step can be null or empty when the key or array is
 * missing.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientCheckInResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * A list, not a single object, so the JSON value must be an array; an object here makes Gson
     * fail the parse with a syntax exception.
     */
    @SerializedName("patientInfo")
    @Expose
    private List<PatientInfo> patientInfo;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<PatientInfo> getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(List<PatientInfo> patientInfo) {
        this.patientInfo = patientInfo;
    }

    /**
     * Static nested, so it is built without a PatientCheckInResponse instance; it only wraps the
     * inner record list.
     */
    public static class PatientInfo {

        @SerializedName("getpatientbymrninfo")
        @Expose
        private List<Getpatientbymrninfo> getpatientbymrninfo;

        public List<Getpatientbymrninfo> getGetpatientbymrninfo() {
            return getpatientbymrninfo;
        }

        public void setGetpatientbymrninfo(List<Getpatientbymrninfo> getpatientbymrninfo) {
            this.getpatientbymrninfo = getpatientbymrninfo;
        }
    }

    /**
     * Every field is a String, so numeric JSON values such as age arrive as their text, since Gson
     * reads a JSON number into a String field.
     */
    public static class Getpatientbymrninfo {

        @SerializedName("firstname")
        @Expose
        private String firstname;
        @SerializedName("lastname")
        @Expose
        private String lastname;
        @SerializedName("barcode")
        @Expose
        private String barcode;
        /**
         * Kept as the raw text the server sends; nothing here parses it into a date.
         */
        @SerializedName("dateofbirth")
        @Expose
        private String dateofbirth;
        @SerializedName("age")
        @Expose
        private String age;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getDateofbirth() {
            return dateofbirth;
        }

        public void setDateofbirth(String dateofbirth) {
            this.dateofbirth = dateofbirth;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
