/*
 * Holds a reply with a success flag and a list of PhysicalLocationsItem read from the
 * physical_locations array. The primitive boolean defaults to false, so a missing success key
 * reads as failure. A missing array leaves the list null, so callers must check both before
 * iterating.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationResponse{

	@SerializedName("success")
	private boolean success;

	@SerializedName("physical_locations")
	private List<PhysicalLocationsItem> physicalLocations;

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setPhysicalLocations(List<PhysicalLocationsItem> physicalLocations){
		this.physicalLocations = physicalLocations;
	}

	public List<PhysicalLocationsItem> getPhysicalLocations(){
		return physicalLocations;
	}

	@Override
 	public String toString(){
		return 
			"LocationResponse{" + 
			"success = '" + success + '\'' + 
			",physical_locations = '" + physicalLocations + '\'' + 
			"}";
		}
}
