/*
 * Gson maps a reply into this class: a success flag plus a list of DocTypes read from "types".
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentTypeModel {

@SerializedName("success")
private Boolean success;
@SerializedName("types")
private List<DocTypes> types = null;

public Boolean getSuccess() {
return success;
}

public void setSuccess(Boolean success) {
this.success = success;
}

public List<DocTypes> getTypes() {
return types;
}

public void setTypes(List<DocTypes> types) {
this.types = types;
}

}
