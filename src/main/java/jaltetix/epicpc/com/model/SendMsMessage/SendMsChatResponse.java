package jaltetix.epicpc.com.model.SendMsMessage;

public class SendMsChatResponse {

}
