/*
 * An empty class, so Gson mapping into it ignores every JSON key.
 */
package jaltetix.epicpc.com.pojo;

public class Result{
}
