// Stand-in for ComponentBase (com.github.PhilJay:MPAndroidChart), not served by the registry: a
// chart part (description, legend, axis) that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    /** The stand-in chart draws no description, legend or axis lines, so none is to be hidden. */
    public void setEnabled(boolean enabled) {
    }
}
