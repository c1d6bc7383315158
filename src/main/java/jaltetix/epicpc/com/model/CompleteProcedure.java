/*
 * Empty class with no fields or methods; instances carry no data.
 */
package jaltetix.epicpc.com.model;

public class CompleteProcedure {

}
