/*
 * Wraps the JSON object whose "TimeBlock" key holds an array. Gson reads each element into a
 * TimeBlockItem, and a missing key leaves the list null rather than empty.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonMemberReturn{

	@SerializedName("TimeBlock")
	private List<TimeBlockItem> timeBlock;

	public void setTimeBlock(List<TimeBlockItem> timeBlock){
		this.timeBlock = timeBlock;
	}

	public List<TimeBlockItem> getTimeBlock(){
		return timeBlock;
	}

	@Override
 	public String toString(){
		return 
			"JsonMemberReturn{" + 
			"timeBlock = '" + timeBlock + '\'' + 
			"}";
		}
}
