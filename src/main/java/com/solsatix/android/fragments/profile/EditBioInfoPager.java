/*
 * Edits the user's bio as a swipe pager of step fragments: a body-type page followed by a
 * ColorActivity page. The fragment registers itself as homeActivity.apiInterface and hands itself
 * to each page as nextPagerInterface. Pages report progress through setNext, which marks the
 * current page filled and advances. A value of 2 instead triggers saveBioInfo, which sends the bio
 * fields held in homeActivity.myBio. On a 200 or 201 reply the screen is closed with a back press.
 */
package com.solsatix.android.fragments.profile;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.LoginActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragment;
import com.solsatix.android.fragments.general.SelectHeightWeight;
import com.solsatix.android.fragments.workout.SelectBodyType;
import com.solsatix.android.fragments.workout.workout_questoins.ColorActivity;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.MyLineDotPager;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the NextPagerInterface for every page it hosts, so all step callbacks arrive in setNext.
 */
public class EditBioInfoPager extends TitleFragment implements NextPagerInterface {

    public MyLineDotPager pagerBullet;
    /**
     * Backs the adapter directly, so adapter positions and the casts in onPageSelected depend on
     * the order fragments are added here.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    boolean isEditable = true;

    @Override
    public void setNext(int next) {
        Log.i("fsefaaes", "" + next);
        // A value of 2 means the last page is done: the pager handed to the activity marks it
        // filled, then the bio is saved. Any other value marks the current page filled and slides on.
        if (next == 2) {
            // If apiInterface is still this fragment (set in setContentView), this re-enters
            // setNext with 0. That marks the current page filled and moves one page on before
            // saveBioInfo starts.
            homeActivity.apiInterface.setNext(0);
            saveBioInfo();
        } else {
            // Example: on page 0 with next 1, fillList[0] becomes true and the pager scrolls
            // smoothly to page 1.
            int currentPosition = pagerBullet.getCurrentItem();
            pagerBullet.fillList[currentPosition] = true;
            pagerBullet.setCurrentItem(currentPosition + 1, true);
        }
    }

    @Override
    public void setContentView(View parentView) {
        pagerBullet = parentView.findViewById(R.id.pagerBullet);
        // This must be set before any page calls back through the activity, which is why it is
        // done before the pages are built.
        homeActivity.apiInterface = this;
        // Hides the header and shadow through contentView rather than parentView, so contentView
        // must already be set when this method runs.
        contentView.findViewById(R.id.header_fragment).setVisibility(View.GONE);
        contentView.findViewById(R.id.shadow).setVisibility(View.GONE);
        Log.i("fesafsae", "fesaf");

        SelectBodyType selecteBodyType = new SelectBodyType();
        // The first page gets its callback here because it is shown before any page change occurs.
        selecteBodyType.nextPagerInterface = this;

        // Clearing first keeps the list at exactly two entries if the view is built again.
        fragments.clear();
        fragments.add(selecteBodyType);
        // This page gets its nextPagerInterface only when position 1 is selected in
        // onPageSelected.
        fragments.add(new ColorActivity());

        Log.i("fesfeasfa", "" + fragments.size());

        // Uses the child fragment manager, so the page fragments are nested inside this fragment.
        ViewPagerAdapter ad = new ViewPagerAdapter(getChildFragmentManager());
        pagerBullet.setAdapter(ad);
        pagerBullet.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = fragments.get(position);
                // The list size picks the layout. With two pages, position 0 is SelectBodyType and
                // position 1 is ColorActivity. The three-page branch expects SelectHeightWeight
                // first, and a cast that doesn't match the list order throws ClassCastException.
                if (fragments.size() == 2) {
                    switch (position) {
                        case 0:
                            SelectBodyType selecteBodyType = ((SelectBodyType) fragment);
                            selecteBodyType.nextPagerInterface = EditBioInfoPager.this;
                            break;
                        case 1:
                            ColorActivity colorActivity = ((ColorActivity) fragment);
                            colorActivity.nextPagerInterface = EditBioInfoPager.this;
                            break;
                    }
                } else {

                    switch (position) {
                        case 0:
                            SelectHeightWeight selectHeightWeightFragment = ((SelectHeightWeight) fragment);
                            selectHeightWeightFragment.nextPagerInterface = EditBioInfoPager.this;
                            break;
                        case 1:
                            SelectBodyType selecteBodyType = ((SelectBodyType) fragment);
                            selecteBodyType.nextPagerInterface = EditBioInfoPager.this;
                            break;
                        case 2:
                            ColorActivity colorActivity = ((ColorActivity) fragment);
                            colorActivity.nextPagerInterface = EditBioInfoPager.this;
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public String getTitle() {
        return getString(R.string.edit_bio_info);
    }

    /**
     * Serves the prebuilt page instances from fragments rather than creating them, and gives every
     * page an empty title.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Log.i("sdfsdfs", "" + pos);
            return fragments.get(pos);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }


    private IndeterminateTransparentProgressDialog progress;

    /**
     * Sends id, height, weight, origin and morphotype exactly as homeActivity.myBio holds them at
     * this moment; nothing is read from the pages themselves.
     */
    private void saveBioInfo() {
        // With no network it returns before any dialog is shown, and the bio is not sent.
        if (!Utilities.isNetworkAvailable(getActivity())) return;
        Log.i("alert", "loginProcessWithRetrofit");

        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.saveBioInfo("Bearer " + LoginActivity.user.getToken(),
                homeActivity.myBio.getId(),
                homeActivity.myBio.getUserprofile().getHeight(),
                homeActivity.myBio.getUserprofile().getWeight(),
                homeActivity.myBio.getUserdetail().getOrigin(),
                homeActivity.myBio.getUserprofile().getMorphotype()
        );
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("while_savig", "" + homeActivity.myBio.getUserprofile().getWeight());
                progress.cancel();
                int statusCode = response.code();
                Log.i("asefasefasefaef", "" + response.code());
                // Both 200 and 201 count as saved. The back press is skipped if the fragment is no
                // longer attached.
                if (statusCode == 200 || statusCode == 201) {
                    if (getActivity() != null) getActivity().onBackPressed();

                } else {

                    try {
                        Utilities.handleErrorResponse(getActivity(), statusCode, response.errorBody().string(), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure shows the error dialog and leaves the user on the pager.
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }

        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.get_workout_program;
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }
}
