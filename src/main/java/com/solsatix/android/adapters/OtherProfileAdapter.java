/*
 * Shows another user's profile as one list: position 0 inflates a header layout, and every other
 * position shows a post using NewsFeedAdapter.MyViewHolder. A post row gets its author name,
 * content, a summary of time, comments and likes, the author photo and an optional post image.
 * Glide loads the images from URLs built on LoginActivity.getPublicUrls. Taps on the image
 * background, like and share are sent by position to the activity, but only when it implements
 * NewsFeedAdapter.items. The header holder is created but given no data in onBindViewHolder.
 */
package com.solsatix.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.GlideApp;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.unused.NewsFeedAdapter;
import com.solsatix.android.models.jsonmodels.OtherUser;

import java.util.ArrayList;

public class OtherProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int selectedItem;
    public Item item;
    public OtherUser otherUser;
    NewsFeedAdapter.items newItems;
    Activity mActivity;
    private ArrayList<com.solsatix.android.models.jsonmodels.Item> messagesResponseArrayList;
    private Context mContext;

    public OtherProfileAdapter(Activity context, Item item, ArrayList<com.solsatix.android.models.jsonmodels.Item> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.mActivity = context;
        // The activity becomes the post-action receiver only when it implements
        // NewsFeedAdapter.items. Otherwise newItems stays null and the post taps below do nothing.
        if (context instanceof NewsFeedAdapter.items) {
            this.newItems = (NewsFeedAdapter.items) context;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The first parent's context is kept and then used for strings, URLs and Glide in every
        // bind.
        if (mContext == null) {
            mContext = parent.getContext();
        }

        // getItemViewType returns only 0 or 1, so one of the two cases always replaces this null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.other_profile_header, parent, false);
                viewHolder = new OtherProfileAdapter.HeaderViewHolder(v);
                break;

            case 1:
                View v2 = inflater.inflate(R.layout.item_news_feed_detail_profile, parent, false);
                viewHolder = new NewsFeedAdapter.MyViewHolder(v2);
                break;


        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder rcv;
        switch (holder.getItemViewType()) {
            case 0:
                // The header case only casts. Its views keep whatever the layout defines, because
                // no field is filled here.
                rcv = (OtherProfileAdapter.HeaderViewHolder) holder;

                break;
            case 1:
                // The row count equals the list size, so post position p reads list entry p. Entry
                // 0 sits in the header slot and is never bound as a post.
                com.solsatix.android.models.jsonmodels.Item item = messagesResponseArrayList.get(position);
                rcv = (NewsFeedAdapter.MyViewHolder) holder;
                NewsFeedAdapter.MyViewHolder myViewHolder = (NewsFeedAdapter.MyViewHolder) holder;
                // The "ago" word is appended to the relative time. If the result contains the
                // "now" string, it is replaced by "now" alone, so a fresh post reads "now" rather
                // than "now ago".
                String time = Utilities.getTimeAgo(mContext, item.getCreated()) + " " + mContext.getString(R.string.ago);
                if (time.contains(mContext.getString(R.string.now))) {
                    time = mContext.getString(R.string.now);
                }
                ((NewsFeedAdapter.MyViewHolder) holder).tv_person_name.setText(item.getAuthorName());
                ((NewsFeedAdapter.MyViewHolder) holder).content.setText(item.getContent());
                ((NewsFeedAdapter.MyViewHolder) holder).tv_person_desc.setText(time + ", " + item.getComments() +" " + mContext.getString(R.string.commments) + ", " + item.getLikes() +" " + mContext.getString(R.string.likes));

                Log.i("urlsl", LoginActivity.getPublicUrls(mContext).getProfile() + "/" + item.getAuthorPhoto());

                // Every backslash is stripped before loading, so a stored name such as "u\/a.png"
                // loads as "u/a.png" after the profile base URL and a "/".
                String photo = LoginActivity.getPublicUrls(mContext).getProfile() + "/" + item.getAuthorPhoto();

                // override(100,100) decodes the photo at that size, and centerCrop fills the view.
                // The placeholder shows until loading finishes.
                GlideApp.with(mContext)
                        .load(photo.replace("\\", ""))
                        .override(100,100)
                        .placeholder(R.drawable.loading_img)
                        .centerCrop()
                        .into(((NewsFeedAdapter.MyViewHolder) holder).imgPerson);

                Log.i("postsimage",item.getImage() + "sdfsafaes");
                // The image is shown only when the name is non-null and non-empty. Otherwise the
                // view is set to GONE, so a recycled row never shows the previous post's picture.
                if (item.getImage() != null && !(item.getImage().isEmpty())) {
                    Log.i("abcsd",item.getImage() + "blank");
                    String postImage = LoginActivity.getPublicUrls(mContext).getFeed() + "/" +item.getImage();
                    Log.i("postsimagesaga", postImage.replace("\\", ""));
                    myViewHolder.postsImage.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext)
                            .load(postImage.replace("\\", ""))
                            .placeholder(R.drawable.loading_feed)
                            .override(400,400)
                            .centerCrop()
                            .into(myViewHolder.postsImage);
                } else {
                    myViewHolder.postsImage.setVisibility(View.GONE);
                    Log.i("abcsd___",""+item.getImage());
                }


                ((NewsFeedAdapter.MyViewHolder) holder).parent.setTag(position);

                ((NewsFeedAdapter.MyViewHolder) holder).imgBG.setTag(position);

                ((NewsFeedAdapter.MyViewHolder) holder).imgBG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int tag = (int) view.getTag();
                        if (newItems != null) {
                            newItems.showOtherProfile(tag);
                        }
                    }
                });

                ((NewsFeedAdapter.MyViewHolder) holder).imgBG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A view holds one click listener, so this one replaces the listener set
                        // just before on imgBG, and taps there reach newItems.onClick.
                        int tag = (int) view.getTag();
                        Log.i("lisfase", "lfesiafj");
                        if (newItems != null) {
                            newItems.onClick(tag);
                        }
                    }
                });


                Log.i("islikes", item.getIsLiked());
                // Only the exact string "1" marks the post as liked, and any other value clears
                // the state. getIsLiked must return non-null, since equals is called on it; the
                // same rule holds for getIsShared below.
                if (item.getIsLiked().equals("1")) {
                    ((NewsFeedAdapter.MyViewHolder) holder).like.setSelected(true);
                } else {

                    ((NewsFeedAdapter.MyViewHolder) holder).like.setSelected(false);
                }

                if (item.getIsShared().equals("1")) {
                    ((NewsFeedAdapter.MyViewHolder) holder).share.setSelected(true);
                } else {
                    ((NewsFeedAdapter.MyViewHolder) holder).share.setSelected(false);
                }


                ((NewsFeedAdapter.MyViewHolder) holder).like.setTag(position);
                ((NewsFeedAdapter.MyViewHolder) holder).like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped view is passed along with its position, so the receiver gets
                        // both.
                        int tag = (int) view.getTag();

                        if (newItems != null) {
                            newItems.onLike(tag,view);
                        }
                    }
                });

                ((NewsFeedAdapter.MyViewHolder) holder).share.setTag(position);
                ((NewsFeedAdapter.MyViewHolder) holder).share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int tag = (int) view.getTag();

                        if (newItems != null) {
                            newItems.onShare(tag,view);
                        }
                    }
                });

                break;
        }

    }


    @Override
    public int getItemCount() {
        // The count includes the header slot, so a list of four entries gives a header plus three
        // posts.
        return messagesResponseArrayList.size();
    }

    // Position 0 is the profile header, every other position is a post
    @Override
    public int getItemViewType(int position) {
        // The values returned here must match the cases handled in onCreateViewHolder and
        // onBindViewHolder.
        int value = 1;

        switch (position) {
            case 0:
                value = 0;
                break;
            default:
                value = 1;
                break;
        }

        return value;
    }

    public interface Item {
        void onClick(int position);

        void onViewFullImage(int position);
    }


    /**
     * Holds the header's views by id. Nothing in this adapter fills them, so any code that sets
     * them must reach the holder directly.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgPerson;
        ImageView bgimgPerson;
        public TextView tv_person_desc, tvShortDesc, partners, followers, textFollow;
        TextView userName;
        View parent;
        public LinearLayout follow, msg;
        public Context context;



        public HeaderViewHolder(View view) {
            super(view);
            imgPerson = view.findViewById(R.id.prson_img);
            bgimgPerson = view.findViewById(R.id.prson_img2);

            follow = view.findViewById(R.id.follow);
            tv_person_desc = view.findViewById(R.id.person_desc);
            msg = view.findViewById(R.id.msg);
            parent = view.findViewById(R.id.parent);
            followers = view.findViewById(R.id.a);
            partners = view.findViewById(R.id.b);
            tvShortDesc = view.findViewById(R.id.textView3S);
            userName = view.findViewById(R.id.reqcals);
            textFollow = view.findViewById(R.id.txt_follow);
        }
    }


}
