// Stand-in for YAxis (com.github.PhilJay:MPAndroidChart), not served by the registry: an axis
// whose minimum may be fixed (otherwise it starts at the lowest value, or 0).
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private Float axisMinimum;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The fixed minimum, or null when none is set. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
