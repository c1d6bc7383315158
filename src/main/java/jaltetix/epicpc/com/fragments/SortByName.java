/*
 * Orders GetPractitionerInfoResponse.Return records by the string from getFullNaE, compared
 * without regard to letter case.
 */
package jaltetix.epicpc.com.fragments;

import java.util.Comparator;

import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;

class SortByName implements Comparator<GetPractitionerInfoResponse.Return> {

    @Override
    public int compare(GetPractitionerInfoResponse.Return o1, GetPractitionerInfoResponse.Return o2) {
        return o1.getFullNaE().compareToIgnoreCase(o2.getFullNaE());
    }
}
