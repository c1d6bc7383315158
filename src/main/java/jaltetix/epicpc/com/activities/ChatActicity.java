/*
 * Shows a progress bar, asks the thread API for every thread of one fixed address, and on a
 * response with a body hides the progress bar and opens a chat for a fixed thread entity ID. The
 * chat is opened both through ChatSDK's chat screen and through BridgeActivity. The first returned
 * item's thread key is only logged and does not decide which thread opens.
 */
package jaltetix.epicpc.com.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import co.chatsdk.core.session.ChatSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.GetThreadResponse;
import jaltetix.epicpc.com.pojo.ResponseItem;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class ChatActicity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_acticity);

        UtilMethods.showProgressBar(this);

        ApiInterface apiInterface = ApiClient.getClient3(this).create(ApiInterface.class);
        Call<GetThreadResponse> allThreads = apiInterface.getAllThreads("chat.user@mail.example");
        // The request runs asynchronously; both the response and the failure path dismiss the
        // progress bar shown above.
        allThreads.enqueue(new Callback<GetThreadResponse>() {
            @Override
            public void onResponse(Call<GetThreadResponse> call, Response<GetThreadResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    List<ResponseItem> response1 = response.body().getResponse();
                    // An empty list gives null instead of an index error; otherwise s is the first
                    // item's thread key.
                    String s = response1.isEmpty() ? null : response1.get(0).getThreadKey();
                    Log.w("ThreadTag =>", "Chat_Thread : " + ChatSDK.db().fetchThreadWithEntityID("-Lvf62w1hNC9rl0ON66T"));
                    Log.w("ThreadIdTag =>", "Chat_Thread : ThreadID : " + s);
                    // The same fixed entity ID goes to ChatSDK's chat screen here and, below, to
                    // BridgeActivity under the threadEntityId extra, so two screens are started
                    // one after the other.
                    ChatSDK.ui().startChatActivityForID(ChatActicity.this, "-Lvf62w1hNC9rl0ON66T", "");

                    Intent intent = new Intent(ChatActicity.this, BridgeActivity.class);
                    intent.putExtra("threadEntityId", "-Lvf62w1hNC9rl0ON66T");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<GetThreadResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }
}
