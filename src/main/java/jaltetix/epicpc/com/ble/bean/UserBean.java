/*
 * Mutable holder for one user's fields. Setters store values exactly as given with no validation,
 * so id, name and birthday stay null, and ico, sex, weight and height stay zero, until set.
 */
package jaltetix.epicpc.com.ble.bean;

import java.util.Date;

/**
 * One user stored on the device (UserInfo).
 */
public class UserBean {

    private String id;
    private String name;
    private int ico;
    private int sex;
    private Date birthday;
    /**
     * weight and height are whole numbers, so a fractional value must be rounded by the caller
     * before setWeight or setHeight.
     */
    private int weight;
    private int height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIco() {
        return ico;
    }

    public void setIco(int ico) {
        this.ico = ico;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
