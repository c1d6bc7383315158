package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Same JSON keys and types as RoomsItem, but toString differs, so the two classes are not
 * interchangeable where text output matters.
 */
public class RoomsItemMenu {

    /**
     * Text flag, not boolean; toString prints it as received.
     */
    @SerializedName("is_active")
    private String isActive;
    /**
     * Receives the JSON value as found. Numbers arrive as Double, so an ID of 12 reads back as
     * 12.0.
     */
    @SerializedName("practitioner_id")
    private Object practitionerId;
    @SerializedName("qrcode")
    private String qrcode;
    @SerializedName("room_code")
    private String roomCode;
    /**
     * Primitive int fields (roomNumber, id, status) read as 0 when absent or null.
     */
    @SerializedName("room_number")
    private int roomNumber;
    /**
     * Object like practitionerId, while updated_at is a String; a JSON object here becomes a Map.
     */
    @SerializedName("created_at")
    private Object createdAt;
    @SerializedName("location_id")
    private String locationId;
    @SerializedName("room_name")
    private String roomName;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("location_abbr")
    private String locationAbbr;
    @SerializedName("id")
    private int id;
    /**
     * Free text; no set of room types is checked here.
     */
    @SerializedName("room_type")
    private String roomType;
    @SerializedName("status")
    private int status;

    /**
     * 
     * @return
     *     The isActive
     */
    public String getIsActive() {
        return isActive;
    }

    /**
     * 
     * @param isActive
     *     The is_active
     */
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * 
     * @return
     *     The practitionerId
     */
    public Object getPractitionerId() {
        return practitionerId;
    }

    /**
     * 
     * @param practitionerId
     *     The practitioner_id
     */
    public void setPractitionerId(Object practitionerId) {
        this.practitionerId = practitionerId;
    }

    /**
     * 
     * @return
     *     The qrcode
     */
    public String getQrcode() {
        return qrcode;
    }

    /**
     * 
     * @param qrcode
     *     The qrcode
     */
    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * 
     * @return
     *     The roomCode
     */
    public String getRoomCode() {
        return roomCode;
    }

    /**
     * 
     * @param roomCode
     *     The room_code
     */
    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    /**
     * 
     * @return
     *     The roomNumber
     */
    public int getRoomNumber() {
        return roomNumber;
    }

    /**
     * 
     * @param roomNumber
     *     The room_number
     */
    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public Object getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @param createdAt
     *     The created_at
     */
    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     *     The locationId
     */
    public String getLocationId() {
        return locationId;
    }

    /**
     * 
     * @param locationId
     *     The location_id
     */
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * 
     * @return
     *     The roomName
     */
    public String getRoomName() {
        return roomName;
    }

    /**
     * 
     * @param roomName
     *     The room_name
     */
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @param updatedAt
     *     The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     *     The locationAbbr
     */
    public String getLocationAbbr() {
        return locationAbbr;
    }

    /**
     * 
     * @param locationAbbr
     *     The location_abbr
     */
    public void setLocationAbbr(String locationAbbr) {
        this.locationAbbr = locationAbbr;
    }

    /**
     * 
     * @return
     *     The id
     */
    public int getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The roomType
     */
    public String getRoomType() {
        return roomType;
    }

    /**
     * 
     * @param roomType
     *     The room_type
     */
    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    /**
     * 
     * @return
     *     The status
     */
    public int getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns only the name and the active flag. For example, roomName "Exam 2" with isActive "1"
     * gives "Exam 2 1", and a null name gives "null 1". Android's ArrayAdapter, for one, displays
     * items by toString, so changing this changes that text.
     */
    @Override
    public String toString(){
        return roomName+" "+ isActive;
    }
}
