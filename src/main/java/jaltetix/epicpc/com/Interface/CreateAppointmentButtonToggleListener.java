/*
 * Callback passing an int type used to toggle the create-appointment button.
 */
package jaltetix.epicpc.com.Interface;

public interface CreateAppointmentButtonToggleListener {

    void createAppointmentButtonToggle(int type);

}
