/*
 * Wraps the JSON object whose "saveappointmentinfo" array Gson reads into a list of
 * Saveappointmentinfo. The list stays null when the key is absent, and the class has no toString.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MReturn {
    @SerializedName("saveappointmentinfo")
    private List<Saveappointmentinfo> mSaveappointmentinfo;

    public List<Saveappointmentinfo> getSaveappointmentinfo() {
        return mSaveappointmentinfo;
    }

    public void setSaveappointmentinfo(List<Saveappointmentinfo> saveappointmentinfo) {
        mSaveappointmentinfo = saveappointmentinfo;
    }
}
