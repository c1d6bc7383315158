/*
 * Holds a single procedure name in a Serializable object, set once by the constructor.
 */
package jaltetix.epicpc.com.pojo;

import java.io.Serializable;

public class CompletedProcedureList implements Serializable {
    String procedureName ;

    public CompletedProcedureList(String procedureName) {
        this.procedureName = procedureName;
    }


}
