/*
 * Renders a list of feed posts into recycler rows and forwards taps to a host that implements the
 * nested items interface. onCreateViewHolder inflates the layout in itemLayout and caches the
 * parent's Context in mContext, which binding, popup menus, dialogs and deletePost all rely on, so
 * rows must be created before they are bound. onBindViewHolder fills each row from the Item list
 * and stores the row position as a tag on each clickable view, and the click handlers read the
 * index back from that tag. A like tap adjusts the local like count and redraws the summary line
 * through updateDescription. Deleting a post goes through a confirmation dialog and an
 * asynchronous request in deletePost, which removes the entry from the host activity's items list
 * on success.
 */
package com.solsatix.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.dialogs.ReportAbuse;
import com.solsatix.android.models.jsonmodels.Item;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFeedAdapter extends RecyclerView.Adapter<NewsFeedAdapter.MyViewHolder> {


    /**
     * Rows are read by index from this list, and getItemCount returns its size, so every bound
     * position must be a valid index here.
     */
    private ArrayList<Item> messagesResponseArrayList;
    /**
     * Public so a caller can change the row layout before views are created; the layout needs
     * every id MyViewHolder looks up, or that holder field stays null.
     */
    public int itemLayout = R.layout.item_news_feed;
    /**
     * Null until the first onCreateViewHolder call; after that only the first parent's Context is
     * kept and reused for every row.
     */
    private Context mContext;
    /**
     * Host receiver for row taps; it is always handed row positions taken from view tags, not post
     * ids.
     */
    public items items;
    public static int selectedItem;

    public NewsFeedAdapter(items item, ArrayList<Item> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.items = item;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(itemLayout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;


    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Item item = messagesResponseArrayList.get(position);
        // Sets the name, content and summary line; the like handler calls the same method, so the
        // line keeps one format after a count change.
        updateDescription(position, holder);


        Utilities.loadPofileImage(mContext, item.getAuthorPhoto(), holder.imgPerson);
        Log.i("postsimage", item.getImage() + "sdfsafaes");
        // A null or empty image hides the picture view. The other branch must set VISIBLE again,
        // because a recycled row may have been hidden for an earlier post.
        if (item.getImage() == null || item.getImage().isEmpty()) {
            holder.postsImage.setVisibility(View.GONE);
            Log.i("abcsd___", "" + item.getImage());


        } else {
            Log.i("abcsd", item.getImage() + "blank");
            holder.postsImage.setVisibility(View.VISIBLE);
            Utilities.loadPofileImage(mContext, item.getImage(), holder.postsImage);

        }


        // Positions travel in tags so the listeners can find the row index when tapped; for
        // example, tapping the picture area of row 3 calls showOtherProfile(3).
        holder.parent.setTag(position);
        holder.imgBG.setTag(position);

        holder.imgBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                items.showOtherProfile(position);
            }
        });

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                items.onClick(position);
            }
        });
        Log.i("islikes", item.getIsLiked());

        // Only the exact string "1" marks the post as liked or shared; any other value clears the
        // selected state, so a recycled row does not keep the previous post's highlight.
        if (item.getIsLiked().equals("1")) {
            holder.like.setSelected(true);
        } else {
            holder.like.setSelected(false);

        }
        if (item.getIsShared().equals("1")) {
            holder.share.setSelected(true);
        } else {
            holder.share.setSelected(false);

        }
        holder.like.setTag(position);
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // The count is changed before the host is told: if the post is marked liked, likes
                // "5" becomes "4", otherwise "6". Likes must hold a decimal integer string, or
                // parseInt throws NumberFormatException. The liked flag itself is not changed in
                // this handler.
                if (Utilities.stringToBoolean(messagesResponseArrayList.get(position).getIsLiked())) {
                    messagesResponseArrayList.get(position).setLikes((Integer.parseInt(messagesResponseArrayList.get(position).getLikes()) - 1) + "");
                } else {
                    messagesResponseArrayList.get(position).setLikes((Integer.parseInt(messagesResponseArrayList.get(position).getLikes()) + 1) + "");
                }
                updateDescription(position, holder);
                items.onLike((int) v.getTag(), v);

            }
        });

        holder.share.setTag(position);
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.onShare((int) v.getTag(), v);

            }
        });
        holder.reportAbuse.setTag(position);
        holder.reportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iss;
                // Compares the post's author id, as a string, with the signed-in user's id. The
                // user's own posts get the delete menu and other posts get the report menu.
                if (messagesResponseArrayList.get(position).getAuthorId().equals("" + HomeActivity.getSelfResponse(mContext).getId())) {
                    iss = R.menu.delete;
                } else {
                    iss = R.menu.report;


                }


                PopupMenu menu = new PopupMenu(mContext, v);
                menu.getMenuInflater().inflate(iss, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // idfeed is the row position from the tag, not a feed id; it selects the
                        // list entry whose feed id is passed on.
                        int idfeed = (Integer) v.getTag();
                        if (!messagesResponseArrayList.get(position).getAuthorId().equals("" + HomeActivity.getSelfResponse(mContext).getId())) {


                            // Reporting needs a registered email; otherwise the tap is consumed
                            // and no dialog opens.
                            if (HomeActivity.isEmailRegistered()) {
                                Activity activity = (Activity) mContext;
                                ReportAbuse reportAbuse = new ReportAbuse(activity, R.style.Theme_Dialog, Integer.parseInt(messagesResponseArrayList.get(idfeed).getIdfeed()));
                                // A transparent background and full-screen size let the dialog's
                                // own layout fill the whole window.
                                reportAbuse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                reportAbuse.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                reportAbuse.show();
                            } else {
                                return true;
                            }
                        } else {
                            // Deletion waits for the positive button. deletePost gets the post's
                            // feed id for the request and the row position for the local removal.
                            Utilities.showWarningSuccessDialog((Activity) mContext, mContext.getString(R.string.confirm_delete_post), new Utilities.DialogClick() {
                                @Override
                                public void onPositiveClick() {

                                    deletePost(Integer.parseInt(messagesResponseArrayList.get(position).getIdfeed()), idfeed);


                                }
                            });

                        }


                        return true;
                    }
                });


                menu.show();

            }
        });


    }

    /**
     * Builds the line as time, views, comments and likes, each number followed by its localized
     * label. If the relative time text contains the localized now word, the date part becomes just
     * that word and the ago suffix is dropped.
     */
    private void updateDescription(int position, MyViewHolder holder) {
        Item item = messagesResponseArrayList.get(position);
        Log.i("lsijefa", item.getViews() + "");

        String date = Utilities.getTimeAgo(mContext, item.getCreated()) + " " + mContext.getString(R.string.ago);
        if (date.contains(mContext.getString(R.string.now))) {
            date = mContext.getString(R.string.now);
        }
        holder.tv_person_name.setText(item.getAuthorName());
        holder.tv_person_name.setTag(position);

        // Returning false leaves the touch unconsumed, so the name view's normal handling still
        // runs.
        holder.tv_person_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("iefsaf", "fsefs");
                return false;
            }
        });

        holder.content.setText(item.getContent());

        holder.tv_person_desc.setText(date + ", " + item.getViews() + " " + mContext.getString(R.string.views) + ", " + item.getComments() + " " + mContext.getString(R.string.commments) + ", " + item.getLikes() + " " + mContext.getString(R.string.likes));
        holder.myview.setTag(position);
        // This runs again on every like tap. setOnClickListener replaces the earlier listener, so
        // listeners do not pile up.
        holder.myview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("sijefase", "ljsekafase");
                int position = (Integer) view.getTag();
                Log.i("lisejfa", "sfeas");
                items.showOtherProfile(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }


    /**
     * mContext is cast to HomeActivity to reach its items list, so any other Context throws
     * ClassCastException here. The request sends the signed-in user's token as a Bearer header and
     * runs asynchronously through enqueue.
     */
    private void deletePost(final int feed, final int position) {
        final Activity activity = (Activity) mContext;
        final HomeActivity homeActivity = (HomeActivity) activity;
        Log.i("sfseafsae", feed + "");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.deletePost("Bearer " + LoginActivity.user.getToken(), feed);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                int statusCode = response.code();
                Log.i("asdfasfeasf", response.code() + "");

                // Both 200 and 201 count as success. The body must be JSON with a message field.
                // If parsing fails, the exception is printed and the row is not removed, because
                // removal comes after the dialog call.
                if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {


                    try {
                        String body = response.body().string();
                        JSONObject json = new JSONObject(body);

                        Utilities.showSuccessDialog(activity, activity.getString(R.string.success), json.getString("message"));
                        homeActivity.items.remove(position);
                        // A full refresh rebinds every row, which also renews the position tags
                        // that shift after a removal.
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    try {
                        // For any other status, the raw error body goes to the shared handler.
                        // Reading it can throw, and such an exception is only printed.
                        String error = response.errorBody().string();
                        Utilities.handleErrorResponse(activity, statusCode, error, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers transport failures where no HTTP response arrived; only the throwable's
                // message is shown.
                Utilities.showErrorDialog(activity, t.getMessage());


            }
        });

    }


    /**
     * Finds each child view once when the row is created, so rebinding a recycled row does not
     * search the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView imgPerson;
        public TextView tv_person_name;
        public TextView tv_person_desc;
        public TextView content;
        public View parent;

        public View imgBG;
        public View like;
        public View comment;
        public View share;
        public ImageView postsImage;
        View myview;
        ImageView reportAbuse;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgPerson = itemView.findViewById(R.id.prson_img);
            tv_person_name = itemView.findViewById(R.id.reqcals);
            tv_person_desc = itemView.findViewById(R.id.person_desc);
            content = itemView.findViewById(R.id.textView3);
            parent = itemView.findViewById(R.id.parent);
            imgBG = itemView.findViewById(R.id.bg_img);
            like = itemView.findViewById(R.id.p_like);
            comment = itemView.findViewById(R.id.p_comment);
            share = itemView.findViewById(R.id.p_share);
            postsImage = itemView.findViewById(R.id.img_posts);
            reportAbuse = itemView.findViewById(R.id.imageView23);
            myview = itemView.findViewById(R.id.v);


        }
    }


    /**
     * Every int it receives is a row position read from a view tag, so the host must map it back
     * to its own list.
     */
    public interface items {
        void showOtherProfile(int id);

        void onShare(int id, View view);

        void onLike(int id, View view);

        void onClick(int id);

    }
}
