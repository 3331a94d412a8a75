/*
 * Edits which weekdays a saved workout schedule uses. getInstance passes the WorkoutDays object as
 * a Gson JSON string in the arguments, and onCreateView rebuilds it. Its comma-separated days
 * string preselects the seven day buttons b1–b7 and seeds selectedDays. Taps toggle days, with at
 * most six selected through tapping. Next sends the list with the schedule id; on 200 the screen
 * pops back, and otherwise the error body goes to Utilities.handleErrorResponse.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.WorkoutDays;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditWorkoutDays extends Fragment implements View.OnClickListener {
    private TextView dayLabel1;
    private TextView dayLabel2;

    private TextView dayLabel3;

    private TextView dayLabel4;

    private TextView dayLabel5;

    private TextView dayLabel6;

    private TextView dayLabel7;

    private IndeterminateTransparentProgressDialog progress;
    private int type = 0;
    private WorkoutDays workoutDays;
    /**
     * Holds 1-based day numbers in the order they were added. It is sent as-is to editWorkoutDays.
     */
    private ArrayList<Integer> selectedDays = new ArrayList<>();


    public EditWorkoutDays() {

    }

    public static EditWorkoutDays getInstance(WorkoutDays workoutDays) {
        Bundle bundle = new Bundle();
        EditWorkoutDays editWorkoutDays = new EditWorkoutDays();
        bundle.putString("data", new Gson().toJson(workoutDays));
        editWorkoutDays.setArguments(bundle);
        return editWorkoutDays;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_in_week3, container, false);
        // The arguments are expected to come from getInstance; a fragment built without them has
        // no "data" to read.
        String data = getArguments().getString("data");
        workoutDays = new Gson().fromJson(data, WorkoutDays.class);
        view.findViewById(R.id.b1).setOnClickListener(this);
        view.findViewById(R.id.b2).setOnClickListener(this);
        view.findViewById(R.id.b3).setOnClickListener(this);
        view.findViewById(R.id.b4).setOnClickListener(this);
        view.findViewById(R.id.b5).setOnClickListener(this);
        view.findViewById(R.id.b6).setOnClickListener(this);
        view.findViewById(R.id.b7).setOnClickListener(this);
        String[] days = getResources().getStringArray(R.array.days_names);
        dayLabel1 = view.findViewById(R.id.b1);
        dayLabel2 = view.findViewById(R.id.b2);
        dayLabel3 = view.findViewById(R.id.b3);
        dayLabel4 = view.findViewById(R.id.b4);
        dayLabel5 = view.findViewById(R.id.b5);
        dayLabel6 = view.findViewById(R.id.b6);
        dayLabel7 = view.findViewById(R.id.b7);

        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(dayLabel1);
        viewArrayList.add(dayLabel2);
        viewArrayList.add(dayLabel3);
        viewArrayList.add(dayLabel4);
        viewArrayList.add(dayLabel5);
        viewArrayList.add(dayLabel6);
        viewArrayList.add(dayLabel7);

        // The days string must be comma-separated numbers from 1 to 7. For example, "1,3,5" gives
        // selectedDays [1, 3, 5] and selects b1, b3 and b5. An empty string or a number outside
        // 1–7 makes parseInt or get(i - 1) throw.
        String[] split = workoutDays.getDays().split(",");
        String[] daysList = getResources().getStringArray(R.array.days_names);
        ArrayList<String> arrayList = new ArrayList<>();
        // Days are 1-based indices into the day buttons
        for (String sss : split) {
            int i = Integer.parseInt(sss);
            selectedDays.add(i);
            viewArrayList.get(i - 1).setSelected(true);
        }
        Log.i("thedaysare", "" + selectedDays);

        // The labels come from R.array.days_names, which needs at least seven entries.
        dayLabel1.setText(days[0]);
        dayLabel2.setText(days[1]);
        dayLabel3.setText(days[2]);
        dayLabel4.setText(days[3]);
        dayLabel5.setText(days[4]);
        dayLabel6.setText(days[5]);
        dayLabel7.setText(days[6]);

        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next is ignored until at least one day is selected.
                if (selectedDays.size() > 0)
                    updateRecord();
            }
        });
        return view;
    }

    private void updateRecord() {
        // When offline it returns silently, before any progress dialog is shown.
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("fesafasfasefase", "getProfileInfo");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiClient.getClient().create(ApiInterface.class).
                editWorkoutDays("Bearer " + LoginActivity.user.getToken(), workoutDays.getId(), selectedDays).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // If the fragment was detached before the reply arrived, the callback does
                        // nothing.
                        if (getActivity() == null)
                            return;
                        progress.cancel();
                        Log.i("respoces", "" + response.code());
                        int i = response.code();
                        Log.i("fsdfasafadf", "" + response.code());
                        Log.i("esafasef", new Gson().toJson(response.body()));
                        if (i == 200) {
                            // Success goes back to the previous screen through the activity's back
                            // handling.
                            getActivity().onBackPressed();
                        } else {
                            try {
                                Utilities.handleErrorResponse(getActivity(), i, response.errorBody().string(), null);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (getActivity() == null)
                            return;
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                        progress.cancel();
                    }
                });
    }

    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.big_container, fragment, "detailFragment");
        transaction.addToBackStack("");
        transaction.commit();
    }


    @Override
    public void onClick(View view) {
        // Each day button's tag must be its 1-based day number as a string, matching the indices
        // used when preselecting in onCreateView.
        int group = Integer.parseInt((String) view.getTag());
        Log.i("thedayid", "" + selectedDays);
        Log.i("thedayid1", "" + group);
        if (view.isSelected()) {
            // The cast to Integer picks remove(Object), so tapping day 3 removes the value 3
            // rather than the element at index 3.
            selectedDays.remove((Integer) group);
            view.setSelected(false);
        } else {
            // A day can be added only while fewer than six are selected; with six chosen, tapping
            // an unselected day does nothing.
            if (selectedDays.size() < 6) {
                view.setSelected(true);
                selectedDays.add((Integer) group);
            }
        }
    }
}
