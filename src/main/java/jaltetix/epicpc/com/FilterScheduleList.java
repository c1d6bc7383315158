/*
 * Callback that hands a query string to an implementer for filtering.
 */
package jaltetix.epicpc.com;

public interface FilterScheduleList {

    void filterList(String query);
}
