/*
 * Binds InspironItem entries into cards that show the author's name, view count and photo, and the
 * post image when there is one. Both images load through Glide from base paths returned by
 * LoginActivity.getPublicUrls. Taps on a card and on the author name pass the row position to the
 * Item callback given to the constructor, so the caller decides what happens next. The context
 * used for URL lookups and image loads is taken from the first parent seen in onCreateViewHolder,
 * which RecyclerView always calls before it binds that holder.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.GlideApp;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.InspironItem;

import java.util.ArrayList;

public class InspironAdapter extends RecyclerView.Adapter<InspironAdapter.MyViewHolder> {
    Context mContext;
    private ArrayList<InspironItem> messagesResponseArrayList;

    public interface Item {
        void onClick(int pos);

        void onShowDetail(int position);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView imgPerson;
        public TextView tv_person_name;
        View parent;

        private ImageView imgDetail;
        private TextView viewCount;

        public MyViewHolder(View view) {
            super(view);
            imgPerson = view.findViewById(R.id.prson_img);
            tv_person_name = view.findViewById(R.id.person_desc);
            imgDetail = view.findViewById(R.id.img_inspire);
            viewCount = view.findViewById(R.id.count);
            parent = view.findViewById(R.id.parent);
        }
    }

    public Item item;
    public static int selectedItem = 0;

    public InspironAdapter(Item item, ArrayList<InspironItem> answers) {
        this.messagesResponseArrayList = answers;
        this.item = item;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {


        // The context is captured only once; onBindViewHolder uses mContext for Glide and for
        // getPublicUrls.
        if (mContext == null) {
            mContext = parent.getContext();
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_inspiron, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final InspironItem item = messagesResponseArrayList.get(position);
        String url;
        holder.tv_person_name.setText(item.getAuthorName());
        // Even and odd positions get mirrored 6-pixel margins on the post image. For example,
        // position 4 gets margins (0, 0, 6, 0) and position 5 gets (6, 0, 0, 0). New params are
        // built on every bind, so a recycled holder never keeps the margins of its last row.
        if (position % 2 == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 6, 0);
            holder.imgDetail.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(6, 0, 0, 0);
            holder.imgDetail.setLayoutParams(params);
        }

        // Concatenating with "" turns the view count into text, so setText gets a string and not a
        // value that could be read as a resource id.
        holder.viewCount.setText(item.getViews() + "");

        // The click listener reads the position back from this tag. The tag is rewritten on every
        // bind, so a recycled card reports its current row.
        holder.parent.setTag(position);
        String profilePath = LoginActivity.getPublicUrls(mContext).getProfile();
        // The photo URL is the profile base path, a "/" and the photo file name. Backslashes are
        // stripped before loading, so an escaped value such as img\/a.jpg becomes img/a.jpg.
        url = profilePath + "/" + item.getAuthorPhoto();

        // override(100, 100) decodes the photo at 100x100 pixels. The placeholder shows while the
        // request runs or if it yields nothing.
        GlideApp.with(mContext).load(url.replace("\\", ""))
                .override(100, 100)
                .placeholder(R.drawable.loading_img)
                .centerCrop()
                .into(holder.imgPerson);

        Log.i("postsimage", item.getImage() + "sdfsafaes");


        // A null or empty image name hides the post image with GONE, so the card collapses instead
        // of leaving a blank gap. Visibility is set in both branches because a recycled holder may
        // still carry the previous row's state.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            Log.i("abcsd", item.getImage() + "blank");

            String path = LoginActivity.getPublicUrls(mContext).getInspiration();
             // url is reused here and now points under the inspiration base path instead of the
             // profile path.
             url = path + "/" + item.getImage();
            Log.i("postsimagesaga", url.replace("\\", ""));
            holder.imgDetail.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).
                    load(url.replace("\\", ""))

                    .
                            placeholder(R.drawable.loading_feed)
                    .override(300, 300)
                    .centerCrop()
                    .into(holder.imgDetail);
        } else {
            holder.imgDetail.setVisibility(View.GONE);
            Log.i("abcsd___", item.getImage() + "");

        }

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag was stored as an Integer and is unboxed here, so the position is the one
                // bound at click time.
                int pos = (int) view.getTag();

                InspironAdapter.this.item.onClick(pos);
            }

        });
        // The name view has its own tag, so a tap on the name reaches onShowDetail and not the
        // card's onClick.
        holder.tv_person_name.setTag(position);
        holder.tv_person_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer pos = (Integer) view.getTag();

                InspironAdapter.this.item.onShowDetail(pos);
            }
        });
    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

}
