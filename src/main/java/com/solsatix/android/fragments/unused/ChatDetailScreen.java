/*
 * Shows a chat with one partner, whose id and name arrive in the arguments bundle from
 * getInstance. Page 1 of the history is loaded first, and scrolling to the top of the list loads
 * older pages, which are inserted above the existing messages. Sent messages and broadcast
 * notifications for this partner append to the end of the same list. All of these paths write to
 * the shared messages list, which is also the adapter's data, and notify the adapter after each
 * change. The local broadcast receiver is registered when the view is built and unregistered in
 * onDestroyView.
 */
package com.solsatix.android.fragments.unused;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.unused.MessagesAdapter;
import com.solsatix.android.fragments.TitleFragment;
import com.solsatix.android.models.jsonmodels.MessageChild;
import com.solsatix.android.models.jsonmodels.MessageListParent;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatDetailScreen extends TitleFragment implements MessagesAdapter.Item {


    /**
     * The type field is not read anywhere in this class.
     */
    private int type = 0;
    private ArrayList<MessageChild> messages;
    RecyclerView follow_list;
    EditText msgText;
    /**
     * Set from the "id" argument. It compares incoming broadcasts and is sent with every request.
     */
    public int partnerId ;
    private MessagesAdapter messageAdapter;
    private View actionSend;
    /**
     * Static, so it is shared by all instances. It is set to true each time a view is built.
     */
    public static boolean  isChatDetailOpeneed = false ;


    /**
     * The id becomes partnerId and the name becomes the screen title. Screens created without this
     * factory have no arguments, so reading them in setContentView or getTitle throws.
     */
    public static ChatDetailScreen getInstance(int id, String name) {
        Log.i("lijeasfa", id + "sdgs");
        Bundle bundle = new Bundle();
        ChatDetailScreen screen = new ChatDetailScreen();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        screen.setArguments(bundle);
        return screen;
    }

    @Override
    public void setContentView(View view) {

        isChatDetailOpeneed = true ;
        // Registration here pairs with the unregister in onDestroyView. Without that unregister,
        // the receiver would keep firing for a destroyed view.
        IntentFilter filter = new IntentFilter("com.example.developer.dreamscommunity.notifications");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(msgNotification, filter);
        follow_list =view.findViewById(R.id.follow_list);
        msgText = view.findViewById(R.id.chat_edit_text);
        messages= new ArrayList<>();
        // Resets paging so a rebuilt view starts again from page 1.
        currentPageNo = 1;
        partnerId = getArguments().getInt("id");
        actionSend  = view.findViewById(R.id.action_send);
        actionSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("lijsfea" , "alifes");
                String s = msgText.getText().toString();
                sendMessage(s);
            }
        });
        mLayoutManager = new LinearLayoutManager(getActivity());
        follow_list.setLayoutManager(mLayoutManager);
        // The adapter shares the messages list, so every insert below must be followed by a notify
        // call.
        messageAdapter = new MessagesAdapter(this  , messages);
        follow_list.setAdapter(messageAdapter);
        follow_list.setHasFixedSize(true);

        getMessages();

    }

    @Override
    public String getTitle() {
        return getArguments().getString("name");
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }

    @Override
    public void onClick(int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_bg_layout;
    }
    /**
     * Requests the page number held in currentPageNo at the moment of the call. The scroll
     * listener increments that number before calling this method.
     */
    private void getMessages() {

        if (!Utilities.isNetworkAvailable(getActivity())) return;
        try {
            Log.i("alert******", "Send Image WithRetrofit");
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            String authHeader = "Bearer " + LoginActivity.user.getToken();
            Call<MessageListParent> call = apiService.getMessageList(authHeader, partnerId, currentPageNo);

            call.enqueue(new Callback<MessageListParent>() {
                @Override
                public void onResponse(Call<MessageListParent> call, Response<MessageListParent> response) {

                    Log.i("lisjefasf", "" + response.code());

                    Gson gson = new Gson();
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        // For page 1, the server's order is reversed before appending. For
                        // example, a response of [c, b, a] is shown as a, b, c from top to bottom.
                        if(currentPageNo==1){
                            messageParent = response.body();
                            // The first response is kept in messageParent. Its metadata sets the
                            // page count used by the scroll listener.
                            Log.i("meta",gson.toJson(messageParent.getMeta()));
                            totalPages = messageParent.getMeta().getPageCount();
                            List<MessageChild> items =messageParent.getItems();
                            Collections.reverse(items);
                            messages.addAll(items);
                            messageAdapter.notifyDataSetChanged();
                            startScheduler();
                        }else {
                            // older pages go on top of the list
                            for (MessageChild message : response.body().getItems()){
                                messages.add(0, message);
                                messageAdapter.notifyItemInserted(0);

                            }

                        }

                        // Refreshed on every page, so a change in the server's page count takes
                        // effect on the next scroll.
                        totalPages = response.body().getMeta().getPageCount();
                        // The scroll listener is attached only after page 1, so one listener
                        // exists per view. Posting the call defers it until the list has been laid
                        // out.
                        if(currentPageNo==1)
                        follow_list.post(new Runnable() {
                            @Override
                            public void run() {
                                follow_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
                                        Log.i("the_reqs", currentPageNo + "__" + totalPages);
                                        // The listener does nothing when there is a single page.
                                        // Otherwise, each time scrolling settles with item 0
                                        // visible, it loads the next page. For example, with 3
                                        // pages, it loads pages 2 and then 3, then stops.
                                        if (totalPages == 1) return;
                                        // load the next page of older messages when scrolled to the top
                                        if (firstVisible == 0) {
                                            if (currentPageNo < totalPages) {
                                                currentPageNo++;
                                                getMessages();
                                            } else {
                                                Log.i("finishing", "finishing");
                                            }

                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Rolls back the increment made by the scroll listener, so the next scroll
                        // to the top requests the same page again. For example, if page 2 fails,
                        // the counter returns to 1 and the next request is for page 2 again.
                        if (currentPageNo > 1) currentPageNo--;
                        try {
                            Utilities.handleErrorResponse(getActivity(), statusCode, response.errorBody().string() , null );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MessageListParent> call, Throwable t) {
                    if (currentPageNo > 1) currentPageNo--;
                    call.cancel();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * totalPages stays -1 until the first successful response sets it.
     */
    private int currentPageNo = 1, totalPages = -1;

    private LinearLayoutManager mLayoutManager;
    /**
     * Empty text is ignored. On a successful HTTP response, the input is cleared and a local copy
     * of the message, built from the sent text and the own profile, is appended and scrolled to.
     */
    private void sendMessage(String messsage) {


        if (!Utilities.isNetworkAvailable(getActivity())) return;
        if(messsage.isEmpty()){
            return;
        }
        // Disabled until the response or the failure arrives, so a second tap cannot send the same
        // text twice. Whitespace-only text is not empty and is sent.
        actionSend.setEnabled(false);
        try {
            Log.i("alert******", "Send Image WithRetrofit");
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            Log.i("laisjefoalisa" ,partnerId+"isf"+messsage);
            String authHeader = "Bearer " + LoginActivity.user.getToken();
            Call<ResponseBody> call = apiService.sendMessage(authHeader, partnerId, messsage);

            call.enqueue(new Callback<ResponseBody>() {
                             @Override
                             public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                 Log.i("lisjefasf", "" + response.code());

                                 actionSend.setEnabled(true);
                                 // On an unsuccessful status the button is re-enabled but the
                                 // typed text is kept, so the user can retry.
                                 if (!response.isSuccessful()) return;
                                 msgText.setText("");

                                 MessageChild message  = new MessageChild();

                                 message.setSenderId(""+HomeActivity.getSelfResponse(getActivity()).getId());
                                 message.setSenderName(""+HomeActivity.getSelfResponse(getActivity()).getUsername());
                                 message.setCreated(Utilities.getCurrentTime());
                                 message.setCreated(Utilities.getCurrentTime());
                                 message.setContent(messsage);
                                 messages.add(message);
                                 messageAdapter.notifyDataSetChanged();
                                 // Scrolls to the new last item so the message just sent is
                                 // visible.
                                 follow_list.scrollToPosition(messages.size()-1);


                             }

                             @Override
                             public void onFailure(Call<ResponseBody> call, Throwable t) {

                                 call.cancel();
                                 t.printStackTrace();
                                 actionSend.setEnabled(true);

                             }
                         }
            );


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


/**
 * Reacts only to broadcasts whose "partner" extra equals partnerId, and then fetches the message
 * named by "id". A missing extra reads as -1, which matches only when partnerId is also -1.
 */
private BroadcastReceiver msgNotification = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("devtag", "onReceive called" + partnerId);
        int id = intent.getIntExtra("id", -1);
        int partner = intent.getIntExtra("partner", -1);
        Log.d("devtagfsd", "onReceive called" + partner);
        if(partner==partnerId){
            Log.i("olisjefleisa" , "true");
            getMessageDetail(id);
        }
        else {
            Log.i("olisjefleisa" , "false");
        }
    }
};

    /**
     * Fetches one message by id and appends it to the end of the list. A status other than 200 is
     * ignored without any message.
     */
    private void getMessageDetail(int id) {
        if (!Utilities.isNetworkAvailable(getActivity())) return;
        try {
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            String authHeader = "Bearer " + LoginActivity.user.getToken();
            Call<MessageChild> call = apiService.getSingleMessageDetail(authHeader, id);
            call.enqueue(new Callback<MessageChild>() {
                             @Override
                             public void onResponse(Call<MessageChild> call, Response<MessageChild> response) {

                                 Log.i("lisjefasf", "" + response.code());

                                 int statusCode = response.code();
                                 if (statusCode == 200) {
                                     messages.add(response.body());
                                     messageAdapter.notifyDataSetChanged();
                                     follow_list.scrollToPosition(messages.size()-1);
                                 }
                             }

                             @Override
                             public void onFailure(Call<MessageChild> call, Throwable t) {
                                 call.cancel();
                                 t.printStackTrace();
                             }
                         }
            );


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the partner's new messages as a JSON array and appends them to the end of the list
     * in server order. An empty array returns before notifying or scrolling.
     */
    private void getNewMessages() {

        if (!Utilities.isNetworkAvailable(getActivity())) return;
        try {
            Log.i("alert******", "Send Image WithRetrofit");
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            String authHeader = "Bearer " + LoginActivity.user.getToken();
            Call<ResponseBody> call = apiService.getNewMessages(authHeader, partnerId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.i("lisjefasf", "" + response.code());
                    Gson gson = new Gson();
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        try {
                            ArrayList<MessageChild> items =gson.fromJson(response.body().string(), new TypeToken<List<MessageChild>>() {}.getType());
                            if(items.size()==0)
                                return;
                            messages.addAll(items);
                            Log.i("kesfasefa" , ""+items.size());
                            messageAdapter.notifyDataSetChanged();
                            follow_list.scrollToPosition(messages.size()-1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } else {
                        try {
                            Utilities.handleErrorResponse(getActivity(), statusCode, response.errorBody().string() , null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    call.cancel();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startScheduler() {
    }
    /**
     * Holds the page 1 response. Later pages are read directly from their own responses.
     */
    private MessageListParent messageParent;


    @Override
    public void onDestroyView() {
        // Unregistering before the parent teardown stops broadcasts from reaching this fragment
        // once its views are gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(msgNotification);
        super.onDestroyView();
    }
}
