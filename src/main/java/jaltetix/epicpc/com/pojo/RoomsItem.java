/*
 * Holds one room record read by Gson from the JSON keys in the annotations. The accessors only
 * store and return values, and toString prints every field under its JSON key for logging.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class RoomsItem{

	/**
	 * Kept as a String rather than a boolean, so the server's text is stored as it arrives and is
	 * never converted to true or false here.
	 */
	@SerializedName("is_active")
	private String isActive;

	/**
	 * Typed as Object, so Gson picks the Java type from the JSON value: null stays null, a number
	 * becomes a Double, and a string stays a String.
	 */
	@SerializedName("practitioner_id")
	private Object practitionerId;

	@SerializedName("qrcode")
	private String qrcode;

	@SerializedName("room_code")
	private String roomCode;

	/**
	 * Like id and status, this is a primitive int that defaults to 0 when its key is absent. A
	 * real 0 therefore cannot be told apart from a missing value.
	 */
	@SerializedName("room_number")
	private int roomNumber;

	/**
	 * Typed as Object like practitionerId, while updatedAt below is a String. A JSON number
	 * arriving here becomes a Double.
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

	@SerializedName("room_type")
	private String roomType;

	@SerializedName("status")
	private int status;

	public void setIsActive(String isActive){
		this.isActive = isActive;
	}

	public String getIsActive(){
		return isActive;
	}

	public void setPractitionerId(Object practitionerId){
		this.practitionerId = practitionerId;
	}

	public Object getPractitionerId(){
		return practitionerId;
	}

	public void setQrcode(String qrcode){
		this.qrcode = qrcode;
	}

	public String getQrcode(){
		return qrcode;
	}

	public void setRoomCode(String roomCode){
		this.roomCode = roomCode;
	}

	public String getRoomCode(){
		return roomCode;
	}

	public void setRoomNumber(int roomNumber){
		this.roomNumber = roomNumber;
	}

	public int getRoomNumber(){
		return roomNumber;
	}

	public void setCreatedAt(Object createdAt){
		this.createdAt = createdAt;
	}

	public Object getCreatedAt(){
		return createdAt;
	}

	public void setLocationId(String locationId){
		this.locationId = locationId;
	}

	public String getLocationId(){
		return locationId;
	}

	public void setRoomName(String roomName){
		this.roomName = roomName;
	}

	public String getRoomName(){
		return roomName;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setLocationAbbr(String locationAbbr){
		this.locationAbbr = locationAbbr;
	}

	public String getLocationAbbr(){
		return locationAbbr;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setRoomType(String roomType){
		this.roomType = roomType;
	}

	public String getRoomType(){
		return roomType;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		// Every value is quoted the same way, so an int of 12 prints as '12' and a missing Object
		// field prints as 'null'.
		return 
			"RoomsItem{" + 
			"is_active = '" + isActive + '\'' + 
			",practitioner_id = '" + practitionerId + '\'' + 
			",qrcode = '" + qrcode + '\'' + 
			",room_code = '" + roomCode + '\'' + 
			",room_number = '" + roomNumber + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",location_id = '" + locationId + '\'' + 
			",room_name = '" + roomName + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",location_abbr = '" + locationAbbr + '\'' + 
			",id = '" + id + '\'' + 
			",room_type = '" + roomType + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
