/*
 * Holds one SpO2 reading through plain getters and setters: its time as a Date and a string, plus
 * way, oxy, pr, pi and face. Nothing is validated. Unset numbers read as 0 and unset objects as
 * null.
 */
package jaltetix.epicpc.com.ble.bean;

import java.util.Date;

/**
 * One SpO2 reading (OxyInfo).
 */
public class OxyBean {

    private Date date;
    /**
     * Stored separately from date, and no setter keeps the two in step.
     */
    private String timeString;
    private int way;
    private int oxy;
    private int pr;
    /**
     * The only fractional value in the reading, hence a float.
     */
    private float pi;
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

    public int getOxy() {
        return oxy;
    }

    public void setOxy(int oxy) {
        this.oxy = oxy;
    }

    public int getPr() {
        return pr;
    }

    public void setPr(int pr) {
        this.pr = pr;
    }

    public float getPi() {
        return pi;
    }

    public void setPi(float pi) {
        this.pi = pi;
    }

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }
}
