/*
 * A dialog that scans a barcode with the camera, looks the code up on the server and shows the
 * product's nutrition values and portion units. Each new decoded text pauses the camera and starts
 * getScanResult. On a found product the view fills in and the confirm button is enabled. Confirm
 * builds an ExternalData and hands it to the UpdateDATA callback. For users without nutrition
 * premium, isUserCanAdd enforces a daily scan limit and counts scans both when a lookup succeeds
 * and when the user confirms. The UpdateDATA owner can push new portion amounts back through
 * updateUnitsAmounts and updateAdapter.
 */
package com.solsatix.android.fragments.nutrition;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.nutrition.ExternalMealPortionAdapter;
import com.solsatix.android.adapters.unused.IngridientsAdapter;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.models.jsonmodels.ExternalPortions;
import com.solsatix.android.models.jsonmodels.ReceiptDetailItem;
import com.solsatix.android.models.jsonmodels.ScanResult;
import com.solsatix.android.models.jsonmodels.Unit;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScannerDialoge extends Dialog {

    private IngridientsAdapter adapter;
    ArrayList<ReceiptDetailItem> mealsList = new ArrayList<>();
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    /**
     * Text of the most recent decoded barcode, used to ignore the same code when it is delivered
     * again in a row.
     */
    private String lastText;
    /**
     * Set from each 200 response and cleared to null when the daily limit blocks it. The confirm
     * button does nothing while it is null.
     */
    public ScanResult scanResult;
    public IndeterminateTransparentProgressDialog progress;
    View info;
    private TextView tvTitle, tvCals, tvCarbs, tvProtien, tvFats, tvNutritionScore, tvBrand;
    private ImageView icon, nutritionScoreColor;
    RecyclerView recyclerView;
    TextView btnConfirm;
    private ExternalMealPortionAdapter externalMealPortionAdapter;


    /**
     * Number of scans a non-premium user may make on one weekday before being blocked.
     */
    private static final int MAX_ALLOWED_AMOUNT = 3;

    /**
     * Reads the stored "day:count" string and parses both parts as integers, so the stored value
     * must have that form. The activity must be a HomeActivity, or the cast fails. When save is
     * true, it stores today's weekday with count+1 even if the user was blocked. Example: stored
     * "4:2" and today 4 gives count 2, which is allowed, and saves "4:3". The next call gives
     * count 3, which is blocked with the upgrade dialog, and saves "4:4". Stored "3:5" with today
     * 4 gives count 0 and saves "4:1".
     */
    public static boolean isUserCanAdd(Activity activity,boolean save){
        LocalPreferences localPreferences=new LocalPreferences(activity);
        HomeActivity homeActivity=(HomeActivity)activity;
        boolean isPremium=homeActivity.isNutritionPremium();
        boolean canAdd=true;
        if(!isPremium){
            String scanData=localPreferences.getLastScanData();
            String splitter[]=scanData.split(":");
            int todayDay= Integer.parseInt(splitter[0]);
            int countScannedAmount=Integer.parseInt(splitter[1]);
            // the count starts over when the stored day is not today
            int count=0;
            if(todayDay==ScannerDialoge.getTodayDay()){
                count=countScannedAmount;
                if(countScannedAmount>=MAX_ALLOWED_AMOUNT){
                    Utilities.showWarningSuccessDialogSingle(activity, activity.getString(R.string.max_scann_error), new Utilities.DialogClick() {
                        @Override
                        public void onPositiveClick() {
                            // The positive button of the limit dialog opens the payment packages
                            // screen.
                            homeActivity.loadFragment(AllPackagesList2.getInstance(3));
                        }
                    });
                    canAdd=false;
                }
            }
            if(save)
            localPreferences.saveLastScanData(ScannerDialoge.getTodayDay(),count+1);
        }
        return canAdd;
    }

    private Activity getActivity() {
        return activity;
    }

    Activity activity;

    /**
     * The activity is kept for dialogs, the beep, the scan intent and the scan limit checks. The
     * updateDATA callback receives the product id and the confirmed choice.
     */
    public ScannerDialoge(Activity activity, UpdateDATA updateDATA) {
        super(activity);
        this.activity = activity;
        this.updateDATA = updateDATA;
    }

    UpdateDATA updateDATA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.scan_layout);
        info = findViewById(R.id.info);
        barcodeView = findViewById(R.id.textView251);
        tvTitle = findViewById(R.id.textView108);
        tvCals = findViewById(R.id.textView249);
        tvCarbs = findViewById(R.id.textView252);
        tvProtien = findViewById(R.id.textView254);
        tvFats = findViewById(R.id.textView242);
        tvTitle = findViewById(R.id.textView108);
        tvNutritionScore = findViewById(R.id.textView239);
        tvBrand = findViewById(R.id.textView223);
        recyclerView = findViewById(R.id.textView257);
        btnConfirm = findViewById(R.id.textView258);
        nutritionScoreColor = findViewById(R.id.img_color);

        findViewById(R.id.close).setOnClickListener(view -> {
            barcodeView.pause();
            ScannerDialoge.this.cancel();
        });
        // Confirm stays disabled until a lookup succeeds and re-enables it.
        this.btnConfirm.setEnabled(false);
        // The decoder is limited to QR_CODE and CODE_39, so other barcode formats are not reported
        // to the callback.
        List<BarcodeFormat> formatList = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formatList));
        barcodeView.initializeFromIntent(activity.getIntent());
        // Continuous decoding keeps delivering results to callback until the view is paused.
        barcodeView.decodeContinuous(callback);
        icon = findViewById(R.id.imageView52);
        beepManager = new BeepManager(getActivity());
        barcodeView.resume();
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(scanResult!=null){
                    if(isUserCanAdd(getActivity(),true)){
                        ExternalData externalData=new ExternalData();
                        externalData.externalID=scanResult.getIdproduct();
                        Unit selectedUnit=null;
                        Unit defaultUnit=null;
                        // When several units match, the last match in the list wins. A unit with a
                        // user-selected portion (not -1) takes priority over the unit whose id is
                        // -1. If neither exists, the unit stays null.
                        for(Unit unit:scanResult.getUnits()){
                            if(unit.getUserSelectedPortion()!=-1)
                                selectedUnit=unit;
                             if(unit.getId()==-1)
                                 defaultUnit=unit;
                        }
                        if(selectedUnit!=null)
                            externalData.unit=selectedUnit;
                        else
                        externalData.unit=defaultUnit;
                        externalData.url=scanResult.getImage();
                        externalData.name=scanResult.getTitle();
                        // The confirmed product goes to the owner before the dialog closes.
                        updateDATA.updatePortionData(externalData);
                        cancel();
                    }

                }

            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera when the dialog stops, whether it was closed or hidden.
        barcodeView.pause();
    }

    private BarcodeCallback callback = new BarcodeCallback() {

        @Override
        public void barcodeResult(BarcodeResult result) {
            // Returning here leaves the camera running, so identical repeat reads are skipped
            // silently. A code that just returned "no item found" is not looked up again until a
            // different code is read.
            if (result.getText() == null || result.getText().equals(lastText)) {
                return;
            }
            beepManager.playBeepSound();
            // Pausing stops further reads while the request is in flight. The view is resumed only
            // on a not-found result.
            barcodeView.pause();
            lastText = result.getText();
            getScanResult(lastText);

        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // do nothing
        }
    };


    /**
     * When called from the callback, the camera is already paused. Returning early on no network
     * therefore leaves scanning stopped with no message. The request carries the logged-in user's
     * bearer token.
     */
    public void getScanResult(String code) {

        Log.i("barcodeis", code);
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ScanResult> call = apiService.getScannResult(
                "Bearer " + LoginActivity.user.getToken(),
                code
        );

        call.enqueue(new Callback<ScanResult>() {
            @Override
            public void onResponse(Call<ScanResult> call, Response<ScanResult> response) {

                progress.cancel();

                int code = response.code();
                Log.i("fasdfsadfadsfa", "" + response.code());
                // Responses other than 200 only close the progress dialog. Any exception while
                // filling the view is caught and printed.
                if (code == 200) {
                    try {
                        scanResult = response.body();
                        if (scanResult.getStatus()) {
                            // A successful lookup already counts toward the daily limit here.
                            // Pressing confirm counts again.
                            if(isUserCanAdd(getActivity(),true)){
                                scanResult = response.body();
                                // The product id goes to the owner, which can then supply portion
                                // amounts through updateUnitsAmounts and updateAdapter.
                                updateDATA.getPortionsAmount(scanResult.getIdproduct());
                                tvTitle.setText(scanResult.getTitle());
                                tvCarbs.setText(scanResult.getCarbs() + " g");
                                tvProtien.setText(scanResult.getProteins() + " g");
                                tvFats.setText(scanResult.getFat() + " g");
                                tvCals.setText("" + (scanResult.getCalories()));
                                tvBrand.setText(scanResult.getBrand());
                                Utilities.loadImage(getActivity(), scanResult.getImage(), icon);
                                btnConfirm.setEnabled(true);
                                Log.i("shesafesa", "" + scanResult.getUnits().size());
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                recyclerView.setLayoutManager(linearLayoutManager);
                                externalMealPortionAdapter = new ExternalMealPortionAdapter(getActivity(), null, scanResult.getUnits());
                                recyclerView.setAdapter(externalMealPortionAdapter);
                                // The server color string is parsed with Color.parseColor. A
                                // malformed value is caught so the rest of the view still fills
                                // in.
                                if (scanResult.getColor() != null) {
                                    try {
                                        Drawable originalDrawable = AppCompatResources.getDrawable(getActivity(), R.drawable.transparent_circle2);
                                        Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable);
                                        DrawableCompat.setTint(wrappedDrawable, Color.parseColor(scanResult.getColor()));
                                        nutritionScoreColor.setBackground(originalDrawable);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                tvNutritionScore.setText(scanResult.getHealthText());
                                // The camera stays paused while the product details are visible.
                                barcodeView.pause();
                                info.setVisibility(View.VISIBLE);
                            }else{
                            scanResult=null;
                            }

                        } else {
                            // For an unknown product, scanning resumes so another code can be
                            // tried.
                            barcodeView.resume();
                            Utilities.showInfoDialog(getActivity(), getActivity().getString(R.string.info), getActivity().getString(R.string.no_item_found));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ScanResult> call, Throwable t) {
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();

            }
        });


    }

    /**
     * Plain holder for the confirmed product: its server id, the chosen unit, the image URL and
     * the title.
     */
    public static class ExternalData{
        public Unit unit;
        public String externalID,url,name;
    }

    /**
     * The adapter is only created after a successful lookup, so this must not be called before
     * one.
     */
    public void updateAdapter() {
        externalMealPortionAdapter.notifyDataSetChanged();

    }

    /**
     * Pairs the two lists by index and copies portion and max portion only where the ids at the
     * same index are equal. newAmounts must be at least as long as unitList. Example: units [A, B]
     * and amounts [A', C'] update A only.
     */
    public static void updateUnitsAmounts(List<Unit> unitList, List<ExternalPortions>newAmounts){
        int i=0;
        for (Unit unit:unitList){
            if(unit.getId().equals(newAmounts.get(i).getId())){
                unit.setPortion(newAmounts.get(i).getPortion());
                unit.setMaxPortion(newAmounts.get(i).getMaxPortion());
            }
            i++;
        }

    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The scan limit therefore resets
     * whenever the weekday differs from the stored one.
     */
    public static int getTodayDay() {
        Calendar now = Calendar.getInstance();
        int order = now.get(Calendar.DAY_OF_WEEK);
        return order;

    }


    /**
     * Callback supplied by the dialog's owner. getPortionsAmount is called after each successful
     * lookup, and updatePortionData is called on confirm.
     */
    public interface UpdateDATA {
        void getPortionsAmount(String externalId);

        void updatePortionData(ExternalData externalData);
    }

}
