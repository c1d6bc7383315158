/*
 * Holds one daily check through plain getters and setters: its time as a Date and a string, plus
 * hr, eface, oxy, pi, pr, oface and bpiFace. Nothing is validated. Unset numbers read as 0 and
 * unset objects as null.
 */
package jaltetix.epicpc.com.ble.bean;

import java.util.Date;

/**
 * One daily check: ECG heart rate, SpO2 and the BP index (DlcInfo).
 */
public class DlcBean {

    private Date date;
    /**
     * Stored separately from date, and no setter keeps the two in step.
     */
    private String timeString;
    private int hr;
    private int eface;
    private int oxy;
    /**
     * The only fractional value in the check, hence a float.
     */
    private float pi;
    private int pr;
    private int oface;
    /**
     * An int like the other values, read and written only through its getter and setter.
     */
    private int bpiFace;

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

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getEface() {
        return eface;
    }

    public void setEface(int eface) {
        this.eface = eface;
    }

    public int getOxy() {
        return oxy;
    }

    public void setOxy(int oxy) {
        this.oxy = oxy;
    }

    public float getPi() {
        return pi;
    }

    public void setPi(float pi) {
        this.pi = pi;
    }

    public int getPr() {
        return pr;
    }

    public void setPr(int pr) {
        this.pr = pr;
    }

    public int getOface() {
        return oface;
    }

    public void setOface(int oface) {
        this.oface = oface;
    }

    public int getBpiFace() {
        return bpiFace;
    }

    public void setBpiFace(int bpiFace) {
        this.bpiFace = bpiFace;
    }
}
