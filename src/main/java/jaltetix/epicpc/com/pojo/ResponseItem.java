/*
 * Describes one message thread as Gson reads it, keyed by the JSON names in the annotations. The
 * accessors only copy references in and out, and toString prints the fields for logging.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseItem{

	/**
	 * This is a primitive long, so a missing "last_message_date" key gives 0 rather than null. The
	 * code sets no unit for the value.
	 */
	@SerializedName("last_message_date")
	private long lastMessageDate;

	/**
	 * Filled only from the "userNameLowercase" key. Nothing here derives it from userName, so the
	 * two values can disagree.
	 */
	@SerializedName("userNameLowercase")
	private String userNameLowercase;

	@SerializedName("last_message_from")
	private String lastMessageFrom;

	@SerializedName("last_message_text")
	private String lastMessageText;

	@SerializedName("thread_key")
	private String threadKey;

	@SerializedName("userName")
	private String userName;

	/**
	 * Each element is parsed into OtherUsersItem. A reply without the key leaves null, not an
	 * empty list.
	 */
	@SerializedName("otherUsers")
	private List<OtherUsersItem> otherUsers;

	@SerializedName("userUID")
	private String userUID;

	public void setLastMessageDate(long lastMessageDate){
		this.lastMessageDate = lastMessageDate;
	}

	public long getLastMessageDate(){
		return lastMessageDate;
	}

	public void setUserNameLowercase(String userNameLowercase){
		this.userNameLowercase = userNameLowercase;
	}

	public String getUserNameLowercase(){
		return userNameLowercase;
	}

	public void setLastMessageFrom(String lastMessageFrom){
		this.lastMessageFrom = lastMessageFrom;
	}

	public String getLastMessageFrom(){
		return lastMessageFrom;
	}

	public void setLastMessageText(String lastMessageText){
		this.lastMessageText = lastMessageText;
	}

	public String getLastMessageText(){
		return lastMessageText;
	}

	public void setThreadKey(String threadKey){
		this.threadKey = threadKey;
	}

	public String getThreadKey(){
		return threadKey;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setOtherUsers(List<OtherUsersItem> otherUsers){
		this.otherUsers = otherUsers;
	}

	public List<OtherUsersItem> getOtherUsers(){
		return otherUsers;
	}

	public void setUserUID(String userUID){
		this.userUID = userUID;
	}

	public String getUserUID(){
		return userUID;
	}

	@Override
 	public String toString(){
		// Labels use the JSON key names where they differ from the field names. Each value sits in
		// single quotes, so a date of 0 prints as '0' and a null string as 'null'.
		return 
			"ResponseItem{" + 
			"last_message_date = '" + lastMessageDate + '\'' + 
			",userNameLowercase = '" + userNameLowercase + '\'' + 
			",last_message_from = '" + lastMessageFrom + '\'' + 
			",last_message_text = '" + lastMessageText + '\'' + 
			",thread_key = '" + threadKey + '\'' + 
			",userName = '" + userName + '\'' + 
			",otherUsers = '" + otherUsers + '\'' + 
			",userUID = '" + userUID + '\'' + 
			"}";
		}
}
