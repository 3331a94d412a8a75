/*
 * Displays one page of package information: a title plus HTML content, both passed in as
 * arguments. A page flagged as last shows a start button. That button either goes back, when the
 * parent PackageInfoPagerHome was opened from help, or hides the activity's full-screen container
 * and opens the workout programs list.
 */
package com.solsatix.android.fragments.general;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.fragments.unused.PackageInfoPagerHome;
import com.solsatix.android.fragments.workout.WorkoutPrograms;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PackageInfoFragment extends Fragment {
    HomeActivity homeActivity;

    /**
     * Packs the three values under the keys "text", "title" and "islast" that onCreateView reads
     * back.
     */
    public static final PackageInfoFragment getInstance(boolean isLast, String title, String content) {

        PackageInfoFragment packageInfoFragment = new PackageInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", content);
        bundle.putString("title", title);
        bundle.putBoolean("islast", isLast);
        packageInfoFragment.setArguments(bundle);
        return packageInfoFragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_info_item, container, false);
        homeActivity = (HomeActivity) getActivity();
        HtmlTextView htmlText = view.findViewById(R.id.html_text);
        TextView tvTitle = view.findViewById(R.id.title);
        String text = getArguments().getString("text");
        tvTitle.setText(getArguments().getString("title"));
        // Only the last page makes the button visible; on other pages it keeps the layout's
        // visibility, though the listener below is attached on every page.
        if (getArguments().getBoolean("islast"))
            view.findViewById(R.id.stat_btn).setVisibility(View.VISIBLE);
        view.findViewById(R.id.stat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The parent is cast to PackageInfoPagerHome; if it is another type or absent,
                    // the exception is caught below and the click has no effect.
                    if (((PackageInfoPagerHome) getParentFragment()).isFromHelp) {
                        getActivity().onBackPressed();
                    } else {
                        // The full container is hidden first so the programs list loaded next is
                        // not covered by it.
                        homeActivity.fullContainer.setVisibility(View.GONE);
                        homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        htmlText.setHtml(text);
        return view;
    }
}
