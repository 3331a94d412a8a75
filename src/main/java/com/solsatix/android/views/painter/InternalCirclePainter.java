/*
 * Marker type over Painter, declaring nothing beyond what it inherits.
 */
package com.solsatix.android.views.painter;

public interface InternalCirclePainter extends Painter {

}
