/*
 * Holds one user entry read by Gson, binding the keys UID, name and lowercaseName to fields with
 * plain accessors and a toString that prints all three.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class OtherUsersItem{

    @SerializedName("UID")
    private String uID;

    @SerializedName("name")
    private String name;

    /**
     * Typed Object, so a JSON string arrives as a String, but a number arrives as a Double and an
     * object as a map; test the type before casting.
     */
    @SerializedName("lowercaseName")
    private Object lowercaseName;

    public void setUID(String uID) {
        this.uID = uID;
    }

    public String getUID() {
        return uID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLowercaseName(Object lowercaseName) {
        this.lowercaseName = lowercaseName;
    }

    public Object getLowercaseName() {
        return lowercaseName;
    }

    @Override
    public String toString() {
        return
                "OtherUsersItem{" +
                        "uID = '" + uID + '\'' +
                        ",name = '" + name + '\'' +
                        ",lowercaseName = '" + lowercaseName + '\'' +
                        "}";
    }
}
