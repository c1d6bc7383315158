/*
 * Loads check-in messages page by page from a remote API into a scrolling list, and when a message
 * is tapped, asks the server to delete it and opens its link. getMessages fetches the first page
 * into alMessagesData and builds the adapter; the scroll listener then calls
 * getMessagesNextOrPrev, which requests the next-page URL saved in messageResponse and hands each
 * new page to the adapter to append. The flags isLoading, isLastPage and isInErrorState gate those
 * scroll-triggered loads: each request sets isLoading until its callback runs, a missing body or
 * unsuccessful reply sets isLastPage, and a network failure sets isInErrorState, so either stops
 * further paging. setMessagesAdapter decides between rebuilding the list, appending to it or
 * showing the empty text.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.CheckInMessagesAdapter;
import jaltetix.epicpc.com.model.CheckInMessageResponse;
import jaltetix.epicpc.com.model.CheckInMessagesModel;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class ChekinMessages extends Fragment implements CheckInMessagesAdapter.MessagesCallback {

    RecyclerView rcvMessages;
    Button btnBack;
    EditText edittext;
    CheckInMessagesAdapter adapter;
    TextView tvEmpty;
    /**
     * Holds every loaded message; the first page is added here directly, later pages reach it
     * through the adapter.
     */
    ArrayList<CheckInMessagesModel> alMessagesData = new ArrayList<>();
    Activity activity;

    private LinearLayoutManager layoutManger;
    Boolean isLastPage = false;
    /**
     * Starts true so scroll events before the first response cannot trigger a next-page request.
     */
    Boolean isLoading = true;
    Boolean isInErrorState = false;
    /**
     * Stays null until a successful first response; scroll loading only becomes possible after
     * that, because every other first-response outcome sets isLastPage or isInErrorState.
     */
    CheckInMessageResponse messageResponse = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_checkin_messages, container, false);

        btnBack = view.findViewById(R.id.btnBack);
        rcvMessages = view.findViewById(R.id.rcv_messages);
        edittext = view.findViewById(R.id.edittext);
        tvEmpty = view.findViewById(R.id.empty_txt);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Kept in a field because the scroll listener reads item counts and positions from it.
        layoutManger = new LinearLayoutManager(requireContext());
        rcvMessages.setLayoutManager(layoutManger);
        getMessages();

        rcvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 10 items in the adapter, 6 on screen, first visible at position 4, so 6
                // + 4 = 10 >= 10 and the next page is requested.
                int visibleItemCount = layoutManger.getChildCount();
                int totalItemCount = layoutManger.getItemCount();
                int pastVisibleItems = layoutManger.findFirstVisibleItemPosition();
                // Load the next page once the end of the list is reached
                if (!isLoading && !isLastPage && !isInErrorState)
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        // findFirstVisibleItemPosition gives -1 when nothing is laid out, which
                        // would otherwise satisfy the check on an empty list.
                        if (pastVisibleItems >= 0) {
                            getMessagesNextOrPrev();
                        }
                    }
            }
        });
        return view;
    }

    /**
     * With isPagination false the adapter is rebuilt over alMessagesData (every caller passes that
     * list); an empty list instead ends paging, hides the list and shows the empty text. With
     * isPagination true only the new page is passed for appending, and an empty page ends paging.
     */
    private void setMessagesAdapter(List<CheckInMessagesModel> messageList, Boolean isPagination) {

        if (!isPagination) {
            if (messageList.size() > 0) {
                adapter = new CheckInMessagesAdapter(this, requireContext(), alMessagesData);
                rcvMessages.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                isLastPage = true;
                rcvMessages.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (messageList.size() > 0) {
                // The adapter exists here because paging can start only after a first page with at
                // least one message built it.
                adapter.updateMessagesPayload(messageList);
            } else {
                isLastPage = true;
            }
        }
    }

    private void getMessages() throws NullPointerException {

        isLoading = true;
        // The progress indicator is dismissed in both callbacks, on success and on failure.
        UtilMethods.showProgressBar(getContext());

        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<CheckInMessageResponse> call = apiInterface.getPhreesiaMessages();
        call.enqueue(new Callback<CheckInMessageResponse>() {
            @Override
            public void onResponse(Call<CheckInMessageResponse> call, Response<CheckInMessageResponse> response) {

                isLoading = false;
                UtilMethods.loadingDismiss();

                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            messageResponse = response.body();
                            for (int i = 0; i <= response.body().getMessagelist().size() - 1; i++) {
                                alMessagesData.add(response.body().getMessagelist().get(i));
                            }
                            // Rebuilds the list from all accumulated messages, or shows the empty
                            // text when the first page had none.
                            setMessagesAdapter(alMessagesData, false);

                        } else {
                            isLastPage = true;
                            setMessagesAdapter(alMessagesData, false);
                        }
                    } else {
                        isLastPage = true;
                        setMessagesAdapter(alMessagesData, false);
                    }
                } else {
                    isLastPage = true;
                    setMessagesAdapter(alMessagesData, false);
                }
            }

            @Override
            public void onFailure(Call<CheckInMessageResponse> call, Throwable t) {
                isLoading = false;
                UtilMethods.loadingDismiss();
                Log.d("Failure", t.toString());
                isInErrorState = true;
                setMessagesAdapter(alMessagesData, false);
            }
        });
    }

    private void getMessagesNextOrPrev() throws NullPointerException {

        isLoading = true;
        UtilMethods.showProgressBar(getContext());

        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        // Requests the page whose URL the last successful response gave, so pages load strictly in
        // sequence.
        Call<CheckInMessageResponse> call = apiInterface.getPhreesiaMessagesNextOrPrevPages(messageResponse.getNextPageUrl());
        call.enqueue(new Callback<CheckInMessageResponse>() {
            @Override
            public void onResponse(Call<CheckInMessageResponse> call, Response<CheckInMessageResponse> response) {

                isLoading = false;
                UtilMethods.loadingDismiss();

                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            messageResponse = response.body();
                            // The adapter receives only this page and appends it to alMessagesData,
                            // which it holds, so that list keeps every loaded message.
                            List<CheckInMessagesModel> tempModel = new ArrayList<>();
                            for (int i = 0; i <= response.body().getMessagelist().size() - 1; i++) {
                                tempModel.add(response.body().getMessagelist().get(i));
                            }

                            setMessagesAdapter(tempModel, true);

                        } else {
                            isLastPage = true;
                            // After a failed later page the adapter is rebuilt from every message
                            // loaded so far, so those already shown stay visible.
                            setMessagesAdapter(alMessagesData, false);
                        }
                    } else {
                        isLastPage = true;
                        setMessagesAdapter(alMessagesData, false);
                    }
                } else {
                    isLastPage = true;
                    setMessagesAdapter(alMessagesData, false);
                }
            }

            @Override
            public void onFailure(Call<CheckInMessageResponse> call, Throwable t) {
                isLoading = false;
                UtilMethods.loadingDismiss();
                Log.d("Failure", t.toString());
                isInErrorState = true;
                setMessagesAdapter(alMessagesData, false);
            }
        });
    }

    @Override
    public void clickedOnMessage(String sid, String link) {

        // The delete request is fire-and-forget. The link opens 1000 ms later whether or not the
        // delete has finished or succeeded, unless the user has left this screen by then.
        deleteMessagePayload(sid);

        // Handler() with no argument binds to the current thread's looper, here the main thread,
        // so the link opens on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isAdded()) return;
                Intent url = new Intent(Intent.ACTION_VIEW);
                url.setData(Uri.parse(link));
                startActivity(url);
            }
        }, 1000);
    }

    /**
     * The outcome only reaches the log; the message stays in the on-screen list whether or not the
     * delete succeeds.
     */
    private void deleteMessagePayload(String sid) throws NullPointerException {

        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.deletePhreesiaMessage(sid);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response != null) {
                    if (response.body() != null) {
                        // Expects a JSON body with a boolean "success" and a string "message"; any
                        // other reply is ignored without notice.
                        if (response.body().get("success").getAsBoolean()) {
                            Log.d("TAG", "onResponse: messsage deleted response:: " + response.body().get("message").getAsString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("Failure", t.toString());
            }
        });
    }
}
