/*
 * One tab of the package screen: it parses the JSON text from its arguments into PackageItemV3
 * objects with Gson and shows them in a vertical RecyclerView through PackageAdapterV3, acting as
 * that adapter's Item callback. A tapped row becomes the selected package in the activity-scoped
 * BillingViewModel, which AllPackagesList2's subscribe button buys.
 */
package com.solsatix.android.fragments.paymentpackages;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.R;
import com.solsatix.android.adapters.payments.PackageAdapterV3;
import com.solsatix.android.models.jsonmodels.PackageItemV3;
import com.solsatix.android.models.jsonmodels.ReceiptParent;
import com.solsatix.android.services.BillingViewModel;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PackagesListChild extends Fragment implements PackageAdapterV3.Item {
    private AllPackagesList2 allPackagesList;
    TextView btn;
    private PackageAdapterV3 adapter;
    RecyclerView follow_list;
    public ArrayList<PackageItemV3> mealsList = new ArrayList<PackageItemV3>();
    private LinearLayoutManager mLayoutManager;
    HomeActivity homeActivity;
    ImageView bgImage;
    private LocalPreferences localPreferences;
    private IndeterminateTransparentProgressDialog progress;
    private ReceiptParent receiptParent = null;
    String search = "";
    private BillingViewModel billingViewModel;
    /**
     * The raw JSON text is kept in the arguments under "data" so it survives fragment recreation.
     */
    public static PackagesListChild getInstance(String jsonString){
        PackagesListChild nutritionPlan = new PackagesListChild();
        Bundle b = new Bundle();
        b.putString("data",jsonString);
        nutritionPlan.setArguments(b);
        return nutritionPlan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            String jsonValue = getArguments().getString("data");
            Log.i("pack_item_data",jsonValue);
            // The TypeToken lets Gson build PackageItemV3 objects rather than generic maps.
            // Without arguments mealsList stays the empty list it starts as.
            mealsList = new Gson().fromJson(jsonValue,  new TypeToken<List<PackageItemV3>>() {}.getType());
            Log.i("feafs",mealsList.size()+"");
        }
        // The cast assumes this fragment is hosted through AllPackagesList2's child fragment
        // manager, as its pager adapter does.
        allPackagesList = (AllPackagesList2) getParentFragment();
        View view = inflater.inflate(R.layout.simple_recycler_layout222, container, false);
        localPreferences = new LocalPreferences(getActivity());
        // requireActivity yields the same ViewModel instance the parent uses for the subscribe
        // button.
        billingViewModel =  ViewModelProviders.of(requireActivity()).get(BillingViewModel.class);
        homeActivity=(HomeActivity) getActivity();
        follow_list = view.findViewById(R.id.follow_list);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        follow_list.setLayoutManager(mLayoutManager);
        follow_list.setHasFixedSize(true);

        // The adapter receives mealsList itself, so positions reported to onClick index straight
        // into it.
        adapter = new PackageAdapterV3(this, mealsList);
        follow_list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(int position) {
        // Replaces any earlier selection, including one made in another tab.
        billingViewModel.setSelectedPackage(mealsList.get(position));
    }
}
