/*
 * Shows one pager page with a bar chart of the ChartItem list that ChartDataSub returns for
 * position 0, with a row of name labels added beneath it. generateData sets up the chart so it
 * ignores touch and shows no description, right axis or X axis. It then calls generateBarData,
 * which builds one data set with bar colors that alternate and adds one label TextView per bar.
 * generateDefaultData builds a similar column chart with labels for a hellocharts ColumnChartView,
 * using each day's own color.
 */
package com.solsatix.android.adapters.profile;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.ChartDataSub;
import com.solsatix.android.models.jsonmodels.ChartDatum;
import com.solsatix.android.models.jsonmodels.ChartItem;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartsAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    ChartDataSub chartDataParents;

    public interface HomeInterface
    {
        public void onProgramOpen(int position);
    }

    public ChartsAdapter(Context context, ChartDataSub chartDataParents) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.chartDataParents=chartDataParents;
    }

    @Override
    public int getCount() {
        // With a fixed count of one page, instantiateItem only ever gets position 0, and that is
        // the key passed to getData.
        return 1;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild the page, which reads the chart data
        // again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_chart, container, false);
        BarChart chartView=itemView.findViewById(R.id.chartview);
        LinearLayout labelsLayouts=itemView.findViewById(R.id.line);
        // When getData returns null, generateData returns at once, which leaves the chart with no
        // data and the label row empty.
        generateData(labelsLayouts,chartView,chartDataParents.getData(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Every position gets the same title string from resources.
        return mContext.getString(R.string.callories_consumed);
    }


    private void generateData(LinearLayout labelsLayoutsMon, BarChart mChart, List<ChartItem>barData){


        if(barData==null)
            return;


        // Returning true consumes every touch event, so the chart's own tap, drag and zoom
        // handling never runs and the chart stays fixed.
        mChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mChart.getDescription().setEnabled(false);

        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);

        mChart.setFitBars(true);
        mChart.setFocusableInTouchMode(false);
        // generateBarData also fills the label row, so bars and labels are built in the same loop
        // and stay in the same order.
        mChart.setData(generateBarData(labelsLayoutsMon,barData));

        mChart.getLegend();

        // The value axis starts at zero so bar heights are comparable. The X axis is turned off
        // because the label row under the chart names the bars instead.
        mChart.getAxisLeft().setAxisMinimum(0f);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setEnabled(false);
    }

    protected BarData generateBarData(LinearLayout labelsLayoutsMon,List<ChartItem>data) {

        ArrayList<IBarDataSet> sets = new ArrayList<IBarDataSet>();
        ArrayList<BarEntry> entries = new ArrayList<>();
         // Both arrays are sized to the list. An empty list gives a data set with no entries and
         // no labels.
         String dayName [] = new String [data.size()];
        int [] colorsser= new  int [data.size()];

        for (int index = 0; index < data.size(); index++)
        {
            Log.i("thevaluesis",""+data.get(index).getValue());
            // Each value is cut down to a whole number, so 1234.7 becomes a bar of 1234. A null
            // value throws a NullPointerException.
            entries.add(new BarEntry(index, data.get(index).getValue().intValue()));
            dayName[index]=data.get(index).getName();
            // Bars alternate in color by index: index 0 gets "#ed873f", index 1 gets "#D06921",
            // index 2 gets "#ed873f" again, and so on.
            if(isOdd(index))
            {
                colorsser[index]=ColorTemplate.rgb("#D06921");
            }
            else
            {
                colorsser[index]=ColorTemplate.rgb("#ed873f");
            }
            // One label is added per bar in list order. Labels are only ever appended, never
            // cleared, so each call adds to the row.
            labelsLayoutsMon.addView(setupDayItem(data.get(index).getName()));
        }
        BarDataSet barDataSet=new BarDataSet(entries, "");
        barDataSet.setColors(colorsser);
        sets.add(barDataSet);
        BarData d = new BarData(sets);
        return d;
    }

    private TextView setupDayItem(String dayName)
    {
        TextView tv=new TextView(mContext);
        tv.setText(dayName);
        tv.setTextColor(Color.BLACK);
        // A weight of 1 on every label gives each one an equal share of the layout along its
        // orientation, so labels line up with evenly spaced bars.
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        return tv;
    }



    private void generateDefaultData(List<ChartDatum> chartData,ColumnChartView chartview,LinearLayout labelsLayouts) {
        chartview.setZoomEnabled(false);

        // Each column holds a single subcolumn, so one value gives one plain bar.
        int numSubColumns = 1;
        int numColumns = chartData.size();
        // One column per day, each with a single subcolumn
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;

        Log.i("thesize",""+chartData.size());
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<SubcolumnValue>();

            for (int j = 0; j < numSubColumns; ++j) {
                // The color comes from each entry's own string through Color.parseColor, which
                // throws IllegalArgumentException if the string cannot be parsed. Calories are cut
                // down to an int the same way as in generateBarData.
                values.add(new SubcolumnValue(chartData.get(i).getCalories().intValue(), Color.parseColor(chartData.get(i).getColorHashCode())));
            }
            TextView tv=new TextView(mContext);
            tv.setText(chartData.get(i).getDayName());
            tv.setTextColor(Color.BLACK);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1));
            tv.setGravity(Gravity.CENTER);
            labelsLayouts.addView(tv);

            Column column = new Column(values);
            column.setHasLabels(false);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);

        chartview.setColumnChartData(data);

    }

    boolean isOdd(int x)
    {
        // This tests the lowest bit, which also gives the right answer for negative numbers: -3 &
        // 1 is 1, so -3 counts as odd.
        return (x & 1) != 0;
    }

    /**
     * A plain holder that pairs a title with its list of ChartDatum values; its fields are
     * package-private.
     */
    public static class ChartDataParent
    {
        String title;
        ArrayList<ChartDatum> chartData;

        public ChartDataParent(String title,ArrayList<ChartDatum> chartData)
        {
            this.chartData=chartData;
            this.title=title;
        }
    }
}
