/*
 * Shows one user's profile, selected by the id in the arguments. setContentView wires the views
 * and buttons, registers a back-stack listener and calls getProfile, whose reply showProfile
 * renders by rebuilding the row list that BioDataAdapter displays. When the id is the signed-in
 * user's, the reply is also stored in newsFeedActivity.myBio, the edit buttons appear, and each
 * back-stack change redraws from myBio. The listener is removed in onDestroyView, so it does not
 * outlive the views it updates.
 */
package com.solsatix.android.fragments.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.profile.BioDataAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.general.SelectHeightWeightNutrition;
import com.solsatix.android.fragments.general.SettingsFragment;
import com.solsatix.android.models.BioDataItem;
import com.solsatix.android.models.jsonmodels.OtherUser;
import com.solsatix.android.models.jsonmodels.Units;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile of one user, loaded with getOtherProfile: photo, name, followers, partners and the bio
 * data rows. The user's own profile is also kept in the activity's myBio, which the edit screens
 * reached from its buttons read and update.
 */
public class EditProfileFragment extends TitleFragmentMore {

    /**
     * Argument key written by getInstance and read back in setContentView.
     */
    private static final String USER_ID = "userid";
    private int userId;
    private ImageView photo;
    private TextView name, username, followers, partners;
    private View editOptions;
    /**
     * This same list instance is handed to the adapter; showProfile clears and refills it, so it
     * must never be replaced.
     */
    private final ArrayList<BioDataItem> bioData = new ArrayList<>();
    private BioDataAdapter bioDataAdapter;
    private IndeterminateTransparentProgressDialog progress;

