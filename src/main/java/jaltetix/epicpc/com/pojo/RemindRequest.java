/*
 * Carries one appointment id that Gson writes under the JSON key "apt_id". The boxed Long stays
 * null until setAptId is called.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class RemindRequest {

    @SerializedName("apt_id")
    private Long mAptId;

    /**
     * 
     * @return
     *     The aptId
     */
    public Long getAptId() {
        return mAptId;
    }

    /**
     * 
     * @param aptId
     *     The apt_id
     */
    public void setAptId(Long aptId) {
        this.mAptId = aptId;
    }

}
