/*
 * Wraps one object whose "savedocumentimageinfo" array Gson reads into a list of
 * SavedocumentimageinfoItem. toString prints the list's own text inside quotes, so its output
 * depends on each element's toString, and a missing key prints 'null'.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageItem{

	@SerializedName("savedocumentimageinfo")
	private List<SavedocumentimageinfoItem> savedocumentimageinfo;

	public void setSavedocumentimageinfo(List<SavedocumentimageinfoItem> savedocumentimageinfo){
		this.savedocumentimageinfo = savedocumentimageinfo;
	}

	public List<SavedocumentimageinfoItem> getSavedocumentimageinfo(){
		return savedocumentimageinfo;
	}

	@Override
 	public String toString(){
		return 
			"MessageItem{" + 
			"savedocumentimageinfo = '" + savedocumentimageinfo + '\'' + 
			"}";
		}
}
