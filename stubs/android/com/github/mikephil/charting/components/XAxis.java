// Stand-in for XAxis (com.github.PhilJay:MPAndroidChart), not served by the registry.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
