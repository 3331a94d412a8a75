/*
 * Shows the user's nutrition target for today and routes them to recipe lists, barcode meals or
 * package purchase. onCreateView registers the fragment with the hosting HomeActivity as its
 * today-target listener and wires the buttons. If the nutrition questionnaire is answered, it
 * fetches today's target through Retrofit. A 200 response fills the big calorie donut, three macro
 * rows through adjustNutritionRequirement, and the totals; any other status shows the no-program
 * view. HomeActivity can ask for a silent refresh through onTodayTargetUpdate, and onDestroyView
 * drops that registration. A showcase walkthrough moves through helpInfos, one step per click.
 */
package com.solsatix.android.fragments.nutrition;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.NutritionTarget;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing HomeActivity.updateTodayTarget lets the activity call onTodayTargetUpdate whenever
 * today's intake changes elsewhere.
 */
public class TodayTarget extends Fragment implements View.OnClickListener , HomeActivity.updateTodayTarget{
    TextView totalMealsCreated;
    TextView tvRequiredCals,totalCals;
    TextView screenTitle;
    View contentView;
    private IndeterminateTransparentProgressDialog progress;
    View defaultView1,defaultView;
    /**
     * Set to true only by a 200 response in getTodayPlan; getNewProgram reads it to decide whether
     * to warn that an existing program will be replaced.
     */
    private boolean isAlreadyHasProgram = false;
    /**
     * Boxed flag, overwritten only when the response carries a non-null expire value, so a missing
     * value keeps the previous state.
     */
    private Boolean isExpired = false;

    /**
     * Walkthrough steps; helpCounter indexes them, and onClick ends the walkthrough once the
     * counter equals the list size.
     */
    private ArrayList<HelpInfo> helpInfos = new ArrayList<>();
    private int helpCounter = 0;
    private ShowcaseView showcaseView;
    private LocalPreferences localPreferences;
    HomeActivity homeActivity;
    private DonutProgress calloriesPieChart;
    TextView insideCalProgress;
    private View parentProtient,parentCarbs,parentFats;
    private TextView weightPridiction;
    ImageView noProgramIcon;

