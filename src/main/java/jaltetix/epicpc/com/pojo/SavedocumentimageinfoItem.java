/*
 * Holds a document id and a second value, both Strings read by Gson from "documentID" and
 * "documentVar". It has the same fields as the Savedocumentimageinfo class nested in
 * SaveDocumentImageResponseModel, plus a toString for logging.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class SavedocumentimageinfoItem{

	@SerializedName("documentID")
	private String documentID;

	@SerializedName("documentVar")
	private String documentVar;

	public void setDocumentID(String documentID){
		this.documentID = documentID;
	}

	public String getDocumentID(){
		return documentID;
	}

	public void setDocumentVar(String documentVar){
		this.documentVar = documentVar;
	}

	public String getDocumentVar(){
		return documentVar;
	}

	@Override
 	public String toString(){
		return 
			"SavedocumentimageinfoItem{" + 
			"documentID = '" + documentID + '\'' + 
			",documentVar = '" + documentVar + '\'' + 
			"}";
		}
}
