/*
 * Settings screen for measurement units and language, plus an invite button and a data download.
 * setContentView reads the cached self response to tick the unit radio buttons and remember the
 * language in oldLang, then starts loading the language list into languages. The language dialog
 * and the save button both read the isSelected flags on that shared list. saveSettings posts the
 * chosen codes and, on success, stores the units in the cached self response and asks for a
 * restart when the language differs from oldLang.
 */
package com.solsatix.android.fragments.general;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.dialogs.SelectLanguageDialog;
import com.solsatix.android.fragments.TitleFragment;
import com.solsatix.android.fragments.unused.InviteFriendScreen;
import com.solsatix.android.models.LanguageModel;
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

public class SettingsFragment extends TitleFragment {


    private ImageView langImage;
    private TextView langTitle;
    /**
     * Paired radio buttons; the save handler reads only in and lb, treating an unchecked one as cm
     * or kg.
     */
    RadioButton lb, kg, in, cm;
    HomeActivity homeActivity;
    /**
     * Language code read when the view is set up and set only there; after a save it decides
     * whether the restart dialog is shown.
     */
    int oldLang;

    IndeterminateTransparentProgressDialog progress;

    private int type;
    /**
     * Filled by getLanguagesList and passed to SelectLanguageDialog; the save handler and the
     * dialog's ok button pick entries by their isSelected flag.
     */
    public ArrayList<LanguageModel> languages = new ArrayList<>();


    public SettingsFragment() {
        type = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_layout;
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }

