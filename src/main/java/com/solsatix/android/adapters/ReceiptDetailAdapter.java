/*
 * Shows recipe cards with a title, time, calories, difficulty stars, an image and a premium badge,
 * and handles taps in one of two modes fixed at construction. In multiple mode, a tap toggles the
 * recipe's selected flag, recolours the card, and adds or removes the recipe's numeric id in the
 * static RecipeCategories.seletedRecepies collection, which that class shares. When that
 * collection reaches exactly one entry and LocalPreferences says the help has not been shown,
 * Item.onFirstTimeItemAdd is called. In the other mode, a tap passes the row position to
 * Item.onClick. Each bind casts the Context to HomeActivity to read the premium state.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.nutrition.RecipeCategories;
import com.solsatix.android.models.jsonmodels.ReceiptListItem;

import java.util.ArrayList;

public class ReceiptDetailAdapter extends RecyclerView.Adapter<ReceiptDetailAdapter.MyViewHolder> {
    public static int selectedItem = 0;
    public Item item;
    /**
     * Chooses the tap behaviour: true toggles selection, false reports the position.
     */
    boolean isMultiple;
    private ArrayList<ReceiptListItem> messagesResponseArrayList;
    /**
     * Cast to HomeActivity on every bind, so a context of any other type throws ClassCastException
     * there.
     */
    private Context context;

    public ReceiptDetailAdapter(Context context, Item item, ArrayList<ReceiptListItem> messagesResponseArrayList, boolean isMultiple) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
        this.isMultiple = isMultiple;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_receipt_new, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ReceiptListItem obj = messagesResponseArrayList.get(position);

        // The null check covers only a null context; a context that is not a HomeActivity fails at
        // the cast.
        HomeActivity activity = (HomeActivity) context;
        // Badges are changed only for users without nutrition premium; for premium users a
        // recycled card keeps whatever visibility it had before.
        if (activity != null && !activity.isNutritionPremium()) {
            // A value of 1 marks a premium recipe; any other value hides the badge.
            if (obj.getPremium() == 1)
                holder.isPremium.setVisibility(View.VISIBLE);
            else
                holder.isPremium.setVisibility(View.GONE);
        }

        // If a NullPointerException is thrown in this block, the stack trace is printed and the
        // calories view is left visible.
        try {
            // A null calories value hides the view instead of showing empty text.
            if (obj.getCalories() != null) {
                holder.usedCalls.setText(obj.getCalories());
                holder.usedCalls.setVisibility(View.VISIBLE);
            } else
                holder.usedCalls.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
            holder.usedCalls.setVisibility(View.VISIBLE);
        }

        holder.title.setText(obj.getTitle());
        holder.time.setText(obj.getTime());


        Utilities.loadNutritionImage(context, obj.getImage(), holder.icon);

        // The tag is read back only on the tap path used outside multiple mode.
        holder.parent.setTag(position);

        // Light grey when selected and white otherwise, taken from the saved flag, so recycled
        // cards show the right state.
        holder.cardView.setCardBackgroundColor(obj.isSelected() ? Color.LTGRAY : Color.WHITE);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMultiple) {

                    // Toggles first, so the checks below see the new state.
                    obj.setSelected(!obj.isSelected());

                    if (obj.isSelected()) {
                        holder.cardView.setSelected(true);
                        // The id string is parsed to an int; a non-numeric id throws
                        // NumberFormatException inside the click.
                        RecipeCategories.seletedRecepies.add(Integer.parseInt(obj.getIdrecipe()));

                        // Selecting a first recipe brings the size to 1 and runs the check; a
                        // second makes it 2 and skips it; clearing both and selecting again runs
                        // it once more.
                        if (RecipeCategories.seletedRecepies.size() == 1) { // Show only if user first itme added.
                            // A new LocalPreferences is created on each such tap; this adapter
                            // only reads the flag.
                            if (!new LocalPreferences(context).isGroceryReceiptHelpShownfirst())
                                item.onFirstTimeItemAdd();
                        }

                        Log.i("selected", "feasfsae");
                    } else {
                        // Boxed, so remove is called with an object; if the collection is a List,
                        // an int argument would pick remove(int index) instead.
                        Integer itemID = Integer.parseInt(obj.getIdrecipe());
                        RecipeCategories.seletedRecepies.remove(itemID);
                    }

                    // The colour is refreshed here because the row is not rebound after the
                    // toggle.
                    holder.cardView.setCardBackgroundColor(obj.isSelected() ? Color.LTGRAY : Color.WHITE);

                    // In multiple mode, item.onClick is never called.
                    return;
                }

                // The position comes from the tag set at bind time.
                Integer index = (Integer) view.getTag();
                item.onClick(index);
            }
        });


        // Five stars are filled from the difficulty string parsed as an integer, so "3" fills
        // three stars, and a string that is not an integer throws NumberFormatException during
        // bind.
        holder.difficulty.setNumStars(5);
        holder.difficulty.setRating(Integer.parseInt(obj.getDifficulty()));

    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    /**
     * onClick serves taps outside multiple mode; onFirstTimeItemAdd serves the first selection
     * when the help has not been shown.
     */
    public interface Item {
        void onClick(int position);

        void onFirstTimeItemAdd();
    }

    /**
     * Holds the card's views, found once for each created card.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View parent;
        TextView title;
        ImageView icon;
        TextView time;
        RatingBar difficulty;
        CardView cardView;
        TextView usedCalls;
        ImageView isPremium;

        public MyViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            title = view.findViewById(R.id.textView99);
            icon = view.findViewById(R.id.imageView44);
            time = view.findViewById(R.id.textView106);
            difficulty = view.findViewById(R.id.ratingBar);
            cardView = view.findViewById(R.id.cardview);
            usedCalls = view.findViewById(R.id.textView153);
            isPremium = view.findViewById(R.id.is_premium);
        }
    }
}
