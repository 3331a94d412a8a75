/*
 * Renders a feed of posts, each row showing the author avatar, an optional post image, the text
 * and one summary line of age, views, comments and likes, plus like, share and menu buttons.
 * onBindViewHolder fills the row, calls updateDescription for the name and summary, and stores the
 * row position in view tags that click listeners read back and pass to the items callback. The
 * like handler changes the cached like count and redraws the summary before notifying the
 * callback. The menu offers delete for the user's own posts, which goes through deletePost, or a
 * report dialog for other posts.
 */
package com.solsatix.android.adapters.unused;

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

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.GlideApp;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.dialogs.ReportAbuse;
import com.solsatix.android.models.jsonmodels.Item;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFeedAdapter extends RecyclerView.Adapter<NewsFeedAdapter.MyViewHolder> {

    public static int selectedItem = 0;
    /**
     * Public and read in every onCreateViewHolder call, so changing it before rows are created
     * changes the layout used for each new holder.
     */
    public int itemLayout = R.layout.item_news_feed;
    private ArrayList<Item> messagesResponseArrayList;
    public items items;
    private Context mContext;

    public NewsFeedAdapter(items listener, ArrayList<Item> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.items = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured once from the first parent and then used for Glide, string lookups, dialogs and
        // the Activity casts in deletePost.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Item item = messagesResponseArrayList.get(position);
        updateDescription(position, holder);
        Log.i("urlsl", LoginActivity.getPublicUrls(mContext).getProfile() + "/" + item.getAuthorPhoto());
        // The avatar URL is the public profile base, a slash, then the author's photo name; all
        // backslashes are stripped before loading, so an escaped path such as dir\/p.jpg loads as
        // dir/p.jpg.
        String iurl = LoginActivity.getPublicUrls(mContext).getProfile() + "/" + item.getAuthorPhoto();
        GlideApp.with(mContext).load(iurl.replace("\\", ""))
                .override(100, 100)
                .placeholder(R.drawable.loading_img)
                .centerCrop().into(holder.imgPerson);

        Log.i("postsimage", item.getImage() + "sdfsafaes");
        // The post image view is shown only for a non-null, non-empty image name and hidden
        // otherwise, which also clears an image left on a recycled row.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            Log.i("abcsd", item.getImage() + "blank");
            String furl = LoginActivity.getPublicUrls(mContext).getFeed() + "/" + item.getImage();
            Log.i("postsimagesaga", furl.replace("\\", ""));
            holder.postsImage.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(furl.replace("\\", "")).placeholder(R.drawable.loading_feed).override(400, 400).centerCrop().into(holder.postsImage);
        } else {
            holder.postsImage.setVisibility(View.GONE);
            Log.i("abcsd___", item.getImage() + "");
        }

        // Positions live in view tags and are read back when clicked, so every listener reports
        // the position from the row's most recent bind.
        holder.parent.setTag(position);
        holder.imgBG.setTag(position);
        holder.imgBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                items.showOtherProfile(position);
            }
        });
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                items.onClick(position);
            }
        });

        Log.i("islikes", item.getIsLiked());
        // isLiked and isShared are compared with the string "1"; any other value, including "0",
        // leaves the button unselected.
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
                int position = (Integer) v.getTag();
                // The count moves according to the current isLiked state: a liked post with likes
                // "5" becomes "4", and an unliked one becomes "6". isLiked itself is not changed
                // here, and the summary is redrawn before onLike is called.
                if (Utilities.stringToBoolean(messagesResponseArrayList.get(position).getIsLiked())) {
                    messagesResponseArrayList.get(position).setLikes("" + (Integer.parseInt(messagesResponseArrayList.get(position).getLikes()) - 1));
                } else {
                    messagesResponseArrayList.get(position).setLikes("" + (Integer.parseInt(messagesResponseArrayList.get(position).getLikes()) + 1));
                }
                updateDescription(position, holder);
                items.onLike((Integer) v.getTag(), v);
            }
        });

        holder.share.setTag(position);
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.onShare((Integer) v.getTag(), v);
            }
        });

        holder.reportAbuse.setTag(position);
        holder.reportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // own posts get a delete menu, others a report menu
                int menu =0;
               // Ownership compares authorId with the signed-in user's id converted to a string,
               // so authorId "42" matches id 42.
               if(messagesResponseArrayList.get(position).getAuthorId().equals(""+HomeActivity.getSelfResponse(mContext).getId()))
               {
                  menu=R.menu.delete;
               }
               else
               {
                   menu=R.menu.report;
               }
                PopupMenu pop = new PopupMenu(mContext,v);

                pop.getMenuInflater().inflate(menu, pop.getMenu());

                pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int pos = (Integer) v.getTag();
                        // The same ownership test runs again when an entry is picked, so the
                        // action taken matches the menu that was inflated.
                        if(messagesResponseArrayList.get(position).getAuthorId().equals(""+HomeActivity.getSelfResponse(mContext).getId()))
                        {
                               // Deletion waits for the warning dialog; only onPositiveClick calls
                               // deletePost, passing the id parsed from getIdfeed and the tagged
                               // position.
                               Utilities.showWarningSuccessDialog((Activity) mContext, mContext.getString(R.string.confirm_delete_post), new Utilities.DialogClick() {
                                @Override
                                public void onPositiveClick() {
                                    deletePost(Integer.parseInt(messagesResponseArrayList.get(position).getIdfeed()),pos);
                                }
                            });
                        }
                        else
                        {
                               // Without a registered email the menu click is still consumed by
                               // returning true, but no report dialog opens.
                               if (!HomeActivity.isEmailRegistered()) {
                                   return true;
                               }
                           ReportAbuse reportAbuse = new ReportAbuse((Activity) mContext, R.style.Theme_Dialog, Integer.parseInt(messagesResponseArrayList.get(pos).getIdfeed()));
                           // The dialog window gets a transparent background and is stretched to
                           // match the parent in both directions before it is shown.
                           reportAbuse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                           reportAbuse.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                   ViewGroup.LayoutParams.MATCH_PARENT);
                           reportAbuse.show();
                        }


                        return true;
                    }
                });

                pop.show();

            }
        });

    }

    /**
     * Rebinds the name, content and summary line for one position. It runs on every bind and again
     * after a like click, so a changed count appears without rebinding the whole row. With views
     * 12, comments 3 and likes 5 the summary is the time text, then 12 with the views label, 3
     * with the comments label and 5 with the likes label, all joined by commas.
     */
    private void updateDescription(int position, MyViewHolder holder) {
        Item item = messagesResponseArrayList.get(position);
        Log.i("lsijefa", item.getViews() + "");
        String timeAgo = Utilities.getTimeAgo(mContext, item.getCreated()) + " " + mContext.getString(R.string.ago);
        // When the time-ago text contains the localized now string, the whole text is replaced by
        // that string, which drops the appended ago word.
        if (timeAgo.contains(mContext.getString(R.string.now))) {
            timeAgo = mContext.getString(R.string.now);
        }
        holder.tv_person_name.setText(item.getAuthorName());
        holder.tv_person_name.setTag(position);
        // Returning false leaves the touch unconsumed, so normal click handling on the name still
        // runs.
        holder.tv_person_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("iefsaf", "fsefs");


                return false;
            }
        });
        holder.content.setText(item.getContent());
        holder.tv_person_desc.setText(timeAgo
                + ", " + item.getViews() + " " + mContext.getString(R.string.views)
                + ", " + item.getComments() + " " + mContext.getString(R.string.commments)
                + ", " + item.getLikes() + " " + mContext.getString(R.string.likes));

        holder.myview.setTag(position);
        // A tap on this view opens the author's profile through showOtherProfile, the same as a
        // tap on the background image.
        holder.myview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("sijefase", "ljsekafase");
                int pos = (Integer) v.getTag();
                Log.i("lisejfa", "sfeas");
                items.showOtherProfile(pos);
            }
        });


    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }


    /**
     * Static holder that only caches view lookups from the row layout; the comment view is looked
     * up, but no listener is attached to it in this adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public TextView tv_person_name, tv_person_desc, content;
        public ImageView imgPerson, postsImage;
        public View parent, imgBG, like, comment, share;
        ImageView reportAbuse;
        View myview;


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
            reportAbuse=itemView.findViewById(R.id.imageView23);
            myview=itemView.findViewById(R.id.v);
        }
    }

    /**
     * Callbacks the host implements. Each one receives the adapter position read from a view tag,
     * and onLike and onShare also receive the clicked view.
     */
    public interface items {
        void showOtherProfile(int position);

        void onClick(int position);

        void onLike(int position, View v);

        void onShare(int position, View view);
    }

    /**
     * Sends the delete request asynchronously, with the saved login token as a Bearer header. On
     * 200 or 201 it shows the server's message text, removes the entry at position from
     * HomeActivity's items list and refreshes all rows; an exception before the removal, such as a
     * missing message key, is printed and leaves the list as it was. Other codes pass the error
     * body to Utilities.handleErrorResponse, and a network failure shows the throwable's message.
     */
    private void deletePost(int postId, int position){
        // mContext must be a HomeActivity, or these casts throw ClassCastException.
        final Activity activity = (Activity) mContext;
        HomeActivity homeActivity = (HomeActivity) activity;
        Log.i("sfseafsae", "" + postId);

        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.deletePost("Bearer " + LoginActivity.user.getToken(), postId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                int responseCode = response.code();
                Log.i("asdfasfeasf", response.code() + "");

                switch (responseCode) {
                    case HttpsURLConnection.HTTP_OK:
                    case HttpsURLConnection.HTTP_CREATED:


                        try {

                            String strResponse = response.body().string();
                            JSONObject jsonObject = new JSONObject(strResponse);

                            Utilities.showSuccessDialog(activity, activity.getString(R.string.success), jsonObject.getString("message"));
                            homeActivity.items.remove(position);
                            notifyDataSetChanged();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    default:
                        try {
                            String strResponse = response.errorBody().string();
                            Utilities.handleErrorResponse(activity, responseCode, strResponse, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog((Activity) mContext, t.getMessage());
            }
        });

    }

}
