package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of room status labels, one String per state. Missing keys leave null.
 */
public class RoomStatus {

    /**
     * Key casing matters: "available" would not match.
     */
    @SerializedName("Available")
    private String mAvailable;
    /**
     * The JSON key contains a space, which no Java identifier can, so this mapping is required. If
     * the key text changes, Gson finds no match and the field stays null.
     */
    @SerializedName("Check Out")
    private String mCheckOut;
    @SerializedName("Cleaning")
    private String mCleaning;
    @SerializedName("Intake")
    private String mIntake;
    @SerializedName("Reserved")
    private String mReserved;

    /**
     * 
     * @return
     *     The available
     */
    public String getAvailable() {
        return mAvailable;
    }

    /**
     * 
     * @param available
     *     The Available
     */
    public void setAvailable(String available) {
        this.mAvailable = available;
    }

    /**
     * 
     * @return
     *     The checkOut
     */
    public String getCheckOut() {
        return mCheckOut;
    }

    /**
     * 
     * @param checkOut
     *     The Check Out
     */
    public void setCheckOut(String checkOut) {
        this.mCheckOut = checkOut;
    }

    /**
     * 
     * @return
     *     The cleaning
     */
    public String getCleaning() {
        return mCleaning;
    }

    /**
     * 
     * @param cleaning
     *     The Cleaning
     */
    public void setCleaning(String cleaning) {
        this.mCleaning = cleaning;
    }

    /**
     * 
     * @return
     *     The intake
     */
    public String getIntake() {
        return mIntake;
    }

    /**
     * 
     * @param intake
     *     The Intake
     */
    public void setIntake(String intake) {
        this.mIntake = intake;
    }

    /**
     * 
     * @return
     *     The reserved
     */
    public String getReserved() {
        return mReserved;
    }

    /**
     * 
     * @param reserved
     *     The Reserved
     */
    public void setReserved(String reserved) {
        this.mReserved = reserved;
    }

}