    /**
     * The flag is stored under "type" and read back in onCreateView into isSecondTab, which only
     * chooses the icon shown when no program exists.
     */
    public static TodayTarget getInstance(boolean type){
        TodayTarget todayTarget = new TodayTarget();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type",type);
        todayTarget.setArguments(bundle);
        return todayTarget;
    }
    /**
     * Stays true when the fragment is created without arguments.
     */
    private boolean isSecondTab = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.today_target_new, container, false);
        if (getArguments()!=null){
            isSecondTab = getArguments().getBoolean("type");
        }
        // The cast throws ClassCastException if the host is not HomeActivity; registering here
        // lets the activity push refreshes back into this fragment.
        homeActivity = (HomeActivity) getActivity();
        homeActivity.updateTodayTarget = this;

        noProgramIcon = root.findViewById(R.id.no_progam_bg);
        screenTitle = root.findViewById(R.id.title);
        screenTitle.setText(getString(R.string.nutrition));
        insideCalProgress = root.findViewById(R.id.textView185);
        parentProtient = root.findViewById(R.id.parent_protien);
        parentCarbs = root.findViewById(R.id.parent_carbs);
        parentFats = root.findViewById(R.id.parent_fats);
        totalMealsCreated = root.findViewById(R.id.textView173);
        weightPridiction = root.findViewById(R.id.weight_pritiction);
        // Starts hidden; getTodayPlan later fills in its text.
        weightPridiction.setVisibility(View.INVISIBLE);
        // Must run before getTodayPlan or the no-program branch below, since both use defaultView,
        // defaultView1 and the calorie views looked up here.
        declareViews(root);
        root.findViewById(R.id.get_a_program).setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the static workout flag before starting the profile flow, so that flow
                // runs as a nutrition request.
                HomeActivity.isFromWorktout = false;
                WorkoutPrograms.getProfileInfo(getActivity(), HomeActivity.getSelfResponse(getActivity()).getId());

            }
        });

        View getATodayPlan = root.findViewById(R.id.todayplan);
        getATodayPlan.setOnClickListener(v -> {
            // Users without nutrition premium are sent to the package list opened with argument 3
            // instead of the recipe list.
            if (!homeActivity.isNutritionPremium()) {
                homeActivity.loadFragment(AllPackagesList2.getInstance(3));
            } else {
                homeActivity.sendFirebaseEvent("content_action_recipe_click");
                isExpired = false;
                if(isExpired){

                    Utilities.showWarningSuccessDialogSingle(getActivity(), getString(R.string.trial_expire_free_program), new Utilities.DialogClick() {
                        @Override
                        public void onPositiveClick() {
                            homeActivity.loadFragment(AllPackagesList2.getInstance(3));

                        }
                    });
                }else{
                    homeActivity.loadFragment(MealsList.getInstance(true));

                }

            }
        });

        // The barcode button may be absent from the inflated layout, hence the null check before
        // attaching the listener.
        ImageView getATodayPlan1 = root.findViewById(R.id.todayplana);
        if(getATodayPlan1!=null)
            getATodayPlan1.setOnClickListener(v -> {
                homeActivity.sendFirebaseEvent("content_action_barcode_click");
                // Reflects the expire value from the most recent successful response, or false if
                // none has arrived yet.
                if(isExpired){

                    Utilities.showWarningSuccessDialogSingle(getActivity(), getString(R.string.trial_expire_free_program), new Utilities.DialogClick() {
                        @Override
                        public void onPositiveClick() {
                            homeActivity.loadFragment(AllPackagesList2.getInstance(3));

                        }
                    });
                }else{
                    homeActivity.loadFragment(MealsList.getInstance(false));
                }

            });
        // Reads the static selfResponse directly; users who have not answered the nutrition
        // questions get the no-program view without any network call.
        if (HomeActivity.selfResponse.getHasAnsweredNutrition()) {
            getTodayPlan(true);
        } else {
            defaultView.setVisibility(View.GONE);
            defaultView1.setVisibility(View.VISIBLE);
            noProgramIcon.setImageResource(R.drawable.no_program_nutrition);
        }
        // Assigned after getTodayPlan is started, but Retrofit delivers Android callbacks on the
        // main thread, so onResponse cannot use it before onCreateView returns.
        localPreferences = new LocalPreferences(getActivity());
        // Kept so showHelpOnView can look up walkthrough target views after onCreateView has
        // returned.
        contentView = root;
        return root;
    }

    /**
     * True only when the nutrition subscription flag of the cached profile is set.
     */
    private boolean canCreateFreeProgram() {
        return HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getNutrition();
    }

    private void declareViews(View root) {
        tvRequiredCals = root.findViewById(R.id.reqcals);
        totalCals = root.findViewById(R.id.total_cals);
        calloriesPieChart = root.findViewById(R.id.cal_pie_chart);
        defaultView = root.findViewById(R.id.default_view);
        defaultView1 = root.findViewById(R.id.default_view1);

    }



    /**
     * When offline it returns without a dialog or any view change, so the screen keeps whatever it
     * already shows.
     */
    private void getTodayPlan(final boolean canShowProgress) {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert","loginProcessWithRetrofit");

        if(canShowProgress) {
            // The progress dialog appears only for the first load; the refresh from
            // onTodayTargetUpdate passes false and updates silently.
            progress = IndeterminateTransparentProgressDialog.show(getActivity());
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Authenticates with the token held by LoginActivity.user, sent with a Bearer prefix.
        Call<NutritionTarget> call2 = apiService.getTodayTarget( "Bearer " + LoginActivity.user.getToken());

        call2.enqueue(new Callback<NutritionTarget>() {
            @Override
            public void onResponse(Call<NutritionTarget> call, Response<NutritionTarget> response) {
                // The fragment may have been detached while the request was in flight; touching
                // views or resources then would fail.
                if (getActivity() == null) {
                    return;
                }
                if(canShowProgress && progress!=null) {
                    progress.cancel();
                }
                int statusCode = response.code();
                Log.i("alert",response.code()+"");

                if (statusCode == 200) {
                    defaultView.setVisibility(View.GONE);
                    isAlreadyHasProgram = true;
                    NutritionTarget nutritionTarget = response.body();
                    try {
                        // Logging only; wrapped because the nutrition stats may be null.
                        Log.i("valiefase", nutritionTarget.getNutritionStats().getCalories() + "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (nutritionTarget.getExpire() !=null) {
                        isExpired = nutritionTarget.getExpire();
                    }
                    // Published to static HomeActivity fields so other screens can use the current
                    // goal and plan IDs.
                    HomeActivity.SELECTED_NUTRITION_ID = nutritionTarget.getIdnutritiongoal();
                    HomeActivity.SELECTED_NUTRITION_PLAN_ID = nutritionTarget.getIdplan();

                    Log.i("theidsis", nutritionTarget.getIdplan() + "");
                    String totalCaloriesText = " kcal";
                    try {
                        ArrayList<ProgressPercentageItem> items = new ArrayList<>();
                        // Slot 0 colours calories; slots 1 to 3 colour protein, carbs and fats,
                        // matching the order in which items are added below.
                        int[] array = new int[]{R.color.newBlueColor, R.color.orange, R.color.colorCarbs, R.color.colorFats};

                        // Without stats, every obtained amount is 0, so all rows show progress
                        // against the targets with nothing consumed.
                        if(nutritionTarget.getNutritionStats()!=null && nutritionTarget.getNutritionStats().getCalories()!=null) {
                            // Consumed over target turns the calorie colour red; for example a
                            // stats value of "2100" against a total of 2000.0 picks bpRed.
                            if (Double.parseDouble(nutritionTarget.getNutritionStats().getCalories()) > nutritionTarget.getTotalCalories()) {
                                array[0] = R.color.bpRed;
                            }
                            tvRequiredCals.setText(nutritionTarget.getNutritionStats().getCalories() + "/");
                            // Stats arrive as strings and are parsed here; a malformed value
                            // throws and is caught by the outer try, which skips every remaining
                            // view update.
                            items.add(new ProgressPercentageItem(getResources().getColor(array[0]), nutritionTarget.getTotalCalories(), Float.parseFloat(nutritionTarget.getNutritionStats().getCalories()), ""));
                            items.add(new ProgressPercentageItem(getResources().getColor(array[1]), nutritionTarget.getTotalProteins(), Float.parseFloat(nutritionTarget.getNutritionStats().getProteins()), getString(R.string.prots1s)));//protients
                            items.add(new ProgressPercentageItem(getResources().getColor(array[2]), nutritionTarget.getTotalCarbs(), Float.parseFloat(nutritionTarget.getNutritionStats().getCarbs()), getString(R.string.carboh)));//carbs
                            items.add(new ProgressPercentageItem(getResources().getColor(array[3]), nutritionTarget.getTotalFat(), Float.parseFloat(nutritionTarget.getNutritionStats().getFat()), getString(R.string.fats_)));//fats
                        }else{
                            items.add(new ProgressPercentageItem(getResources().getColor(array[0]), nutritionTarget.getTotalCalories(), 0, ""));
                            items.add(new ProgressPercentageItem(getResources().getColor(array[1]), nutritionTarget.getTotalProteins(), 0, getString(R.string.prots1s)));//protients
                            items.add(new ProgressPercentageItem(getResources().getColor(array[2]), nutritionTarget.getTotalCarbs(),  0, getString(R.string.carboh)));//carbs
                            items.add(new ProgressPercentageItem(getResources().getColor(array[3]), nutritionTarget.getTotalFat(), 0, getString(R.string.fats_)));//fats

                        }


                        // Item 0 drives the big donut; intValue truncates, so a target of 1999.7
                        // gives a max of 1999.
                        Double totalAmount = items.get(0).totalAmount;
                        Float obtained = items.get(0).getObtainedAmount();
                        calloriesPieChart.setMax(totalAmount.intValue());
                        calloriesPieChart.setProgress(obtained.intValue());
                        Log.i("sfaesfa",obtained+"::"+totalAmount.intValue());


                        // Indices 1 to 3 rely on the insertion order above: protein, carbs, fats.
                        adjustNutritionRequirement(parentProtient,items.get(1));
                        adjustNutritionRequirement(parentCarbs,items.get(2));
                        adjustNutritionRequirement(parentFats,items.get(3));


                    // Inside the outer try, so an exception while building items also leaves the
                    // total, percentage, prediction and meal count unchanged.
                    totalCals.setText(nutritionTarget.getTotalCalories().intValue() + totalCaloriesText);
                    homeActivity.totalRequiredCalories = nutritionTarget.getTotalCalories();
                    try {
                        Double totalCalorriesPerc = nutritionTarget.getTotalCalories();
                        Double obtainedCalories = Double.parseDouble(nutritionTarget.getNutritionStats().getCalories());
                        homeActivity.totalConsumedCalories = obtainedCalories;
                        // Example: 1500 consumed against 2000 gives 75.0, shown as "75%". Missing
                        // stats throw and the catch shows "0%"; a zero target yields Infinity or
                        // NaN, whose intValue is Integer.MAX_VALUE or 0.
                        Double percentage = (obtainedCalories / totalCalorriesPerc) * 100;
                        Log.i("afefasef",percentage+"");

                        insideCalProgress.setText(percentage.intValue() + "%");
                    } catch (Exception e) {
                        e.printStackTrace();
                        insideCalProgress.setText("0%");
                    }
                    weightPridiction.setText(nutritionTarget.getWeightPrediction());
                    totalMealsCreated.setText(nutritionTarget.getTotalMeals() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    localPreferences.isTodayTargetShelpShown();
                } else {
                    // Any non-200 status is treated as "no program yet", and the icon depends on
                    // which tab created the fragment.
                    defaultView.setVisibility(View.GONE);
                    defaultView1.setVisibility(View.VISIBLE);
                    if(isSecondTab){
                        noProgramIcon.setImageResource(R.drawable.no_program_nutrition);

                    }else{
                        noProgramIcon.setImageResource(R.drawable.no_program_recipe);

                    }

                }
            }

            @Override
            public void onFailure(Call<NutritionTarget> call, Throwable t) {
                t.printStackTrace();
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                if(canShowProgress)
                    progress.cancel();
            }
        });

    }


    /**
     * Builds a label from the weekday name, the day number and the full month name in the app
     * language. DAY_OF_WEEK runs from 1 for Sunday, so day - 1 indexes days_names2 from 0; for
     * example Monday, value 2, picks days[1]. The "dd/MMMM" result has its slash replaced by a
     * space, and an empty string is returned if anything throws, such as a weekday array shorter
     * than seven.
     */
    public static String getTodayDate(Activity mContext){
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            String days[] = mContext.getResources().getStringArray(R.array.days_names2);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MMMM", new Locale(Utilities.getLanguage()));
            String localTime = sdf.format(date);
            Log.i("mylocaltime",localTime);
            return  days[day - 1] + " "+localTime.replace("/"," ");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Checks run in order: a registered email first, then the free trial, then any paid or trial
     * nutrition subscription, and finally the plain subscription flag or the package list.
     */
    private void getNewProgram() {
        if (!HomeActivity.isEmailRegistered()) {
            Utilities.showEmailNotRegisterDialog(getActivity());
        } else if (WorkoutPrograms.canGetFreeTrial(getActivity())) {
            // The static trial flag is set before the profile flow so that flow knows it is
            // running under the free trial.
            HomeActivity.IS_USER_USING_FREE_TRIAL = true;
            WorkoutPrograms.getProfileInfo(getActivity(), HomeActivity.getSelfResponse(getActivity()).getId());
        } else if (canCreateProgramWithoutPayment()) {
            Log.i("fesafsefae",isAlreadyHasProgram+"");

            if (isAlreadyHasProgram) {
                // When a program already exists, the user must confirm that the old program will
                // be replaced before the profile flow starts.
                Utilities.showWarningSuccessDialog(getActivity(), getString(R.string.your_old_program_will), new Utilities.DialogClick() {
                    @Override
                    public void onPositiveClick() {
                        if (canCreateFreeProgram()) {
                            WorkoutPrograms.getProfileInfo(getActivity(), HomeActivity.getSelfResponse(getActivity()).getId());
                        } else {
                            homeActivity.loadFragment(new AllPackagesList2());
                        }
                    }

                });
            } else {
                WorkoutPrograms.getProfileInfo(getActivity(), HomeActivity.getSelfResponse(getActivity()).getId());
            }
        } else {
            if (canCreateFreeProgram()) {
                WorkoutPrograms.getProfileInfo(getActivity(), HomeActivity.getSelfResponse(getActivity()).getId());
            } else {
                homeActivity.loadFragment(new AllPackagesList2());
            }
        }
    }
    /**
     * True when either the nutrition or the nutrition_trial subscription flag is set on the cached
     * profile.
     */
    public boolean canCreateProgramWithoutPayment(){
        if(HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getNutrition() || HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getNutrition_trial())
            return true;
        return false;
    }
    /**
     * The first call builds the showcase; later calls hide the current one and build a new one in
     * the material style. Both block all touches and send the button click to this fragment's
     * onClick, which drives the next step.
     */
    public void showHelpOnView(int viewId, String text){
        if(showcaseView==null){
            showcaseView = new ShowcaseView.Builder(getActivity())
                    .setTarget(new ViewTarget(contentView.findViewById(viewId)))
                    .setContentText(text)
                    .setOnClickListener(this)
                    .setStyle(R.style.CustomShowcaseTheme2)
                    .blockAllTouches()
                    .build();
            showcaseView.setButtonText(getString(R.string.next));
        }else{
            showcaseView.hide();
            showcaseView = new ShowcaseView.Builder(getActivity())
                    .setTarget(new ViewTarget(contentView.findViewById(viewId)))
                    .setContentText(text)
                    .setOnClickListener(this)
                    .setStyle(R.style.CustomShowcaseTheme2)
                    .withMaterialShowcase()
                    .blockAllTouches()
                    .build();
            showcaseView.setButtonText(getString(R.string.next));
        }
    }

    @Override
    public void onClick(View v) {
        // The counter advances before the comparison, so after the last entry's click the
        // walkthrough closes and is marked as shown in preferences. This assumes showcaseView was
        // created by an earlier showHelpOnView call.
        helpCounter++;
        if (helpCounter == helpInfos.size()) {
            showcaseView.hide();
            localPreferences.isTodayTargetShelpShown(true);
        } else {
            showHelpOnView(helpInfos.get(helpCounter).viewID, helpInfos.get(helpCounter).StringCount);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the registration only if it still points here, so a newer instance that has since
        // registered itself keeps receiving updates.
        if (homeActivity != null && homeActivity.updateTodayTarget == this) {
            homeActivity.updateTodayTarget = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onTodayTargetUpdate() {
        try {
            // Silent refresh without a progress dialog; exceptions are logged and otherwise
            // ignored.
            getTodayPlan(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pairs a target view ID with the text shown for it; StringCount holds that text, not a count.
     */
    public class HelpInfo {
        int viewID;
        String StringCount;

        public HelpInfo(int viewID, String count) {
            this.viewID = viewID;
            this.StringCount = count;
        }
    }

    /**
     * One progress row: a resolved colour int, the target amount, the consumed amount and a label,
     * which is empty for calories.
     */
    private static class ProgressPercentageItem {
        String label;
        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
        int color;
        Double totalAmount;
        Float obtainedAmount;

        public Double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public Float getObtainedAmount() {
            return obtainedAmount;
        }

        public void setObtainedAmount(Float obtainedAmount) {
            this.obtainedAmount = obtainedAmount;
        }

        /**
         * The primitive float is boxed into obtainedAmount, so getObtainedAmount never returns
         * null for items built here.
         */
        public ProgressPercentageItem(int color, Double totalAmount, float obtainedAmount,String label) {
            this.color = color;
            this.label = label;
            this.totalAmount = totalAmount;
            this.obtainedAmount = obtainedAmount;
        }
    }

    /**
     * Fills one macro row inside the given view. The amount text is always set; for example 45.8
     * consumed of 120.0 shows "45 / 120 g".
     */
    public void adjustNutritionRequirement(View nutrientView, ProgressPercentageItem nutrient){
        TextView title = nutrientView.findViewById(R.id.title);
        TextView amount = nutrientView.findViewById(R.id.amount);
        TextView percentage = nutrientView.findViewById(R.id.textView161);
        DonutProgress pieChart = nutrientView.findViewById(R.id.small_pie_chart);
        title.setText(nutrient.label);
        amount.setText(nutrient.getObtainedAmount().intValue()+" / "+nutrient.getTotalAmount().intValue()+" g");
        // The percentage, colour and donut change only when both amounts are positive, which also
        // avoids dividing by zero. Otherwise those views keep their previous state. Example: 45.8
        // / 120 × 100 = 38.17, shown as "38%".
        if(nutrient.totalAmount>0 && nutrient.obtainedAmount >0) {
            Double percent = (nutrient.getObtainedAmount().doubleValue() / nutrient.getTotalAmount().doubleValue());
            percent = percent * 100;
            percentage.setText(percent.intValue() + "%");

            pieChart.setFinishedStrokeColor(nutrient.color);
        pieChart.setMax(nutrient.totalAmount.intValue());
        pieChart.setProgress(nutrient.obtainedAmount.intValue());
    }}

    /**
     * Builds a two-slice pie: the obtained part in finishedColor and the rest of the total in
     * black. For example, a total of 100 with 30 obtained gives slices of 30 and 70.
     */
    void setPercentagesOfPieChart(PieChartView pieChart, int finishedColor, float total, float obtained) {
        List<SliceValue> pieData = new ArrayList<>();
        pieData.add(new SliceValue(obtained, finishedColor));
        pieData.add(new SliceValue(total - obtained, getResources().getColor(R.color.black)));

        PieChartData pieChartData = new PieChartData(pieData);
        pieChart.setPieChartData(pieChartData);
    }
}
