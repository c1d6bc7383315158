package jaltetix.epicpc.com.pojo;

/**
 * A staff member in a pick list: a UsersItem with the check mark the screen keeps.
 */
public class UsersItemCheck extends UsersItem {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
