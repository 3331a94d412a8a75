/*
 * Loads one meal-options question from the server for the nutrition program in
 * HomeActivity.SELECTED_NUTRITION_ID and lets the user pick options and send them back.
 * onCreateView inflates the layout once, caches it in lastView and starts getMealsList. A 200
 * response hands the question to declareViews, which fills the cached view and wires the continue
 * button. That button checks the selection rules and calls saveMealList, whose 200 response leaves
 * the screen through onBackPressed. Both requests send the token from LoginActivity.user as a
 * bearer header and show a progress dialog that each callback cancels.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.QuestionAdapterDynamic;
import com.solsatix.android.models.jsonmodels.Option;
import com.solsatix.android.models.jsonmodels.Question;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MealSelection extends Fragment {
    /**
     * Set in onCreateView by casting the host activity, so the host must be a HomeActivity.
     */
    HomeActivity homeActivity;

    public NextPagerInterface nextPagerInterface;
    private QuestionAdapterDynamic questionAdapterDynamic;
    private ImageView questionIcon;
    View imgParent;
    private TextView questionTitle;
    private RecyclerView recyclerView;
    private boolean isSelectionDone = false;


    /**
     * Cached root view: later onCreateView calls return it without inflating or fetching again,
     * and declareViews fills it once the response arrives.
     */
    private View lastView;
    /**
     * Holds the dialog of the latest request; getMealsList and saveMealList each replace it, and
     * their callbacks cancel it.
     */
    private IndeterminateTransparentProgressDialog progress;
    private int questionIndex = 0;
    ImageView infoIcon;


    public MealSelection() {
    }

    /**
     * The index is stored in the arguments under the key "pos".
     */
    public static MealSelection getInstance(int questionIndex) {
        Log.i("alfiesaf", "" + questionIndex);
        Bundle arguments = new Bundle();
        arguments.putInt("pos", questionIndex);
        MealSelection fragment = new MealSelection();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view means getMealsList runs only on the first view creation.
        if (lastView != null) {

            return lastView;
        }
        View rootView = inflater.inflate(R.layout.question_screen2, container, false);
        rootView.findViewById(R.id.bg).setVisibility(View.VISIBLE);

        infoIcon = rootView.findViewById(R.id.info_ic);
        // The click handler and the visibility are set only in declareViews, and only when the
        // question has a minimum important count.
        infoIcon.setImageResource(R.drawable.faq);

        homeActivity = (HomeActivity) getActivity();
        Log.i("alsjfa",""+questionIndex);
        lastView = rootView;

        // The request is asynchronous, so the returned view shows no question until declareViews
        // runs.
        getMealsList();

        return rootView;
    }

    /**
     * Called only from the 200 response of getMealsList, with lastView as rootView.
     */
    private void declareViews(View rootView, Question question) {



        questionIcon = rootView.findViewById(R.id.question_icon);
        questionTitle = rootView.findViewById(R.id.id_question_title);
        imgParent = rootView.findViewById(R.id.question_icon_parent);

        recyclerView = rootView.findViewById(R.id.follow_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        questionTitle.setText(question.getQuestion());

        // The same non-null minimum later gates the continue button, so the dialog explains that
        // rule.
        if (question.getMinimumImportantRequired() != null) {
            infoIcon.setImageResource(R.drawable.faq);

            infoIcon.setVisibility(View.VISIBLE);
            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utilities.showInfoDialog(getActivity(), getString(R.string.info), getString(R.string.important_meals));
                }
            });
        }
        // An empty icon string hides the whole icon container; getIcon must not return null.
        if (question.getIcon().isEmpty()) {
            imgParent.setVisibility(View.GONE);
        } else {
            Utilities.loadQuestionIcon(getActivity(), question.getIcon(), questionIcon);
        }
        // Type 2 makes the option list multi-select; any other type makes it single-select.
        boolean isMulti = question.getType() == 2 ? true : false;
        Log.i("fleisjaf", "" + isMulti);
        questionAdapterDynamic = new QuestionAdapterDynamic(getActivity(), isMulti, question.getOptions());
        recyclerView.setAdapter(questionAdapterDynamic);

        rootView.findViewById(R.id.continues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    ArrayList<Integer> pos = new ArrayList<>();
                    boolean isSelected = false;
                    int importantCounter = 0;
                    for (Option option : question.getOptions()) {
                        if (option.isSelected()) {
                            // The option values, not their list positions, are collected and sent.
                            pos.add(option.getValue());
                            if (option.getImportant() != null && option.getImportant())
                                importantCounter++;

                            isSelected = true;
                        }
                    }
                    // Proceeds when at least one option is selected or the question is not
                    // required; getRequired is turned into a string before conversion. A required
                    // question with nothing selected does nothing and shows no message.
                    if (isSelected || !Utilities.stringToBoolean("" + question.getRequired())) {
                        // A null minimum lets any count pass. Example: minimum 2 with one
                        // important option selected gives importantCounter 1, which is below 2, so
                        // nothing is saved and only a log line is written.
                        if (question.getMinimumImportantRequired() == null || importantCounter >= question.getMinimumImportantRequired()) {
                            saveMealList(pos);
                        } else {
                            Log.i("efasfas", importantCounter + "::" + question.getMinimumImportantRequired());
                        }

                    }

            }
        });

    }

    private void submitQuestionsResponse() {
        JsonObject jsonObject = new JsonObject();
        for (Question question : homeActivity.questions) {
            if (question.getType() == 1) {
                jsonObject.addProperty("" + question.getId(), getSingleAnswer(question));
            } else {
                jsonObject.add("" + question.getId(), getMultipleAnswers(question));
            }
        }
        jsonObject.addProperty("11", homeActivity.myBio.getUserprofile().getWeight());
        jsonObject.addProperty("12", homeActivity.myBio.getUserprofile().getHeight());
        jsonObject.addProperty("13", homeActivity.myBio.getUserdetail().getOrigin());
        jsonObject.addProperty("1", homeActivity.newGoal);
        HomeActivity.isFromWorktout = false;
        homeActivity.programsAnswersJson = jsonObject;
        if (HomeActivity.IS_USER_USING_FREE_TRIAL) {
            homeActivity.useFreeTrial();
        } else
            homeActivity.postNutritionAnswers(jsonObject, false);


    }

    private String getSingleAnswer(Question question) {
        String response = "";
        for (Option option : question.getOptions()) {
            if (option.isSelected()) {
                response = "" + option.getValue();
            }
        }
        return response;
    }

    private JsonArray getMultipleAnswers(Question question) {

        JsonArray jsonArray = new JsonArray();
        for (Option option : question.getOptions()) {
            if (option.isSelected()) {
                jsonArray.add(new JsonPrimitive("" + option.getValue()));
            }
        }
        return jsonArray;
    }

    /**
     * Without a network it returns silently and shows no dialog, leaving the view without a
     * question.
     */
    private void getMealsList() {
        if (!Utilities.isNetworkAvailable(getActivity()))
            return;
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<Question> call = apiService.getOptionsForMeals("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_NUTRITION_ID);
        call.enqueue(new Callback<Question>() {
            @Override
            public void onResponse(Call<Question> call, Response<Question> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", "" + response.code());
                // Any other status cancels the dialog but leaves the view unfilled and shows no
                // message.
                if (statusCode == 200) {
                    declareViews(lastView, response.body());
                }
            }

            @Override
            public void onFailure(Call<Question> call, Throwable t) {
                // On a transport failure, the message of the throwable is shown in an error
                // dialog.
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }

        });
    }

    /**
     * Sends the selected option values; when the question is not required and nothing is selected,
     * the list is empty.
     */
    private void saveMealList(ArrayList<Integer> mealList) {
        Log.i("fesafa",mealList.toString());
        if (!Utilities.isNetworkAvailable(getActivity()))
            return;
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.saveOptionsForMeals("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_NUTRITION_ID,mealList);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", "" + response.code());
                if (statusCode == 200) {
                    try {
                        // The response body is read only to log it.
                        Log.i("fesafsaefae",response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The fragment may be detached by the time the callback arrives, so the
                    // activity is checked before leaving the screen.
                    if (getActivity() != null)
                        getActivity().onBackPressed();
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
