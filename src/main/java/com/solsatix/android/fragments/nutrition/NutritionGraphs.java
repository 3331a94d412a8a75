/*
 * Draws three line charts of required against actual intake for protein, carbs and fat from a
 * GraphData object passed as a JSON string. getInstance stores that string under "data", and
 * setContentView parses it with Gson, sets the three goal labels and passes each macro's stats
 * list to setupPieChart.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.GroceryListAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.models.jsonmodels.GraphData;
import com.solsatix.android.models.jsonmodels.GraphItem;
import com.solsatix.android.models.jsonmodels.GroceryItem;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.LineChartView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NutritionGraphs extends TitleFragmentMore {

    public ArrayList<GroceryItem> mealsList = new ArrayList<>();

    public static String mealID;
    public static boolean isSelectedMealCreated = true;
    public static String mealName;
    private IndeterminateTransparentProgressDialog progress;
    private GroceryListAdapter adapter;
    RecyclerView follow_list;

    /**
     * pos holds the GraphData JSON, not a position; setContentView needs this bundle and reads it
     * back under the same "data" key.
     */
    public static NutritionGraphs getInstance(String pos) {
        NutritionGraphs newsFeed = new NutritionGraphs();

        Bundle bundle = new Bundle();
        bundle.putString("data", pos);
        newsFeed.setArguments(bundle);

        return newsFeed;
    }

    @Override
    protected int getLayoutId() {
        return com.solsatix.android.R.layout.graphs_parent;
    }

    @Override
    public void setContentView(View myFragmentView) {


        LineChartView protienChart = myFragmentView.findViewById(R.id.protien_goal);
        LineChartView lineCarb = myFragmentView.findViewById(R.id.line_carb);
        LineChartView lineFats = myFragmentView.findViewById(R.id.line_fats);

        String data = getArguments().getString("data");
        GraphData response = new Gson().fromJson(data, GraphData.class);
        TextView pamount = myFragmentView.findViewById(R.id.pamount);
        // The variable names are crossed with the view ids: the carb goal is written to
        // R.id.c_amount and the fat goal to R.id.f_amount.
        TextView f_amount = myFragmentView.findViewById(R.id.c_amount);
        TextView c_amount = myFragmentView.findViewById(R.id.f_amount);
        // The labels get their text below, but they stay invisible because nothing here makes them
        // visible again.
        pamount.setVisibility(View.INVISIBLE);
        f_amount.setVisibility(View.INVISIBLE);
        c_amount.setVisibility(View.INVISIBLE);

        pamount.setText(response.getProtein().getGoal());
        f_amount.setText(response.getCarb().getGoal());
        c_amount.setText(response.getFat().getGoal());
        refreshOnResume = true;

        setupPieChart(protienChart, response.getProtein().getStats());
        setupPieChart(lineCarb, response.getCarb().getStats());
        setupPieChart(lineFats, response.getFat().getStats());
    }


    /**
     * Builds two parallel series with one point per GraphItem: required values in data and actual
     * values in data2. An empty stats list gives empty series.
     */
    private void setupPieChart(LineChartView chartView, List<GraphItem> stats) {
        List<LineChartView.Data> data = new ArrayList<>();
        List<LineChartView.Data> data2 = new ArrayList<>();

        for (GraphItem item : stats) {
            LineChartView.Data d1 = new LineChartView.Data(item.getRequired());
            LineChartView.Data d2 = new LineChartView.Data(item.getActual());
            Log.i("datais", item.getRequired() + "::" + item.getActual());
            data.add(d1);
            data2.add(d2);
        }
        // Both setters get the same two series in opposite order: required first for setData,
        // actual first for setData2.
        chartView.setData(data, data2);
        chartView.setData2(data2, data);
        chartView.setRulerYSpace(10);
        chartView.setShowTable(true);
        // The 10 dp step spacing is converted to pixels for the current screen density.
        chartView.setStepSpace(Utilities.dpToPx(getActivity(), 10));

    }

    @Override
    public String getTitle() {
        return getString(R.string.nutrition_goal);
    }


    @Override
    public int getScreenIcon() {
        return 0;
    }


    @Override
    public boolean hideRightIcon() {
        return false;
    }
}
