/*
 * Base fragment whose title bar also carries an overflow menu and an optional screen icon.
 * onCreateView builds the bar from content_more_title_fragment and inserts the getLayoutId view
 * into the viewstub frame, and onViewCreated passes that view to setContentView. The right icon
 * opens menu_app_more: the change item loads ChangeProgramNew, and any other item clears the saved
 * login and restarts at LoginActivity in a new task. HomeActivity.isChangeAllowed decides whether
 * that icon shows at all. Subclasses also get helpers to push fragments and to show single
 * showcase help overlays.
 */
package com.solsatix.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.unused.ChangeProgramNew;
import com.github.amlcurran.showcaseview.ShowcaseView;

public abstract class TitleFragmentMore extends Fragment {

    public View contentView;
    public ImageView screen_icon;

    public boolean refreshOnResume = true;
    public HomeActivity newsFeedActivity;
    public ImageView backButton;
    private View grandView;
    public ImageView rightIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reuse check runs before inflation here, so a kept contentView is returned without
        // building a new root.
        if (!refreshOnResume && contentView != null) {
            return contentView;
        }
        View rootView = inflater.inflate(R.layout.content_more_title_fragment, container, false);

        if (HomeActivity.isChangeAllowed)
            rootView.findViewById(R.id.search).setVisibility(View.VISIBLE);
        contentView = rootView;
        screen_icon = rootView.findViewById(R.id.screen_icon);
        try {
            newsFeedActivity = (HomeActivity) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hideRightIcon()) {
            rootView.findViewById(R.id.search).setVisibility(View.GONE);
        }
        rightIcon = rootView.findViewById(R.id.search);

        // This runs after the hideRightIcon check. With change not allowed, the icon ends up
        // INVISIBLE even when the subclass asked for GONE. With change allowed and hideRightIcon
        // true, it stays GONE.
        if (!HomeActivity.isChangeAllowed) {
            rightIcon.setVisibility(View.INVISIBLE);
        }

        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_app_more, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        if (item.getItemId() == R.id.change) {

                            // Both branches load a ChangeProgramNew. The only difference is the
                            // empty arguments Bundle in the second branch, which makes
                            // getArguments non-null for that instance.
                            if (HomeActivity.isFromWorktout) {
                                newsFeedActivity.loadFragment(new ChangeProgramNew());
                            } else {
                                ChangeProgramNew changeProgramNew = new ChangeProgramNew();
                                Bundle bundle = new Bundle();
                                changeProgramNew.setArguments(bundle);
                                newsFeedActivity.loadFragment(changeProgramNew);
                            }
                        } else {
                            // Any item other than change logs out: the stored login response is
                            // set to null, this activity finishes, and LoginActivity starts with
                            // NEW_TASK and CLEAR_TASK so the existing task is emptied behind it.
                            LocalPreferences preferences = new LocalPreferences(getActivity());
                            preferences.saveLoginResponse(null);
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        ((TextView) rootView.findViewById(R.id.title)).setText(getTitle());

        backButton = rootView.findViewById(R.id.back);

        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBehaviour();
            }
        });

        ((FrameLayout) rootView.findViewById(R.id.viewstub)).addView(grandView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null, false));

        // getScreenIcon returns a drawable resource id, or -1 to remove the icon from the layout
        // altogether.
        if (getScreenIcon() != -1) {
            screen_icon.setImageResource(getScreenIcon());
        } else {
            screen_icon.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike TitleFragment, setContentView runs only when refreshOnResume is true, so a
        // fragment that returned its kept view is not bound again.
        if (refreshOnResume) setContentView(grandView);
    }

    public abstract void setContentView(View v);

    protected abstract int getLayoutId();

    public abstract boolean hideRightIcon();

    public abstract String getTitle();

    public abstract int getScreenIcon();

    public void loadFragment(Fragment fragment) {
        ((HomeActivity) getActivity()).loadFragment(fragment);
    }

    public void loadBigFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.full_container, fragment, "detailFragment");
        transaction.addToBackStack("");
        transaction.commit();
    }

    public void hideBackButton() {
        contentView.findViewById(R.id.back).setVisibility(View.INVISIBLE);
    }

    /**
     * The back button goes through this method so subclasses can override it. The default forwards
     * to the HomeActivity captured in onCreateView.
     */
    public void backBehaviour() {
        newsFeedActivity.onBackPressed();
    }

    /**
     * This overload anchors the help to the whole contentView with a bottom margin, while the next
     * one targets the given view.
     */
    public ShowcaseView showHelpOnViewSingle(boolean finishedViewing, int marginBelow, String text, View.OnClickListener listener) {
        return Utilities.showHelpOnViewSingle(getActivity(), contentView, finishedViewing, marginBelow, text, listener);
    }

    public ShowcaseView showHelpOnViewSingle(boolean finishedViewing, View view, String text, View.OnClickListener listener) {
        return Utilities.showHelpOnViewSingle(getActivity(), view, finishedViewing, text, listener);
    }
}
