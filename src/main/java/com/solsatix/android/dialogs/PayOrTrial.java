/*
 * Shows a subscription prompt. It renders an HTML string resource into one TextView and underlines
 * the sub_right_now label. Tapping that label opens AllPackagesList2 in the hosting HomeActivity,
 * and the cancel button closes the dialog.
 */
package com.solsatix.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;

public class PayOrTrial extends Dialog {

    private Activity activity;

    public PayOrTrial(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_or_trial);
        TextView pay = findViewById(R.id.sub_right_now);

        TextView aa = findViewById(R.id.aa);
        // Html.fromHtml turns the markup in the enjoy_dc string into styled spans, and the
        // SPANNABLE buffer type keeps them on the view.
        Spanned spanned = Html.fromHtml(activity.getString(R.string.enjoy_dc));
        aa.setText(spanned, TextView.BufferType.SPANNABLE);
        String nam = activity.getString(R.string.sub_right_now);
        SpannableString normalText = new SpannableString(nam);
        // The UnderlineSpan runs from 0 to the label's length, so the whole label is underlined
        // like a link.
        normalText.setSpan(new UnderlineSpan(), 0, normalText.length(), 0);


        pay.setText(normalText);
        pay.setOnClickListener(new View.OnClickListener() {
            // The owning Activity must be a HomeActivity or this cast throws; the dialog itself is
            // not closed after the fragment loads.
            @Override
            public void onClick(View view) {
                ((HomeActivity) activity).loadFragment(new AllPackagesList2());
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }


}
