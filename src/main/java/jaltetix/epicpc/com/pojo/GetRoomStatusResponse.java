package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRoomStatusResponse {

    @SerializedName("roomNumber")
    @Expose
    private int roomNumber;
    @SerializedName("roomName")
    @Expose
    private String roomName;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("practitionerName")
    @Expose
    private String practitionerName;
    @SerializedName("carecoordinator")
    @Expose
    private String carecoordinator;

    public int getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPractitionerName() {
        return practitionerName;
    }

    public void setPractitionerName(String practitionerName) {
        this.practitionerName = practitionerName;
    }

    public String getCarecoordinator() {
        return carecoordinator;
    }

    public void setCarecoordinator(String carecoordinator) {
        this.carecoordinator = carecoordinator;
    }
}
