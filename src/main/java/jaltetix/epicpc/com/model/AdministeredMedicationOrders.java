/*
 * Gson maps a JSON object into this class: it splits administered medication orders into a "Final"
 * list of CompletedAdministeredMedicationOrder and an "Ordered" list of
 * OrderedAdministeredMedicationOrder. The getters and setters hand the lists through unchanged.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdministeredMedicationOrders {

/**
 * Both lists start null, so when a key is absent from the JSON the matching getter returns null
 * rather than an empty list.
 */
@SerializedName("Final")
@Expose
private List<CompletedAdministeredMedicationOrder> finalAdministeredMedicationOrders = null;
@SerializedName("Ordered")
@Expose
private List<OrderedAdministeredMedicationOrder> orderedAdministeredMedicationOrders = null;

public List<CompletedAdministeredMedicationOrder> getFinalAdministeredMedicationOrders() {
return finalAdministeredMedicationOrders;
}

public void setFinalAdministeredMedicationOrders(List<CompletedAdministeredMedicationOrder> finalAdministeredMedicationOrders) {
this.finalAdministeredMedicationOrders = finalAdministeredMedicationOrders;
}

public List<OrderedAdministeredMedicationOrder> getOrderedAdministeredMedicationOrders() {
return orderedAdministeredMedicationOrders;
}

public void setOrderedAdministeredMedicationOrders(List<OrderedAdministeredMedicationOrder> orderedAdministeredMedicationOrders) {
this.orderedAdministeredMedicationOrders = orderedAdministeredMedicationOrders;
}

}
