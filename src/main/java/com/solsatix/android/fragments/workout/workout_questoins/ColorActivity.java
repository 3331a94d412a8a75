/*
 * Asks the user for their origin, listing options built from a string-array resource and
 * preselecting the origin already stored in the home activity's user detail. On Continue, the
 * value of the last selected option is written back into that user detail and the flow advances.
 * It advances through nextPagerInterface with step 2 when that is set, and otherwise through the
 * parent workout pager. While the screen is being built, it also requests the continents list from
 * the server and caches the raw response text in LocalPreferences. The info button only opens an
 * explanatory dialog.
 */
package com.solsatix.android.fragments.workout.workout_questoins;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.QuestionAdapterDynamic;
import com.solsatix.android.fragments.workout.GetWorkoutProgramePagerHome;
import com.solsatix.android.models.jsonmodels.Option;
import com.solsatix.android.models.jsonmodels.Question;
import com.solsatix.android.views.ImageMap;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiInterface;
import com.solsatix.android.ws.Global;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColorActivity extends Fragment {

    private static final String TAG = "ColorActivity";
    private Bitmap oldBitmap;
    ImageMap mImageMap;

    private Bitmap currentBitmap;

    private boolean isNorthAmericaLoaded = false;

    private int mSelectedColor = 0xffff0000;
    public HomeActivity homeActivity;
    private BitmapFactory.Options o;
    private View lastView;
    private int currentX;
    private int currentY;
    /**
     * Holds an option value starting at 1, or -1 when nothing is known; while it is -1, Continue
     * does not advance.
     */
    private int selectedContinent = -1;
    private boolean isSelectionDone = false;
    public NextPagerInterface nextPagerInterface;
    private ArrayList<Option> options;
    private int questionIndex = 0;
    private IndeterminateTransparentProgressDialog progress;

    private Bitmap originalBitmap;
    private RecyclerView recyclerView;
    private TextView questionTitle;
    private ImageView questionIcon;
    private QuestionAdapterDynamic questionAdapterDynamic;
    View imgParent;
    private boolean isdone = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_screen2, container, false);
        view.findViewById(R.id.info_ic).setVisibility(View.VISIBLE);
        view.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.showInfoDialog(getActivity(),getString(R.string.origin),getString(R.string.origin_info));
            }
        });
        homeActivity = (HomeActivity) getActivity();
        int con = -1;
        // If reading the stored origin throws, the stack trace is printed and selectedContinent
        // stays -1, so no option is preselected.
        try {
            con = homeActivity.myBio.getUserdetail().getOrigin();
            selectedContinent = con;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // declareViews must run after selectedContinent is set, because it uses that value to
        // preselect an option; getContinents then fires an asynchronous request that does not
        // change the list.
        declareViews(view);
        getContinents();

        return view;
    }


    private void declareViews(View view) {
        questionIcon = view.findViewById(R.id.question_icon);
        questionTitle = view.findViewById(R.id.id_question_title);
        imgParent = view.findViewById(R.id.question_icon_parent);

        // Setup the adapter
        recyclerView = view.findViewById(R.id.follow_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        questionIcon.setImageResource(R.drawable.usamap);
        Question q = new Question();
        options = new ArrayList<>();
        String[] continents = getResources().getStringArray(R.array.months);
        // option values are 1-based positions in the array
        for (int i = 0; i < continents.length; ) {
            // continents[i] is read before ++i runs, so the first entry gets value 1, the second
            // gets value 2, and so on.
            options.add(new Option(continents[i], (++i)));
        }
        // A stored origin of -1 matches no option, because option values start at 1.
        for (Option o: options){
            if(o.getValue()==selectedContinent){
                o.setSelected(true);
            }
        }
        q.setQuestion(getString(R.string.what_is_Your_origin));
        questionTitle.setText(getString(R.string.what_is_Your_origin));
        q.setOptions(options);
        Log.i("fleisjaf",false+"");
        questionAdapterDynamic = new QuestionAdapterDynamic(getActivity(), false, q.getOptions());

        recyclerView.setAdapter(questionAdapterDynamic);
        view.findViewById(R.id.continues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When several options report selected, the last one in list order wins; when none
                // do, selectedContinent keeps the preloaded origin or -1.
                for (Option option : options) {
                    if (option.isSelected()) {
                        selectedContinent = option.getValue();
                    }
                }
                try {
                    // When there is no value at all, the tap does nothing.
                    if (selectedContinent == -1){
                        return;
                    }
                    homeActivity.myBio.getUserdetail().setOrigin(selectedContinent);
                    Log.i("sasdfaefa", "" + homeActivity.myBio.getUserdetail().getOrigin());
                    // nextPagerInterface takes priority; without it, the parent fragment is cast
                    // to the workout pager and asked to advance, and nothing happens if there is
                    // no parent.
                    if (nextPagerInterface != null) {
                        nextPagerInterface.setNext(2);
                    } else {
                        GetWorkoutProgramePagerHome g = (GetWorkoutProgramePagerHome) getParentFragment();
                        if (g != null) {
                            g.setNext();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If storing the origin throws, the flow still advances; on this path the
                    // interface is used only when isSelectionDone is also true, and otherwise the
                    // parent pager is tried.
                    if (nextPagerInterface != null && isSelectionDone) {
                        nextPagerInterface.setNext(2);
                    } else {
                        GetWorkoutProgramePagerHome g = (GetWorkoutProgramePagerHome) getParentFragment();
                        if (g != null) {
                            g.setNext();
                        }
                    }
                }
            }
        });
    }


    private void getContinents() {
        // When offline, the continents are not requested and the cache is left untouched.
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        try {
            Log.i("alert******", "Send Image WithRetrofit");
            ApiInterface apiService =
                    Global.getClient().create(ApiInterface.class);

            // The token comes from the static logged-in user on LoginActivity and is sent prefixed
            // with "Bearer ".
            Call<ResponseBody> call = apiService.getContinents("Bearer " + LoginActivity.user.getToken());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    Log.i("lasdfijas", response.code() + "");

                    // Only a 200 response is cached; other status codes are logged and dropped.
                    if (response.code() == 200) {
                        try {
                            String des = response.body().string();
                            Log.i("sefasfaseef", des);

                            // The body text is stored as it arrived, so readers of
                            // LocalPreferences get the raw response string.
                            new LocalPreferences(getActivity()).saveContinents(des);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failed request is cancelled and nothing is shown to the user.
                    call.cancel();

                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the request, such as a failure
            // while reading the token; the callbacks run later and are not covered by this catch.
            e.printStackTrace();
        }
    }

}
