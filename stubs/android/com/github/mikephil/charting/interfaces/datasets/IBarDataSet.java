// Stand-in for IBarDataSet (com.github.PhilJay:MPAndroidChart), not served by the registry: what
// the chart reads of a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor(int index);
}
