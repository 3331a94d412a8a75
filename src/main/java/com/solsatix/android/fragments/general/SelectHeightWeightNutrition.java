/*
 * Lets the user pick a height and a weight on two number pickers and sends them to the server.
 * onCreateView reads the unit codes from the cached self response, labels both titles, preloads
 * each picker from the stored profile through setupNumberPicker, and wires the next button. A
 * picker holds an index, not a number, so the click handler adds the range start back, converts
 * the values through Utilities and calls saveBioInfo. What happens after a successful save depends
 * on which factory built the fragment: getInstance, getInstanceForEditProfile or the bare
 * constructor.
 */
package com.solsatix.android.fragments.general;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.nutrition.QuestionsPager;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.Units;
import com.solsatix.android.views.CustomNumberPicker;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectHeightWeightNutrition extends Fragment {

    private int type;


    /**
     * Android recreates fragments through this public no-argument constructor, so options travel
     * in the arguments bundle set by the factories below rather than in constructor parameters.
     */
    public SelectHeightWeightNutrition() {type=0;}
    public static final String IS_FROM_NOTIF = "isfromnotif";
    TextView titleWeight;
    public NextPagerInterface nextPagerInterface;
    public HomeActivity homeActivity;
    private Units units;
    private TextView titleHeight;
    private IndeterminateTransparentProgressDialog progress;

    /**
     * Marks the fragment as opened from a notification; after a successful save a dialog is shown
     * and its confirm button opens WorkoutPrograms.getInstance(1).
     */
    public static SelectHeightWeightNutrition getInstance(){
        SelectHeightWeightNutrition selectHeightWeightNutrition = new SelectHeightWeightNutrition();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FROM_NOTIF,true);
        selectHeightWeightNutrition.setArguments(bundle);
        return  selectHeightWeightNutrition;

    }


    /**
     * Each pair is {first value, end value}; setupNumberPicker lists from the first value up to
     * end minus one, so 130 to 249 cm, 51 to 97 in, 35 to 199 kg and 60 to 399 lb.
     */
    private Integer[] cmArray = {130, 250};
    private Integer[] inArray = {51, 98};
    private Integer[] kgArray = {35, 200};
    private Integer[] lbArray = {60, 400};

    boolean isFromNotification=false;
    private static final String IS_FROM_EditProfile = "isfromeditprofile";

    /**
     * Marks the fragment as opened from profile editing; on success the new values are written
     * into homeActivity.myBio only after the user confirms the dialog, then the activity goes
     * back.
     */
    public static SelectHeightWeightNutrition getInstanceForEditProfile(){
        SelectHeightWeightNutrition selectHeightWeightNutrition = new SelectHeightWeightNutrition();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FROM_EditProfile,true);
        selectHeightWeightNutrition.setArguments(bundle);
        return  selectHeightWeightNutrition;

    }



    boolean isFromEditprofile = false;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weight_height_question, container, false);
        // A fragment made with the bare constructor has no arguments, so both flags stay false and
        // a successful save moves on to QuestionsPager; getBoolean also returns false for the key
        // the chosen factory did not set.
        if(getArguments()!=null){
            isFromNotification = getArguments().getBoolean(IS_FROM_NOTIF);
            isFromEditprofile = getArguments().getBoolean(IS_FROM_EditProfile);
        }

        try {
            units = HomeActivity.getSelfResponse(getActivity()).getUnits();
            titleWeight = view.findViewById(R.id.textView22);
            titleHeight = view.findViewById(R.id.textView23);
            homeActivity = (HomeActivity) getActivity();

            String heightArr[] = getResources().getStringArray(R.array.length_units);
            String weightArr[] = getResources().getStringArray(R.array.weight_units);

            // Unit codes start at 1 while the string arrays start at 0, so code 1 shows the first
            // label and code 2 the second.
            titleWeight.setText(getString(R.string.weight) + "(" + weightArr[units.getWeightUnit() - 1] + ")");
            titleHeight.setText(getString(R.string.height) + "(" + heightArr[units.getHeightUnit() - 1] + ")");
        }catch (Exception e){
            e.printStackTrace();
        }


        final CustomNumberPicker weight = view.findViewById(R.id.numberPicker);
        final CustomNumberPicker height = view.findViewById(R.id.numberPicker2);
        // Fallbacks kept when reading the profile throws: 100 lies outside the cm range, so that
        // picker starts mid-range, while it is a valid kg or lb entry.
        int selectedHeight = 100;
        int selectedWeight = 100;
        try {
            Log.i("fesafasef", "" + homeActivity.myBio.getUserprofile().getWeight());
            // the height is only taken over once the weight was read as well
            int heightInRequiredUnit = Utilities.getHeightInRequiredUnit(homeActivity.myBio.getUserprofile().getHeight());
            selectedWeight  = Utilities.getWeightInRequiredUnit(homeActivity.myBio.getUserprofile().getWeight());
            // A zero weight is shown as 70, which is index 35 of the kg picker or index 10 of the
            // lb picker.
            if(selectedWeight==0){
                selectedWeight=70;
            }
            selectedHeight = heightInRequiredUnit;
        }catch (Exception e){
            e.printStackTrace();
        }

        // Unit code 1 means cm for height and kg for weight.
        if (units.getHeightUnit() == 1) {

            setupNumberPicker(selectedHeight,height, cmArray[0], cmArray[1]);
        } else {
            setupNumberPicker(selectedHeight,height, inArray[0], inArray[1]);
        }
        if (units.getWeightUnit() == 2) {
            setupNumberPicker(selectedWeight,weight, lbArray[0], lbArray[1]);
        } else {
            setupNumberPicker(selectedWeight,weight, kgArray[0], kgArray[1]);
        }

        view.findViewById(R.id.next).   setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.i("KSUEFJ",""+height.getValue());

                    // The picker value is an index into the displayed list, so the range start is
                    // added back: with cm, index 45 gives 130 + 45 = 175.
                    int selectedheight = units.getHeightUnit() == 1 ? cmArray[0] + height.getValue() : inArray[0] + height.getValue();
                    Log.i("llifjesafa",""+selectedheight);

                    int selectedWeight = units.getWeightUnit() == 2 ? lbArray[0] + weight.getValue() : kgArray[0] + weight.getValue();
                    // Both values go through Utilities.getHeightInCm and getWeightInPound whatever
                    // unit was shown, and those results are what saveBioInfo sends and what the
                    // edit-profile branch later stores in myBio.
                    selectedheight = Utilities.getHeightInCm(selectedheight);
                    selectedWeight = Utilities.getWeightInPound(selectedWeight);
                    saveBioInfo(selectedheight,selectedWeight);

                }catch (Exception e){
                    e.printStackTrace();
                    // nextPagerInterface is a public field the caller may set; when it is null the
                    // exception is only printed.
                    if (nextPagerInterface != null) {
                        nextPagerInterface.setNext(0);
                    }
                }

            }
        });


        return view;
    }



    /**
     * Adds the fragment over the current one in big_container instead of replacing it, and the
     * back-stack entry lets Back remove it again.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.big_container, fragment, "detailFragment");
        transaction.addToBackStack("");
        transaction.commit();
    }


   /**
    * Fills the picker with the whole numbers from minVal to maxVal minus one as display strings
    * and selects the entry equal to the integer part of value. Picker values run from 0 up to
    * maxVal - minVal - 1, one per string. Example: value 175.9 with range 130 to 250 gives 120
    * strings and selects index 45, which shows 175.
    */
   void setupNumberPicker(double value,NumberPicker numberPicker, int minVal, int maxVal) {

        String[] nums = new String[maxVal - minVal];
        for (int i = minVal; i < maxVal; i++) {
            nums[i - minVal] = Integer.toString(i);
        }

        List<String> list = Arrays.asList(nums);
        // Matching is by string after truncation, so 175.9 finds "175"; a value outside the range
        // finds nothing and gives -1.
        int indexToDisplay = list.indexOf(""+(Double.valueOf(value).intValue()));
        Log.i("devinxes", value+"--"+indexToDisplay + "--" + list.toString());

        numberPicker.setMinimumHeight(1);
        numberPicker.setMaxValue(maxVal - minVal - 1);
        numberPicker.setDisplayedValues(nums);
        // A miss falls back to the middle entry: the 120 cm strings give index 60, which shows
        // 190.
        if (indexToDisplay < 0) {
            indexToDisplay = nums.length / 2;
        }
        numberPicker.setValue(indexToDisplay);

    }


    /**
     * Posts height and weight for the self user id with the stored bearer token. Without network
     * it returns at once, with no dialog and no message.
     */
    private void saveBioInfo(final int height, final int weight) {

        if(!Utilities.isNetworkAvailable(getActivity()))
            return;


        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call call = apiInterface.saveHeightWeight("Bearer " + LoginActivity.user.getToken(), HomeActivity.getSelfResponse(getActivity()).getId(), height, weight);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The progress dialog is closed before any branch, so it does not stay up after a
                // reply.
                progress.cancel();
                int httpStatusCode = response.code();
                Log.i("asefasefasefaef", "" + response.code());

                switch (httpStatusCode) {

                    case 201:
                    case 200:


                        // 201 and 200 are handled alike; the edit-profile flag is checked before
                        // the notification flag, so it wins if both were set.
                        if(isFromEditprofile){
                            Utilities.showSuccessDialog(getActivity(), getString(R.string.updated_successfully), new Utilities.DialogClick() {
                                @Override
                                public void onPositiveClick() {
                                    homeActivity.myBio.getUserprofile().setHeight(height);
                                    homeActivity.myBio.getUserprofile().setWeight(weight);

                                  getActivity().onBackPressed();
                                }
                            });
                        }
else if(!isFromNotification)
                            homeActivity.loadFragment(new QuestionsPager());
                        else {

                            Utilities.showSuccessDialog(getActivity(), getString(R.string.updated_successfully), new Utilities.DialogClick() {
                                @Override
                                public void onPositiveClick() {
                                    homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));
                                }
                            });
                        }


                        break;
                    default:
                        try {
                            // Any other status hands the error body text to
                            // Utilities.handleErrorResponse; if reading the body throws, the
                            // exception is only printed.
                            Utilities.handleErrorResponse(getActivity(), httpStatusCode, response.errorBody().string(), null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures show the throwable's message in an error dialog.
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();

            }
        });





    }



}
