/*
 * Lists the user's workout or nutrition programs from the server and lets the user make one of
 * them the active program. The active program fills a header row, and the others fill a
 * RecyclerView list. A tap on the plan button sends the first selected list item's id to the
 * server, and a success dialog then returns to the previous screen. The field type decides both
 * the kind string sent with each request and which id getter is read from a ProgramItem. The one
 * progress dialog field is shared by every request.
 */
package com.solsatix.android.fragments.unused;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.ProgramsListAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.workout.EditGoalForExercise;
import com.solsatix.android.models.jsonmodels.OtherUser;
import com.solsatix.android.models.jsonmodels.ProgramItem;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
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

public class ChangeProgramNew extends TitleFragmentMore {

    /**
     * Bound in setContentView. The header views are written by the program-list callback, so they
     * must be bound before that request starts.
     */
    TextView otherProgramsTitle, tvProgramName, dayCount;
    /**
     * The same list instance is given to the adapter, so filling it and calling
     * notifyDataSetChanged is enough to refresh the screen. Replacing the list would detach it
     * from the adapter.
     */
    ArrayList<ProgramItem> programsList;
    RecyclerView recyclerView;
    private ProgramsListAdapter programListAdapter;
    private View currentProgramParent;
    /**
     * Holds the dialog of the most recent request. Each request overwrites it, and each callback
     * cancels whatever dialog the field holds at that moment.
     */
    private com.solsatix.android.views.IndeterminateTransparentProgressDialog progress;
    /**
     * TYPE_WORKOUT sends "workout" and reads getIdworkout. TYPE_NUTRITION sends "nutrition" and
     * reads getIdnutritiongoal.
     */
    public final static int TYPE_WORKOUT = 0, TYPE_NUTRITION = 1;
    int type = TYPE_WORKOUT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        // Any arguments bundle switches to nutrition mode, even an empty one. The bundle's
        // contents are never read.
        if (getArguments() != null)
            type = TYPE_NUTRITION;

        otherProgramsTitle = view.findViewById(R.id.textView8);
        recyclerView = view.findViewById(R.id.textView7);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        programsList = new ArrayList<>();
        // The true flag and the shared list are passed to the adapter, which marks items as
        // selected; the click handler below reads those marks.
        programListAdapter = new ProgramsListAdapter(getActivity(), true, programsList);
        recyclerView.setAdapter(programListAdapter);
        currentProgramParent = view.findViewById(R.id.linearLayout);
        dayCount = view.findViewById(R.id.day_count);
        view.findViewById(R.id.textView7).setOnClickListener(new View.OnClickListener(

        ) {

            @Override
            public void onClick(View v) {

            }
        });
        tvProgramName = view.findViewById(R.id.textView5);
        // Runs after every view field is set, because the response callback writes into those
        // views.
        getProgrammesList();

