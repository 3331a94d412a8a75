/*
 * Shows a screen of purchasable packages for the type passed in its arguments. It fetches a JSON
 * description of the payment screen, fills a header image, a title and a bullet list from HTML
 * content, and builds one ViewPager tab per package group. Each tab is a PackagesListChild built
 * from that group's "packages" JSON text. Tapping a row in a tab stores it as the selected package
 * in the activity-scoped BillingViewModel. The subscribe button here reads that same selection to
 * start the purchase, so nothing is bought until a row has been tapped.
 */
package com.solsatix.android.fragments.paymentpackages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.InspironItem;
import com.solsatix.android.models.jsonmodels.PackageItemV3;
import com.solsatix.android.services.BillingViewModel;
import com.solsatix.android.services.SingleLiveEvent;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllPackagesList2 extends TitleFragmentMore {
    TabLayout tabLayout;

    /**
     * Values meant for the type argument of getInstance.
     */
    public static final int TYPE_WORKOUT_MAN = 1;
    public static final int TYPE_WORKOUT_WOMEN = 2;
    public static final int TYPE_WORKOUT_NUTRITION = 3; //worrkout nutrition
    LinearLayout linearLayout;
    TextView title;
    public static PackageItemV3 packageItemV3;
    ViewPager viewPager;
    /**
     * fragments and titles are parallel lists filled in the same loop, so index i in both
     * describes the same tab; the adapter reads both by position.
     */
    public ArrayList<PackagesListChild> fragments = new ArrayList<PackagesListChild>();
    ArrayList<String> titles = new ArrayList<String>();
    private int type = 0;
    ImageView icon;
    InspironItem inspironItem;
    /**
     * Stays -1 unless the arguments carry a type; it is then sent to the API as the package list
     * filter.
     */
    int selectedType = -1;
    private IndeterminateTransparentProgressDialog progress;
    private BillingViewModel billingViewModel;
    private MutableLiveData<List<Purchase>> purchases;


    /**
     * The type is kept in the arguments Bundle under "type", which Android restores with the
     * fragment, and is read back in setContentView.
     */
    public static AllPackagesList2 getInstance(int type){
        AllPackagesList2 list = new AllPackagesList2();
        Bundle b = new Bundle();
        b.putInt("type", type);
        list.setArguments(b);
        return list;

    }
    @Override
    public void setContentView(View contentView) {
        // Scoping the ViewModel to the activity gives the child tabs the same instance. Clearing
        // the selection here makes subscribe ignore presses until a row is tapped on this screen.
        billingViewModel =  ViewModelProviders.of(requireActivity()).get(BillingViewModel.class);
        billingViewModel.setSelectedPackage(null);

        this.contentView.findViewById(R.id.header_fragment).setVisibility(View.GONE);
        this.contentView.findViewById(R.id.shadow).setVisibility(View.GONE);
        if(getArguments() != null){
            selectedType = getArguments().getInt("type");
            ((HomeActivity)getActivity()).sendPurchaseEvent(selectedType);

        }
        viewPager = contentView.findViewById(R.id.viewpager);
        tabLayout = contentView.findViewById(R.id.tablayout);
        icon = contentView.findViewById(R.id.imageView72);
        title = contentView.findViewById(R.id.textView238);
        linearLayout = contentView.findViewById(R.id.linear_layout);
        // Consume clicks so they do not reach the views underneath
        contentView.findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        contentView.findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When HomeActivity.isFromWorktout is set, closing replaces the screen with the
                // workout programs list instead of going back.
                if(HomeActivity.isFromWorktout ) {
                    ((HomeActivity) getActivity()).loadDefaultFragment(WorkoutPrograms.getInstance(0));
                }else
                    getActivity().onBackPressed();
            }
        });
        // The request is asynchronous, so tabs and bullets are filled only after this method has
        // returned.
        getAllPackagesList();

        openPlayStoreSubscriptionsEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String sku) {
                // Each posted sku opens the Play Store subscriptions page for that sku and this
                // app's package name.
                String url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",sku,getActivity().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        contentView.findViewById(R.id.btn_subscribe).setOnClickListener( (view)-> {
            // A press with no selected package does nothing.
            if(billingViewModel.getSelectedPackage() != null)
                billingViewModel.buy(getActivity(),billingViewModel.getSelectedPackage());
        });
    }

    @Override
    public String getTitle() {
        return getString(R.string.packages_list);
    }

    private void getAllPackagesList(){
        // When offline it returns without a dialog or message, so the screen stays empty.
        if (!Utilities.isNetworkAvailable(getActivity())){
            return;
        }

        Log.i("alert","loginProcessWithRetrofit");

        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The logged-in user's token goes in as a Bearer header, with selectedType as the filter.
        Call call = api.getPackagesListV3("Bearer "+ LoginActivity.user.getToken(), selectedType);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cancelled before the status check so the dialog closes on both success and error
                // responses; onFailure cancels it too.
                progress.cancel();
                int statusCode = response.code();

                Log.i("alert",response.code()+"");
                if (statusCode == 200) {
                    try {

                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);

                        Utilities.loadBackgroundBigImage(getActivity(), jsonObject.getJSONObject("paymentScreenInfo").getString("image"), icon);
                        title.setText(jsonObject.getJSONObject("paymentScreenInfo").getString("title"));

                        // The content is flattened into separators: the <ul> tags are removed and
                        // each </li> becomes <li>, so splitting on <li> yields the item texts. For
                        // example "<ul><li>A</li><li>B</li></ul>" becomes "<li>A<li><li>B<li>",
                        // which splits into "", "A", "", "B"; split drops the trailing empty
                        // strings.
                        String str = jsonObject.getJSONObject("paymentScreenInfo").getString("content");
                        String str3 = str.replace("<ul>","");
                        str3 = str3.replace("</ul>", "");
                        String str2 = str3.replace("</li>", "<li>");
                        Log.i("feafse", str2);
                        String[] parts = str2.split("<li>");
                        LayoutInflater vi;
                        vi = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        for (String part : parts){
                            // Skips the empty pieces between adjacent separators and pieces of one
                            // to three spaces only.
                            if (part.isEmpty() || part.equals(" ") || part.equals("  ") || part.equals("   ")){
                                continue;
                            }
                            Log.i("thestr_is",part);
                            View v = vi.inflate(R.layout.item_package_v3_bullet, null);
                            TextView textView = v.findViewById(R.id.textView214);
                            Spanned s;
                            // API 24 and above use the overload that takes flags; older versions
                            // have only the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                s = Html.fromHtml(part,Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY);
                            } else {
                                s = Html.fromHtml(part);
                            }
                            // A piece made only of markup parses to empty text and is not added as
                            // a bullet.
                            if (!s.toString().isEmpty()) {
                                textView.setText(s);
                                linearLayout.addView(v);
                            }
                        }

                        // Each group supplies a tab title and its "packages" value as JSON text,
                        // which the child parses itself.
                        JSONArray jsonArray = jsonObject.getJSONArray("packages");
                        for(int i = 0;i<jsonArray.length();i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            titles.add(jsonObject1.getString("title"));
                            fragments.add(PackagesListChild.getInstance(jsonObject1.getString("packages")));
                        }
                        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                        viewPager.setAdapter(adapter);
                        viewPager.setOffscreenPageLimit(0);
                        tabLayout.setupWithViewPager(viewPager);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else  {
                    try {
                        // For non-200 codes the raw error body and the status code are passed to
                        // Utilities.handleErrorResponse.
                        String result = response.errorBody().string();
                        Log.i("lifesaf",result);
                        Utilities.handleErrorResponse(getActivity(),statusCode,result,null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }
        });
    }
    public SingleLiveEvent<String> openPlayStoreSubscriptionsEvent = new SingleLiveEvent<>();
    /**
     * Opens the Play Store subscriptions page directly, without going through
     * openPlayStoreSubscriptionsEvent.
     */
    public void openPlayStoreSubscriptions(){

        String url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",null,getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible tab reaches the resumed state.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the instances built in the response handler rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(final Object object) {
            // POSITION_NONE makes the pager recreate every page whenever the data set is reported
            // as changed.
            return POSITION_NONE;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.packages_list;
    }

    @Override
    public int getScreenIcon() {
        return -1;
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }
}
