/*
 * Holds a reply carrying email, token and username as text, while patient_info, assigned_user,
 * contact_details and id are Object. The runtime type of those four follows the JSON: for example,
 * a numeric id arrives as Double and a nested object as a map. Accessors only store and return.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class Login_Response{

	@SerializedName("patient_info")
	private Object patientInfo;

	@SerializedName("assigned_user")
	private Object assignedUser;

	@SerializedName("contact_details")
	private Object contactDetails;

	@SerializedName("id")
	private Object id;

	@SerializedName("email")
	private String email;

	@SerializedName("token")
	private String token;

	@SerializedName("username")
	private String username;

	public void setPatientInfo(Object patientInfo){
		this.patientInfo = patientInfo;
	}

	public Object getPatientInfo(){
		return patientInfo;
	}

	public void setAssignedUser(Object assignedUser){
		this.assignedUser = assignedUser;
	}

	public Object getAssignedUser(){
		return assignedUser;
	}

	public void setContactDetails(Object contactDetails){
		this.contactDetails = contactDetails;
	}

	public Object getContactDetails(){
		return contactDetails;
	}

	public void setId(Object id){
		this.id = id;
	}

	public Object getId(){
		return id;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	/**
	 * The output begins with "Response{" rather than the class name and lists all seven values
	 * under their JSON keys, each in single quotes, with the token printed in full.
	 */
	@Override
 	public String toString(){
		return 
			"Response{" + 
			"patient_info = '" + patientInfo + '\'' + 
			",assigned_user = '" + assignedUser + '\'' + 
			",contact_details = '" + contactDetails + '\'' + 
			",id = '" + id + '\'' + 
			",email = '" + email + '\'' + 
			",token = '" + token + '\'' + 
			",username = '" + username + '\'' + 
			"}";
		}
}
