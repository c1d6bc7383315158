/*
 * Declares no fields; its nested Return class is empty as well.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveAppointmentResponse {

    public static class Return {
    }
}
