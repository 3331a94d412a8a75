/*
 * Renders one inspiration post as a header row followed by its comments. Position 0 uses a header
 * layout built from the separately assigned inspironItem field, and every later position is a
 * comment row bound from the CommentChild list through NewsFeedAdapterDetail.MyViewHolder. The
 * item count equals the list size, so the list entry at index 0 is never shown as a comment, and
 * inspironItem must be assigned before the first bind because the header dereferences it. Header
 * controls for like, share, comment, author taps and delete report through the Item interface. A
 * like tap also updates the shown count locally before the callback runs.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.GlideApp;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.ZoomAbleImageView;
import com.solsatix.android.models.jsonmodels.CommentChild;
import com.solsatix.android.models.jsonmodels.InspironItem;

import java.util.ArrayList;

public class InspironDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CommentChild> messagesResponseArrayList;

    private Context mContext;

    public InspironItem inspironItem;

    public interface Item {
        public void onClick(int pos);

        public void onLike(Integer pos, View view);

        public void onShare(Integer pos, View view);

        public void onComment(String comment, EditText e);

        public void onDelete(int pos);


    }

    public Item item;
    public static int selectedItem = 0;

    public InspironDetailAdapter(Item item, ArrayList<CommentChild> answers) {
        this.messagesResponseArrayList = answers;
        this.item = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // viewHolder would stay null for any other viewType, but getItemViewType only ever returns
        // 0 or 1.
        RecyclerView.ViewHolder viewHolder = null;
        // The context is refreshed on every holder creation. Binding uses it for strings, Glide
        // loads, the current user lookup and starting the zoom activity.
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View v1 = inflater.inflate(R.layout.item_news_profile_header, parent, false);
                viewHolder = new HeaderViewHolder(v1);
                break;

            case 1:
                View v2 = inflater.inflate(R.layout.item_news_feed_detail, parent, false);
                viewHolder = new NewsFeedAdapterDetail.MyViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The list element is read even for the header row, which takes its data from inspironItem
        // and ignores obj.
        final CommentChild obj = messagesResponseArrayList.get(position);
        switch (holder.getItemViewType()) {
            case 0:

                HeaderViewHolder header = (HeaderViewHolder) holder;

                header.tvAuthoName.setText(inspironItem.getAuthorName());

                // The label is the time-ago text, a space and the localized "ago" word. If the
                // result contains the localized "now" word, the whole label becomes just "now", so
                // it never reads as "now ago".
                String time = Utilities.getTimeAgo(mContext, inspironItem.getCreated()) + " " + mContext.getString(R.string.ago);

                if (time.contains(mContext.getString(R.string.now)) || time.equals(mContext.getString(R.string.ago)))
                    time = mContext.getString(R.string.now);
                header.tvTimeAgo.setText(time);


                // Likes, shares and views come as strings and pass through setShortCount for
                // compact display.
                header.tvLikeCount.setText(Utilities.setShortCount(inspironItem.getLikes()));
                header.tvShareCount.setText(Utilities.setShortCount(inspironItem.getShares()));
                header.tvViewCount.setText(Utilities.setShortCount(inspironItem.getViews()));
                // Prefixing "" turns a null photo name into the text "null", so the loader always
                // gets a non-null string.
                Utilities.loadPofileImage(mContext, "" + inspironItem.getAuthorPhoto(), header.imgPerson);
                // myImage shows the signed-in user's own photo, taken from
                // HomeActivity.getSelfResponse, not the author's.
                Utilities.loadPofileImage(mContext, "" + HomeActivity.getSelfResponse(mContext).getUserdetail().getPhoto(), header.myImage);

                String url;

                Log.i("postsimage", inspironItem.getImage() + "sdfsafaes");


                // The null or empty handling matches the list card, but the image decodes at
                // 400x400 here. Both visibility branches are set explicitly.
                if (inspironItem.getImage() != null && !inspironItem.getImage().isEmpty()) {
                    Log.i("abcsd", inspironItem.getImage() + "blank");

                    String path = LoginActivity.getPublicUrls(mContext).getInspiration();
                    url = path + "/" + inspironItem.getImage();
                    Log.i("postsimagesaga", url.replace("\\", ""));
                    header.imgDetail.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).
                            load(url.replace("\\", "")).placeholder(R.drawable.loading_feed)
                            .override(400, 400)
                            .centerCrop()
                            .into(header.imgDetail);
                } else {
                    header.imgDetail.setVisibility(View.GONE);
                    Log.i("abcsd___", inspironItem.getImage() + "");

                }

                // The tap rebuilds the URL from inspironItem at click time and opens
                // ZoomAbleImageView with the cleaned URL in the "url" extra. When the image view
                // is GONE it cannot be tapped.
                header.imgDetail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        String path = LoginActivity.getPublicUrls(mContext).getInspiration();
                        String url = path + "/" + inspironItem.getImage();
                        Log.i("postsimagesaga", url.replace("\\", ""));
                        // The outer Intent copies the inner one, so it targets ZoomAbleImageView
                        // just the same.
                        Intent intent = new Intent(new Intent(mContext, ZoomAbleImageView.class));

                        intent.putExtra("url", url.replace("\\", ""));

                        mContext.startActivity(intent);
                    }
                });


                // Only the exact string "1" marks like or share as selected, and any other value
                // clears the selection. Both branches are set so the state never carries over.
                if (inspironItem.getIsLiked().equals("1"))
                    header.like.setSelected(true);
                else
                    header.like.setSelected(false);
                if (inspironItem.getIsShared().equals("1"))
                    header.share.setSelected(true);
                else
                    header.share.setSelected(false);
                // The header is always at position 0, so the like and share callbacks always
                // receive 0.
                header.like.setTag(position);

                header.like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The like count is updated before the callback runs: the likes string is
                        // parsed, moved by one and written back. For example, likes "12" with
                        // isLiked true becomes "11". isLiked itself is not changed here, so the
                        // next tap reads whatever the callback leaves in it. A non-numeric count
                        // throws NumberFormatException.
                        if (Utilities.stringToBoolean(inspironItem.getIsLiked())) {
                            inspironItem.setLikes((Integer.parseInt(inspironItem.getLikes()) - 1) + "");

                        } else {
                            inspironItem.setLikes((Integer.parseInt(inspironItem.getLikes()) + 1) + "");
                        }
                        header.tvLikeCount.setText(Utilities.setShortCount(inspironItem.getLikes()));
                        int pos = (int) view.getTag();
                        item.onLike(pos, view);

                    }
                });
                header.share.setTag(position);
                header.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int pos = (int) view.getTag();
                        item.onShare(pos, view);
                    }
                });

                // The callback gets both the typed text and the EditText itself, so it can act on
                // the field, for example by clearing it after posting.
                header.btn_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        header.commentText.getText().toString();
                        item.onComment(header.commentText.getText().toString(), header.commentText);

                    }
                });
                // The avatar background and the name background both open the author through
                // onClick, with the author id parsed to an int. A non-numeric id would throw.
                header.imgBG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.onClick(Integer.parseInt(inspironItem.getAuthorId()));
                    }
                });
                header.nameBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.onClick(Integer.parseInt(inspironItem.getAuthorId()));
                    }
                });
                // Hide the options menu when the post is not the current user's own
                if (!inspironItem.getAuthorId().equals(HomeActivity.getSelfResponse(mContext).getId() + ""))
                    header.iconMore.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
                // The listener is attached even for posts by other users. For those posts the icon
                // has been shrunk to 1x1 pixel, and the new params also drop any layout rules it
                // had.
                header.iconMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        PopupMenu popup = new PopupMenu(mContext, view);
                        popup.getMenuInflater()
                                .inflate(R.menu.delete, popup.getMenu());

                        // Any menu entry triggers onDelete with the post's numeric inspiration id.
                        // The lambda's parameter named item shadows the field, so the callback is
                        // reached through InspironDetailAdapter.this.
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(final MenuItem item) {
                                InspironDetailAdapter.this.item.onDelete(Integer.parseInt(inspironItem.getIdinspiration()));
                                return true;
                            }
                        });

                        popup.show();

                    }
                });


                break;

            case 1:
                NewsFeedAdapterDetail.MyViewHolder mholder = (NewsFeedAdapterDetail.MyViewHolder) holder;

                // An empty result from getTimeAgo2 shows just "now". Any other result becomes
                // "<time> ago", using the localized word.
                String t = Utilities.getTimeAgo2(mContext, obj.getCreated());
                if (t.isEmpty())
                    mholder.tv_person_desc.setText(mContext.getString(R.string.now));
                else
                    mholder.tv_person_desc.setText(t+" "+mContext.getString(R.string.ago));
                mholder.tv_person_name.setText(obj.getAuthorName());
                // Comment rows open the comment's author from both the name and the avatar
                // background, through the same onClick used in the header.
                mholder.tv_person_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.onClick(Integer.parseInt(obj.getAuthorId()));
                    }
                });
                mholder.imgBG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View s) {
                        Log.i("sfeeasfesa", "fsaefaefa");
                        item.onClick(Integer.parseInt(obj.getAuthorId()));
                    }
                });
                mholder.content.setText(obj.getContent());
                mholder.parent.setTag(position);
                Utilities.loadPofileImage(mContext, obj.getAuthorPhoto(), mholder.imgPerson);
                break;
        }

    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 0) and every other position is a comment (type 1), which
        // matches the two cases in onCreateViewHolder and onBindViewHolder.
        return position == 0 ? 0 : 1;
    }

    /**
     * Holds every view of the post header. The like, share and comment controls and the more icon
     * get their listeners on each bind, so they always act on the current inspironItem.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView imgPerson;
        public TextView tvAuthoName;
        public TextView tvTimeAgo;
        public ImageView imgDetail;
        public TextView tvLikeCount;
        public TextView tvShareCount;
        public TextView tvViewCount;
        View parent;
        public View like, btn_comment;
        private View share;
        EditText commentText;

        ImageView myImage;
        View imgBG;
        View nameBg;
        ImageView iconMore;

        public HeaderViewHolder(View view) {
            super(view);
            imgPerson = view.findViewById(R.id.prson_img);
            tvAuthoName = view.findViewById(R.id.reqcals);
            tvTimeAgo = view.findViewById(R.id.person_desc);
            tvViewCount = view.findViewById(R.id.tv_view);
            tvLikeCount = view.findViewById(R.id.txt_likes);
            tvShareCount = view.findViewById(R.id.txt_shares);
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
