/*
 * Gson fills the seven annotated fields from server JSON, while location and loaded hold extra
 * state through their own setters. compareTo orders entries by name ignoring case, so sorting a
 * list gives alphabetical order, and toString returns that same name for display. The id and both
 * counts are boxed Integer, so a missing key leaves them null, and unboxing such a value throws
 * NullPointerException.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A medical assistant from the MA lists, and the MaData row of ScheduleManagementTodayDao
 * (location and loaded are set locally).
 */
public class MAListResponse implements Comparable<MAListResponse> {

    /**
     * Boxed, so an absent id is null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("objectguid")
    @Expose
    private String objectguid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Both totals come straight from the response; nothing here checks that completed is at most
     * ordered.
     */
    @SerializedName("total_ordered_procedures")
    @Expose
    private Integer total_ordered_procedures;
    @SerializedName("total_completed_procedures")
    @Expose
    private Integer total_completed_procedures;

    private String location;
    /**
     * A Boolean with three states: null until set, then true or false, so callers must not unbox
     * it before it is set.
     */
    private Boolean loaded;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getObjectguid() {
        return objectguid;
    }

    public void setObjectguid(String objectguid) {
        this.objectguid = objectguid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getTotal_ordered_procedures() {
        return total_ordered_procedures;
    }

    public void setTotal_ordered_procedures(Integer total_ordered_procedures) {
        this.total_ordered_procedures = total_ordered_procedures;
    }

    public Integer getTotal_completed_procedures() {
        return total_completed_procedures;
    }

    public void setTotal_completed_procedures(Integer total_completed_procedures) {
        this.total_completed_procedures = total_completed_procedures;
    }

    @Override
    public int compareTo(MAListResponse o) {
        // Case-insensitive, so "anna" and "Bob" sort as anna, Bob, whereas plain compareTo would
        // put "Bob" first because uppercase letters sort before lowercase. A null name on either
        // side throws NullPointerException.
        return name.compareToIgnoreCase(o.name);
    }

    /** The MA spinners (ArrayAdapter) show each entry by its name. */
    @Override
    public String toString() {
        // Returns null when name was never set.
        return name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Boolean getLoaded() {
        return loaded;
    }

    public void setLoaded(Boolean loaded) {
        this.loaded = loaded;
    }
}
