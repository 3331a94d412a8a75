/*
 * Shows two performance tracks fetched from the server, pull-ups and push-ups, and routes a tap on
 * either to the next workout screen. onCreateView builds the request and enqueues it at once, then
 * wires the views. The callback fills the static performanceDetailModel and loads both images and
 * titles; until then every click handler and the popup return early. A tap stores the track id in
 * HomeActivity.sessionSaveDetails. It then opens the answer picker when the user's gender code is
 * 1 and no answer is stored, and otherwise the session start screen.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutPerformance extends Fragment {
    ImageView img_pull_ups, img_push_ups;
    TextView txt_pull_ups, txt_push_ups, txt_description;
    /**
     * The request is built with the login token in each onCreateView. A Retrofit call can be
     * enqueued only once, so every new view needs a new one.
     */
    Call<PerformanceDetailModel> mService;
    /**
     * Static so the answer screen can replace it after saving. The click handlers read it, and do
     * nothing until a successful response has filled it.
     */
    public static PerformanceDetailModel performanceDetailModel;
    /**
     * Indexes into tracks: tracks[0] is read as pull-ups and tracks[1] as push-ups, so the
     * response needs at least two tracks in that order or the lookups throw.
     */
    public final int PULL_UPS = 0, PUSH_UPS = 1;
    HomeActivity homeActivity;
    /**
     * Set only through the second constructor and not kept in arguments. An instance made with the
     * empty constructor therefore leaves the close button as the layout sets it.
     */
    boolean showCloseButton = false;

    public WorkoutPerformance() {
    }

    public WorkoutPerformance(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workout_performace, container, false);
        mService = ApiClient.getClient().create(ApiInterface.class)
                .getPerformanceDetails("Bearer " + LoginActivity.user.getToken());
        homeActivity = (HomeActivity) getActivity();
        if (showCloseButton)
            view.findViewById(R.id.img_close).setVisibility(View.VISIBLE);
        // The fetch is enqueued before the image and text fields below are assigned. Retrofit
        // delivers the response in a later main-thread callback, after onCreateView has returned
        // and those fields are set.
        getPerformanceDetail(mService);
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing loads the programs list with getInstance(0) through loadDefaultFragment
                // rather than going back.
                homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
            }
        });
        img_pull_ups = view.findViewById(R.id.img_for_pull_ups);
        img_push_ups = view.findViewById(R.id.img_for_push_ups);
        txt_description = view.findViewById(R.id.txt_description);
        // For any gender code other than 1, the description is replaced with
        // R.string.performance_description; with code 1 the layout's own text stays.
        if (HomeActivity.selfResponse.getUserdetail().getGender() != 1) {
            txt_description.setText(R.string.performance_description);
        }

        txt_pull_ups = view.findViewById(R.id.txt_for_pull_ups);
        txt_push_ups = view.findViewById(R.id.txt_for_push_ups);

        ImageView img_more = view.findViewById(R.id.img_more);
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.AppTheme_AppBarOverlay);
        // Themed through a ContextThemeWrapper so the popup takes the app-bar overlay style. Its
        // two entries are told apart later by their title strings.
        final PopupMenu popup = new PopupMenu(ctw, img_more);
        popup.getMenu().add(getActivity().getString(R.string.change_pushups_answer));
        popup.getMenu().add(getActivity().getString(R.string.change_pullups_answer));
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (performanceDetailModel == null) return false;
                // Items are matched by comparing titles with the same string resources used to add
                // them, so the two texts must differ. The third constructor argument, true, makes
                // the picker go back after saving instead of starting a session.
                if (item.getTitle().equals(getActivity().getString(R.string.change_pushups_answer))) {
                    ((HomeActivity) getActivity()).loadFragmentFull(new WorkoutPerformanceSelectPushUpsPullsUps(performanceDetailModel.tracks[PUSH_UPS].getQuestionType(), performanceDetailModel.tracks[PUSH_UPS].getId(), true));
                } else if (item.getTitle().equals(getActivity().getString(R.string.change_pullups_answer))) {
                    ((HomeActivity) getActivity()).loadFragmentFull(new WorkoutPerformanceSelectPushUpsPullsUps(performanceDetailModel.tracks[PULL_UPS].getQuestionType(), performanceDetailModel.tracks[PULL_UPS].getId(), true));
                }
                return false;
            }
        });


        // The menu is reachable only for gender code 1, the same users whose taps below may open
        // the answer picker.
        if (HomeActivity.selfResponse.getUserdetail().getGender() == 1) {
            img_more.setVisibility(View.VISIBLE);
            img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.show();
                }
            });
        } else {
            img_more.setVisibility(View.GONE);
        }


        img_push_ups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until the tracks have loaded there is nothing to choose.
                if (performanceDetailModel == null) return;
                // The track id goes into the shared HomeActivity.sessionSaveDetails before any
                // navigation, whichever screen opens next.
                HomeActivity.sessionSaveDetails.setTrack(performanceDetailModel.tracks[PUSH_UPS].id);

                // Example: with gender code 1 and a null answer, which getAnswer reports as 0, the
                // picker opens; an answer of 12 opens the session start directly. Any other gender
                // code goes straight to the session start.
                if (HomeActivity.selfResponse.getUserdetail().getGender() == 1) {
                    // ask for the number of push-ups while no answer is stored yet
                    if (performanceDetailModel.tracks[PUSH_UPS].getAnswer() == 0) {
                        ((HomeActivity) getActivity()).loadFragmentFull(new WorkoutPerformanceSelectPushUpsPullsUps(performanceDetailModel.tracks[PUSH_UPS].getQuestionType(), performanceDetailModel.tracks[PUSH_UPS].getId()));
                    } else {
                        ((HomeActivity) getActivity()).loadFragmentFull(new WorkoutPerformanceSessionStart(performanceDetailModel.tracks[PUSH_UPS].getId()));
                    }
                } else {
                    ((HomeActivity) getActivity()).loadFragmentFull(new WorkoutPerformanceSessionStart(performanceDetailModel.tracks[PUSH_UPS].getId()));
                }
            }
        });
        img_pull_ups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (performanceDetailModel == null) return;
                // Same flow as the push-up handler, using tracks[0].
                HomeActivity.sessionSaveDetails.setTrack(performanceDetailModel.tracks[PULL_UPS].getId());

                if (HomeActivity.selfResponse.getUserdetail().getGender() == 1) {
                    // ask for the number of pull-ups while no answer is stored yet
                    if (performanceDetailModel.tracks[PULL_UPS].getAnswer() == 0) {
                        ((HomeActivity) getActivity()).loadFragmentFull(new WorkoutPerformanceSelectPushUpsPullsUps(performanceDetailModel.tracks[PULL_UPS].getQuestionType(), performanceDetailModel.tracks[PULL_UPS].getId()));
                    } else {
                        ((HomeActivity) getActivity()).loadFragmentFull(new WorkoutPerformanceSessionStart(performanceDetailModel.tracks[PULL_UPS].getId()));
                    }
                } else {
                    ((HomeActivity) getActivity()).loadFragmentFull(new WorkoutPerformanceSessionStart(performanceDetailModel.tracks[PULL_UPS].getId()));
                }
            }
        });

        return view;
    }

    /**
     * Runs the call asynchronously. Only a successful response changes the static model, so a
     * failure or an error code leaves whatever an earlier load stored, and the views keep their
     * layout content.
     */
    private void getPerformanceDetail(Call<PerformanceDetailModel> mService) {
        mService.enqueue(new Callback<PerformanceDetailModel>() {
            @Override
            public void onResponse(Call<PerformanceDetailModel> call, Response<PerformanceDetailModel> response) {
                // The fragment may have been detached while the request ran. Glide.with needs the
                // activity, so without one the response is dropped.
                if (getActivity() == null) return;
                Log.e("TAG", "getPerformanceDetails: " + response.code());
                Log.e("TAG", "getPerformanceDetails: " + response.body());
                if (response.isSuccessful()) {
                    // Being static, this value outlives this fragment; the picker screen's
                    // updateAnswer also replaces it after an answer is saved.
                    performanceDetailModel = response.body();
                    // The image URL is the public workout base URL with the track's photo name
                    // appended. A failed load shows R.drawable.error_title_bg instead.
                    Glide.with(getActivity()).load(LoginActivity.getPublicUrls().getWorkout() + performanceDetailModel.tracks[PULL_UPS].photo).error(R.drawable.error_title_bg).into(img_pull_ups);
                    Glide.with(getActivity()).load(LoginActivity.getPublicUrls().getWorkout() + performanceDetailModel.tracks[PUSH_UPS].photo).error(R.drawable.error_title_bg).into(img_push_ups);
                    // Concatenating with an empty string turns a null title into the text null
                    // rather than passing null.
                    txt_pull_ups.setText("" + performanceDetailModel.tracks[PULL_UPS].title);
                    txt_push_ups.setText("" + performanceDetailModel.tracks[PUSH_UPS].title);
                }
            }

            @Override
            public void onFailure(Call<PerformanceDetailModel> call, Throwable t) {
                Log.e("TAG", "getPerformanceDetails: ", t);
            }
        });
    }

    /**
     * Holds the tracks array that both screens index by position; its toString feeds the log line
     * above.
     */
    public static class PerformanceDetailModel {
        Track[] tracks;

        public Track[] getTracks() {
            return tracks;
        }

        @Override
        public String toString() {
            return "PerformanceDetailModel{" +
                    "tracks=" + Arrays.toString(tracks) +
                    '}';
        }
    }

    /**
     * One track as the server returns it. id is sent back as the track, type selects the picker's
     * range, and answer is the stored count, which may be absent.
     */
    public static class Track {
        private int id;
        private String title;
        private String photo;
        private Integer type;
        private Integer answer;

        /**
         * Returns the boxed type. The picker constructors take an int, so a null type throws on
         * unboxing when passed.
         */
        public Integer getQuestionType() {
            return type;
        }

        /**
         * Maps a missing answer to 0, so callers treat 0 and no answer alike.
         */
        public Integer getAnswer() {
            return answer == null ? 0 : answer;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        @Override
        public String toString() {
            return "Track{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", photo='" + photo + '\'' +
                    ", type='" + type + '\'' +
                    ", answer=" + answer +
                    '}';
        }
    }
}
