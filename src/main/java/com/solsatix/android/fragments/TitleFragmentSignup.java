/*
 * Title-bar base for signup screens that uses the same content_title_fragment wrapper as
 * TitleFragment, but with no view reuse and no caught exceptions. It routes fragment navigation
 * through MainActivity.loadFragmentBack. onViewCreated passes the inflated subclass view to
 * setContentView on every call.
 */
package com.solsatix.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsatix.android.MainActivity;
import com.solsatix.android.R;

public abstract class TitleFragmentSignup extends Fragment {

    View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_title_fragment, container, false);
        contentView = rootView;
        if (hideRightIcon()) {
            rootView.findViewById(R.id.search).setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.title)).setText(getTitle());
        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ((FrameLayout) rootView.findViewById(R.id.viewstub)).addView(grandView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null, false));
        return rootView;
    }

    private View grandView;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(grandView);
    }
    public abstract void setContentView(View v);
    protected abstract int getLayoutId();

    public abstract boolean hideRightIcon();

    public abstract String getTitle();

    /**
     * The host activity must be a MainActivity; any other host makes this cast throw
     * ClassCastException.
     */
    public void loadFragment(Fragment fragment) {
        ((MainActivity) getActivity()).loadFragmentBack(fragment);
    }

    public void hideBackButton(){
        contentView.findViewById(R.id.back).setVisibility(View.INVISIBLE);
    }
}
