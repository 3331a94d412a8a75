/*
 * Shows a carousel of information pages in a ViewPager whose background image changes with the
 * selected page. getInstance stores the help flag as an argument; onCreateView reads that flag
 * before validatePromoCode runs, so that the request goes to the help carousel endpoint or to the
 * normal one. The JSON reply is parsed into carouselItems, a ViewPagerAdapter is built from it
 * with one PackageInfoFragment per item, and loadPositionFrom shows the background for page 0.
 * After that each page change loads the background for the selected item. carouselItems stays null
 * until the reply has been parsed, and loadPositionFrom depends on it being set.
 */
package com.solsatix.android.fragments.unused;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.GlideApp;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.general.PackageInfoFragment;
import com.solsatix.android.models.CarouselItem;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.MyDotPager3;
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

public class PackageInfoPagerHome extends Fragment {


    MyDotPager3 pagerBullet;
    ImageView bgImage;
    /**
     * Null until the carousel reply is parsed; loadPositionFrom indexes it by page position.
     */
    ArrayList<CarouselItem> carouselItems;

    public boolean isFromHelp;

    /**
     * The flag is stored under the key "ishelp", which onCreateView reads back.
     */
    public static PackageInfoPagerHome getInstance(boolean isHelp) {
        PackageInfoPagerHome homeFragment = new PackageInfoPagerHome();
        Bundle args = new Bundle();
        args.putBoolean("ishelp",isHelp);
        homeFragment.setArguments(args);
        return homeFragment;
    }
    private IndeterminateTransparentProgressDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_info_home,container,false);
        // Without arguments isFromHelp keeps its default of false, and the normal carousel
        // endpoint is used.
        if(getArguments()!=null){
            isFromHelp = getArguments().getBoolean("ishelp");
        }

        pagerBullet = view.findViewById(R.id.pagerBullet);
        bgImage = view.findViewById(R.id.bg);
        pagerBullet.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes fire only after an adapter is set, which happens after
                // carouselItems is filled.
                loadPositionFrom(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        validatePromoCode();
        return view;
    }

    private void loadPositionFrom(int position) {
        // The URL is the public backgrounds base plus "/" plus the item's image name; a position
        // outside the list throws IndexOutOfBoundsException.
        String imageUrl= LoginActivity.getPublicUrls(getActivity()).getBackgrounds()+"/"+carouselItems.get(position).getImage();
        // Removes every backslash from the URL, so "img\\/1.png" becomes "img/1.png".
        imageUrl =imageUrl.replace("\\","");
        // Shows a placeholder while loading and requests the image at 600 by 600 pixels.
        GlideApp.with(getActivity())
                .load(imageUrl)
                .placeholder(R.drawable.loading_feed)
                .override(600,600)
                .into(bgImage);
    }

    public void validatePromoCode() {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        progress =IndeterminateTransparentProgressDialog.show(getActivity());
        Log.i("alert", "forgetPassword");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // isFromHelp must already be read from the arguments, since it picks which of the two
        // carousel calls is made.
        Call<ResponseBody> carauselCall = isFromHelp?apiInterface.getCarauselHelp("Bearer " +  LoginActivity.user.getToken()):apiInterface.getCarausel("Bearer " +  LoginActivity.user.getToken());
        carauselCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                if(response.code() ==200){
                    try {
                        Gson gson =new Gson();
                         // The raw body is parsed here rather than by Retrofit, so parse errors
                         // end in the catch below and are only logged.
                         carouselItems = gson.fromJson(response.body().string(), new TypeToken<List<CarouselItem>>(){}.getType());
                        Log.i("carosfea",""+carouselItems.size());
                        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(),carouselItems);
                        pagerBullet.setAdapter(adapter);
                        // If the list is empty, get(0) inside loadPositionFrom throws, the catch
                        // logs it, and the pager is left with no pages.
                        loadPositionFrom(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }else{
                    try {
                        // Non-200 replies are only logged; no message is shown.
                        Log.i("flaisefesaf",response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();

                // The failure message is shown only while the fragment is attached; the dialog is
                // closed either way.
                if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Builds every page when it is created and keeps the instances, so getItem returns the same
     * fragment for a position each time.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<PackageInfoFragment> fragments =new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, ArrayList<CarouselItem> carouselItems) {
            super(fm);

            int i =0;
            for(CarouselItem item:carouselItems){
                // The counter starts at 1, so it equals size() on the last item: with 3 items the
                // flags are false, false, true, and a single item gets true.
                i++;
                // the last page is marked as the final one
                if(i==carouselItems.size()){
                    fragments.add(PackageInfoFragment.getInstance(true,item.getTitle(),item.getContent()));
                }else {
                    fragments.add(PackageInfoFragment.getInstance(false,item.getTitle(),item.getContent()));
                }
            }
        }


        @Override
        public Fragment getItem(int position) {
            Log.i("sdfsdfs",""+position);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return "";
        }
    }


}
