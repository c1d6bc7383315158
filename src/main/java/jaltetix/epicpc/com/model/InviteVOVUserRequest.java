/*
 * Carries the data for inviting people to an appointment's meeting, as public fields that are all
 * filled in one constructor call.
 */
package jaltetix.epicpc.com.model;

import java.util.List;

public class InviteVOVUserRequest {
    public String logged_user_id;
    public String meeting;
    public List<String> type;
    public long appointment_id;
    public String appointment_date;
    public List<String> firstname;
    public List<String> lastname;

    public List<String> email;
    public List<String> mobile;
    public List<String> partId;

    public List<String> records;
    public int external;

    /**
     * The parameters come in a different order from the fields, and many share the type
     * List<String>, so swapped arguments still compile. The lists are stored by reference, so
     * changes the caller makes to them later show up in this request.
     */
    public InviteVOVUserRequest(final long appointment_id, List<String> partId, final String appointment_date, final List<String> type, List<String> firstname, List<String> lastname,
                                List<String> email, final String logged_user_id,
                                final List<String> mobile, final String meeting, final int external, List<String> records) {
        this.logged_user_id = logged_user_id;
        this.meeting = meeting;
        this.type = type;
        this.appointment_id = appointment_id;
        this.appointment_date = appointment_date;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.mobile = mobile;
        this.partId = partId;
        this.records = records;
        this. external = external;
    }

}
