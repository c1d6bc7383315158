/*
 * Plain holder with no logic: each field is set and read only through its own getter and setter,
 * with no checks or conversion. Unset fields stay null for date and timeString, and zero for way,
 * tmp and face.
 */
package jaltetix.epicpc.com.ble.bean;

import java.util.Date;

/**
 * One temperature reading in Celsius (TmpInfo).
 */
public class TmpBean {

    private Date date;
    /**
     * timeString is stored apart from date, and nothing here keeps the two in step.
     */
    private String timeString;
    private int way;
    private float tmp;
    private int face;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public float getTmp() {
        return tmp;
    }

    public void setTmp(float tmp) {
        this.tmp = tmp;
    }

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }
}
