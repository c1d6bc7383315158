/*
 * Models a document-image save reply nested three levels deep. The top holds a success flag and a
 * list of Message. Each Message holds a list of Savedocumentimageinfo, and each of those holds a
 * document id and a second text value.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveDocumentImageResponseModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Initialised to null, which is also Java's default. A reply without "message" leaves
     * getMessage() returning null, not an empty list.
     */
    @SerializedName("message")
    @Expose
    private List<Message> message = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<Message> getMessage() {
        return message;
    }

    public void setMessage(List<Message> message) {
        this.message = message;
    }

    public class Savedocumentimageinfo {

        @SerializedName("documentID")
        @Expose
        private String documentID;

        @SerializedName("documentVar")
        @Expose
        private String documentVar;

        public String getDocumentVar() {
            return documentVar;
        }

        public void setDocumentVar(String documentVar) {
            this.documentVar = documentVar;
        }

        public String getDocumentID() {
            return documentID;
        }

        public void setDocumentID(String documentID) {
            this.documentID = documentID;
        }

    }

    public class Message {

        @SerializedName("savedocumentimageinfo")
        @Expose
        private List<Savedocumentimageinfo> savedocumentimageinfo = null;

        public List<Savedocumentimageinfo> getSavedocumentimageinfo() {
            return savedocumentimageinfo;
        }

        public void setSavedocumentimageinfo(List<Savedocumentimageinfo> savedocumentimageinfo) {
            this.savedocumentimageinfo = savedocumentimageinfo;
        }
    }
}
