/*
 * Loads one workout from the API and lists its sub-exercises, choosing the request from the
 * arguments set by the two getInstance factories. A muscle-id list selects the workout simulator.
 * Otherwise the "type" flag picks a free WOD by id, or a WOD workout by id and
 * GetDurationForWorkout.selectedTime. The response fills the static wodsList and BURNT_CALORIES,
 * which other classes can read, and this instance's subWorkoutsList, which feeds
 * WodOverviewAdapterV3 and gates start_now. Titles and instructions are joined into wodInfoString
 * for the two info buttons, and the adapter callbacks hide the list or show a help hint.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.workout.WodOverviewAdapter;
import com.solsatix.android.adapters.workout.WodOverviewAdapterV3;
import com.solsatix.android.models.jsonmodels.SubExercise;
import com.solsatix.android.models.jsonmodels.WodExercise;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WodExcerciseOverView extends Fragment implements WodOverviewAdapter.Friend {
    private LocalPreferences localPreferences;
    /**
     * Static, so it is shared by every instance; each successful response clears it and refills it
     * with the fetched workout groups, warm-up groups before training groups.
     */
    public  static ArrayList<WodExercise> wodsList = new ArrayList<>();
    /**
     * Static; it is set only when a non-free response contains "burnt_calories", and otherwise
     * keeps its previous value.
     */
    public  static String BURNT_CALORIES;
    private IndeterminateTransparentProgressDialog progress;
    private WodOverviewAdapterV3 wodOverviewAdapterV3;
    private LinearLayoutManager mLayoutManager;
    RecyclerView recyclerView;
    TextView exerciseDurtaion, programName, tvCount,noExerciseText,repsCount;
    HomeActivity homeActivity;
    boolean isFreeWod;
    private View lastView;
    /**
     * Flat list of every sub-exercise across all fetched groups; its size drives the count label
     * and decides whether start_now does anything.
     */
    public ArrayList<SubExercise> subWorkoutsList = new ArrayList<>();
    private int currentDay = HomeActivity.CurrentDay;
    View btnStart;
    boolean isDetailScreenShowing = false;
    /**
     * Stores only "values", so onCreateView later reads "type" as false and "id" as null, and the
     * simulator request is sent.
     */
    public static WodExcerciseOverView getInstance(ArrayList<Integer> values) {
        WodExcerciseOverView wodExcerciseOverView = new WodExcerciseOverView();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("values", values);
        wodExcerciseOverView.setArguments(bundle);
        return wodExcerciseOverView;
    }

    /**
     * Stores no "values" list, so onCreateView reads it as null and the request falls to the free
     * or normal WOD branch.
     */
    public static WodExcerciseOverView getInstance(boolean isFreeWod, String wodId) {
        WodExcerciseOverView wodExcerciseOverView = new WodExcerciseOverView();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", isFreeWod);
        bundle.putString("id", wodId);
        wodExcerciseOverView.setArguments(bundle);
        return wodExcerciseOverView;
    }

    /**
     * Keeps this empty non-null default only when the fragment has no arguments at all; the
     * simulator request is then sent with an empty muscle list.
     */
    private ArrayList<Integer> musclesSelection=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.exercise_oveview_v3, container, false);
        // An empty listener makes the root clickable, so taps are consumed here instead of
        // reaching views behind this screen.
        view.findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        HomeActivity.isWorkoutProgressing=false;
        // Recreated with each view because the response appends to this list; keeping the old list
        // when the view is rebuilt would list every exercise twice.
        subWorkoutsList = new ArrayList<>();
        homeActivity = (HomeActivity) getActivity();
        localPreferences = new LocalPreferences(getActivity());
        programName = view.findViewById(R.id.tv_ex_name);
        exerciseDurtaion = view.findViewById(R.id.ex_duration_1);
        tvCount = view.findViewById(R.id.ex_count);
        noExerciseText=view.findViewById(R.id.no_exercise_txt);
        btnStart = view.findViewById(R.id.start);
        if (getArguments() != null) {
            isFreeWod = getArguments().getBoolean("type");
            selectedWodId = getArguments().getString("id");
            // getIntegerArrayList returns null when the key is absent, which switches
            // getWodExercise away from the simulator branch.
            musclesSelection = (ArrayList<Integer>) getArguments().getIntegerArrayList("values");
        }

        // The title comes from a static HomeActivity field, not from the fetched workout.
        programName.setText(HomeActivity.NUTRITION_CURRENT_PROGRAM_TITLE);

        recyclerView = view.findViewById(R.id.recycler);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        view.findViewById(R.id.start_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap while nothing has been fetched or the workout has no exercises;
                // otherwise the detail screen opens in full.
                if(subWorkoutsList.size()==0){
                    return;
                }
              homeActivity.loadFragmentFull(new WodExerciseDetailBackup());
            }
        });


        // The request starts before the info listeners are set; wodInfoString starts empty, so an
        // info tap before the response shows a dialog with empty text.
        getWodExercise();
        lastView=view;

        view.findViewById(R.id.wod_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.showInfoDialogBig(getActivity(), getString(R.string.info),wodInfoString);
            }
        });
        view.findViewById(R.id.wod_info2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.showInfoDialogBig(getActivity(), getString(R.string.info),wodInfoString);
            }
        });
        return view;
    }

    String selectedWodId;
    String wodInfoString="";
    /**
     * Reverses onItemClose: shows the list and start button again and clears the detail flag.
     */
    private void showWodCategories(){
        recyclerView.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.VISIBLE);
        isDetailScreenShowing=false;
    }

    public void getWodExercise() {
        // The dialog is shown before the network check, so the no-network branch has to cancel it
        // straight away.
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        if (!Utilities.isNetworkAvailable(getActivity())) {
            progress.cancel();
            return;
        }
        Log.i("faesafasef", selectedWodId + "");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call;
        // A non-null muscle list takes priority over the "type" flag.
        if (musclesSelection != null) {
            call = apiInterface.getWorkoutSimulator("Bearer " + LoginActivity.user.getToken(), WorkoutPlace.SELECTED_WORKOUT_TYPE,
                    GetDurationForWorkout.selectedTime,musclesSelection);

        } else {
            if (isFreeWod) {
                call = apiInterface.getFreeWod("Bearer " + LoginActivity.user.getToken(), selectedWodId);
            } else
                call = apiInterface.getWodWorkout("Bearer " + LoginActivity.user.getToken(), selectedWodId, GetDurationForWorkout.selectedTime);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int code = response.code();
                Log.i("fsaefaf", "" + code);
                if (code == 200) {
                    try {
                        Gson gs = new Gson();
                        // The body is read once as raw text and then parsed either by Gson as one
                        // object or as a JSONObject.
                        String resp = response.body().string();

                        Log.i("theres", resp);
                        // A free WOD response is a single WodExercise object, so wodsList ends up
                        // holding exactly that one group.
                        if (isFreeWod) {
                            WodExercise wodExercise = gs.fromJson(resp,WodExercise.class);
                            wodsList.clear();
                            wodsList.add(wodExercise);
                            subWorkoutsList.addAll (wodExercise.getExercises());
                            // Pads the count to two digits: 7 exercises show "07", 12 show "12",
                            // and 0 shows "00".
                            if (subWorkoutsList.size() < 10)
                                tvCount.setText("0" + subWorkoutsList.size());
                           else  tvCount.setText("" + subWorkoutsList.size());

                            // With no exercises the method returns before setting an adapter or
                            // info text, leaving start_now inert.
                            if(subWorkoutsList.size()==0){
                                return;
                            }
                            wodOverviewAdapterV3 = new WodOverviewAdapterV3(getActivity(), subWorkoutsList);
                            recyclerView.setAdapter(wodOverviewAdapterV3);
                            wodInfoString=wodExercise.getTitle()+"\n"+wodExercise.getInstructions();
                        } else {
                            // Any other response is an object with "warmup" and "training" arrays;
                            // if either is missing, getJSONArray throws a JSONException that is
                            // caught below, and the lists stay as they were.
                            JSONObject object=new JSONObject(resp);
                            if(object.has("burnt_calories"))
                            BURNT_CALORIES=object.getString("burnt_calories");

                            Log.i("sliafase",object.toString());
                            JSONArray warmp = object.getJSONArray("warmup");

                            String warmap = warmp.toString();
                            JSONArray traning = object.getJSONArray("training");
                            String traningArray = traning.toString();

                            ArrayList<WodExercise> array_warmup = gs.fromJson(warmap, new TypeToken<List<WodExercise>>(){}.getType());
                            ArrayList<WodExercise> array_traning = gs.fromJson(traningArray, new TypeToken<List<WodExercise>>(){}.getType());

                            // The info text is rebuilt from scratch as title, newline,
                            // instructions, newline per group: warm-up "A" with "Jog" then
                            // training "B" with "Lift" gives "A\nJog\nB\nLift\n".
                            wodInfoString="";
                            for(WodExercise wodExercise:array_warmup){
                                subWorkoutsList.addAll(wodExercise.getExercises());
                                wodInfoString=wodInfoString+wodExercise.getTitle()+"\n"+wodExercise.getInstructions()+"\n";
                            }
                            for(WodExercise wodExercise:array_traning){
                                subWorkoutsList.addAll(wodExercise.getExercises());
                                wodInfoString=wodInfoString+wodExercise.getTitle()+"\n"+wodExercise.getInstructions()+"\n";
                            }
                            wodsList.clear();
                            wodsList.addAll(array_warmup);
                            wodsList.addAll(array_traning);
                            if (subWorkoutsList.size() < 10)
                                tvCount.setText("0" + subWorkoutsList.size());
                            else tvCount.setText("" + subWorkoutsList.size());


                            // An empty workout leaves the previous adapter, if any, in place and
                            // start_now inert.
                            if(subWorkoutsList.size()==0){
                                return;
                            }

                            if(subWorkoutsList.size()==0){
                                return;
                            }

                            wodOverviewAdapterV3 = new WodOverviewAdapterV3(getActivity(), subWorkoutsList);
                            recyclerView.setAdapter(wodOverviewAdapterV3);
                        }

                    } catch (Exception e) {
                        // Parse errors and a null body are only printed; the screen keeps whatever
                        // it showed before.
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // A non-200 status only logs the error body; the user sees no message and
                        // the list stays empty.
                        Log.i("flaisefesaf", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                // The failure message is shown as a toast only while the fragment is attached.
                if (getActivity() != null)
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public void onItemClose(int headerLayoutViewClickListener) {
        // Adapter callback that hides the list and start button and sets isDetailScreenShowing;
        // showWodCategories undoes all three.
        recyclerView.setVisibility(View.GONE);
        btnStart.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        isDetailScreenShowing=true;
    }

    @Override
    public void onShowUserDetail() {
        // The help hint is anchored on the start button inside lastView, so onCreateView must have
        // run first; tapping it records in LocalPreferences that the WOD help was shown.
        Utilities.showHelpOnViewSingle(getActivity(), lastView, false, btnStart.getId(), getString(R.string.btn_start_help_wod), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localPreferences.isWodHelpShown(true);
            }
        });
    }
}
