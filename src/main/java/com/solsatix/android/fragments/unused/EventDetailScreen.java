/*
 * Shows one event parsed from a JSON string in the fragment arguments and lets the user mark or
 * cancel attendance through a web call. getInstance serializes the EventItem with Gson under the
 * key "data", and onCreateView parses it back, fills the text views and sets the attendance
 * button's label and color from the isGoing flag. toggleFollow picks the going or ungoing request
 * from that same flag and, on a 200 or 201 reply, flips the flag, moves the people-going count by
 * one and restyles the button. The eventItem field is the state these handlers share, and only the
 * success path changes it.
 */
package com.solsatix.android.fragments.unused;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.EventItem;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailScreen extends Fragment {
    private int type = 0;
    HomeActivity homeActivity;
    TextView txtCityName;
    TextView txtCountryName;
    TextView txtEventName;
    TextView txtPeopleGoing;
    TextView btnGoing;
    TextView txtDescription;
    /**
     * Assigned in onCreateView from the arguments; the click listeners registered there read it
     * only when tapped, by which time it is set.
     */
    EventItem eventItem;
    /**
     * Holds the dialog from the most recent request; the callbacks cancel whatever this field
     * points to when they run.
     */
    private IndeterminateTransparentProgressDialog progress;


    /**
     * The item travels as JSON text, so onCreateView works on a fresh copy built by Gson, and
     * changes to its going flag or count stay inside this fragment.
     */
    public static EventDetailScreen getInstance(EventItem eventItem) {
        String data = new Gson().toJson(eventItem);
        EventDetailScreen fragment = new EventDetailScreen();
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_login_copy, container, false);
        homeActivity = ((HomeActivity) getActivity());
        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the event's author may open the edit/delete menu
                if(Integer.parseInt(eventItem.getAuthorId())!= HomeActivity.getSelfResponse(getActivity()).getId()) return;
                // The author ids are compared as ints, so a non-numeric author id throws
                // NumberFormatException above before the popup is built.
                PopupMenu popup = new PopupMenu(getActivity(), view);
                MenuInflater inflater2 = popup.getMenuInflater();
                inflater2.inflate(R.menu.edit_deete_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Returning true marks the menu click as handled.
                        item.getItemId();
                        return true;
                    }
                });
                popup.show();
            }
        });
        // Needs arguments built by getInstance; without them getArguments() returns null and this
        // line throws.
        String data = getArguments().getString("data");
        eventItem = new Gson().fromJson(data, EventItem.class);
        Log.i("slijfeasf", eventItem.getDate());

        declareViews(view);
        txtEventName.setText(eventItem.getTitle()+" "+Utilities.getDateTimeComplete(eventItem.getDate()));
        txtCountryName.setText(eventItem.getAddress());
        setGoingPeopleAmount();
        txtDescription.setText(eventItem.getDescription());

        // Exactly "0" gets the join label on the default background; any other value, such as "1",
        // gets the cancel label on a red background. A null flag throws here.
        if (eventItem.getIsGoing().equals("0")) {
            btnGoing.setText(getString(R.string.going));
        } else {
            btnGoing.setText(getString(R.string.cancel_part));
            btnGoing.setBackgroundResource(R.drawable.red_ripple_btn);
        }

        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        return view;
    }

    private void setGoingPeopleAmount() {
        // The count string comes first, so peopleGoing "12" shows "12 " followed by the
        // people-going text.
        txtPeopleGoing.setText(eventItem.getPeopleGoing() + " " + getString(R.string.people_going));
    }

    /**
     * Must run before the setText calls in onCreateView, because it assigns the view fields they
     * write to.
     */
    private void declareViews(View view) {
        txtEventName = view.findViewById(R.id.txt_event_name);
        txtCountryName = view.findViewById(R.id.txt_country_name);
        txtPeopleGoing = view.findViewById(R.id.txt_people_going);
        txtDescription = view.findViewById(R.id.txt_description);
        btnGoing = view.findViewById(R.id.btn_going);
        btnGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only for a registered email; otherwise a dialog is shown and
                // nothing changes.
                if (HomeActivity.isEmailRegistered()) toggleFollow();
                else Utilities.showEmailNotRegisterDialog(getActivity());
            }
        });
    }



    public void toggleFollow() {
        // Returns before the dialog appears or the button is disabled, so nothing is left to undo.
        if (!Utilities.isNetworkAvailable(getActivity())) return;
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        Log.i("adf", "getNewsFeedList");
        // Keeps a second tap from sending a duplicate request while this one is pending; both
        // callbacks enable the button again.
        btnGoing.setEnabled(false);

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);


        // Flag "0" gives true and sends goingToEvent; flag "1" gives false and sends
        // UngoingToEvent.
        boolean isLike = eventItem.getIsGoing().equals("1") ? false:true;

        Call<ResponseBody> call = isLike ? apiService.goingToEvent("Bearer " + LoginActivity.user.getToken(), Integer.parseInt(eventItem.getIdevent())):
                apiService.UngoingToEvent("Bearer " + LoginActivity.user.getToken(), Integer.parseInt(eventItem.getIdevent()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The button and dialog are reset before the activity check, so they recover even
                // when the fragment is detached.
                btnGoing.setEnabled(true);


                progress.cancel();
                if (getActivity() == null) return;
                ResponseBody eventParent = response.body();
                int statusCode = response.code();
                Log.i("asdfasfeasf", "" + response.code());
                if (statusCode == 200 || statusCode == 201) {
                    btnGoing.setEnabled(true);

                    // Branches on the stored flag again: with flag "1" and peopleGoing "5" the
                    // flag becomes "0" and the count "4"; with flag "0" the count becomes "6" and
                    // the flag "1". The count is set before setGoingPeopleAmount reads it.
                    if (eventItem.getIsGoing().equals("1")) {
                        eventItem.setIsGoing("0");
                        int i = Integer.parseInt(eventItem.getPeopleGoing());
                        eventItem.setPeopleGoing(i-1+"");
                        setGoingPeopleAmount();
                        btnGoing.setText(getString(R.string.going));
                        btnGoing.setBackgroundResource(R.drawable.orange_ripple_btn);
                    } else {
                        btnGoing.setBackgroundResource(R.drawable.red_ripple_btn);
                        int i = Integer.parseInt(eventItem.getPeopleGoing());
                        eventItem.setPeopleGoing(i+1+"");
                        setGoingPeopleAmount();
                        eventItem.setIsGoing("1");
                        btnGoing.setText(getString(R.string.cancel_part));
                    }

                } else {

                    try {
                        // Any exception from reading the error body or from the handler is caught
                        // and only logged, so the screen stays as it was.
                        String string = response.errorBody().string();
                        Log.i("fesaf", string);
                        Utilities.handleErrorResponse(getActivity(), statusCode, string, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                btnGoing.setEnabled(true);
                // The error dialog is skipped when the fragment is no longer attached.
                if (getActivity() != null) Utilities.showErrorDialog(getActivity(), t.getMessage());
            }
        });

    }


    /**
     * Sends a delete request for this event; on 200 or 201 it shows a success dialog and pops the
     * back stack at once.
     */
    private void deleteAnEvent() {
        if (!Utilities.isNetworkAvailable(getActivity())) return;
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        Log.i("adf", "getNewsFeedList");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.deleteAnEvent("Bearer " + LoginActivity.user.getToken(),
                Integer.parseInt(eventItem.getIdevent()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("asdfasfeasf", "" + response.code());
                if (statusCode == 200 || statusCode == 201) {
                    try {
                        String string = response.body().string();

                        // The body must parse as a JSON object; if it does not, the catch skips
                        // both the success dialog and the pop, leaving this screen open.
                        JSONObject object = new JSONObject(string);

                        Utilities.showSuccessDialog(getActivity(), getString(R.string.success), getString(R.string.delete_event));
                        getFragmentManager().popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    try {
                        String string = response.errorBody().string();

                        Utilities.handleErrorResponse(getActivity(), statusCode, string, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                Utilities.showErrorDialog(getActivity(), t.getMessage());
            }
        });

    }


}
