package jaltetix.epicpc.com.model;

public class MAListResponse {
}
