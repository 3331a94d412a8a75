/*
 * Shows one inspiration post followed by its comments in a single RecyclerView. Position 0 is a
 * header bound from the public inspironItem field: author, time, counts, photos, image, like and
 * share state, a comment box and a delete menu. Every later position is a comment row that uses
 * NewsFeedAdapterDetail.MyViewHolder and is filled from the CommentChild at that index. Because
 * getItemCount is the list size, element 0 stands for the header, so a list of n entries gives one
 * header and n-1 comments. inspironItem must be set before the first bind. User actions go out
 * through the Item callbacks, and only the like count is updated locally.
 */
package com.solsatix.android.adapters.unused;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.GlideApp;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.ZoomAbleImageView;
import com.solsatix.android.adapters.NewsFeedAdapterDetail;
import com.solsatix.android.models.jsonmodels.CommentChild;
import com.solsatix.android.models.jsonmodels.InspironItem;

import java.util.ArrayList;

public class InspironDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int selectedItem;
    public Item item;
    public InspironItem inspironItem;
    private Context mContext;
    private ArrayList<CommentChild> messagesResponseArrayList;

    public InspironDetailAdapter(Item item, ArrayList<CommentChild> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The context is refreshed from the parent on every create, and the binds use it.
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only yields 0 (header) or 1 (comment), so the default branch, which
        // leaves viewHolder null, is not reached.
        switch (viewType) {
            case 0:
                View v1 = inflater.inflate(R.layout.item_news_profile_header, parent, false);
                viewHolder = new HeaderViewHolder(v1);
                break;

            case 1:
                View v2 = inflater.inflate(R.layout.item_news_feed_detail, parent, false);
                viewHolder = new NewsFeedAdapterDetail.MyViewHolder(v2);
                break;

            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Element 0 is fetched too, even though the header reads inspironItem, so the list must
        // hold an entry at every bound position.
        CommentChild obj = messagesResponseArrayList.get(position);

        switch (holder.getItemViewType()) {
            case 0:
                HeaderViewHolder holder2 = (HeaderViewHolder) holder;

                holder2.tvAuthoName.setText(inspironItem.getAuthorName());
                // The relative time gets a space and the "ago" string appended. If the result
                // contains the "now" string, the whole label becomes just "now" instead of reading
                // like "now ago".
                String time = Utilities.getTimeAgo(mContext, inspironItem.getCreated()) + " " + mContext.getString(R.string.ago);
                if (time.contains(mContext.getString(R.string.now)) || time.equals(mContext.getString(R.string.ago))) {
                    time = mContext.getString(R.string.now);
                }
                holder2.tvTimeAgo.setText(time);
                // setShortCount receives the counts as the strings the model holds.
                holder2.tvLikeCount.setText(Utilities.setShortCount(inspironItem.getLikes()));
                holder2.tvShareCount.setText(Utilities.setShortCount(inspironItem.getShares()));
                holder2.tvViewCount.setText(Utilities.setShortCount(inspironItem.getViews()));
                Utilities.loadPofileImage(mContext, "" + inspironItem.getAuthorPhoto(), holder2.imgPerson);
                // The second image is the signed-in user's own photo, taken from
                // HomeActivity.getSelfResponse.
                Utilities.loadPofileImage(mContext, "" + HomeActivity.getSelfResponse(mContext).getUserdetail().getPhoto(), holder2.myImage);

                Log.i("postsimage", inspironItem.getImage() + "sdfsafaes");
                // This follows the same show-or-hide rule as the list adapter, but decodes at
                // 400x400 for the larger header image.
                if (inspironItem.getImage() != null && !inspironItem.getImage().isEmpty()) {
                    Log.i("abcsd", inspironItem.getImage() + "blank");
                    String path2 = LoginActivity.getPublicUrls(mContext).getInspiration() + "/" + inspironItem.getImage();
                    Log.i("postsimagesaga", path2.replace("\\", ""));
                    holder2.imgDetail.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext)
                            .load(path2.replace("\\", ""))
                            .placeholder(R.drawable.loading_feed)
                            .override(400, 400)
                            .centerCrop()
                            .into(holder2.imgDetail);
                } else {
                    holder2.imgDetail.setVisibility(View.GONE);
                    Log.i("abcsd___", "" + inspironItem.getImage());
                }

                // The listener is attached even when imgDetail is GONE. A click rebuilds the URL
                // with its backslashes removed and opens ZoomAbleImageView with it under the "url"
                // extra.
                holder2.imgDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String path2 = LoginActivity.getPublicUrls(mContext).getInspiration() + "/" + inspironItem.getImage();
                        Log.i("postsimagesaga", path2.replace("\\", ""));
                        Intent intent = new Intent(new Intent(mContext, ZoomAbleImageView.class));
                        intent.putExtra("url", path2.replace("\\", ""));
                        mContext.startActivity(intent);
                    }
                });

                // getIsLiked and getIsShared must be non-null. A value of "1" selects the button,
                // and any other value clears it.
                if (inspironItem.getIsLiked().equals("1")) {
                    holder2.like.setSelected(true);
                } else {
                    holder2.like.setSelected(false);
                }

                if (inspironItem.getIsShared().equals("1")) {
                    holder2.share.setSelected(true);
                } else {
                    holder2.share.setSelected(false);
                }

                holder2.like.setTag(position);
                holder2.like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // parseInt requires numeric like strings. When the post is already liked,
                        // a count of "12" becomes "11", and otherwise it becomes "13". Only the
                        // likes count changes here, and isLiked is left as it was.
                        if (Utilities.stringToBoolean(inspironItem.getIsLiked())) {
                            int likeCount = Integer.parseInt(inspironItem.getLikes()) - 1;
                            inspironItem.setLikes("" + likeCount);
                        } else {
                            int likeCount = Integer.parseInt(inspironItem.getLikes()) + 1;
                            inspironItem.setLikes("" + likeCount);
                        }
                        holder2.tvLikeCount.setText(Utilities.setShortCount(inspironItem.getLikes()));

                        // For the header this tag is always 0.
                        int i = (int) view.getTag();
                        item.onLike(i, view);
                    }
                });

                holder2.share.setTag(position);
                holder2.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int i = (int) view.getTag();
                        item.onShare(i, view);
                    }
                });

                // The typed text and the EditText itself are both handed to onComment.
                holder2.btn_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String commentContainer = holder2.commentText.getText().toString();
                        item.onComment(holder2.commentText.getText().toString(), holder2.commentText);
                    }
                });

                holder2.imgBG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In this adapter onClick receives the author's id parsed to an int, not a
                        // list position. A non-numeric author id throws.
                        item.onClick(Integer.parseInt(inspironItem.getAuthorId()));
                    }
                });
                holder2.nameBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.onClick(Integer.parseInt(inspironItem.getAuthorId()));
                    }
                });
                // Shrink the menu icon when the post belongs to another user
                if (!inspironItem.getAuthorId().equals("" + HomeActivity.getSelfResponse(mContext).getId())) {
                    // The comparison is by string, so the own id is turned into text first. The
                    // 1x1 pixel params also replace any layout rules from the XML.
                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(1,1);
                    holder2.iconMore.setLayoutParams(lParams);
                }
                // The click listener is attached whether or not the icon was shrunk.
                holder2.iconMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popup = new PopupMenu(mContext, v);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.delete, popup.getMenu());
                        // Any item in the delete menu triggers onDelete with the inspiration id
                        // parsed to an int, and the chosen item1 is not checked.
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item1) {
                                item.onDelete(Integer.parseInt(inspironItem.getIdinspiration()));
                                return true;
                            }
                        });
                        popup.show();

                    }
                });
                break;

            case 1:
                NewsFeedAdapterDetail.MyViewHolder holder1 = (NewsFeedAdapterDetail.MyViewHolder) holder;
                // An empty result shows "now". Any other result gets a space and the "ago" string
                // appended.
                String time1 = Utilities.getTimeAgo2(mContext, obj.getCreated());
                if (time1.isEmpty()) {
                    holder1.tv_person_desc.setText(mContext.getString(R.string.now));
                } else {
                    holder1.tv_person_desc.setText(time1 + " " + mContext.getString(R.string.ago));
                }

                holder1.tv_person_name.setText(obj.getAuthorName());

                holder1.tv_person_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in the header, onClick gets the comment author's id, not a position.
                        item.onClick(Integer.parseInt(obj.getAuthorId()));
                    }
                });

                holder1.imgBG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("sfeeasfesa", "fsaefaefa");
                        item.onClick(Integer.parseInt(obj.getAuthorId()));
                    }
                });

                holder1.content.setText(obj.getContent());

                holder1.parent.setTag(position);

                Utilities.loadPofileImage(mContext, obj.getAuthorPhoto(), holder1.imgPerson);

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    /**
     * Only position 0 is the header, so there is exactly one header whenever the list is
     * non-empty, and an empty list shows nothing.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * onClick receives author ids here, onDelete receives the inspiration id, and onLike and
     * onShare receive the header position together with the tapped view.
     */
    public interface Item {
        void onClick(int position);

        void onLike(Integer position, View view);

        void onComment(String comment, EditText view);

        void onShare(Integer position, View view);

        void onDelete(int id);
    }

    /**
     * Holds the header row's views, looked up once by id so that binds don't search the layout
     * again.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        public TextView tvAuthoName, tvTimeAgo, tvViewCount, tvLikeCount, tvShareCount;
        public ImageView imgDetail;
        View parent;
        public View like, btn_comment;
        private View share;
        EditText commentText;
        public Context context;
        ImageView myImage;
        View imgBG, nameBg;
        ImageView iconMore;

        public HeaderViewHolder(@NonNull View view) {
            super(view);
            this.imgPerson = view.findViewById(R.id.prson_img);
            this.tvAuthoName = view.findViewById(R.id.reqcals);
            this.tvTimeAgo = view.findViewById(R.id.person_desc);
            this.tvViewCount = view.findViewById(R.id.tv_view);
            this.tvLikeCount = view.findViewById(R.id.txt_likes);
            this.tvShareCount = view.findViewById(R.id.txt_shares);
            imgDetail = view.findViewById(R.id.textView3);
            parent = view.findViewById(R.id.parent);

            like = view.findViewById(R.id.p_like);
            btn_comment = view.findViewById(R.id.p_comment);
            share = view.findViewById(R.id.p_share);
            commentText = view.findViewById(R.id.comment_text);
            myImage = view.findViewById(R.id.my_photo);
            imgBG = view.findViewById(R.id.img_bg);
            nameBg = view.findViewById(R.id.name_bg);
            iconMore = view.findViewById(R.id.icon_more);
        }
    }
}
