/*
 * Shows a program's info screens in a dot pager and decides where the user goes when they
 * continue. getInstance packs the id and the expire, workout and recommended flags into the
 * arguments, and onCreateView reads them back. isWorkout picks the workout or the nutrition
 * endpoint, and the parsed screens fill the pager through WorkoutProgramInfoAdapter. The adapter
 * calls back through WorkoutProgramInfoAdapter.Item into onNext and closeScreen. onNext chooses
 * between a profile fetch, a packages screen, a replace warning, or program creation. Program
 * creation first lists existing programs to pick the first- or second-program endpoint, then
 * clears the back stack. Shared state lives in static flags on WorkoutPrograms and in
 * programIDSelected.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.workout.WorkoutProgramInfoAdapter;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.models.jsonmodels.OtherUser;
import com.solsatix.android.models.jsonmodels.WorkoutPlanInfo;
import com.solsatix.android.models.jsonmodels.WorkoutPlanV3;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.MyDotPager3;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WorkoutProgramInfos extends Fragment implements WorkoutProgramInfoAdapter.Item {
  HomeActivity homeActivity;
  MyDotPager3 myDotPager;
  private String selectedProgramId;
  /**
   * Static, so the id chosen in onNext outlives this fragment instance and is visible to other
   * screens.
   */
  public static String programIDSelected;
  private IndeterminateTransparentProgressDialog progress;
  private boolean isLastProgramExpire;
  private boolean isRecommended;
  /**
   * Argument key for the recommended flag, used both when writing and when reading the bundle.
   */
  private static String IS_RECOMMENDED = "is_recommended";

  boolean isWorkout;
  /**
   * Filled only from a workout info response; it stays 0 for nutrition or before the response
   * arrives, and then onNext skips both replace warnings.
   */
  int myLocation;

  /**
   * Arguments use the keys "id", "expire", "workout" and IS_RECOMMENDED, which onCreateView reads
   * back.
   */
  public static WorkoutProgramInfos getInstance(String programid, boolean isLastProgramExpire, boolean isRecommended, boolean isWorkout) {
    WorkoutProgramInfos f = new WorkoutProgramInfos();
    Bundle bundle = new Bundle();
    bundle.putString("id", programid);
    bundle.putBoolean("expire", isLastProgramExpire);
    bundle.putBoolean("workout", isWorkout);
    bundle.putBoolean(IS_RECOMMENDED, isRecommended);
    f.setArguments(bundle);
    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.workoutprograminfo, container, false);

    homeActivity = (HomeActivity) getActivity();
    myDotPager = rootView.findViewById(R.id.dot_pager);

    if (getArguments() != null) {
      selectedProgramId = getArguments().getString("id");
      isLastProgramExpire = getArguments().getBoolean("expire");
      isRecommended = getArguments().getBoolean(IS_RECOMMENDED);
      isWorkout = getArguments().getBoolean("workout");
    }

    // Integer.parseInt throws NumberFormatException when the id is null or not numeric, for
    // example when the fragment has no arguments.
    getInfoScreenData(Integer.parseInt(selectedProgramId));

    return rootView;
  }


  private void getInfoScreenData(int planID) {
    if (!Utilities.isNetworkAvailable(getActivity())) {
      return;
    }
    Log.i("alert", "loginProcessWithRetrofit");
    progress = IndeterminateTransparentProgressDialog.show(getActivity());
    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    Log.i("getInfoScreenData", "" + planID);
    Call<ResponseBody> call;
    // Both endpoints return a raw body, which is parsed by hand below.
    if (isWorkout)
      call = apiService.getWorkoutPlanInfoScreen("Bearer " + LoginActivity.user.getToken(), planID);
    else
      call = apiService.getWorkoutPlanInfoScreenNutrition("Bearer " + LoginActivity.user.getToken(), planID);
    call.enqueue(new retrofit2.Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        progress.cancel();
        int statusCode = response.code();
        switch (statusCode) {
          case 200:
            // If the fragment has been detached, the pager is left untouched; the dialog is
            // already cancelled above.
            if (getActivity() == null) {
              return;
            }
            Gson gson = new Gson();
            try {
              String object = response.body().string();
              JSONObject jsonObject = new JSONObject(object);
              Log.i("fsafesaf", jsonObject.toString());
              // getInt throws JSONException when "location" is missing, and the catch below then
              // leaves the pager without an adapter.
              if (isWorkout) {
                myLocation = jsonObject.getInt("location");
              }
              // The "screens" value is a JSON array string that Gson turns into a list through the
              // TypeToken.
              ArrayList<WorkoutPlanInfo> planInfoList = gson.fromJson(jsonObject.getString("screens"), new TypeToken<List<WorkoutPlanInfo>>() {
              }.getType());
              // The fragment itself is passed as the Item, so page actions come back to onNext and
              // closeScreen.
              myDotPager.setAdapter(new WorkoutProgramInfoAdapter(isWorkout, WorkoutProgramInfos.this, getActivity(), planInfoList,false));
            } catch (Exception e) {
              e.printStackTrace();
            }

            break;
          default:
            try {
              String res = response.errorBody().string();
              Log.i("lifesaf", res);
              Utilities.handleErrorResponse(getActivity(), statusCode, res, null);

            } catch (IOException e) {
              e.printStackTrace();
            }
            break;
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        Utilities.showErrorDialog(getActivity(), t.getMessage());
        progress.cancel();
      }
    });
  }

  public void setSecondTab() {
    myDotPager.setCurrentItem(2, true);
  }

  @Override
  public void onNext(boolean showSecondTab) {
    // For example, a workout-premium user with myLocation 1, a gym program already created, and no
    // expiry gets the replace warning.
    if (showSecondTab) {
      setSecondTab();
    } else {
      // Recorded before branching, so every continue path sees the chosen id.
      programIDSelected = selectedProgramId;
      // An expired last program always goes through the profile fetch, whatever the workout or
      // premium state.
      if (isLastProgramExpire) {
        getProfileInfoAndAskQuestions();
      } else {
        if (!isWorkout) {
          // nutrition plan
          if (homeActivity.isNutritionPremium()) {
            // WorkoutPrograms index 1 is the nutrition list and index 0 the workout list, matching
            // closeScreen.
            homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));
          } else { //not premium
            homeActivity.loadFragment(AllPackagesList2.getInstance(3));
          }
        } else {
          /**
           * workout premium: if a program of the same location type already exists,
           * warn that the old plan will be replaced
           */
          if (homeActivity.isWorkoutPremium()) {
            // Location 1 checks the gym flag and location 2 checks the home flag; any other value
            // creates the program directly.
            if (myLocation == 1 && WorkoutPrograms.gymProgramCreated) {
              showWarningAndCreateProgram();
            } else if (myLocation == 2 && WorkoutPrograms.homeProgramCreated) {
              showWarningAndCreateProgram();
            } else {
              selectCurrentProgram(selectedProgramId);
            }
          } else {
            // The packages screen gets the user's gender value, whereas the nutrition path passes
            // 3.
            homeActivity.loadFragment(AllPackagesList2.getInstance(homeActivity.getUserGender(getActivity())));
          }
        }

      }
    }
  }

  @Override
  public void closeScreen() {
    if (isWorkout) {
      homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
    } else {
      homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));
    }
  }

  /**
   * Saves selectedProgramId as the nutrition plan without showing a dialog of its own; its failure
   * callback cancels whatever dialog the field holds.
   */
  private void saveNutritionPlan() {
    Log.i("alert", "forgetPassword");
    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

    Call<ResponseBody> call = apiService.saveNutritionV3Plan("Bearer " + LoginActivity.user.getToken(), selectedProgramId);
    call.enqueue(new retrofit2.Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        int statusCode = response.code();
        // Navigates to the nutrition list for every status code, not only 200.
        homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        progress.cancel();
      }
    });
  }

  private void getProfileInfoAndAskQuestions() {
    if (!Utilities.isNetworkAvailable(getActivity())) {
      return;
    }
    // This local dialog shadows the field, so these callbacks cancel this request's dialog rather
    // than one from another request.
    final IndeterminateTransparentProgressDialog progress = IndeterminateTransparentProgressDialog.show(getActivity());
    Log.i("fesafasfasefase", "getProfileInfo");
    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    // Requests the signed-in user's own profile, using the id from getSelfResponse.
    Call<OtherUser> call = apiService.getOtherProfile("Bearer " + LoginActivity.user.getToken(), HomeActivity.getSelfResponse(getActivity()).getId());
    call.enqueue(new retrofit2.Callback<OtherUser>() {
      @Override
      public void onResponse(Call<OtherUser> call, Response<OtherUser> response) {
        // Returns before cancelling the dialog when the fragment is detached.
        if (getActivity() == null) {
          return;
        }
        progress.cancel();
        Log.i("respoces", response.code() + "");
        int statusCode = response.code();
        Log.i("fsdfasafadf", response.code() + "");
        switch (statusCode) {
          case 200:
            HomeActivity homeActivity = (HomeActivity) getActivity();
            // The profile is stored on the activity as myBio before the program pager opens with
            // getInstance(true).
            homeActivity.myBio = response.body();
            Log.i("fsefseaf", new Gson().toJson(HomeActivity.getSelfResponse(getActivity()).getSubscriptions()));
            homeActivity.loadFragment(GetWorkoutProgramePagerHome.getInstance(true));
            break;
          default:
            try {
              Utilities.handleErrorResponse(getActivity(), statusCode, response.errorBody().string(), null);
            } catch (IOException e) {
              e.printStackTrace();
            }

            break;
        }
      }

      @Override
      public void onFailure(Call<OtherUser> call, Throwable t) {
        // The Toast appears only while attached, but the dialog is cancelled either way.
        if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
        progress.cancel();
      }
    });
  }

  /**
   * Confirming leads to the same profile-fetch path used for expired programs, not straight to
   * program creation.
   */
  private void showWarningAndCreateProgram() {
    Utilities.showWarningSuccessDialog(getActivity(), getString(R.string.your_old_program_will), new Utilities.DialogClick() {
      @Override
      public void onPositiveClick() {
        getProfileInfoAndAskQuestions();
      }
    });
  }

  /**
   * Fetches the user's program list without a dialog; a non-200 status or a failure ends the flow
   * with no feedback.
   */
  private void selectCurrentProgram(String selectedPlanId) {
    if (!Utilities.isNetworkAvailable(getActivity())) {
      return;
    }
    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

    Call<WorkoutPlanV3> call = apiService.getProgramesV3List("Bearer " + LoginActivity.user.getToken());
    call.enqueue(new retrofit2.Callback<WorkoutPlanV3>() {
      @Override
      public void onResponse(Call<WorkoutPlanV3> call, Response<WorkoutPlanV3> response) {
        int statusCode = response.code();
        switch (statusCode) {
          case 200:
            // With one or more existing workouts, extracted calls createSecondProgram; with none,
            // it calls createFirstProgram.
            if (response.body().getWorkouts().size() > 0) {
              WorkoutPrograms.firstProgramsCreated = true;
            } else {
              WorkoutPrograms.firstProgramsCreated = false;
            }
            extracted(selectedPlanId);

            break;
          default:
            break;
        }
      }

      @Override
      public void onFailure(Call<WorkoutPlanV3> call, Throwable t) {
      }
    });
  }

  /**
   * Expects WorkoutPrograms.firstProgramsCreated to have just been set from the list response,
   * since the endpoint choice depends on it.
   */
  private void extracted(String selectedPlanId) {
    Log.i("alert", "loginProcessWithRetrofit");
    // Reassigns the shared progress field, which both callbacks below cancel.
    progress = IndeterminateTransparentProgressDialog.show(getActivity());
    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    Call<ResponseBody> call;
    Log.i("reqvalse", WorkoutPrograms.firstProgramsCreated + "");
    if (WorkoutPrograms.firstProgramsCreated) {
      Log.i("createSecondProgram", WorkoutPrograms.firstProgramsCreated + "");
      call = apiService.createSecondProgram("Bearer " + LoginActivity.user.getToken(), selectedPlanId);

    } else {
      Log.i("createFirstProgram", WorkoutPrograms.firstProgramsCreated + "");
      call = apiService.createFirstProgram("Bearer " + LoginActivity.user.getToken(), selectedPlanId);
    }

    call.enqueue(new retrofit2.Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        progress.cancel();
        int statusCode = response.code();
        switch (statusCode) {
          case 200:
            try {
              // A null name with POP_BACK_STACK_INCLUSIVE pops the whole back stack before the
              // workout list loads; an exception, such as one from a detached activity, is only
              // printed.
              getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
              homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
            } catch (Exception e) {
              e.printStackTrace();
            }

            break;
          default:
            try {
              String res = response.errorBody().string();
              Log.i("lifesaf", res);
              Utilities.handleErrorResponse(getActivity(), statusCode, res, null);

            } catch (IOException e) {
              e.printStackTrace();
            }
            break;
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        Utilities.showErrorDialog(getActivity(), t.getMessage());
        progress.cancel();
      }
    });
  }
}
