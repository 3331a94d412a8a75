/*
 * Shows one slider page built from a SliderItem. A static factory stores the item, its position,
 * text size and HTML flag in the fragment arguments. onCreate reads them back into fields, and
 * onCreateView inflates the page, fills the title, subtitle and image, and reports clicks. The
 * arguments survive fragment recreation but the listener field does not, so a caller must set the
 * listener on each instance it receives, and clicks before that are ignored.
 */
package com.solsatix.android.views.textslider;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solsatix.android.GlideApp;
import com.solsatix.android.R;

public class SliderFragment extends Fragment {
    TextView title;
    TextView subtitle;
    LinearLayout title_layout;
    SliderItem item;
    EasySliderListener easySliderListener;
    int textSize = -1;
    int position = -1;
    boolean isHTML;

    /**
     * The bundle is what the framework keeps when it recreates the fragment, so everything the
     * page shows must pass through it.
     */
    public static SliderFragment newInstance(SliderItem item, int position) {
        SliderFragment sliderFragment = new SliderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putInt("position", position);
        bundle.putInt("textSize", item.getTextSize());
        bundle.putBoolean("isHTML", item.isHTML());
        sliderFragment.setArguments(bundle);
        return sliderFragment;
    }

    public EasySliderListener getEasySliderListener() {
        return this.easySliderListener;
    }

    public void setEasySliderListener(EasySliderListener easySliderListener) {
        this.easySliderListener = easySliderListener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not made by newInstance, so this step needs the
        // factory.
        this.item = getArguments().getParcelable("item");
        textSize = getArguments().getInt("textSize");
        position = getArguments().getInt("position");
        isHTML = getArguments().getBoolean("isHTML");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.slider_item_container, container, false);

        title = v.findViewById(R.id.title);
        subtitle = v.findViewById(R.id.subtitle);
        ImageView image = v.findViewById(R.id.img);
        // A null title hides the title view, and the formatting and text size are then skipped.
        if (item.getTitle() != null) {
            if (isHTML) {
                // Android N and later take a mode flag, while older versions use the one-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    title.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    title.setText(Html.fromHtml(item.getTitle()));
                }
            } else {
                title.setText(item.getTitle());
                title.setSelected(true);
            }

            // Zero keeps the size from the layout; any other value is applied in scaled pixels, so
            // 18 gives 18sp.
            if (this.textSize != 0) {
                title.setTextSize(this.textSize);
            }
        } else {
            title.setVisibility(View.GONE);
        }

        if (item.getSubtitle() != null) {
            subtitle.setText(item.getSubtitle());
            if (subtitle.getLineCount() < 1) {
                subtitle.setText(item.getSubtitle() + "\n");
            }
            subtitle.setSelected(true);
        }

        // A non-zero resource id wins over a URL, and with neither the image view is hidden.
        if (item.getResID() != 0) {
            GlideApp.with(getActivity()).load(item.getResID()).into(image);
        } else if (item.getUrl() != null) {
            Log.i("TextSlider", "" + item.getUrl());
            GlideApp.with(getActivity()).load(item.getUrl()).into(image);
        } else
            image.setVisibility(View.GONE);

        // The listener is read at click time, so one set after the view is built still receives
        // the click.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easySliderListener != null)
                    easySliderListener.onItemClick(position);
            }
        });

        return v;
    }


    /**
     * Hides the title layout when one is set, otherwise the title view; before onCreateView both
     * are null and nothing changes.
     */
    public void hideTitle() {
        if (title_layout != null) {
            title_layout.setVisibility(View.GONE);
        } else if (title != null) {
            title.setVisibility(View.GONE);
        }
    }
}
