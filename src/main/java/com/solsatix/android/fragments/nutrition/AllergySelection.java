/*
 * Fetches one allergy question from the server, shows its options as a selectable list, and posts
 * the chosen option values back. onCreateView inflates the layout once, caches it in lastView and
 * starts getAllergies. A 200 response calls declareViews on that cached view, which binds the
 * title, icon, info button and adapter and wires the continue button. Continue gathers the
 * selected options, applies the required and minimum-important rules, then calls saveMealList,
 * which leaves the screen with a back press on success. Both requests share the progress field.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllergySelection extends Fragment {
    View imgParent;
    HomeActivity homeActivity;

    private RecyclerView recyclerView;
    private ImageView questionIcon;
    private TextView questionTitle;
    private QuestionAdapterDynamic questionAdapterDynamic;
    ImageView infoIcon;

    private boolean isSelectionDone = false;

    public NextPagerInterface nextPagerInterface;
    private int questionIndex = 0;
    /**
     * Root view from the first onCreateView call; later calls return it, and the allergy request's
     * callback binds the question onto it.
     */
    private View lastView;

    private IndeterminateTransparentProgressDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second call (for example after returning from the back stack) hands back the already
        // bound view, so the layout is not inflated again and the options are not fetched again.
        if (lastView != null) return lastView;
        View view = inflater.inflate(R.layout.question_screen2, container, false);
        view.findViewById(R.id.bg).setVisibility(View.VISIBLE);
        infoIcon = view.findViewById(R.id.info_ic);
        infoIcon.setImageResource(R.drawable.faq);
        homeActivity = (HomeActivity) getActivity();
        Log.i("alsjfa", "" + questionIndex);
        // Must be assigned before getAllergies starts, because the success callback passes
        // lastView to declareViews.
        lastView = view;
        getAllergies();
        return view;
    }

    /**
     * Stores pos under the "pos" argument key; nothing in this class reads that argument.
     */
    public static AllergySelection getInstance(int pos) {
        Log.i("alfiesaf", "" + pos);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        AllergySelection questionsScreen = new AllergySelection();
        questionsScreen.setArguments(bundle);
        return questionsScreen;
    }

    /**
     * Called only from the 200 branch of getAllergies. It binds the question onto the given root
     * view and creates a new adapter over question.getOptions(), so later selections are read back
     * from those same Option objects.
     */
    private void declareViews(View view, Question question) {

        questionIcon = view.findViewById(R.id.question_icon);
        questionTitle = view.findViewById(R.id.id_question_title);
        imgParent = view.findViewById(R.id.question_icon_parent);
        recyclerView = view.findViewById(R.id.follow_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        questionTitle.setText(question.getQuestion());

        // The info button is shown only when the question carries a minimum-important count, which
        // is the same value the continue check enforces.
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

        // An empty icon string hides the whole icon container; getIcon() must not be null here or
        // isEmpty throws.
        if (question.getIcon().isEmpty()) {
            imgParent.setVisibility(View.GONE);
        } else {
            Utilities.loadQuestionIcon(getActivity(), question.getIcon(), questionIcon);
        }

        // Type 2 puts the adapter in multiple-choice mode; any other type value gives single
        // choice.
        boolean isMultiple = question.getType() == 2;
        Log.i("fleisjaf", isMultiple + "");
        questionAdapterDynamic = new QuestionAdapterDynamic(getActivity(), isMultiple, question.getOptions());
        recyclerView.setAdapter(questionAdapterDynamic);
        view.findViewById(R.id.continues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> selectedOptions = new ArrayList<>();
                boolean isSelected = false;
                int importantSelected = 0;
                // Example: A selected and important, B selected and not important, C unselected
                // gives selectedOptions [A.value, B.value], isSelected true and importantSelected
                // 1.
                for (Option option : question.getOptions()) {
                    if (option.isSelected()) {
                        isSelected = true;
                        selectedOptions.add(option.getValue());
                        if (option.getImportant() != null && option.getImportant())
                            importantSelected++;
                    }
                }
                // The required flag is turned into a string and then parsed by stringToBoolean.
                // When it is set and nothing is selected, nothing is sent and the user sees no
                // message.
                if (!isSelected && Utilities.stringToBoolean(question.getRequired() + "")) {
                    // a required question with nothing selected is not saved
                } else {
                    // Example: with a minimum of 2 and importantSelected 1, the counts are only
                    // logged and nothing is saved. With 2 or more, or with no minimum set, the
                    // selection is saved.
                    if (question.getMinimumImportantRequired() != null && importantSelected < question.getMinimumImportantRequired()) {
                        Log.i("efasfas", importantSelected + "::" + question.getMinimumImportantRequired());
                    } else {
                        saveMealList(selectedOptions);
                    }
                }
            }
        });
    }

    /**
     * Returns the value of the last selected option as a string, or an empty string when none is
     * selected.
     */
    private String getSingleAnswer(Question question) {
        String answer = "";
        for (Option option : question.getOptions()) {
            if (option.isSelected()) {
                answer = option.getValue() + "";
            }
        }
        return answer;

    }

    /**
     * Builds a JSON array of each selected option's value as a string, in option-list order. It is
     * empty when nothing is selected.
     */
    private JsonArray getMultipleAnswers(Question question) {
        JsonArray jsonArray = new JsonArray();
        for (Option option : question.getOptions()) {
            if (option.isSelected()) {
                jsonArray.add(new JsonPrimitive(option.getValue() + ""));
            }
        }
        return jsonArray;

    }

    /**
     * Returns silently when there is no network; otherwise it shows a progress dialog and queues
     * the request with the logged-in user's bearer token.
     */
    private void getAllergies() {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        Call<Question> user_login = api.getOptionsOFAlergies("Bearer " + LoginActivity.user.getToken());
        user_login.enqueue(new Callback<Question>() {
            @Override
            public void onResponse(Call<Question> call, Response<Question> response) {
                // The dialog is cancelled before the status check, so any response dismisses it. A
                // non-200 status leaves the view unbound, with an empty list and no continue
                // handler.
                progress.cancel();
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", response.code() + "");
                if (statusCode == 200) {
                    declareViews(lastView, response.body());
                }
            }

            @Override
            public void onFailure(Call<Question> call, Throwable t) {
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }
        });
    }

    /**
     * Sends the integer option values. On a 200 response it logs the body and then triggers a back
     * press to close this screen.
     */
    private void saveMealList(ArrayList<Integer> selectedOptions) {
        Log.i("fesafa", selectedOptions.toString());
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> user_login = api.saveOptionsForAllergies("Bearer " + LoginActivity.user.getToken(), selectedOptions);
        user_login.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", response.code() + "");
                if (statusCode == 200) {
                    try {
                        // string() consumes the body. An IOException is only logged, and the back
                        // press below still runs.
                        Log.i("fesafsaefae", response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The fragment may already be detached when the response arrives, so the back
                    // press is skipped when there is no activity.
                    if (getActivity() != null) getActivity().onBackPressed();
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
