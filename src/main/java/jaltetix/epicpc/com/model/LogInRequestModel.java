package jaltetix.epicpc.com.model;

/**
 * Model class of Post data for Login Web service Call.
 */
public class LogInRequestModel {
    /**
     * Under Gson, these field names become the posted JSON keys.
     */
    public String username;
    public String password;
    public LogInRequestModel(String username,String password){
        this.username = username;
        this.password = password;
    }
}
