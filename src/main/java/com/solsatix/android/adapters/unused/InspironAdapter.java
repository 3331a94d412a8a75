/*
 * Binds InspironItem entries into rows that show the author name, the view count, a small author
 * photo and an optional larger inspiration image, both images loaded with Glide from URLs built on
 * LoginActivity.getPublicUrls. Taps go out through the Item callback: tapping the row sends its
 * position to onClick, and tapping the name sends it to onShowDetail. The context is captured from
 * the first parent in onCreateViewHolder, which RecyclerView calls before any bind that uses it.
 */
package com.solsatix.android.adapters.unused;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.GlideApp;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.InspironItem;

import java.util.ArrayList;

public class InspironAdapter extends RecyclerView.Adapter<InspironAdapter.MyViewHolder> {

    public static int selectedItem;
    Context mContext;
    public Item item;
    private ArrayList<InspironItem> messagesResponseArrayList;

    public InspironAdapter(Item item, ArrayList<InspironItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only the first parent's context is kept, and later parents are ignored.
        if (mContext == null){
            this.mContext = viewGroup.getContext();
        }

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_inspiron, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        InspironItem obj = messagesResponseArrayList.get(i);
        holder.tv_person_name.setText(obj.getAuthorName());

        // Even positions such as 0, 2 and 4 get a 6-pixel right margin, and odd positions such as
        // 1 and 3 get a 6-pixel left margin. The values are raw pixels, not dp. Each bind installs
        // new params, which replaces whatever params imgDetail had from the XML.
        if (i%2 == 0) {
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(0, 0, 6, 0);
            holder.imgDetail.setLayoutParams(lparams);
        }else {
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(6, 0, 0, 0);
            holder.imgDetail.setLayoutParams(lparams);
        }

        // Concatenating with an empty string turns getViews() into text, so setText shows the
        // value itself.
        holder.viewCount.setText(""+obj.getViews());
        // The tag holds the position at bind time, and the click listener reads the tag instead of
        // capturing i.
        holder.parent.setTag(i);
        // Backslashes are removed before loading, so a path such as a\/b.jpg becomes a/b.jpg. The
        // image is decoded at 100x100 and center-cropped.
        String path = LoginActivity.getPublicUrls(mContext).getProfile() + "/" + obj.getAuthorPhoto();
        GlideApp.with(mContext)
                .load(path.replace("\\", ""))
                .override(100, 100)
                .placeholder(R.drawable.loading_img)
                .centerCrop()
                .into(holder.imgPerson);

        Log.i("postsimage", obj.getImage() + "sdfsafaes");
        // A null or empty image makes imgDetail GONE, so it takes no space. The other branch sets
        // VISIBLE again because a recycled holder may arrive hidden.
        if (obj.getImage() != null && !obj.getImage().isEmpty()) {
            Log.i("abcsd", obj.getImage() + "blank");
            String path2 = LoginActivity.getPublicUrls(mContext).getInspiration() + "/" + obj.getImage();
            Log.i("postsimagesaga", path2.replace("\\", ""));
            holder.imgDetail.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(path2.replace("\\", ""))
                    .placeholder(R.drawable.loading_feed)
                    .override(300, 300)
                    .centerCrop()
                    .into(holder.imgDetail);
        } else {
            holder.imgDetail.setVisibility(View.GONE);
            Log.i("abcsd___", "" + obj.getImage());
        }

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast unboxes the Integer that was stored by setTag(i).
                int position = (int) view.getTag();
                item.onClick(position);
            }
        });

        holder.tv_person_name.setTag(i);
        holder.tv_person_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer position = (Integer) view.getTag();
                item.onShowDetail(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        void onClick(int position);
        void onShowDetail(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        private ImageView imgDetail;
        public TextView tv_person_name;
        private TextView viewCount;

        View parent;
        public Context context;

        public MyViewHolder(@NonNull View view) {
            super(view);
            this.imgPerson = view.findViewById(R.id.prson_img);
            this.tv_person_name = view.findViewById(R.id.person_desc);
            this.imgDetail = view.findViewById(R.id.img_inspire);
            this.viewCount = view.findViewById(R.id.count);
            parent = view.findViewById(R.id.parent);
        }
    }


}
