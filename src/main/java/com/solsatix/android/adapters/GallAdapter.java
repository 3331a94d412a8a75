/*
 * Shows a list of image address strings as item_gall thumbnails. Each is loaded through GlideApp,
 * resized to 100 by 100 and centre-cropped. A tap on a row goes to Item.onClick with its position.
 * The adapter keeps no selection state, so the callback owner decides what a tap does.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.GlideApp;
import com.solsatix.android.R;

import java.util.ArrayList;

public class GallAdapter extends RecyclerView.Adapter<GallAdapter.MyViewHolder> {

    private ArrayList<String> messagesResponseArrayList;
    public static int selectedItem;
    public Item item;
    private final Context context;

    public GallAdapter(Context context, Item item, ArrayList<String> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gall, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final String detailItem = messagesResponseArrayList.get(position);


        // Each bound address is written to the log at info level.
        Log.i("sdfsfsd",""+detailItem);

        // findViewById returns null when img_inspire is absent from the inflated layout; nothing
        // is loaded in that case.
        if (holder.imgDetail != null) {
            // override(100,100) decodes at that size instead of full resolution, and centerCrop
            // scales to fill the square, cutting off what overflows.
            GlideApp.with(context)
                    .load(detailItem)
                    .override(100,100)
                  .centerCrop() .into(holder.imgDetail);
        }



        // The position is read back from the tag at click time, so a recycled row reports its
        // current index.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();

                item.onClick(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        public void onClick(int index);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;

        public TextView tv_person_name;
        private ImageView imgDetail;
        private TextView viewCount;
        View parent;
        public Context context;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgPerson = itemView.findViewById(R.id.prson_img);
            tv_person_name = itemView.findViewById(R.id.person_desc);
            imgDetail = itemView.findViewById(R.id.img_inspire);
            viewCount = itemView.findViewById(R.id.count);
            parent = itemView.findViewById(R.id.parent);
        }

    }
}
