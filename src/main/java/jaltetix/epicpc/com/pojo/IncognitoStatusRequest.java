/*
 * Carries four values that Gson writes under snake_case keys as a JSON request body: an
 * appointment id, an incognito status, a participant id and a vov status. The constructor fills
 * all four at once, and toString prints them for display.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class IncognitoStatusRequest {

    @SerializedName("apt_id")
    private Long aptId;

    @SerializedName("incognito_status")
    private Integer incognitoStatus;

    @SerializedName("participant_id")
    private Integer participantId;

    @SerializedName("vov_status")
    private Integer vovStatus;

    // Constructor
    public IncognitoStatusRequest(Long aptId, Integer incognitoStatus, Integer participantId, Integer vovStatus) {
        this.aptId = aptId;
        this.incognitoStatus = incognitoStatus;
        this.participantId = participantId;
        this.vovStatus = vovStatus;
    }

    public Long getAptId() {
        return aptId;
    }

    public void setAptId(Long aptId) {
        this.aptId = aptId;
    }

    public Integer getIncognitoStatus() {
        return incognitoStatus;
    }

    public void setIncognitoStatus(Integer incognitoStatus) {
        this.incognitoStatus = incognitoStatus;
    }

    public Integer getParticipantId() {
        return participantId;
    }

    public void setParticipantId(Integer participantId) {
        this.participantId = participantId;
    }

    public Integer getVovStatus() {
        return vovStatus;
    }

    public void setVovStatus(Integer vovStatus) {
        this.vovStatus = vovStatus;
    }

    /**
     * For example, new IncognitoStatusRequest(12L, 1, 3, 0) prints
     * IncognitoStatusRequest{aptId=12, incognitoStatus=1, participantId=3, vovStatus=0}, and null
     * fields print as null.
     */
    @Override
    public String toString() {
        return "IncognitoStatusRequest{" +
                "aptId=" + aptId +
                ", incognitoStatus=" + incognitoStatus +
                ", participantId=" + participantId +
                ", vovStatus=" + vovStatus +
                '}';
    }
}
