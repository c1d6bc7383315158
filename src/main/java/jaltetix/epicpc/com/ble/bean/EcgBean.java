/*
 * Holds one ECG record through plain getters and setters: its time as a Date and a string, plus
 * the way, face and voice values. Nothing is validated. Unset ints read as 0 and unset objects as
 * null.
 */
package jaltetix.epicpc.com.ble.bean;

import java.util.Date;

/**
 * One ECG record; its wave file is named by timeString (EcgInfo).
 */
public class EcgBean {

    private Date date;
    /**
     * Stored separately from date, and no setter keeps the two in step.
     */
    private String timeString;
    private int way;
    private int face;
    private int voice;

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

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }
}
