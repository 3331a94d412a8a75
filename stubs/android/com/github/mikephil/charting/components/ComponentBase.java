// Stand-in for ComponentBase (com.github.PhilJay:MPAndroidChart), not served by the registry: a
// chart part that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