    @Override
    public void setContentView(View view) {
        homeActivity = (HomeActivity) getActivity();

        TextView version = view.findViewById(R.id.version);
        try {
            // The version number is a fixed string appended to the label; if building the text
            // throws, the label is hidden instead.
            version.setText(getString(R.string.version_no) + "1.101");
        } catch (Exception e) {
            version.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // If the cached response cannot be read, oldLang stays 0, which is then also what saving
        // sends while no language is marked.
        try {
            oldLang = HomeActivity.getSelfResponse(getActivity()).getUnits().getLang();
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.btn_invite_friend).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        homeActivity.loadFragment(new InviteFriendScreen());
                    }
                });

        kg = view.findViewById(R.id.kg);
        lb = view.findViewById(R.id.lb);
        cm = view.findViewById(R.id.cm);
        in = view.findViewById(R.id.in);
        langImage = view.findViewById(R.id.flag);
        langTitle = view.findViewById(R.id.lang_title);


        Integer height = HomeActivity.getSelfResponse(getActivity()).getUnits().getHeightUnit();
        Integer weight = HomeActivity.getSelfResponse(getActivity()).getUnits().getWeightUnit();

        // Unit code 1 checks cm and kg, any other code checks inches and lb; the save button maps
        // these back to 1 or 2.
        if (height == 1)
            cm.setChecked(true);
        else
            in.setChecked(true);

        if (weight == 1)
            kg.setChecked(true);
        else
            lb.setChecked(true);


        view.findViewById(R.id.email_sign_in_button).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unit code 2 is sent for inches or pounds and 1 for cm or kg, matching
                        // how the radio buttons were ticked above.
                        int selectedHeightunit = in.isChecked() ? 2 : 1;
                        int selectedWeightunit = lb.isChecked() ? 2 : 1;
                        // The language at open time is sent when none is marked; with several
                        // marked, the last one in the list wins.
                        int selectedlanguageunit = oldLang;
                        for (LanguageModel model : languages) {
                            if (model.isSelected()) {
                                selectedlanguageunit = model.getIdlanguage();
                            }
                        }

                        saveSettings(selectedWeightunit, selectedHeightunit, selectedlanguageunit);
                    }
                });

        // The invite button is made visible only when the subscription allows invitations;
        // otherwise it keeps the visibility set in the layout.
        if (HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getInvitation()) {
            view.findViewById(R.id.btn_invite_friend).setVisibility(View.VISIBLE);
        }

        // Tapping the language row opens the dialog on the shared list; ok shows each marked
        // language in the header, so with several marked the last one stays shown.
        view.findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SelectLanguageDialog dialog = new SelectLanguageDialog(getActivity(), languages);
                dialog.show();
                dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (LanguageModel model : languages) {
                            if (model.isSelected()) {
                                setCurrentLanguage(model);
                            }
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        // Download asks for confirmation first, and only the positive button calls downloadData.
        view.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.showWarningSuccessDialog(getActivity(), getString(R.string.data_will_download), new Utilities.DialogClick() {
                    @Override
                    public void onPositiveClick() {
                        downloadData();
                    }
                });
            }
        });

        // Loads asynchronously; until it returns, languages is empty and saving keeps the language.
        getLanguagesList();


    }

    @Override
    public String getTitle() {
        return getString(R.string.settings);
    }


    /**
     * Fetches all languages, appends them to languages and marks the one whose id equals the
     * cached language code, so the header shows it and the save handler sends it unless the user
     * marks another.
     */
    private void getLanguagesList() {


        // Without network the list stays empty, and saving then falls back to oldLang.
        if (!Utilities.isNetworkAvailable(getActivity()))
            return;

        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call call = apiInterface.listLanguages("Bearer " + LoginActivity.user.getToken());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progress.cancel();
                int httpStatusCode = response.code();
                Log.i("asdfasfda", "" + response.code());

                switch (httpStatusCode) {

                    case 200:
                        try {

                            String body = response.body().string();
                            Log.i("flijeafs", body);
                            Gson gson = new Gson();
                            // Gson needs the TypeToken to build a list of LanguageModel objects
                            // rather than generic maps.
                            ArrayList<LanguageModel> artistModelNoList = gson.fromJson(body, new TypeToken<List<LanguageModel>>() {
                            }.getType());
                            // addAll appends, so entries already in the list are kept.
                            languages.addAll(artistModelNoList);


                            for (LanguageModel model : languages) {
                                Log.i("lifeasf", "" + HomeActivity.getSelfResponse(getActivity()).getUnits().getLang());
                                // The id is compared with equals against the cached code; a parse
                                // failure above skips this loop and leaves nothing marked.
                                if (model.getIdlanguage().equals(HomeActivity.getSelfResponse(getActivity()).getUnits().getLang())) {
                                    model.setSelected(true);
                                    setCurrentLanguage(model);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        try {
                            // Any non-200 status hands the error body text to
                            // Utilities.handleErrorResponse; a failure reading that body is only
                            // printed.
                            Utilities.handleErrorResponse(getActivity(), httpStatusCode, response.errorBody().string(), null);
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

    /**
     * Posts the chosen weight, height and language codes. The language is written to the cached
     * self response and saved locally before the request, so it stays changed even if the request
     * fails; the unit codes are stored only on a 200 reply.
     */
    private void saveSettings(final int weightUnit, final int heightunit, final int languageunit) {

        if (!Utilities.isNetworkAvailable(getActivity()))
            return;

        Log.i("gagfdfgfasdfa", languageunit + "fds");

        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HomeActivity.getSelfResponse(getActivity()).getUnits().setLang(languageunit);
        new LocalPreferences(getActivity()).saveSelfResponce(HomeActivity.getSelfResponse(getActivity()));

        Call call = apiInterface.saveUnitSettings("Bearer " + LoginActivity.user.getToken(),
                weightUnit, heightunit, languageunit);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progress.cancel();
                // Returns right after closing the progress dialog when the fragment is no longer
                // attached, since the dialogs and preferences below need an activity.
                if (getActivity() == null) return;
                int httpStatusCode = response.code();
                Log.i("asdfasfda", "" + response.code());

                switch (httpStatusCode) {
                    case 200:
                        try {
                            Log.i("lijfeasfa", response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Log.i("lifjeas", oldLang + ("sfea") + languageunit);

                        // Same language as at open time gives a plain saved message; a different
                        // one shows a restart dialog whose confirm button starts LoginActivity.
                        if (oldLang == languageunit) {
                            Utilities.showSuccessDialog(getActivity(), getString(R.string.settings_saved));

                        } else {

                            Utilities.showSuccessDialog(getActivity(), getString(R.string.restart_required), new Utilities.DialogClick() {
                                @Override
                                public void onPositiveClick() {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            });

                        }

                        // Runs right after either dialog is shown, so the units are cached and
                        // saved before the user taps anything.
                        LocalPreferences preferences = new LocalPreferences(getActivity());
                        HomeActivity.getSelfResponse(getActivity()).getUnits().setHeightUnit(heightunit);
                        HomeActivity.getSelfResponse(getActivity()).getUnits().setWeightUnit(weightUnit);
                        preferences.saveSelfResponce(HomeActivity.getSelfResponse(getActivity()));


                        break;

                    default:
                        try {
                            Utilities.handleErrorResponse(getActivity(), httpStatusCode, response.errorBody().string(), null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The error dialog is shown only while an activity is attached, but the progress
                // dialog is closed in either case.
                if (getActivity() != null) Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();

            }
        });

    }

    /**
     * Saves the cached self response to preferences, then asks the server for the download; only
     * status 200 shows the success message.
     */
    private void downloadData() {

        if (!Utilities.isNetworkAvailable(getActivity()))
            return;


        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        new LocalPreferences(getActivity()).saveSelfResponce(HomeActivity.getSelfResponse(getActivity()));

        Call call = apiInterface.download("Bearer " + LoginActivity.user.getToken());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progress.cancel();
                int httpStatusCode = response.code();
                Log.i("asdfasfda", "" + response.code());

                switch (httpStatusCode) {
                    case 200:

                        Utilities.showSuccessDialog(getActivity(), getString(R.string.operation_completed_successfully));
                        break;

                    default:
                        try {
                            Utilities.handleErrorResponse(getActivity(), httpStatusCode, response.errorBody().string(), null);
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


    /**
     * Shows the model's name in the header and loads its flag image by ISO code into langImage.
     */
    private void setCurrentLanguage(LanguageModel model) {
        langTitle.setText(model.getName());

        Utilities.loadFlag(getActivity(), model.getIso(), langImage);
    }


}
