/*
 * Builds, shows and returns a dialog with no title, a transparent window and a spinning
 * ProgressBar as its only content. The caller keeps the returned dialog and closes it itself.
 */
package com.solsatix.android.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Busy indicator: a spinning ProgressBar on a transparent dialog, shown while a request runs and
 * closed with cancel().
 */
public class IndeterminateTransparentProgressDialog extends Dialog {

    public IndeterminateTransparentProgressDialog(Context context) {
        super(context);
    }

    public static IndeterminateTransparentProgressDialog show(Context context) {
        IndeterminateTransparentProgressDialog dialog = new IndeterminateTransparentProgressDialog(context);
        // Must run before content is added; Android rejects a feature request made after the
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither the back key nor a touch outside closes it, so it stays up until the caller
        // closes it.
        dialog.setCancelable(false);
        dialog.addContentView(new ProgressBar(context), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
        return dialog;
    }
}
