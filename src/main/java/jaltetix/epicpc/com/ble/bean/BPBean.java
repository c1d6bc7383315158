/*
 * Holds one blood pressure reading through plain getters and setters: its time as both a Date and
 * a string, plus the sys, dia and pr values. Nothing is validated. Unset ints read as 0 and unset
 * objects as null.
 */
package jaltetix.epicpc.com.ble.bean;

import java.util.Date;

/**
 * One blood pressure reading (BPInfo).
 */
public class BPBean {

    private Date date;
    /**
     * Stored separately from date, and no setter keeps the two in step.
     */
    private String timeString;
    private int sys;
    private int dia;
    private int pr;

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

    public int getSys() {
        return sys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public int getPr() {
        return pr;
    }

    public void setPr(int pr) {
        this.pr = pr;
    }
}
