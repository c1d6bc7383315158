// Stand-in for the QuickAction popup library, which is not served here: a popup list of action items
// built in code; the picked item is reported to the listener and the popup closes.
package me.piruin.quickaction;

public class ActionItem {
    private final int actionId;
    private final String title;

    public ActionItem(int actionId, String title) {
        this.actionId = actionId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
