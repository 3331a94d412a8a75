/*
 * Shows one question from the hosting HomeActivity's shared questions list as a pager page, picked
 * by the "pos" index that getInstance stores in the arguments. onCreateView inflates once and
 * caches the view. declareViews fills the title, icon, optional info dialog and an options list.
 * intiListeners wires the continue button, which checks the selected options against the
 * question's rules. On the last question, submitQuestionsResponse gathers every question's
 * selected values into one JSON object keyed by question id, adds profile weight, height and
 * origin, and hands it to the activity. Earlier pages instead ask nextPagerInterface to advance.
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
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.QuestionAdapterDynamic;
import com.solsatix.android.models.jsonmodels.Option;
import com.solsatix.android.models.jsonmodels.Question;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class QuestionScreen extends Fragment {



    View imgParent;
    /**
     * Set by QuestionsPager, either when the page is built or when the page is selected; while it
     * is null the continue button cannot advance.
     */
    public NextPagerInterface                     nextPagerInterface;
    /**
     * Cached root view, so the page keeps its adapter and selections when the pager rebuilds this
     * fragment's view.
     */
    private View                                  lastView;
    private ImageView                             questionIcon;
    private RecyclerView                          recyclerView;
    private QuestionAdapterDynamic                questionAdapterDynamic;
    private boolean isSelectionDone = false;
    private TextView                              questionTitle;
    private IndeterminateTransparentProgressDialog progress;
    ImageView infoIcon;
    /**
     * Index into homeActivity.questions, not a question id.
     */
    private int questionIndex=0;
    HomeActivity homeActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second call to onCreateView reuses the first view, so the inflation and wiring below
        // run only once per fragment instance.
        if (lastView != null) {
            return lastView;
        }
        View view = inflater.inflate(R.layout.question_screen2, container, false);

        infoIcon = view.findViewById(R.id.info_ic);
        infoIcon.setImageResource(R.drawable.faq);

        // Both homeActivity and questionIndex must be assigned before declareViews and
        // setUpLayoutAccordingly, because both index homeActivity.questions.
        homeActivity = (HomeActivity) getActivity();
        // getArguments() is null unless the fragment was created through getInstance, so other
        // construction paths fail here.
        questionIndex = getArguments().getInt("pos");
        Log.i("alsjfa",""+questionIndex);
        declareViews(view);
        setUpLayoutAccordingly(getArguments().getInt("pos"));
        lastView = view;
        return lastView;
    }

    /**
     * pos is the list position the page reads from homeActivity.questions, for example 0 for the
     * first fetched question.
     */
    public static QuestionScreen getInstance(int pos) {
        Log.i("alfiesaf",""+pos);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        QuestionScreen questionScreen = new QuestionScreen();
        questionScreen.setArguments(bundle);
        return questionScreen;
    }

    private void setUpLayoutAccordingly(int pos) {
        Question question = homeActivity.questions.get(pos);
        questionTitle.setText(question.getQuestion());
    }

    private void declareViews(View v) {

        questionIcon = v.findViewById(R.id.question_icon);

        questionTitle = v.findViewById(R.id.id_question_title);

        imgParent = v.findViewById(R.id.question_icon_parent);

        recyclerView = v.findViewById(R.id.follow_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        String questionImage = "";
        boolean isMultiple = false;

        Question question = homeActivity.questions.get(questionIndex);

        // The info icon is only made clickable and shown when the question sets a minimum number
        // of important options.
        if(question.getMinimumImportantRequired()!= null){
            infoIcon.setImageResource(R.drawable.faq);
            infoIcon.setVisibility(View.VISIBLE);
            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utilities.showInfoDialog(getActivity(),getString(R.string.info),getString(R.string.important_meals));
                }
            });

        }

        questionImage = question.getIcon();

        // An empty icon string hides the whole icon container rather than just the image.
        if(questionImage.isEmpty()){
            imgParent.setVisibility(View.GONE);
        }else{
            Utilities.loadQuestionIcon(getActivity(),questionImage,questionIcon);
        }

        // Only type 2 enables multiple selection in the adapter; every other type is passed as
        // single choice.
        if(question.getType()==2){
            isMultiple = true;
        }

        Log.i("fleisjaf",""+isMultiple);
        // The continue check and the submission both read isSelected() from this same Option list
        // given to the adapter.
        questionAdapterDynamic = new QuestionAdapterDynamic(getActivity(),isMultiple,question.getOptions());
        recyclerView.setAdapter(questionAdapterDynamic);
        intiListeners(v,question);
    }

    private void intiListeners(View v,Question question) {

        v.findViewById(R.id.continues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Counts selected options whose important flag is true; a null flag counts as not
                // important.
                int verifyImportantCount = 0;
                boolean verifiedSelection = false;

                for(Option option : question.getOptions()){
                    if(option.isSelected()){
                        Boolean isImportant = option.getImportant();
                        if(isImportant!=null){
                            if(isImportant){
                                verifyImportantCount++;
                            }
                        }
                        // Any selected option, important or not, satisfies the required check.
                        verifiedSelection = true;
                    }
                }

                if(question.getMinimumImportantRequired()!=null){
                    // Example: with a minimum of 2 and one important option selected, 1 < 2, so
                    // the tap is ignored and the page stays.
                    if(verifyImportantCount < question.getMinimumImportantRequired()){
                        Log.i("efasfas",verifyImportantCount+"::"+question.getMinimumImportantRequired());
                        return;
                    }
                }

                // getRequired() is compared through its string form; a required question with
                // nothing selected also keeps the page in place.
                if(!verifiedSelection && Utilities.stringToBoolean(question.getRequired()+"")){
                    return;
                }

                // Example: with 8 questions, only the page at index 7 submits; indexes 0 to 6
                // advance the pager.
                if(questionIndex== (homeActivity.questions.size()-1)){
                    submitQuestionsResponse();
                }else{
                    if (nextPagerInterface == null) return;
                    nextPagerInterface.setNext(0);
                }
            }
        });
    }

    private void submitQuestionsResponse() {
        JsonObject jsonObject = new JsonObject();

        Log.i("first_an",getSingleAnswer(homeActivity.questions.get(0))+" ::"+homeActivity.questions.get(0).getId());
        for(Question question : homeActivity.questions){
            // Only type 1 is sent as a single string value; every other type, including 2, is sent
            // as an array.
            if(question.getType()== 1){
                jsonObject.addProperty(question.getId()+"",getSingleAnswer(question));
            }else{
                jsonObject.add(question.getId()+"",getMultipleAnswers(question));
            }

        }

        // Profile values are added under fixed keys after the answers, so they overwrite any
        // question answer with the same id.
        jsonObject.addProperty("11",homeActivity.myBio.getUserprofile().getWeight());
        jsonObject.addProperty("12",homeActivity.myBio.getUserprofile().getHeight());
        jsonObject.addProperty("13",homeActivity.myBio.getUserdetail().getOrigin());

        Log.i("newbefore",jsonObject.toString()+"");

        Log.i("thenewgoalis",""+HomeActivity.getSelfResponse(getActivity()).getUserprofile().getGoal());

        Log.i("newbefore_",jsonObject.toString()+"");
        HomeActivity.isFromWorktout = false;
        // The answers are stored on the activity for both branches, and only the paid path
        // receives them directly as an argument.
        homeActivity.programsAnswersJson = jsonObject;

        if(HomeActivity.IS_USER_USING_FREE_TRIAL){
            homeActivity.useFreeTrial();
        }else{
            homeActivity.postNutritionAnswers(jsonObject, false);
        }
    }

    /**
     * If several options are selected, the last one in list order wins; with none selected, the
     * result is an empty string.
     */
    private String getSingleAnswer(Question question) {

        String result = "";
        for(Option option : question.getOptions()){
            if(option.isSelected()){
                result = "" + option.getValue();
            }
        }
        return result;
    }

    /**
     * Every selected value becomes a string element in list order; with none selected, the array
     * is empty.
     */
    private JsonArray getMultipleAnswers(Question question){

        JsonArray jsonArray = new JsonArray();
        for(Option option : question.getOptions()){
            if(option.isSelected()){
                jsonArray.add(new JsonPrimitive(option.getValue()+""));
            }
        }
        return jsonArray;
    }
}
