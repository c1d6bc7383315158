/*
 * Declares no fields, so Gson writing it produces an empty JSON object.
 */
package jaltetix.epicpc.com.pojo;

public class RemoveVOVUserRequest {
}
