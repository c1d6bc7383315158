package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Accepts "responsible_sub_diagnosis" as either a JSON array or a single object, and returns a
 * list in both cases.
 */
public class SubDiagnosisDeserializer implements JsonDeserializer<SubDiagnoses> {
    @Override
    public SubDiagnoses deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context)
            throws JsonParseException {

        // The outer element must be a JSON object, or getAsJsonObject throws
        // IllegalStateException.
        JsonElement subDiagnosisElement = json.getAsJsonObject().get("responsible_sub_diagnosis");

        if (subDiagnosisElement == null) {
            // The key is absent when there are no sub-diagnoses, so return an empty list
            return new SubDiagnoses(new ResponsibleSubDiagnosis[0]);
        } else if (subDiagnosisElement.isJsonArray()) {
            // It's an array so let Gson parse it normally
            return new SubDiagnoses((ResponsibleSubDiagnosis[]) context.deserialize(subDiagnosisElement.getAsJsonArray(), ResponsibleSubDiagnosis[].class));
        } else if (subDiagnosisElement.isJsonObject()) {
            // It's a single object so let Gson parse it as one ResponsibleSubDiagnosis
            return new SubDiagnoses((ResponsibleSubDiagnosis) context.deserialize(subDiagnosisElement.getAsJsonObject(), ResponsibleSubDiagnosis.class));
        } else {
            // A JSON null, string or number under the key ends up here.
            throw new JsonParseException("Unsupported type of responsible_sub_diagnosis element");
        }
    }
}
