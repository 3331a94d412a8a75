/*
 * Shows the details of one workout plan. setContentView reads the plan id from the fragment
 * arguments and binds the views. It then starts an asynchronous Retrofit request that sends the
 * logged-in user's bearer token. The response fills the title, the short and long descriptions,
 * the week count, the image and three numbered part rows. A non-200 status goes to
 * Utilities.handleErrorResponse, and a transport failure shows an error dialog. Because the
 * callback writes straight into the bound fields, the views must be looked up before the request
 * starts.
 */
package com.solsatix.android.fragments.workout;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.models.jsonmodels.WorkoutPlanDetailV3;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class WorkoutProgramDetailV3 extends TitleFragmentMore {
  TextView plantitle;
  HomeActivity homeActivity;
  /**
   * Read from the "id" argument and passed unchanged to the detail request; it stays null when the
   * fragment has no arguments.
   */
  String selectedPlanId;
  TextView planDescription, longDescrption, weekCount;
  ImageView icon;
  private IndeterminateTransparentProgressDialog progress;
  /**
   * Location value copied from the latest successful detail response.
   */
  private Integer myLocation;
  /**
   * Each part view is an included row holding count, title and description children, which
   * setupBottomCount fills.
   */
  View partOneView;
  View partTwoView;
  View partThreeView;
  private boolean isLastProgramExpire;

  @Override
  public void setContentView(View rootView) {
    if (getArguments() != null) {
      selectedPlanId = getArguments().getString("id");
      isLastProgramExpire = getArguments().getBoolean("expire");
    }

    homeActivity = (HomeActivity) getActivity();
    plantitle = rootView.findViewById(R.id.plan_title);
    planDescription = rootView.findViewById(R.id.plan_description);
    icon = rootView.findViewById(R.id.icon);
    longDescrption = rootView.findViewById(R.id.long_description);
    weekCount = rootView.findViewById(R.id.week_count);
    partOneView = rootView.findViewById(R.id.item_1);
    partTwoView = rootView.findViewById(R.id.item_2);
    partThreeView = rootView.findViewById(R.id.item_3);

    // Called only after every view field is assigned, because the response callback writes into
    // them.
    getPlanDetail(selectedPlanId);

    rootView.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });
  }

  private void showWarningAndCreateProgram() {
    Utilities.showWarningSuccessDialog(getActivity(), getString(R.string.your_old_program_will), new Utilities.DialogClick() {
      @Override
      public void onPositiveClick() {
      }
    });
  }

  @Override
  public String getTitle() {
    return getString(R.string.plan);
  }

  private void getPlanDetail(String planID) {
    // Without a network the request is skipped silently: no dialog appears and the layout keeps
    // its default texts.
    if (!Utilities.isNetworkAvailable(getActivity())) {
      return;
    }
    Log.i("alert", "loginProcessWithRetrofit");
    // Shown before enqueue and cancelled in both callbacks, so it stays up until the server
    // answers or the call fails.
    progress = IndeterminateTransparentProgressDialog.show(getActivity());
    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    Call<WorkoutPlanDetailV3> call = apiService.getWorkProgramDetailV3("Bearer " + LoginActivity.user.getToken(), planID);
    call.enqueue(new retrofit2.Callback<WorkoutPlanDetailV3>() {
      @Override
      public void onResponse(Call<WorkoutPlanDetailV3> call, Response<WorkoutPlanDetailV3> response) {
        // Cancelled before the status switch so the dialog closes for every status code.
        progress.cancel();
        int statusCode = response.code();
        switch (statusCode) {
          case 200:
            // Any exception while binding, such as a null body, is only printed, and views already
            // set keep their new values.
            try {
              WorkoutPlanDetailV3 planDetailV3 = response.body();
              myLocation = planDetailV3.getLocation();
              plantitle.setText(planDetailV3.getTitle());
              planDescription.setText(planDetailV3.getShortDescription());
              longDescrption.setText(planDetailV3.getDescription());
              // The layout's current week_count text becomes the suffix: getWeeks() = 8 with text
              // "weeks" shows "8 weeks", and a second response would prefix again.
              weekCount.setText(planDetailV3.getWeeks() + " " + weekCount.getText().toString());
              Utilities.loadExerciseImageBig(getActivity(), planDetailV3.getImage(), icon);
              setupBottomCount(1, planDetailV3.getPart1Title(), planDetailV3.getPart1(), partOneView);
              setupBottomCount(2, planDetailV3.getPart2Title(), planDetailV3.getPart2(), partTwoView);
              setupBottomCount(3, planDetailV3.getPart3Title(), planDetailV3.getPart3(), partThreeView);
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
          default:
            try {
              // The error body is read once into a string before logging and handling, because
              // reading it consumes the stream.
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
      public void onFailure(Call<WorkoutPlanDetailV3> call, Throwable t) {
        Utilities.showErrorDialog(getActivity(), t.getMessage());
        progress.cancel();
      }
    });
  }

  /**
   * Looks up count, title and description inside myview, so each part row must contain those ids;
   * count is shown as decimal text, e.g. 2 becomes "2".
   */
  public void setupBottomCount(int count, String title, String description, View myview) {
    TextView countText = myview.findViewById(R.id.count);
    TextView titleTxt = myview.findViewById(R.id.title);
    TextView descriptionText = myview.findViewById(R.id.description);
    titleTxt.setText(title);
    countText.setText(count + "");
    descriptionText.setText(description);
  }
  

  @Override
  protected int getLayoutId() {
    return R.layout.workout_program_detail_v3;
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
