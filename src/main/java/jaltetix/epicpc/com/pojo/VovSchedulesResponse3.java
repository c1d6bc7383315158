/*
 * Gson model of a schedules reply with string lists for practitioners, patients and ccs, a
 * primitive success flag, VovLocationsItem entries for locations and a list of Schedule objects.
 * Each field is bound to the JSON key in its @SerializedName.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VovSchedulesResponse3{

	@SerializedName("vov_practitioners")
	private List<String> vovPractitioners;

	@SerializedName("vov_patients")
	private List<String> vovPatients;

	@SerializedName("vov_ccs")
	private List<String> vovCcs;

	/**
	 * As a primitive, success defaults to false when the key is absent, so a false value cannot
	 * tell a failed reply from a missing flag.
	 */
	@SerializedName("success")
	private boolean success;

	/**
	 * Each element of vov_locations must be a JSON object; Gson cannot turn a plain string element
	 * into a VovLocationsItem and fails the whole parse.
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

	/**
	 * Returns the stored list itself, not a copy, so a caller that modifies it changes this
	 * response.
	 */
	public List<Schedule> getSchedules(){
		return schedules;
	}

	/**
	 * Builds a one-line dump with the class label and every field in single quotes, such as
	 * success = 'true'. Lists print in brackets, or as 'null' when unset.
	 */
	@Override
 	public String toString(){
		return 
			"VovSchedulesResponse3{" + 
			"vov_practitioners = '" + vovPractitioners + '\'' + 
			",vov_patients = '" + vovPatients + '\'' + 
			",vov_ccs = '" + vovCcs + '\'' + 
			",success = '" + success + '\'' + 
			",vov_locations = '" + vovLocations + '\'' + 
			",schedules = '" + schedules + '\'' + 
			"}";
		}
}
