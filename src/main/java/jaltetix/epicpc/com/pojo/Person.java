/*
 * Holds one String, listName, which its getter and setter read and replace.
 */
package jaltetix.epicpc.com.pojo;

public class Person {

    String listName;

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }
}
