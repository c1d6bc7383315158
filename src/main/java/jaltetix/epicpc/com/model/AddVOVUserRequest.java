/*
 * Holds the data for one request about an appointment participant: appointment and participant
 * ids, appointment date and type, both parties' names and emails, and the logged user's id.
 */
package jaltetix.epicpc.com.model;

public class AddVOVUserRequest {
    public long appointment_id;
    public int participant_id;
    public String appointment_date;
    public String type;
    public String invitor_name; // service provider
    public String participant_name; // service resiver
    public String from_email;
    public String to_email;
    public String logged_user_id;
    /**
     * Stores each argument as given with no checks, so null strings and any id values pass through
     * unchanged into the public fields.
     */
    public AddVOVUserRequest(long appointment_id, int participant_id, String appointment_date, String type, String invitor_name, String participant_name, String from_email, String to_email, String logged_user_id){
        this.appointment_id = appointment_id;
        this.participant_id = participant_id;
        this.appointment_date = appointment_date;
        this.type = type;
        this.invitor_name = invitor_name;
        this.participant_name = participant_name;
        this.from_email = from_email;
        this.to_email = to_email;
        this.logged_user_id = logged_user_id;
    }
}
