/*
 * Holds two timestamps read from the camelCase keys createdAt and lastLoginAt, unlike the
 * snake_case keys of the other records. Both stay raw text, and nothing parses or compares them.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class Metadata{

	@SerializedName("createdAt")
	private String createdAt;

	@SerializedName("lastLoginAt")
	private String lastLoginAt;

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setLastLoginAt(String lastLoginAt){
		this.lastLoginAt = lastLoginAt;
	}

	public String getLastLoginAt(){
		return lastLoginAt;
	}

	@Override
 	public String toString(){
		return 
			"Metadata{" + 
			"createdAt = '" + createdAt + '\'' + 
			",lastLoginAt = '" + lastLoginAt + '\'' + 
			"}";
		}
}
