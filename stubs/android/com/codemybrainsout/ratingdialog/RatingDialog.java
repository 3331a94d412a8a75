// Stand-in for RatingDialog (com.codemybrainsout.rating:ratingdialog 1.0.8), whose served version
// extends the support library's AppCompatDialog (clashes with AndroidX): only the Builder members
// the app calls. A dialog built in code: a title, a RatingBar and two buttons. Every rating picked
// is reported with whether it reached the threshold; at or above it the store page opens, below it
// the feedback form shows and its text is reported on submit.
package com.codemybrainsout.ratingdialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

/**
 * Builds the whole dialog in onCreate from the Builder's values, with no layout resource: a rating
 * panel and a hidden form panel sit in one root, and the rating bar's listener swaps them. Every
 * button here only dismisses, and the dialog has no show-count or session rule of its own, so it
 * appears each time the caller shows it.
 */
public class RatingDialog extends AppCompatDialog {
    private final Builder builder;

    private RatingDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        final LinearLayout ratingPanel = new LinearLayout(context);
        ratingPanel.setOrientation(LinearLayout.VERTICAL);
        ratingPanel.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(18);
        ratingPanel.addView(title);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        if (builder.ratingBarColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, builder.ratingBarColor)));
        }
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ratingPanel.addView(ratingBar, wrap);
        LinearLayout buttons = new LinearLayout(context);
        Button positive = new Button(context);
        positive.setText(builder.positiveText);
        positive.setOnClickListener(v -> dismiss());
        buttons.addView(positive);
        Button negative = new Button(context);
        negative.setText(builder.negativeText);
        negative.setOnClickListener(v -> dismiss());
        buttons.addView(negative);
        ratingPanel.addView(buttons);

        final LinearLayout formPanel = new LinearLayout(context);
        formPanel.setOrientation(LinearLayout.VERTICAL);
        formPanel.setPadding(padding, padding, padding, padding);
        formPanel.setVisibility(View.GONE);
        TextView formTitle = new TextView(context);
        formTitle.setText(builder.formTitle);
        formTitle.setTextSize(18);
        formPanel.addView(formTitle);
        final EditText feedback = new EditText(context);
        feedback.setHint(builder.formHint);
        if (builder.feedbackTextColor != 0) {
            feedback.setTextColor(ContextCompat.getColor(context, builder.feedbackTextColor));
        }
        formPanel.addView(feedback);
        LinearLayout formButtons = new LinearLayout(context);
        Button submit = new Button(context);
        submit.setText(builder.formSubmitText);
        submit.setOnClickListener(v -> {
            String text = feedback.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                feedback.setError(builder.formHint);
                return;
            }
            if (builder.formListener != null) {
                builder.formListener.onFormSubmitted(text);
            }
            dismiss();
        });
        formButtons.addView(submit);
        Button cancel = new Button(context);
        cancel.setText(builder.formCancelText);
        cancel.setOnClickListener(v -> dismiss());
        formButtons.addView(cancel);
        formPanel.addView(formButtons);

        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            boolean thresholdPassed = rating >= builder.threshold;
            if (thresholdPassed) {
                openStorePage();
                dismiss();
            } else {
                ratingPanel.setVisibility(View.GONE);
                formPanel.setVisibility(View.VISIBLE);
            }
            if (builder.ratingListener != null) {
                builder.ratingListener.onRatingSelected(rating, thresholdPassed);
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(ratingPanel);
        root.addView(formPanel);
        setContentView(root);
    }

    private void openStorePage() {
        if (builder.playstoreUrl == null) {
            return;
        }
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl)));
        } catch (ActivityNotFoundException e) {
            // no app can show the store page
        }
    }

    public static class Builder {
        private final Context context;
        private String title = "How was your experience with us?";
        private String positiveText = "Maybe Later";
        private String negativeText = "Never";
        private String formTitle = "Feedback";
        private String formHint = "Suggest us what went wrong and we'll work on it!";
        private String formSubmitText = "Submit";
        private String formCancelText = "Cancel";
        private float threshold = 1;
        private int feedbackTextColor;
        private int ratingBarColor;
        private String playstoreUrl;
        private RatingDialogFormListener formListener;
        private RatingDialogListener ratingListener;

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }

        public interface RatingDialogListener {
            void onRatingSelected(float rating, boolean thresholdCleared);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder positiveButtonText(String text) {
            positiveText = text;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder formCancelText(String text) {
            formCancelText = text;
            return this;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        /** A colour resource. */
        public Builder feedbackTextColor(int colorRes) {
            feedbackTextColor = colorRes;
            return this;
        }

        /** A colour resource. */
        public Builder ratingBarColor(int colorRes) {
            ratingBarColor = colorRes;
            return this;
        }

        public Builder playstoreUrl(String url) {
            playstoreUrl = url;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            formListener = listener;
            return this;
        }

        public Builder onRatingChanged(RatingDialogListener listener) {
            ratingListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }
    }
}
