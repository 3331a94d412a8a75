/*
 * Base fragment that wraps a subclass layout in a shared title bar. onCreateView inflates
 * content_title_fragment, sets the title text from getTitle, wires the back button to the
 * activity's back handling and inflates getLayoutId into the viewstub frame. onViewCreated then
 * passes that inflated view to setContentView, so subclasses bind their own widgets there. When
 * refreshOnResume is false, contentView keeps the first root so later onCreateView calls hand it
 * back.
 */
package com.solsatix.android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;

public abstract class TitleFragment extends Fragment {

    public View contentView;

    public boolean refreshOnResume = true;
    public HomeActivity homeActivity;
    private View grandView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_title_fragment, container, false);
        // When reuse applies, the newly inflated rootView is dropped and grandView keeps its
        // earlier value, so onViewCreated binds the same subclass view again.
        if (!refreshOnResume && contentView != null) {
            return contentView;
        }
        contentView = rootView;
        try
        {
            // If the host is not a HomeActivity, the cast exception is caught and printed, and
            // homeActivity keeps whatever it held before, which is null on the first pass.
            homeActivity = (HomeActivity) getActivity();

        } catch (Exception e){
            e.printStackTrace();
        }
        if (hideRightIcon()) {
            rootView.findViewById(R.id.search).setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.title)).setText(getTitle());
        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    getActivity().onBackPressed();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        });
        // If the subclass layout fails to inflate, the exception is only printed and grandView
        // stays null, which onViewCreated checks before calling setContentView.
        try {
            ((FrameLayout) rootView.findViewById(R.id.viewstub)).addView(grandView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null, false));
        }catch (Exception e){
            e.printStackTrace();
        }
        if (grandView == null) Log.i("liejfasefa", "no"); else Log.i("liejfasefa", "yess");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (grandView != null) {
            setContentView(grandView);
        }
    }

    public abstract void setContentView(View v);

    protected abstract int getLayoutId();

    public abstract boolean hideRightIcon();

    public abstract String getTitle();

    public void loadFragment(Fragment fragment) {
        ((HomeActivity) getActivity()).loadFragment(fragment);
    }
    /**
     * Adds the fragment on top inside big_container through this fragment's child manager and
     * records it on the back stack, so pressing back removes it again.
     */
    public void loadBigFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.big_container, fragment, "detailFragment");
        transaction.addToBackStack("");
        transaction.commit();
    }

    public void hideBackButton(){
        contentView.findViewById(R.id.back).setVisibility(View.INVISIBLE);
    }
}
