/*
 * Lists the available recipe plans in a RecyclerView, or shows a placeholder when the user has not
 * yet answered the nutrition questions. onCreateView checks that flag on the self response and
 * either calls getPlansList or shows the default view, whose button starts a profile lookup.
 * getPlansList reads the raw response body, parses it with Gson into plan groups and gives them to
 * RecipeCategoryV3Adapter with this fragment as its click callback. A tap reaches onClick, which
 * opens RecipePlanDetailV3 for the tapped id in recommended mode.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.RecipeCategoryV3Adapter;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.ReceiptParent;
import com.solsatix.android.models.jsonmodels.RecipeV3PlanParent;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipePlansListV3 extends Fragment implements RecipeCategoryV3Adapter.Item, RecipeCategories.SearchHELP {
    RecyclerView follow_list;
    ImageView bgImage;
    TextView btn;
    private Call<ReceiptParent> mService;
    private ReceiptParent receiptParent = null;
    private int currentPageNo = 1;
    String search = "";
    private RecipeCategoryV3Adapter adapter;
    private IndeterminateTransparentProgressDialog progress;
    HomeActivity homeActivity;
    private LocalPreferences localPreferences;
    RecipeCategories receiptCategories;
    public static String selectedReceipt;
    public static String selectedReceiptTitle;
    private int selectedReceiptID;
    View defaultView1;
    private LinearLayoutManager mLayoutManager;
    ImageView noProgramIcon;
    ProgressBar progressBar;
    boolean isMultipleSelected;
    /**
     * Stores the id and the multiple-selection flag under "id" and "ismul" in the fragment
     * arguments.
     */
    public static RecipePlansListV3 getInstance(int id, boolean isMultiple) {
        RecipePlansListV3 noProgram = new RecipePlansListV3();
        Bundle b = new Bundle();
        b.putInt("id", id);
        b.putBoolean("ismul", isMultiple);
        noProgram.setArguments(b);
        return noProgram;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.recipe_categories_v3, container, false);
        localPreferences = new LocalPreferences(getActivity());
        defaultView1 = view.findViewById(R.id.default_view1);

        follow_list = view.findViewById(R.id.recycler);
        mLayoutManager = new LinearLayoutManager(getActivity());
        follow_list.setLayoutManager(mLayoutManager);
        homeActivity = (HomeActivity) getActivity();
        noProgramIcon = view.findViewById(R.id.no_progam_bg);
        noProgramIcon.setImageResource(R.drawable.no_program_recipe);
        follow_list.setHasFixedSize(true);
        // Clears the shared workout flag before asking for the current user's profile, so the code
        // that handles that lookup treats it as a nutrition request.
        view.findViewById(R.id.get_a_program).setOnClickListener(v -> {
            HomeActivity.isFromWorktout = false;
            WorkoutPrograms.getProfileInfo(getActivity(), HomeActivity.getSelfResponse(getActivity()).getId());
        });

        // The plans are only fetched for users who have answered the nutrition questions;
        // otherwise the placeholder stays visible and the list stays empty.
        if (HomeActivity.selfResponse.getHasAnsweredNutrition()) {
            getPlansList();
        } else {
            defaultView1.setVisibility(View.VISIBLE);
        }
        return view;
    }


    private void getPlansList()
    {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiClient.getClient().create(ApiInterface.class).getRecipePlans("Bearer "+LoginActivity.user.getToken()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply that arrives after the fragment is detached is ignored, since the
                // adapter needs the activity as its Context.
                if (getActivity()==null)
                    return;
                progress.cancel();
                int code = response.code();
                Log.i("alert", "" + response.code());
                // Non-200 replies leave the list unchanged and show no message.
                if (code == 200) {
                    try {
                        Gson gson = new Gson();
                        // The OkHttp body can only be read once, so the string is kept both for
                        // logging and for parsing.
                        String myResponse = response.body().string();
                        Log.i("theresu",myResponse);
                        // The TypeToken keeps the generic List type that erasure would drop;
                        // Gson's default List implementation is ArrayList, which lets the result
                        // be assigned to an ArrayList here.
                        ArrayList<RecipeV3PlanParent> list=gson.fromJson(myResponse,new TypeToken<List<RecipeV3PlanParent>>() {}.getType());
                        // Passing this fragment as the adapter's Item callback is what routes row
                        // taps to onClick.
                        adapter = new RecipeCategoryV3Adapter(getActivity(), RecipePlansListV3.this, list);
                        follow_list.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // Transport failures show an error dialog with the throwable's message before the
                // progress dialog is cancelled.
                Utilities.showErrorDialog(getActivity(),t.getMessage());
                progress.cancel();
            }
        });
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * The position is ignored; only the id is passed on, with recommended set to true, so the
     * detail screen sends a saved or started plan on to program info.
     */
    @Override
    public void onClick(int position, String id) {
        homeActivity.loadFragment(RecipePlanDetailV3.getInstance(id,true));
    }

    @Override
    public void showSearchHelp() {

    }
}
