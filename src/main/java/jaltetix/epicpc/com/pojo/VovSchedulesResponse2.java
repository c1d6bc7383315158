/*
 * Gson model of a schedules reply holding practitioner, patient and cc lists as strings, a
 * primitive success flag, location entries parsed as VovLocationsItem objects, and a list of
 * Schedule objects. A missing success key yields false, while a missing list key leaves that list
 * null, so lists need a null check before iterating.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VovSchedulesResponse2{

	@SerializedName("vov_practitioners")
	private List<String> vovPractitioners;

	@SerializedName("vov_patients")
	private List<String> vovPatients;

	@SerializedName("vov_ccs")
	private List<String> vovCcs;

	@SerializedName("success")
	private boolean success;

	/**
	 * Locations are objects here, so each element of the JSON array must be an object; a plain
	 * string element makes Gson fail to parse.
	 */
	@SerializedName("vov_locations")
	private List<VovLocationsItem> vovLocations;

	@SerializedName("schedules")
	private List<Schedule> schedules;

	public void setVovPractitioners(List<String> vovPractitioners){
		this.vovPractitioners = vovPractitioners;
	}

	public List<String> getVovPractitioners(){
		return vovPractitioners;
	}

	public void setVovPatients(List<String> vovPatients){
		this.vovPatients = vovPatients;
	}

	public List<String> getVovPatients(){
		return vovPatients;
	}

	public void setVovCcs(List<String> vovCcs){
		this.vovCcs = vovCcs;
	}

	public List<String> getVovCcs(){
		return vovCcs;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setVovLocations(List<VovLocationsItem> vovLocations){
		this.vovLocations = vovLocations;
	}

	public List<VovLocationsItem> getVovLocations(){
		return vovLocations;
	}

	public void setSchedules(List<Schedule> schedules){
		this.schedules = schedules;
	}

	public List<Schedule> getSchedules(){
		return schedules;
	}

	/**
	 * Lists print through their own toString inside quotes, so vov_ccs holding a and b shows as
	 * vov_ccs = '[a, b]', and an absent list prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"VovSchedulesResponse2{" + 
			"vov_practitioners = '" + vovPractitioners + '\'' + 
			",vov_patients = '" + vovPatients + '\'' + 
			",vov_ccs = '" + vovCcs + '\'' + 
			",success = '" + success + '\'' + 
			",vov_locations = '" + vovLocations + '\'' + 
			",schedules = '" + schedules + '\'' + 
			"}";
		}
}
