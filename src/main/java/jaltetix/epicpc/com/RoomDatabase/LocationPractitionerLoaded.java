/*
 * Serializable holder pairing a row number with a physical location ID and a provider ID, each
 * read and written through a plain getter and setter with no checks. Being Serializable lets it be
 * put in a Bundle or Intent extra.
 */
package jaltetix.epicpc.com.RoomDatabase;

import java.io.Serializable;

public class LocationPractitionerLoaded implements Serializable {

    private int number;
    private String physicalLocId;
    private String providerId;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPhysicalLocId() {
        return physicalLocId;
    }

    public void setPhysicalLocId(String physicalLocId) {
        this.physicalLocId = physicalLocId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
