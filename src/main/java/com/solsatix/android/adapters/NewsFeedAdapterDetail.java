/*
 * Shows one post followed by its comments in a single recycler list. Position 0 is drawn as a
 * header for the post field, and every later position as a comment row from the CommentChild list.
 * getItemViewType maps position 0 to type 0 and every other position to type 1, and both
 * onCreateViewHolder and onBindViewHolder switch on those two values. Taps go to the host through
 * the nested Item interface: the header uses it for liking, sharing, commenting and the popup
 * menu, and both row kinds use it to open an author's profile. The first onCreateViewHolder call
 * caches the Context in mContext, which all later binding uses.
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
import com.solsatix.android.models.jsonmodels.CommentChild;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NewsFeedAdapterDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The header takes index 0 of this list, so the element there is not drawn, and an empty list
     * shows no header at all.
     */
    private ArrayList<CommentChild> messagesResponseArrayList;
    public Context mContext;
    /**
     * Host callbacks. The field's type is the nested interface Item, which is why the post model
     * of the same simple name is written fully qualified.
     */
    public Item item;
    public com.solsatix.android.models.jsonmodels.Item post;

    public static int selectedItem;

    public NewsFeedAdapterDetail(com.solsatix.android.models.jsonmodels.Item post, Item item, ArrayList<CommentChild> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.post = post;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (mContext == null) {
            mContext = parent.getContext();
        }

        // Stays null for any viewType other than 0 or 1, but getItemViewType only ever returns
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());


        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.item_news_feed_detail_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case 1:
                View view1 = inflater.inflate(R.layout.item_news_feed_detail, parent, false);
                viewHolder = new MyViewHolder(view1);

        }
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Fetched for every position, including 0, where the header ignores it; this is why the
        // list must have an element at index 0.
        final CommentChild obj = messagesResponseArrayList.get(position);
        switch (holder.getItemViewType()) {

            case 0:
                Log.i("ilfesa", new Gson().toJson(post));

                final HeaderViewHolder header = (HeaderViewHolder) holder;
                header.tv_person_name.setText(post.getAuthorName());
                header.content.setText(post.getContent());
                // Written as a method because the like handler must rebuild the same line after
                // changing the count.
                setDescriptionHolder(header);


                Utilities.loadPofileImage(mContext, post.getAuthorPhoto(), header.imgPerson);
                header.parent.setTag(position);
                // Only the exact string "1" selects like or share, so a recycled header does not
                // keep a stale highlight.
                if (post.getIsLiked().equals("1")) {
                    header.like.setSelected(true);
                } else {
                    header.like.setSelected(false);

                }
                if (post.getIsShared().equals("1")) {
                    header.share.setSelected(true);
                } else {
                    header.share.setSelected(false);

                }


                header.like.setTag(position);
                header.like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adjusts the count before telling the host: liked with likes "5" gives
                        // "4", not liked gives "6". A non-numeric likes value makes parseInt
                        // throw. The tag holds the header's position, 0, so onLike and onShare
                        // receive 0.
                        if (Utilities.stringToBoolean(post.getIsLiked())) {
                            post.setLikes((Integer.parseInt(post.getLikes()) - 1) + "");
                        } else {
                            post.setLikes((Integer.parseInt(post.getLikes()) + 1) + "");
                        }
                        setDescriptionHolder(header);
                        item.onLike((int) view.getTag());

                    }
                });
                header.share.setTag(position);
                header.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.onShare((int) view.getTag());
                    }
                });

                header.btn_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        header.commentText.getText().toString();
                        // Passes the current text and the EditText itself to the host; empty text
                        // is not filtered here.
                        item.onComment(header.commentText.getText().toString(), header.commentText);

                    }
                });
                Utilities.loadPofileImage(mContext, post.getAuthorPhoto(), header.imgPerson);
                // Loads the signed-in user's own photo into myImage; this needs a stored self
                // response with user details.
                Utilities.loadPofileImage(mContext, HomeActivity.getSelfResponse(mContext).getUserdetail().getPhoto(), header.myImage);


                if (post.getImage() == null || post.getImage().isEmpty()) {
                    header.postsImage.setVisibility(View.GONE);


                } else {
                    // The image name is appended to the public feed base after a slash, and then
                    // every backslash in the whole string is removed. For example, base B and
                    // image "x\/y.jpg" give "B/x/y.jpg".
                    String pre = LoginActivity.getPublicUrls(mContext).getFeed();
                    String full=pre+"/"+post.getImage();
                    String newUrl=full.replace("\\","");
                    Log.i("postsimagesaga", newUrl);

                    header.postsImage.setVisibility(View.VISIBLE);


                    // Glide shows the loading placeholder, then scales the picture to 400 by 400
                    // and center-crops it into the view.
                    GlideApp.
                            with(mContext).
                            load(newUrl).placeholder(R.drawable.loading_feed).override(400, 400).centerCrop().
                            into(header.postsImage);


                }
                // Rebuilds the same URL on tap and passes it to the zoom screen under the "url"
                // extra. The listener is attached even when the image view is hidden.
                header.postsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ZoomAbleImageView.class);
                        String pre = LoginActivity.getPublicUrls(mContext).getFeed();
                        String full=pre+"/"+post.getImage();

                        String newUrl=full.replace("\\","");
                        Log.i("postsimagesaga", newUrl);

                        intent.putExtra("url",newUrl );
                        mContext.startActivity(intent);
                    }
                });

                header.imgBG.setTag(position);
                // The header picture area and myview both open the post author's profile. authorId
                // must parse as an int.
                header.imgBG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("ilfesa", new Gson().toJson(post));

                        Log.i("lisjefsaf", Integer.parseInt(post.getAuthorId()) + "");
                        item.openDetail(Integer.parseInt(post.getAuthorId()));
                    }
                });
                header.myview.setTag(position);
                header.myview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("ilfesa", new Gson().toJson(post));

                        Log.i("lisjefsaf", Integer.parseInt(post.getAuthorId()) + "");
                        item.openDetail(Integer.parseInt(post.getAuthorId()));
                    }
                });

                // The inflated menu depends on whether the post is the user's own, but picking any
                // item from either menu calls onDelete with the post's feed id.
                header.reportAbuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int iss;
                        if (post.getAuthorId().equals("" + HomeActivity.getSelfResponse(mContext).getId())) {
                            iss = R.menu.delete;
                        } else {
                            iss = R.menu.report;


                        }


                        PopupMenu menu = new PopupMenu(mContext, v);
                        menu.getMenuInflater().inflate(iss, menu.getMenu());
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                item.onDelete(Integer.parseInt(post.getIdfeed()));
                                return true;
                            }
                        });


                        menu.show();


                    }
                });

                break;
            case 1:

                MyViewHolder myHolder = (MyViewHolder) holder;


                // An empty relative time shows only the now text; otherwise the ago word is
                // appended.
                if (Utilities.getTimeAgo2(mContext, obj.getCreated()).isEmpty()) {
                    myHolder.tv_person_desc.setText(mContext.getString(R.string.now));
                } else {
                    String date = Utilities.getTimeAgo2(mContext, obj.getCreated()) + " " + mContext.getString(R.string.ago);
                    myHolder.tv_person_desc.setText(date);
                }
                myHolder.tv_person_name.setText(obj.getAuthorName());
                myHolder.tv_person_name.setTag(position);
                myHolder.imgBG.setTag(position);

                // The commenter's name and picture both open that commenter's profile through
                // openDetail, so the comment's authorId must parse as an int.
                myHolder.tv_person_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.openDetail(Integer.parseInt(obj.getAuthorId()));
                    }
                });


                myHolder.imgBG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.openDetail(Integer.parseInt(obj.getAuthorId()));
                    }
                });
                myHolder.content.setText(obj.getContent());


                myHolder.parent.setTag(position);
                Utilities.loadPofileImage(mContext, obj.getAuthorPhoto(), myHolder.imgPerson);


        }


    }

    /**
     * Uses the same summary format as the feed list, read from post. It runs on bind and again
     * after each like tap, so a count change shows immediately.
     */
    private void setDescriptionHolder(HeaderViewHolder header) {
        String date = Utilities.getTimeAgo(mContext, post.getCreated()) + " " + mContext.getString(R.string.ago);
        if (date.contains(mContext.getString(R.string.now))) {
            date = mContext.getString(R.string.now);
        }
        header.tv_person_desc.setText(date + ", " + post.getViews() + " " + mContext.getString(R.string.views) + ", " + post.getComments() + " " + mContext.getString(R.string.commments) + ", " + post.getLikes() + " " + mContext.getString(R.string.likes));
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    /**
     * Only position 0 is the header, however long the list is.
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
     * Comment row views, found once per holder. The picture area here uses the img_bg id, while
     * the header uses bg_img.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView imgPerson;
        public TextView tv_person_name;
        public TextView tv_person_desc;
        public TextView content;
        public View parent;
        public ImageView imgBG;


        public MyViewHolder(View itemView) {
            super(itemView);
            imgPerson = itemView.findViewById(R.id.prson_img);
            tv_person_name = itemView.findViewById(R.id.reqcals);
            tv_person_desc = itemView.findViewById(R.id.person_desc);
            content = itemView.findViewById(R.id.textView3);
            parent = itemView.findViewById(R.id.parent);
            imgBG = itemView.findViewById(R.id.img_bg);


        }
    }

    /**
     * A non-static inner class, so it can only be created through an adapter instance, as
     * onCreateViewHolder does.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView imgPerson;
        public TextView tv_person_name;
        public TextView tv_person_desc;
        public TextView content;
        View parent;
        public View imgBG;
        public View like;
        public View btn_comment;
        private View share;
        EditText commentText;
        ImageView postsImage;
        public ImageView myImage;
        View myview;
        ImageView reportAbuse;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            imgPerson = itemView.findViewById(R.id.prson_img);
            tv_person_name = itemView.findViewById(R.id.reqcals);
            tv_person_desc = itemView.findViewById(R.id.person_desc);
            content = itemView.findViewById(R.id.textView3);
            parent = itemView.findViewById(R.id.parent);
            imgBG = itemView.findViewById(R.id.bg_img);
            like = itemView.findViewById(R.id.p_like);
            btn_comment = itemView.findViewById(R.id.p_comment);
            share = itemView.findViewById(R.id.p_share);
            commentText = itemView.findViewById(R.id.comment_text);
            postsImage = itemView.findViewById(R.id.img_posts);
            myview = itemView.findViewById(R.id.v);
            myImage = itemView.findViewById(R.id.myimage);
            reportAbuse = itemView.findViewById(R.id.imageView23);


        }
    }

    /**
     * The idx arguments receive tag positions, which is 0 from the header. openDetail receives an
     * author id and onDelete a post's feed id.
     */
    public interface Item {
        void openDetail(int id);

        void onShare(int idx);

        void onLike(int idx);

        void onComment(String text, EditText comment);

        void onClick(int idx);

        void onDelete(int postId);

    }
}