        view.findViewById(R.id.todayplan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // activate the first selected program
                int id = 0;
                // Takes the first selected item in list order. For example, with A unselected, B
                // selected with idworkout 7 and C selected, 7 is sent. The active program is never
                // in this list, so it cannot be chosen again.
                for (ProgramItem programItem : programsList) {
                    if (programItem.isSelected()) {
                        if (type == TYPE_WORKOUT)
                            id = programItem.getIdworkout();
                        else
                            id = programItem.getIdnutritiongoal();
                        break;
                    }
                }
                // An id of 0 means no item was selected, or the selected item has no id of this
                // kind, so no request is made.
                if (id != 0)
                    setActivityProgram(id);
            }
        });
    }


    @Override
    public String getTitle() {
        return getString(R.string.change_program_title);
    }

    /**
     * Fetches another user's profile by id. On a 200 response it stores the result and opens
     * EditGoalForExercise; otherwise the error body goes to the shared error handler.
     */
    private void getProfileInfo(int userId) {

        // Without a network connection it returns silently, with no dialog and no message.
        if (!Utilities.isNetworkAvailable(getActivity())) return;
        Log.i("fesafasfasefase", "getProfileInfo");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        String authHeader = "Bearer " + LoginActivity.user.getToken();
        Call<OtherUser> call = apiService.getOtherProfile(authHeader, userId);
        call.enqueue(new Callback<OtherUser>() {
            @Override
            public void onResponse(Call<OtherUser> call, Response<OtherUser> response) {
                // If the fragment was detached while the call was running, the response is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                progress.cancel();
                Log.i("respoces", "" + response.code());
                int statusCode = response.code();
                Log.i("fsdfasafadf", "" + response.code());
                if (statusCode == 200) {
                    newsFeedActivity.myBio = response.body();
                    loadFragment(new EditGoalForExercise());
                } else {
                    try {
                        Utilities.handleErrorResponse(getActivity(), statusCode, response.errorBody().string(), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OtherUser> call, Throwable t) {
                // The toast needs a live activity. The dialog is cancelled either way.
                if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                progress.cancel();


            }
        });
    }

    /**
     * Requests the programs of the current kind and splits them into the active program and the
     * others.
     */
    private void getProgrammesList() {

        if (!Utilities.isNetworkAvailable(getActivity())) return;
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        String authHeader = "Bearer " + LoginActivity.user.getToken();
        Call<ResponseBody> call = apiService.getProgramesList(authHeader, type == TYPE_NUTRITION ? "nutrition" : "workout");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("alert", "" + response.code());
                if (statusCode == 200) {

                    try {
                        // The body can be read only once, so the string is kept for both parsing
                        // and the log.
                        String reposneString = response.body().string();
                        ArrayList<ProgramItem> items = new Gson().fromJson(reposneString, new TypeToken<List<ProgramItem>>() {
                        }.getType());
                        for (ProgramItem item : items) {
                            // The active flag goes through a string and stringToBoolean, so the
                            // check works whatever type getActive returns. If several items are
                            // active, the last one overwrites the header and the HomeActivity day
                            // counters.
                            if (Utilities.stringToBoolean("" + item.getActive())) {
                                currentProgramParent.setVisibility(View.VISIBLE);

                                dayCount.setText("" + item.getDay());
                                tvProgramName.setText(item.getTitle());
                                HomeActivity.CurrentDay = item.getDay();
                                HomeActivity.TotalWorkDays = item.getDays();
                            } else {
                                programsList.add(item);
                            }
                        }
                        Log.i("salefijasfa", "" + programsList.size());
                        // The "other programs" title appears only when at least one program is not
                        // active.
                        if (programsList.size() > 0)
                            otherProgramsTitle.setVisibility(View.VISIBLE);
                        programListAdapter.notifyDataSetChanged();
                        Log.i("liefasfas", reposneString);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String errorMessage = response.errorBody().string();

                        Log.i("lifesaf", errorMessage);
                        Utilities.handleErrorResponse(getActivity(), statusCode, errorMessage, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // On a transport failure, such as a timeout or no connection, an error dialog is
                // shown before the progress dialog is dismissed.
                Utilities.showErrorDialog(getActivity(), t.getMessage());

                progress.cancel();


            }
        });
    }

    /**
     * Asks the server to make the program with this id the active one for the current kind.
     */
    private void setActivityProgram(int id) {

        if (!Utilities.isNetworkAvailable(getActivity())) return;
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        String authHeader = "Bearer " + LoginActivity.user.getToken();
        Call<ResponseBody> call = apiService.setActiveProgram(authHeader, id, type == TYPE_NUTRITION ? "nutrition" : "workout");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("alert", "" + response.code());
                if (statusCode == 200) {

                    try {
                        // The body is read and discarded. Only the 200 status matters here.
                        response.body().string();
                        Utilities.showSuccessDialog(getActivity(), getString(R.string.program_changes_successfully), new Utilities.DialogClick() {
                            @Override
                            public void onPositiveClick() {
                                // Confirming the success dialog leaves this screen. The list is
                                // not reloaded.
                                getActivity().onBackPressed();

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String errorMessage = response.errorBody().string();

                        Log.i("lifesaf", errorMessage);
                        Utilities.handleErrorResponse(getActivity(), statusCode, errorMessage, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Utilities.showErrorDialog(getActivity(), t.getMessage());

                progress.cancel();


            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.change_workout_program;
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

    @Override
    public int getScreenIcon() {
        return -1;
    }
}
