/*
 * Lists payment packages with a title, a price ending in a euro sign, an optional second price
 * with a red line, and an optional recommendation badge. Tapping a row stores its package in the
 * static AllPackagesList2.packageItemV3 and passes the position to the Item callback. The row is
 * then marked selected and the row tapped before it is unselected. The adapter tracks that earlier
 * row in lastHolder and lastHolderPosition, and only the click listener changes them.
 */
package com.solsatix.android.adapters.payments;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.models.jsonmodels.PackageItemV3;

import java.util.ArrayList;

public class PackageAdapterV3 extends RecyclerView.Adapter<PackageAdapterV3.PackageParentViewholder> {

    Item adapterItem;
    ArrayList<PackageItemV3> list;

    public PackageAdapterV3(Item adapterItem, ArrayList<PackageItemV3> list)
    {
        this.adapterItem=adapterItem;
        this.list=list;
    }


    public interface Item
    {
        public void onClick(int position);
    }
    /**
     * -1 means no row has been tapped yet, and lastHolder stays null until the first tap.
     */
    private int lastHolderPosition = -1;
    private PackageParentViewholder lastHolder,lastParentViewHolder;
    private Context mContext;
    @Override
    public PackageParentViewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is taken from the first parent that creates a holder and is kept for the
        // adapter's lifetime.
        if(mContext==null)
        {
            mContext=parent.getContext();
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_info_item_v3_2, parent, false);
        return new PackageParentViewholder(view);
    }


    @Override
    public void onBindViewHolder(PackageParentViewholder viewholder, int position) {



            final PackageItemV3 item=list.get(position);

           viewholder.title.setText(item.getTitle());
           // getPrice is turned into text and followed by the euro sign, so a price of 20 shows as
           // "20€".
           viewholder.price1.setText(item.getPrice()+"€");
        // The second price and the red line drawn over it share one null check. INVISIBLE keeps
        // their space in the layout, so rows with and without a second price keep the same height.
        if(item.getDescription2() != null)
        {
            viewholder.price2.setText(item.getDescription2());
            viewholder.price2.setVisibility(View.VISIBLE);
            viewholder.redLine.setVisibility(View.VISIBLE);
        }
        else
        {
            viewholder.price2.setVisibility(View.INVISIBLE);
            viewholder.redLine.setVisibility(View.INVISIBLE);
        }
        Log.i("isrecomended",""+item.getRecommended());
        // A recommended value of 0 hides the badge with GONE, which frees its space. Any other
        // value shows it with the package description as its text.
        if(item.getRecommended() == 0)
        {
            viewholder.isRcommended.setVisibility(View.GONE);
        }
        else
        {
            viewholder.isRcommended.setVisibility(View.VISIBLE);
            viewholder.isRcommended.setText(item.getDescription());
        }

            // The listener captures the item and position of this bind, and the next bind of this
            // holder replaces it.
            viewholder.parent.setOnClickListener(v -> {

                // The static field is set before the callback so that the callback can read the
                // tapped package. It is set again afterwards, so it holds this item after the tap
                // even if the callback changed it.
                AllPackagesList2.packageItemV3=item;
                if(adapterItem!=null)
                {
                    adapterItem.onClick(position);
                }
                AllPackagesList2.packageItemV3=item;
                viewholder.parent.setSelected(true);
                viewholder.isRcommended.setSelected(true);

                // The earlier row is unselected only when it sits at a different position. Tapping
                // the same row twice leaves it selected.
                if(lastHolder!=null)
                {
                    if(lastHolderPosition!=position)
                    {
                        lastHolder.parent.setSelected(false);
                        lastHolder.isRcommended.setSelected(false);
                    }

                }
                lastHolder=viewholder;
                lastHolderPosition =position;
            });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class PackageParentViewholder extends RecyclerView.ViewHolder {
        TextView title,price1,price2,isRcommended;
        View parent,redLine;
        public PackageParentViewholder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            parent=itemView.findViewById(R.id.parent);
            price1=itemView.findViewById(R.id.price_q);
            price2=itemView.findViewById(R.id.price_2);
            isRcommended=itemView.findViewById(R.id.is_r_txt);
            redLine=itemView.findViewById(R.id.red_line);
        }
    }



}
