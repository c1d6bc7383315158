/*
 * Models one physical location record parsed by Gson. Gson fills each private field from the JSON
 * key named in its @SerializedName annotation, and the accessors then read and replace those
 * fields.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class PhysicalLocationsItem{

	/**
	 * Typed Object, so Gson keeps whatever JSON value arrives, such as a String or null.
	 */
	@SerializedName("created_at")
	private Object createdAt;

	@SerializedName("description")
	private String description;

	@SerializedName("id")
	private int id;

	@SerializedName("physical_location")
	private String physicalLocation;

	@SerializedName("updated_at")
	private Object updatedAt;

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setUpdatedAt(Object updatedAt){
		this.updatedAt = updatedAt;
	}

	public Object getUpdatedAt(){
		return updatedAt;
	}

	public void setCreatedAt(Object createdAt){
		this.createdAt = createdAt;
	}

	public Object getCreatedAt(){
		return createdAt;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setPhysicalLocation(String physicalLocation){
		this.physicalLocation = physicalLocation;
	}

	public String getPhysicalLocation(){
		return physicalLocation;
	}

	/**
	 * Prints updated_at, created_at, id and physical_location under their JSON names, each value
	 * in single quotes, so a null shows as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"PhysicalLocationsItem{" + 
			"updated_at = '" + updatedAt + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			",physical_location = '" + physicalLocation + '\'' + 
			"}";
		}
}
