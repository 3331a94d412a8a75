/*
 * Runs the nutrition questionnaire as a paged flow. setContentView runs its setup once: it finds
 * the pager, keeps each newly selected page pointing back here, hides the header and loads the
 * questions. loadNutritionQuestions fetches the questions with the user's bearer token and stores
 * them on HomeActivity. It then builds the fragments list: an optional first QuestionScreen, the
 * height/weight and color screens, then one QuestionScreen per remaining question.
 * ViewPagerAdapter serves that list, and pages call setNext to fill the current dot and move
 * forward one page.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragment;
import com.solsatix.android.fragments.general.EditGoal;
import com.solsatix.android.fragments.general.SelectHeightWeight;
import com.solsatix.android.fragments.workout.workout_questoins.ColorActivity;
import com.solsatix.android.models.jsonmodels.Question;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.MyLineDotPager;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsPager extends TitleFragment implements NextPagerInterface {

    /**
     * Pager order: the list index equals the pager position the adapter and onPageSelected use.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    public MyLineDotPager pagerBullet;
    private IndeterminateTransparentProgressDialog progress;
    private boolean addGoalScreen=false;


    public static QuestionsPager getInstance(boolean addGoalScreen){
        QuestionsPager questionsPager = new QuestionsPager();
        Bundle bundle = new Bundle();
        bundle.putBoolean("addGoalScreen",addGoalScreen);
        questionsPager.setArguments(bundle);
        return questionsPager;
    }


    @Override
    public void setNext(int pos) {
        // pos is ignored; the pager always marks the current dot filled and moves one page on, for
        // example from position 2 to 3.
        int curr = pagerBullet.getCurrentItem();
        pagerBullet.fillList[curr] = true;
        pagerBullet.setCurrentItem(curr + 1, true);

    }

    @Override
    public void setContentView(View v) {
        // A non-null pager means setup already ran, so a repeat call neither adds a second
        // listener nor refetches the questions.
        if (pagerBullet != null)
            return;

        if(getArguments()!=null){
            addGoalScreen = getArguments().getBoolean("addGoalScreen");
        }


        refreshOnResume = false;

        Log.i("liaefa","asleifas");
        pagerBullet = v.findViewById(R.id.pagerBullet);
        pagerBullet.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This covers pages built without an interface, such as the color screen and the
                // loop's QuestionScreens; any page that is neither of the first two types is cast
                // to QuestionScreen.
                if(fragments.get(position) instanceof SelectHeightWeight){
                    ((SelectHeightWeight) fragments.get(position)).nextPagerInterface = QuestionsPager.this;

                }else if(fragments.get(position) instanceof ColorActivity){
                    ((ColorActivity) fragments.get(position)).nextPagerInterface = QuestionsPager.this;

                }
                else{
                    ((QuestionScreen) fragments.get(position)).nextPagerInterface = QuestionsPager.this;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        contentView.findViewById(R.id.header_fragment).setVisibility(View.GONE);

        loadNutritionQuestions();
    }

    @Override
    public String getTitle() {
        return getString(R.string.nutrtion_program);
    }


    private void loadNutritionQuestions() {

        // Without a network the method returns silently and the pager stays without an adapter.
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }

        Log.i("alert", "loginProcessWithRetrofit");

        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.getNutritionQuestions("Bearer " + LoginActivity.user.getToken());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed before the attachment check, so it goes away even if the
                // fragment has left its activity.
                progress.cancel();
                if (getActivity() == null) return;

                int statusCode = response.code();

                Log.i("alert",response.code()+"");



                if (statusCode == 200) {//success
                    Gson gson = new Gson();

                    try {
                        String res = response.body().string();
                        Log.i("thequestionscreen", res);
                        // The parsed list replaces homeActivity.questions, which every
                        // QuestionScreen indexes by position.
                        ArrayList<Question> questions = gson.fromJson(res, new TypeToken<List<Question>>(){}.getType());

                        homeActivity.questions = questions;

                        Log.i("thegoalis",HomeActivity.getSelfResponse(getActivity()).getUserprofile().getGoal()+"::");

                        int start = 0;

                        fragments.clear();
                        // When the first question has id 1, it is shown before the height/weight
                        // page and start = 1 keeps the loop from adding it again. Example: 10
                        // questions give Q0, height/weight, color, Q1..Q9; otherwise
                        // height/weight, color, Q0..Q9, 12 pages either way.
                        if(homeActivity.questions.get(0).getId()==1){
                            QuestionScreen pager = QuestionScreen.getInstance(0);
                            pager.nextPagerInterface = QuestionsPager.this;
                            fragments.add(pager);
                            start = 1;
                        }


                        SelectHeightWeight selectHeightWeight = new SelectHeightWeight();
                        fragments.add(selectHeightWeight);
                        fragments.add(new ColorActivity());

                        for (int i = start;i< homeActivity.questions.size();i++) {

                            Fragment questionScreen = QuestionScreen.getInstance(i);
                            fragments.add(questionScreen);

                        }


                        // The first page gets its interface directly, because ViewPager does not
                        // call onPageSelected for the initial page after setAdapter.
                        if(start==0){
                            selectHeightWeight.nextPagerInterface = QuestionsPager.this;
                        }

                        Log.i("the_frag_count",fragments.size()+"");

                        // The child fragment manager nests the pages in this fragment, and this
                        // behavior resumes only the visible page.
                        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
                        pagerBullet.setAdapter(viewPagerAdapter);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {

                        String errorBody = response.errorBody().string();
                        Log.i("lifesaf", errorBody);

                        Utilities.handleErrorResponse(getActivity(),statusCode,errorBody,null);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }



                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // The error dialog appears only while attached, and the progress dialog is closed
                // either way.
                if (getActivity() != null) Utilities.showErrorDialog(getActivity(),t.getMessage());

                progress.cancel();
            }
        });


    }


    public void loadGoalScreen(){
        homeActivity.loadDefaultFullFragment(EditGoal.getInstances());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.get_workout_program;
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("sdfsdfs",""+position);
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager pages have no titles.
            return "";
        }
    }

}
