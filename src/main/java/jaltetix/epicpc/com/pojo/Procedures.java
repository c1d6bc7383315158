/*
 * Holds two package-private strings, procedureName and procedureId, reachable only from
 * same-package code.
 */
package jaltetix.epicpc.com.pojo;

public class Procedures {
    String procedureName, procedureId;
}
