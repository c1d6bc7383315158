/*
 * Bundles patient id, name, date of birth, photo type and picture data as private strings set once
 * by the constructor; with no getters or setters, the values can be read only by reflection or
 * through toString.
 */
package jaltetix.epicpc.com.model;

public class SaveImageRequest {

    private String PatientID ;
    private String PatientName ;
    private String DOB ;
    private String PhotoType ;
    private String PicData ;


    public SaveImageRequest(String patientID, String patientName, String DOB, String photoType, String picData) {
        PatientID = patientID;
        PatientName = patientName;
        this.DOB = DOB;
        PhotoType = photoType;
        PicData = picData;
    }

    @Override
    public String toString() {
        return "SaveImageRequest{" +
                "PatientID='" + PatientID + '\'' +
                ", PatientName='" + PatientName + '\'' +
                ", DOB='" + DOB + '\'' +
                ", PhotoType='" + PhotoType + '\'' +
                ", PicData='" + PicData + '\'' +
                '}';
    }
}
