// Stand-in for Legend (com.github.PhilJay:MPAndroidChart), not served by the registry.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