    /**
     * Back from an edit screen shows the values it left in myBio.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = () -> {
        // Runs on every back-stack change, pushes included, and does nothing on another user's
        // profile or before myBio is loaded.
        if (isOwnProfile() && newsFeedActivity.myBio != null) showProfile(newsFeedActivity.myBio);
    };

    /**
     * setContentView reads the id from these arguments, so the fragment must be created here.
     */
    public static Fragment getInstance(int userId) {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_profile;
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.general_profile);
    }

    @Override
    public int getScreenIcon() {
        return -1;
    }

    @Override
    public void setContentView(View view) {
        // Must be read before the first isOwnProfile call, which compares this id with the
        // signed-in user's.
        userId = getArguments().getInt(USER_ID);
        // The right icon's menu (log out) is offered on the own profile only.
        if (isOwnProfile()) rightIcon.setVisibility(View.VISIBLE);
        photo = view.findViewById(R.id.profile_photo);
        name = view.findViewById(R.id.profile_name);
        username = view.findViewById(R.id.profile_username);
        followers = view.findViewById(R.id.profile_followers);
        partners = view.findViewById(R.id.profile_partners);
        editOptions = view.findViewById(R.id.edit_options);

        RecyclerView bioList = view.findViewById(R.id.bio_list);
        bioList.setLayoutManager(new LinearLayoutManager(getActivity()));
        bioList.setNestedScrollingEnabled(false);
        bioDataAdapter = new BioDataAdapter(getActivity(), null, bioData);
        bioList.setAdapter(bioDataAdapter);

        view.findViewById(R.id.btn_edit_bio).setOnClickListener(v -> loadFragment(new EditBioInfoPager()));
        view.findViewById(R.id.btn_height_weight).setOnClickListener(v -> loadFragment(SelectHeightWeightNutrition.getInstanceForEditProfile()));
        view.findViewById(R.id.btn_change_password).setOnClickListener(v -> loadFragment(new ChangePassword()));
        view.findViewById(R.id.btn_settings).setOnClickListener(v -> loadFragment(new SettingsFragment()));
        // Paired with the removal in onDestroyView, so each view creation adds exactly one
        // listener.
        getFragmentManager().addOnBackStackChangedListener(backStackListener);

        getProfile();
    }

    @Override
    public void onDestroyView() {
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroyView();
    }

    private boolean isOwnProfile() {
        // HomeActivity.getSelfResponse must return a user here, since its id is dereferenced.
        return HomeActivity.getSelfResponse(getActivity()).getId() == userId;
    }

    private void getProfile() {
        // Without a network nothing is loaded, the rows stay empty and the edit buttons stay
        // hidden.
        if (!Utilities.isNetworkAvailable(getActivity())) return;
        Log.i("alert", "getProfile");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The static LoginActivity.user is read directly without the LocalPreferences fallback, so
        // it must already be set.
        Call<OtherUser> call = apiService.getOtherProfile("Bearer " + LoginActivity.user.getToken(), userId);
        call.enqueue(new Callback<OtherUser>() {
            @Override
            public void onResponse(Call<OtherUser> call, Response<OtherUser> response) {
                // The dialog is cancelled before the detach check so it never stays on screen.
                progress.cancel();
                int statusCode = response.code();
                // The fragment can be detached by the time the reply arrives; in that case no view
                // is touched.
                if (getActivity() == null) return;
                if (statusCode == 200) {
                    OtherUser user = response.body();
                    // The edit screens work on myBio, so they are offered once it holds this
                    // profile.
                    if (isOwnProfile()) {
                        // Any earlier myBio is replaced by this fresh server copy.
                        newsFeedActivity.myBio = user;
                        editOptions.setVisibility(View.VISIBLE);
                    }
                    showProfile(user);
                } else {
                    try {
                        // No view is passed to the shared handler here.
                        Utilities.handleErrorResponse(getActivity(), statusCode, response.errorBody().string(), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OtherUser> call, Throwable t) {
                progress.cancel();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Heights and weights are shown in the signed-in user's units; absent values leave out their
     * row.
     */
    private void showProfile(OtherUser user) {
        // The list is cleared first because showProfile runs again on each back-stack change;
        // without this, rows would pile up.
        bioData.clear();
        username.setText("@" + user.getUsername());
        // A null count shows as 0, e.g. "0" followed by the followers label.
        followers.setText((user.getFollowers() == null ? 0 : user.getFollowers()) + " " + getString(R.string.followerss));
        partners.setText((user.getPartners() == null ? 0 : user.getPartners()) + " " + getString(R.string.general_partners));
        // The username is the fallback name; a non-empty fullname replaces it below.
        name.setText(user.getUsername());
        if (user.getUserdetail() != null) {
            String fullname = user.getUserdetail().getFullname();
            if (fullname != null && !fullname.isEmpty()) name.setText(fullname);
            Utilities.loadPofileImageBig(getActivity(), user.getUserdetail().getPhoto(), photo);
            Integer gender = user.getUserdetail().getGender();
            // Only codes 1 and 2 produce a row; any other gender value leaves it out.
            if (gender != null && (gender == 1 || gender == 2))
                addBio(R.string.general_gender, getString(gender == 1 ? R.string.male : R.string.female));
            addBio(R.string.general_birth_date, user.getUserdetail().getDob());
            // The origin value is a 1-based index into this array, e.g. 3 gives origins[2]; values
            // outside 1..length add no row.
            String[] origins = getResources().getStringArray(R.array.months);
            Integer origin = user.getUserdetail().getOrigin();
            if (origin != null && origin >= 1 && origin <= origins.length)
                addBio(R.string.origin, origins[origin - 1]);
        }
        if (user.getUserprofile() != null) {
            // The viewer's units are used, not the profile owner's.
            Units units = HomeActivity.getSelfResponse(getActivity()).getUnits();
            Integer height = user.getUserprofile().getHeight();
            if (height != null && height > 0)
                addBio(R.string.height, Utilities.getHeightInRequiredUnit(height) + " "
                        + getResources().getStringArray(R.array.length_units)[units.getHeightUnit() - 1]);
            Integer weight = user.getUserprofile().getWeight();
            if (weight != null && weight > 0)
                addBio(R.string.weight, Utilities.getWeightInRequiredUnit(weight) + " "
                        + getResources().getStringArray(R.array.weight_units)[units.getWeightUnit() - 1]);
            Integer goal = user.getUserprofile().getGoal();
            // Any non-null goal is passed on; addBio still drops it if getGoalName yields null or
            // empty text.
            if (goal != null)
                addBio(R.string.general_goal, Utilities.getGoalName(getActivity(), goal));
            Integer morphotype = user.getUserprofile().getMorphotype();
            // Values 1, 2 and 3 map to endomorph, mesomorph and ectomorph, e.g. 2 gives mesomorph;
            // anything else adds no row.
            if (morphotype != null && morphotype >= 1 && morphotype <= 3)
                addBio(R.string.general_body_type, getString(new int[]{R.string.general_endomorph,
                        R.string.general_mesomorph, R.string.general_ectomorph}[morphotype - 1]));
        }
        // One full refresh runs after all rows are rebuilt.
        bioDataAdapter.notifyDataSetChanged();
    }

    private void addBio(int title, String value) {
        // Null or empty values are skipped, so a row appears only when it has text.
        if (value != null && !value.isEmpty()) bioData.add(new BioDataItem(getString(title), value));
    }
}
