/*
 * Shows the user's notifications as a paged, swipeable list and marks them read on the server.
 * setContentView builds the list, may add one local item with itemId -1 when the self response has
 * status 0, attaches the adapter, endless scroll and touch helpers, and then fetches the first
 * page with getMessageDetail. The notifications list backs the adapter and is shared by every
 * callback; currentPageNo and notificationParent drive paging, the page number being raised before
 * a fetch and lowered again if that fetch fails. A swipe removes an item locally and marks it read
 * by id, a tap marks it read and then opens its target by type, and the read-all button clears the
 * whole list after the server confirms. The static loadInspiration and loadEvent fetch one item
 * and push its detail screen onto HomeActivity.
 */
package com.solsatix.android.fragments.unused;

import android.app.Activity;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.NotificationAdapter;
import com.solsatix.android.fragments.TitleFragment;
import com.solsatix.android.models.jsonmodels.EventItem;
import com.solsatix.android.models.jsonmodels.InspironItem;
import com.solsatix.android.models.jsonmodels.NotificationItem;
import com.solsatix.android.models.jsonmodels.NotificationParent;
import com.solsatix.android.views.EndlessRecyclerViewScrollListener;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.RecyclerItemTouchHelper;
import com.solsatix.android.views.SeparatorDecoration;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends TitleFragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, NotificationAdapter.onItemClick {

    /**
     * Public key string; no code in this class reads it.
     */
    public static String IS_LOAD_SELECTION ="is_load_selection";
    IndeterminateTransparentProgressDialog progress;
    /**
     * Backing list handed to NotificationAdapter; every change to it here is followed by an
     * adapter notify call.
     */
    private ArrayList<NotificationItem> notifications;
    private NotificationAdapter cartAdapter;
    private View readAll;
    private View noNotificationsView;
    /**
     * Last page reply; stays null until the first page arrives, and onLoadMore uses it to stop
     * paging.
     */
    NotificationParent notificationParent=null;
    /**
     * One-based number of the last page requested.
     */
    private int currentPageNo = 1;
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Called by the RecyclerItemTouchHelper attached in setContentView; position indexes the
        // notifications list.
        if(viewHolder instanceof NotificationAdapter.MyViewHolder){
            Log.i("fslkdfa","dfisdf");
            NotificationItem item = notifications.get(position);
            // Stays -1 for the local item and when the id string does not parse, and
            // readNotification(int) then sends nothing, though the row is still removed.
            int id = -1;
            if (item.getItemId() != -1) {
                try {
                    id = Integer.parseInt(item.getIdnotification());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            readNotification(id);
            // The row is removed at once, without waiting for the server, so it is gone even if
            // the read request fails.
            notifications.remove(position);
            cartAdapter.notifyItemRemoved(position);
        }
    }


    private void getMessageDetail() {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        try {

            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
            // Requests page currentPageNo; onLoadMore raises that number before calling here.
            Call<NotificationParent> notificationList = ai.getNotificationList("Bearer " + LoginActivity.user.getToken(),currentPageNo);
            notificationList.enqueue(new Callback<NotificationParent>() {
                @Override
                public void onResponse(Call<NotificationParent> call, Response<NotificationParent> response) {
                    Log.i("lisjefasf", "" + response.code());
                    if (response.code() == 200) {
                        // New items are appended, so pages pile up in the order they arrive.
                        notifications.addAll(response.body().getItems());
                        // The empty view is shown only when the list is still empty after the
                        // append, for example when page 1 has no items and no local item was
                        // added.
                        if(notifications.size()==0){
                            showEmptyListMessage();
                        }
                        cartAdapter.notifyDataSetChanged();
                        // Keeps the reply for its meta page count, which onLoadMore compares with
                        // currentPageNo.
                        notificationParent =response.body();
                        Log.i("sdfasfasd", new Gson().toJson(notificationParent.getMeta()));
                    } else {
                        try {
                            Utilities.handleErrorResponse(getActivity(), response.code(), response.errorBody().string(), null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<NotificationParent> call, Throwable t) {
                    // currentPageNo is rolled back so the same page is requested again.
                    if (currentPageNo > 1) {
                        currentPageNo = currentPageNo - 1;
                    }
                    call.cancel();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showEmptyListMessage() {
        readAll.setVisibility(View.GONE);
        noNotificationsView.setVisibility(View.VISIBLE);
    }

    private void readNotification(int id) {

        // The value -1 marks the local item or an id that failed to parse, so no request is made.
        if(id ==-1){
            return;
        }

        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        try {

            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseBody> notificationList = ai.readANotification("Bearer " + LoginActivity.user.getToken(),id);
            notificationList.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The reply is only logged; the list is not changed here.
                    Log.i("asfeasfasefaesf", "" + response.code());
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
    private void readNotification(NotificationItem item) {

        // Tapping the local item does nothing, because its itemId is -1.
        if(item.getItemId() ==-1){
            return;
        }
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        try {
            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
            // An id string that does not parse throws NumberFormatException here, which the outer
            // catch logs, so no request is sent and nothing opens.
            Call<ResponseBody> notificationList = ai.readANotification("Bearer " + LoginActivity.user.getToken(),Integer.parseInt(item.getIdnotification()));
            notificationList.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.i("asfaesfasefasefa", "" + response.code());
                    // Navigation runs whatever the status code: type 2 opens an inspiration, 3 an
                    // event and 4 a chat with the sender; any other type only marks the item read.
                    switch (item.getType()){
                        case 2:{
                            loadInspiration(getActivity(), item.getItemId(),false);
                            break;
                        }case 3:{
                            loadEvent(getActivity(), item.getItemId(),false);
                            break;
                        }case 4:{
                            // The sender field must hold a number, or parseInt throws inside this
                            // callback.
                            homeActivity.loadFragment(ChatDetailScreen.getInstance(Integer.parseInt(item.getSender()), item.getFullname()));
                            break;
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

    private void readAll() {

        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        // Shown before the request; both callbacks check for null before cancelling it.
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        try {

            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseBody> notificationList = ai.readAll("Bearer " + LoginActivity.user.getToken());
            notificationList.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(progress!=null){
                        progress.cancel();
                    }
                    Log.i("sdfasdfasdfasdf", "" + response.code());
                    if (response.code() == 200) {
                        // Clears the whole list, the local item included, then shows the empty
                        // view.
                        notifications.clear();
                        cartAdapter.notifyDataSetChanged();
                        showEmptyListMessage();
                    } else {
                        try {
                            Utilities.handleErrorResponse(getActivity(), response.code(), response.errorBody().string(), null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if(progress!=null){
                        progress.cancel();
                    }
                    call.cancel();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(int position) {
        // Tap handler from NotificationAdapter; position indexes the same notifications list.
        readNotification(notifications.get(position));
    }

    @Override
    public void setContentView(View view) {
        readAll = view.findViewById(R.id.readall);
        noNotificationsView = view.findViewById(R.id.empty_list);
        readAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readAll();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SeparatorDecoration(getActivity(), ContextCompat.getColor(getActivity(), R.color.appDarkGray), 1f));
        // A fresh list each time the view is built, so earlier items are dropped.
        notifications = new ArrayList<>();

        // A self status of 0 adds one local item at the top; its itemId of -1 keeps swipes and
        // taps from sending any request for it.
        if(HomeActivity.getSelfResponse(getActivity()).getStatus() == 0) {
            NotificationItem item =new NotificationItem();
            item.setName("Example Hub Officials");
            item.setFullname("Example Hub Officials");
            item.setMessage("You have not confirm you email yet. Please confirm your Email");
            item.setPhoto(HomeActivity.getSelfResponse(getActivity()).getUserdetail().getPhoto());
            item.setItemId(-1);
            item.setCreated(Utilities.getCurrentTime());
            item.setStatus("0");
            notifications.add(item);
        }

        cartAdapter = new NotificationAdapter(this, notifications);
        recyclerView.setAdapter(cartAdapter);
        recyclerView.setHasFixedSize(true);
        // The listener's page argument is not used; paging follows currentPageNo.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Stops until the first page has arrived, or while a page is past the last one:
                // with a page count of 3, currentPageNo 2 becomes 3 and page 3 is fetched, while
                // at 3 nothing happens.
                if(notificationParent ==null){
                    return;
                }
                if(currentPageNo>=notificationParent.getMeta().getPageCount()){
                    return;
                }
                currentPageNo =currentPageNo+1;
                getMessageDetail();
            }
        });

        // This helper sends left and right swipes to onSwiped on this fragment.
        RecyclerItemTouchHelper newRecyclerItemTouchHelper =new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT| ItemTouchHelper.RIGHT, NotificationFragment.this);
        new ItemTouchHelper(newRecyclerItemTouchHelper).attachToRecyclerView(recyclerView);

        // A second helper with its own callback is attached to the same list; its onSwiped is
        // empty and onChildDraw only runs the default drawing.
        ItemTouchHelper.SimpleCallback swipeCallback=new ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.UP|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            }
        };

        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);

        // The first fetch uses currentPageNo, which starts at 1.
        getMessageDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_notifications;
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.notifications);
    }

    /**
     * Fetches one inspiration by id and opens its detail screen; the activity passed in must be a
     * HomeActivity, and loadDefault chooses loadDefaultFragment over loadFragment.
     */
    public static void loadInspiration(final Activity context, final int id, final boolean loadDefault){

        final HomeActivity homeActivity = (HomeActivity) context;
        // With no network it returns at once and nothing opens.
        if (!Utilities.isNetworkAvailable(context)) {
            return;
        }


        try {
            Log.i("alert******", "Send Image WithRetrofit");
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<InspironItem> callDownloadImage = apiInterface.inspirationDetail("Bearer "+ LoginActivity.user.getToken(),id);
            callDownloadImage.enqueue(new Callback<InspironItem>() {
                @Override
                public void onResponse(Call<InspironItem> call, Response<InspironItem> response) {
                    Log.i("lisjefasf", "" + response.code());
                    if (response.code() == 200) {
                        if(loadDefault){
                            homeActivity.loadDefaultFragment(InspironDetailFragment.getInstance(response.body()));

                        }else{
                            homeActivity.loadFragment(InspironDetailFragment.getInstance(response.body()));
                        }
                    } else {
                        try {
                            // Non-200 replies go to the shared error handler; any failure while
                            // reading the body is only logged.
                            Utilities.handleErrorResponse(context, response.code(), response.errorBody().string(), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<InspironItem> call, Throwable t) {
                    call.cancel();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Works like loadInspiration but fetches an event and opens EventDetailScreen, with the same
     * loadDefault choice between the two loaders.
     */
    public static void loadEvent(final Activity context, final int id, final boolean loadDefault){
        final HomeActivity homeActivity = (HomeActivity) context;
        if (!Utilities.isNetworkAvailable(context)) {
            return;
        }


        try {
            Log.i("alert******", "Send Image WithRetrofit");
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<EventItem> callDownloadImage = apiInterface.eventDetail("Bearer "+ LoginActivity.user.getToken(),id);
            callDownloadImage.enqueue(new Callback<EventItem>() {
                @Override
                public void onResponse(Call<EventItem> call, Response<EventItem> response) {
                    Log.i("lisjefasf", "" + response.code());
                    if (response.code() == 200) {
                        if(loadDefault){
                            homeActivity.loadDefaultFragment(EventDetailScreen.getInstance(response.body()));
                        }else{
                            homeActivity.loadFragment(EventDetailScreen.getInstance(response.body()));
                        }
                    } else {
                        try {
                            Utilities.handleErrorResponse(context, response.code(), response.errorBody().string(), null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<EventItem> call, Throwable t) {
                    call.cancel();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
