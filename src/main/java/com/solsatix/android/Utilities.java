/*
 * Static helpers shared across the app's screens: full-screen message dialogs, turning server
 * error bodies into dialogs or field errors, formatting the server's "yyyy-MM-dd HH:mm:ss"
 * timestamps, building image, video and sharing URLs from the base paths that
 * LoginActivity.getPublicUrls supplies, and loading images through Glide. A failed request usually
 * reaches handleErrorResponse, which sends 422 bodies to setErrorInFields and every other code to
 * the dialog helpers. Several helpers read static state owned by other screens
 * (LoginActivity.user, LoginActivity.screenBg, HomeActivity.selfResponse and its units), so that
 * state must be set before they run. The showcase helpers share the static showcaseView field. The
 * background helpers share DiskLruImageCache, keyed by the full image URL.
 */
package com.solsatix.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.solsatix.DiskLruImageCache;
import com.solsatix.android.models.LanguageModel;
import com.solsatix.android.models.jsonmodels.EventItem;
import com.solsatix.android.models.jsonmodels.Fat;
import com.solsatix.android.models.jsonmodels.InspironItem;
import com.solsatix.android.models.jsonmodels.Item;
import com.solsatix.android.models.jsonmodels.NutritionItem;
import com.solsatix.android.models.jsonmodels.ScreenBackgroud;
import com.solsatix.android.models.jsonmodels.Type;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import github.nisrulz.screenshott.ScreenShott;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member is static, and the only mutable static is showcaseView, so calls need no instance
 * and share that one field.
 */
public class Utilities {
    public static final int IO_BUFFER_SIZE = 8192;
    /**
     * Holds the showcase most recently built by either showHelpOnViewSingle overload. Each
     * showcase's click handler reads this field at click time, so the handler hides whichever
     * showcase was built last.
     */
    public static ShowcaseView showcaseView;

    public static boolean isExternalStorageRemovable() {
        // Environment.isExternalStorageRemovable exists from Gingerbread on. On older releases the
        // storage is reported as removable, so callers treat it as possibly absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * Returns the platform's app-specific external cache directory when the API has it. Otherwise
     * it returns a File for the same conventional path under the external storage root. The
     * fallback File is not created here, so callers must create it before writing.
     */
    public static File getExternalCacheDir(Context context) {
        if (hasExternalCacheDir()) {
            return context.getExternalCacheDir();
        }
        // Build the cache path manually on devices without getExternalCacheDir()
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * Froyo is the first release with Context.getExternalCacheDir, which getExternalCacheDir calls
     * when this returns true.
     */
    public static boolean hasExternalCacheDir() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * Scales by the panel's horizontal dots per inch over the 160 dpi baseline, not by the logical
     * density bucket. Example: 10 dp with an xdpi of 320 gives 10 × 2 = 20 px. An xdpi of 294.9
     * gives 10 × 1.843 = 18.43, rounded to 18.
     */
    public static int dpToPx(Context activity, int dp) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Routes a failed API reply by status code. A 422 goes to per-field validation errors. A 401
     * shows a one-button warning whose button ends the current screen and opens LoginBefore. Any
     * other code shows an error dialog. message is the raw error body; in the 401 and default
     * branches its "message" field is shown, and a body that does not parse or lacks that field
     * falls back to "Server Error".
     */
    public static void handleErrorResponse(final Activity activity, int statusCode, String message, View view) {
        Log.i("erroefsaf", message + "afesafs");
        if (statusCode == 422) {
            setErrorInFields(activity, message, view);
        } else if (statusCode == 401) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
                showWarningSuccessDialogSingle(activity, jsonObject.getString("message"), new DialogClick() {
                    @Override
                    public void onPositiveClick() {
                        // The current screen is finished as the login screen is started, so it is
                        // not left underneath it.
                        activity.finish();
                        activity.startActivity(new Intent(activity, LoginBefore.class));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                String msg = "Server Error";
                showErrorDialog(activity, msg);
            }
        } else {
            // msg starts as the fallback, so a getString failure after a successful parse still
            // shows "Server Error" rather than nothing.
            String msg = "Server Error";
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
                msg = jsonObject.getString("message");
                showErrorDialog(activity, msg);

            } catch (Exception e) {
                e.printStackTrace();
                showErrorDialog(activity, msg);
            }
        }
    }

    /**
     * Expects a body shaped {"data":{"validation_errors":{field:[message, ...]}}}. For each field
     * whose value is an array, the first message goes to the view inside view tagged with the
     * field name. When no such view exists, or view is null, it goes to a dialog titled with the
     * field name. Non-array values are skipped, and several unmatched fields open several stacked
     * dialogs.
     */
    public static void setErrorInFields(Activity activity, String message, View view) {
        JSONObject jObject = null;
        try {
            jObject = new JSONObject(message);
            Log.i("aaasfd", jObject.toString());
            JSONObject jobjdata = jObject.getJSONObject("data");
            JSONObject jobjerr = jobjdata.getJSONObject("validation_errors");
            Iterator<String> keys = jobjerr.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Log.v("sdds", key);
                if (jobjerr.get(key) instanceof JSONArray) {
                    JSONArray jsArray = jobjerr.getJSONArray(key);
                    if (view != null) {
                        Log.i("key_vs", key + "--" + jsArray.getString(0));
                        // A JSONException, such as an empty array at getString(0), or a
                        // ClassCastException from a tagged view that is not an EditText, falls
                        // into the outer catch and stops the remaining fields.
                        View view2 = view.findViewWithTag(key);
                        if (view2 != null)
                            ((EditText) view2).setError(jsArray.getString(0));
                        else
                            showErrorDialog(activity, key, jsArray.getString(0));

                    } else
                        showErrorDialog(activity, key, jsArray.getString(0));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Context overload of the plain error dialog. A call whose argument has static type Activity
     * binds to the Activity overload below, which builds the same dialog. A null msg is replaced
     * by the generic error string.
     */
    public static void showErrorDialog(Context activity, String msg) {
        if (msg == null) {
            msg = activity.getString(R.string.error);
        }
        // The transparent window background lets the layout draw its own card. MATCH_PARENT in
        // both directions makes the window cover the screen, so the layout places the card. Most
        // dialog helpers here repeat these same steps.
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.error_dialog_default);
        dialog.show();
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        title.setText(activity.getString(R.string.error));
        message.setText(msg);
    }

    /**
     * Reveals the ok_redir button as well as ok. Both run the callback, when non-null, before
     * dismissing, so the caller reacts whichever button the layout shows.
     */
    public static void showSuccessDialog(Activity activity, String msg, final DialogClick dialogClick) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.success_dialog_default);
        dialog.show();
        dialog.findViewById(R.id.ok_redir).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.ok_redir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClick != null) {
                    dialogClick.onPositiveClick();
                }
                dialog.dismiss();
            }
        });
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClick != null) {
                    dialogClick.onPositiveClick();
                }
                dialog.dismiss();
            }
        });
        title.setText(activity.getString(R.string.success));
        message.setText(msg);
    }

    /**
     * Two-choice dialog on the warning layout. bottom_layout is made visible so yes and no appear.
     * Only yes runs the callback; no and ok just dismiss. The title uses the success string.
     */
    public static void showWarningSuccessDialog(final Activity activity, String msg, final DialogClick dialogClick) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.warning_dialog_default);
        dialog.show();
        dialog.findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClick != null) {
                    dialogClick.onPositiveClick();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        title.setText(activity.getString(R.string.success));
        message.setText(msg);
    }


    /**
     * One-button variant. no is hidden and yes is relabelled with the ok label, so the single
     * action runs the callback and then dismisses. handleErrorResponse uses this for 401 replies.
     */
    public static void showWarningSuccessDialogSingle(final Activity activity, String msg, final DialogClick dialogClick) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.warning_dialog_default);
        dialog.show();
        dialog.findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClick != null) {
                    dialogClick.onPositiveClick();
                }
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.yes)).setText(activity.getString(R.string.ok_label));
        dialog.findViewById(R.id.no).setVisibility(View.GONE);
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        title.setText(activity.getString(R.string.success));
        message.setText(msg);
    }

    /**
     * The caller supplies the text of the yes and no buttons. Otherwise it behaves like the
     * three-argument overload, and only yes runs the callback.
     */
    public static void showWarningSuccessDialog(final Activity activity, String msg, final DialogClick dialogClick, String yesText, String noText) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.warning_dialog_default);
        dialog.show();
        dialog.findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClick != null) {
                    dialogClick.onPositiveClick();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        yes.setText(yesText);
        no.setText(noText);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        title.setText(activity.getString(R.string.success));
        message.setText(msg);
    }

    /**
     * Warning-layout dialog titled with the error string. bottom_layout keeps its layout default
     * here, and ok only dismisses. A null msg falls back to the warning string.
     */
    public static void showErrorWarning(Activity activity, String msg) {
        if (msg == null) {
            msg = activity.getString(R.string.warning);
        }
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.warning_dialog_default);
        dialog.show();
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        title.setText(activity.getString(R.string.error));
        message.setText(msg);
    }

    /**
     * Java picks this overload whenever the argument's static type is Activity. It behaves like
     * the Context overload, including the null fallback to the generic error string.
     */
    public static void showErrorDialog(Activity activity, String msg) {
        if (msg == null) {
            msg = activity.getString(R.string.error);
        }
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.error_dialog_default);
        dialog.show();
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        title.setText(activity.getString(R.string.error));
        message.setText(msg);
    }

    /**
     * Workout confirmation with no title set. ok runs the callback and dismisses; no only
     * dismisses.
     */
    public static void showSuccessDialogWorkout(Activity activity, String msg, final DialogClick dialogClick) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_default_workout);
        dialog.show();
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClick != null) {
                    dialogClick.onPositiveClick();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        message.setText(msg);
    }

    /**
     * Plain success message whose single ok button only dismisses; there is no callback.
     */
    public static void showSuccessDialog(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.success_dialog_default);
        dialog.show();
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        title.setText(activity.getString(R.string.success));
        message.setText(msg);
    }

    /**
     * Callback for the confirming button of the dialog helpers. It runs before the dialog is
     * dismissed.
     */
    public interface DialogClick {
        public void onPositiveClick();
    }

    /**
     * Unlike the two-argument success dialog, the heading is supplied by the caller and msg is
     * rendered as HTML.
     */
    public static void showSuccessDialog(Activity activity, String heading, String msg) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.success_dialog_default);
        dialog.show();
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // Html.fromHtml treats raw newlines as spaces, so each newline becomes <br> first to keep
        // the line breaks. A null msg throws NullPointerException here, after the dialog is
        // already showing.
        String message_txt = msg.replace("\n", "<br>");
        message.setText(Html.fromHtml(message_txt));
        title.setText((heading));
    }

    /**
     * Info-layout version of the heading-plus-HTML dialog, with the same newline and null rules as
     * showSuccessDialog with a heading.
     */
    public static void showInfoDialog(Activity activity, String heading, String msg) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.info_dialog_default);
        dialog.show();
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        String message_txt = msg.replace("\n", "<br>");
        message.setText(Html.fromHtml(message_txt));
        title.setText((heading));
    }

    /**
     * Skips the MATCH_PARENT setLayout call, so the window keeps the size that Theme_Dialog and
     * the big info layout give it.
     */
    public static void showInfoDialogBig(Activity activity, String heading, String msg) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.info_dialog_default_big);
        dialog.show();
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        String message_txt = msg.replace("\n", "<br>");
        message.setText(Html.fromHtml(message_txt));
        title.setText((heading));
    }

    /**
     * Error dialog with a caller-supplied title. msg is plain text with no fallback, so a null msg
     * leaves the message view empty.
     */
    public static void showErrorDialog(Activity activity, String heading, String msg) {
        Log.i("lfiejsafsef", heading + "fesfa" + msg);
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.error_dialog_default);
        dialog.show();
        TextView title = dialog.findViewById(R.id.textView37);
        TextView message = dialog.findViewById(R.id.des);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        title.setText(heading);
        message.setText(msg);
    }


    /**
     * Turns a server timestamp into a largest-unit "N label" string. The string is parsed in the
     * device's default time zone. A gap to now under 2 s, including any future time, returns the
     * "now" string, and unparsable input returns "". Units are tried from years down to seconds;
     * the first count of at least 1 is printed, with the singular label for exactly 1 and the
     * plural above. Example: 2 h 40 min ago gives months 0, days 0 and hours 2, so "2 " plus the
     * plural hour label.
     */
    public static String getTimeAgo(Context context, String comming_time) {
        String message = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = dateFormat.parse(comming_time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            long diffInMs = System.currentTimeMillis() - date.getTime();
            if (diffInMs < 2000) {
                return context.getString(R.string.now);
            }
            // result, labelsSingular and labelsPlural are parallel lists: index i in each refers
            // to the same unit. Their order must stay year, month, day, hour, minute, second.
            ArrayList<Object> result = new ArrayList<>();
            ArrayList<Object> labelsSingular = new ArrayList<>();
            ArrayList<Object> labelsPlural = new ArrayList<>();
            labelsSingular.add(context.getString(R.string.year));
            labelsSingular.add(context.getString(R.string.month));
            labelsSingular.add(context.getString(R.string.day));
            labelsSingular.add(context.getString(R.string.hour));
            labelsSingular.add(context.getString(R.string.minute));
            labelsSingular.add(context.getString(R.string.second));

            labelsPlural.add(context.getString(R.string.years));
            labelsPlural.add(context.getString(R.string.months));
            labelsPlural.add(context.getString(R.string.dayss));
            labelsPlural.add(context.getString(R.string.hours));
            labelsPlural.add(context.getString(R.string.minutes));
            labelsPlural.add(context.getString(R.string.seconds));
            Calendar cal2 = Calendar.getInstance();
            // The year and month entries count whole calendar months from the parsed time to now.
            // Only a value of 1 or more among them is printed; otherwise days take over.
            long monthsElapsed = monthsBetween(calendar, cal2);
            // Years come from whole elapsed months, so 23 months gives 1 year and 25 gives 2.
            result.add(monthsElapsed / 12);
            result.add(monthsElapsed);
            // Days, hours, minutes and seconds are truncated counts of the same millisecond gap.
            // So 90 minutes gives hours 1 and reads "1 hour", not 1.5.
            result.add((TimeUnit.MILLISECONDS.toDays(diffInMs)));
            result.add((TimeUnit.MILLISECONDS.toHours(diffInMs)));
            result.add((TimeUnit.MILLISECONDS.toMinutes(diffInMs)));
            result.add((TimeUnit.MILLISECONDS.toSeconds(diffInMs)));
            for (int i = 0; i < result.size(); i++) {
                // Entries are boxed Long values, so the (long) cast unboxes them. Once the 2 s
                // check has passed, seconds is at least 2 and month counts are never negative, so
                // the loop always returns.
                if ((long) result.get(i) == 1) {
                    message = result.get(i) + " " + (String) labelsSingular.get(i);
                    return message;
                } else if ((long) result.get(i) > 1) {
                    Log.i("resfus", result.get(i) + " " + (String) labelsPlural.get(i));
                    message = result.get(i) + " " + (String) labelsPlural.get(i);
                    return message;
                }

            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Formats a duration given in seconds as its largest whole unit among hours, minutes and
     * seconds. The seconds are multiplied by 1000 in int arithmetic, so inputs above 2,147,483
     * overflow; a negative wrapped value returns "now". Example: 3725 becomes 3,725,000 ms, whose
     * hours count is 1, giving "1 " plus the singular hour label. An input of 1 is under 2000 ms
     * and returns "now".
     */
    public static String getHumenReadableDuration(Context context, int millis) {
        millis = millis * 1000;
        String message = "";


        if (millis < 2000) {
            return context.getString(R.string.now);
        }
        ArrayList<Object> result = new ArrayList<>();
        ArrayList<Object> labelsSingular = new ArrayList<>();
        ArrayList<Object> labelsPlural = new ArrayList<>();
        labelsSingular.add(context.getString(R.string.hour));
        labelsSingular.add(context.getString(R.string.minute));
        labelsSingular.add(context.getString(R.string.second));

        labelsPlural.add(context.getString(R.string.hours));
        labelsPlural.add(context.getString(R.string.minutes));
        labelsPlural.add(context.getString(R.string.seconds));
        Calendar.getInstance();
        result.add((TimeUnit.MILLISECONDS.toHours(millis)));
        result.add((TimeUnit.MILLISECONDS.toMinutes(millis)));
        result.add((TimeUnit.MILLISECONDS.toSeconds(millis)));
        // Seconds is the last and smallest unit, so any duration of 2 s or more returns from
        // inside this loop.
        for (int i = 0; i < result.size(); i++) {
            if ((long) result.get(i) == 1) {
                message = result.get(i) + " " + (String) labelsSingular.get(i);
                return message;
            } else if ((long) result.get(i) > 1) {
                Log.i("resfus", result.get(i) + " " + (String) labelsPlural.get(i));
                message = result.get(i) + " " + (String) labelsPlural.get(i);
                return message;
            }

        }
        return message;
    }


    /**
     * Current device time in the server's timestamp pattern, in the default time zone.
     */
    public static String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
// the format of your date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    /**
     * Reformats a server timestamp as day/month/year with the time. HH keeps the 24-hour clock
     * while a adds the marker, so a 14:05:00 time shows as 14:05 PM; the marker text follows the
     * default locale. Returns null when the input does not parse.
     */
    public static String getDateTimeComplete(String comming_time) {


        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy HH:mm a");
        String mm = null;
        try {
            mm = format2.format(format1.parse(comming_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mm;

    }


    /**
     * Time of day only, with the same 24-hour-plus-marker pattern: 09:30:00 gives 09:30 AM.
     * Returns null for unparsable input.
     */
    public static String getTimeOnly(String comming_time) {


        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm a");
        String mm = null;
        try {
            mm = format2.format(format1.parse(comming_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mm;

    }

    /**
     * Inverse of serverToCalendar. It writes the calendar's instant in the server pattern using
     * the default time zone, whatever zone the calendar itself carries.
     */
    public static String calendarToServerTime(Calendar calendar) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format1.format(calendar.getTime());
    }

    /**
     * Parses in the default zone. When parsing fails, the Calendar still holds the current time
     * from getInstance, so callers cannot tell a failure from now.
     */
    public static Calendar serverToCalendar(String serverTime) {

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            cal.setTime(sdf.parse(serverTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * Date-only form day-month-year. Returns null for unparsable input.
     */
    public static String getDateTimeComplete2(String comming_time) {


        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
        String mm = null;
        try {
            mm = format2.format(format1.parse(comming_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mm;

    }

    /**
     * Picks units the same way as getTimeAgo, but a gap under 2 s or a future time returns ""
     * instead of the "now" label. The unparsable case also returns "".
     */
    public static String getTimeAgo2(Context context, String comming_time) {
        String message = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = dateFormat.parse(comming_time);
            Log.i("lifjeasfa", date.toString());
            Log.i("lifjeasfaxxx", (new Date(System.currentTimeMillis())).toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            long diffInMs = System.currentTimeMillis() - date.getTime();
            Log.i("isjfeas", "" + diffInMs);
            if (diffInMs < 2000) {
                return "";
            }
            ArrayList<Object> result = new ArrayList<>();
            ArrayList<Object> labelsSingular = new ArrayList<>();
            ArrayList<Object> labelsPlural = new ArrayList<>();
            labelsSingular.add(context.getString(R.string.year));
            labelsSingular.add(context.getString(R.string.month));
            labelsSingular.add(context.getString(R.string.day));
            labelsSingular.add(context.getString(R.string.hour));
            labelsSingular.add(context.getString(R.string.minute));
            labelsSingular.add(context.getString(R.string.second));

            labelsPlural.add(context.getString(R.string.years));
            labelsPlural.add(context.getString(R.string.months));
            labelsPlural.add(context.getString(R.string.dayss));
            labelsPlural.add(context.getString(R.string.hours));
            labelsPlural.add(context.getString(R.string.minutes));
            labelsPlural.add(context.getString(R.string.seconds));
            Calendar cal2 = Calendar.getInstance();
            long monthsElapsed = monthsBetween(calendar, cal2);
            result.add(monthsElapsed / 12);
            result.add(monthsElapsed);
            result.add((TimeUnit.MILLISECONDS.toDays(diffInMs)));
            result.add((TimeUnit.MILLISECONDS.toHours(diffInMs)));
            result.add((TimeUnit.MILLISECONDS.toMinutes(diffInMs)));
            result.add((TimeUnit.MILLISECONDS.toSeconds(diffInMs)));
            for (int i = 0; i < result.size(); i++) {
                if ((long) result.get(i) == 1) {
                    message = result.get(i) + " " + (String) labelsSingular.get(i);
                    return message;
                } else if ((long) result.get(i) > 1) {
                    Log.i("fsadfsdfasdf", result.get(i) + " " + (String) labelsPlural.get(i));
                    message = result.get(i) + " " + (String) labelsPlural.get(i);
                    return message;
                }

            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Counts whole calendar months from from to to. The raw count uses only the year and month
     * fields. If adding that many months to from lands after to, the last month is incomplete and
     * one is taken off. Example: from day 20 at noon to day 5 of the next month gives raw 1; the
     * shifted time is day 20 of that next month, after to, so the result is 0. Calendar.add clamps
     * the day, so day 31 shifted into a 30-day month lands on day 30.
     */
    private static long monthsBetween(Calendar from, Calendar to) {
        long months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12L
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        // from is cloned so the shift leaves the caller's Calendar unchanged.
        Calendar shifted = (Calendar) from.clone();
        shifted.add(Calendar.MONTH, (int) months);
        if (shifted.after(to)) {
            months--;
        }
        return months;
    }

    /**
     * Appends imgPath to ApiClient.BASE_URL with no separator, so imgPath must carry any needed
     * leading slash. A null or empty path returns without touching the view, which keeps whatever
     * it showed.
     */
    public static void loadNutritionImageBase(Context context, String imgPath, ImageView imgView) {
        if (imgPath == null || imgPath.isEmpty()) {
            return;
        }
        String imgUrl = ApiClient.BASE_URL + imgPath;
        Log.i("mylifjjalsiefa", imgUrl);

        // override makes Glide decode at 100 × 100 px instead of the source size, which keeps
        // thumbnail memory small. The placeholder shows until the load finishes.
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_feed)
                .override(100, 100)
                .into(imgView);

    }

    /**
     * Loads an absolute URL as given, decoded at 300 × 300 px; empty input leaves the view
     * untouched.
     */
    public static void loadImage(Context context, String imgUrl, ImageView imgView) {
        if (imgUrl == null || imgUrl.isEmpty()) {
            return;
        }
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_feed)
                .override(300, 300)
                .into(imgView);
    }

    /**
     * Joins the nutrition base path and imgPath with a slash. The try block catches any exception
     * thrown while building the URL or starting the load, and the view is then left as it was.
     */
    public static void loadNutritionImage(Context context, String imgPath, ImageView imgView) {
        try {
            if (imgPath == null || imgPath.isEmpty()) {
                return;
            }
            String imgUrl = LoginActivity.getPublicUrls(context).getNutrition() + "/" + imgPath;
            GlideApp.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.loading_feed)
                    .override(100, 100)
                    .into(imgView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Large 500 × 500 nutrition image. Every double-quote character is removed from the joined URL
     * before loading.
     */
    public static void loadNutritionImageBig(Context context, String imgPath, ImageView imgView) {
        try {
            if (imgPath == null || imgPath.isEmpty()) {
                return;
            }
            String imgUrl = LoginActivity.getPublicUrls(context).getNutrition() + "/" + imgPath;
            imgUrl = imgUrl.replace("\"", "");
            Log.i("loadNutritionImageBig", imgUrl);
            GlideApp.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.loading_feed)
                    .override(500, 500)
                    .into(imgView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Medium 300 × 300 nutrition image, otherwise the same as loadNutritionImage.
     */
    public static void loadNutritionImageMedium(Context context, String imgPath, ImageView imgView) {
        try {
            if (imgPath == null || imgPath.isEmpty()) {
                return;
            }
            String imgUrl = LoginActivity.getPublicUrls(context).getNutrition() + "/" + imgPath;
            Log.i("mylifjjalsiefa", imgUrl);

            GlideApp.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.loading_feed)
                    .override(300, 300)
                    .into(imgView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Workout thumbnails. Removing every backslash turns JSON-style escaped slashes such as \/
     * into plain /.
     */
    public static void loadExerciseImage(Context context, String imgPath, ImageView imgView) {
        try {
            if (imgPath == null || imgPath.isEmpty()) {
                return;
            }
            String imgUrl = LoginActivity.getPublicUrls(context).getWorkout() + "/" + imgPath;
            imgUrl = imgUrl.replace("\\", "");
            Log.i("mylifjjalsiefa", imgUrl);

            GlideApp.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.loading_feed)
                    .override(100, 100)
                    .into(imgView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Large workout image that removes both backslashes and double quotes. It has no try block, so
     * an exception while building the URL reaches the caller.
     */
    public static void loadExerciseImageBig(Context context, String imgPath, ImageView imgView) {
        if (imgPath == null || imgPath.isEmpty()) {
            return;
        }
        String imgUrl = LoginActivity.getPublicUrls(context).getWorkout() + "/" + imgPath;

        imgUrl = imgUrl.replace("\\", "");
        imgUrl = imgUrl.replace("\"", "");
        Log.i("mylifjjalsiefa", imgUrl);

        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_feed)
                .override(600, 600)
                .into(imgView);
    }

    /**
     * An empty path sets loading_img at once, replacing any earlier image. The same drawable is
     * the placeholder while a real load runs.
     */
    public static void loadPofileImageBig(Context context, String imgPath, ImageView imgView) {
        if (imgPath == null || imgPath.isEmpty()) {
            imgView.setImageResource(R.drawable.loading_img);
            return;
        }
        String imgUrl = LoginActivity.getPublicUrls(context).getProfile() + "/" + imgPath;
        imgUrl = imgUrl.replace("\\", "");
        Log.i("mylifjjalsiefa", imgUrl);
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_img)
                .override(500, 500)
                .into(imgView);
    }

    /**
     * 100 × 100 profile thumbnail, with the same empty-path handling as loadPofileImageBig.
     */
    public static void loadPofileImage(Context context, String imgPath, ImageView imgView) {
        if (imgPath == null || imgPath.isEmpty()) {
            imgView.setImageResource(R.drawable.loading_img);
            return;
        }
        String imgUrl = LoginActivity.getPublicUrls(context).getProfile() + "/" + imgPath;
        imgUrl = imgUrl.replace("\\", "");
        Log.i("mylifjjalsiefa", imgUrl);
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_img)
                .override(100, 100)
                .into(imgView);
    }


    /**
     * Background thumbnail from the backgrounds base path, with the loading_img fallback for an
     * empty path.
     */
    public static void loadBackgroundImage(Context context, String imgPath, ImageView imgView) {
        if (imgPath == null || imgPath.isEmpty()) {
            imgView.setImageResource(R.drawable.loading_img);
            return;
        }
        String imgUrl = LoginActivity.getPublicUrls(context).getBackgrounds() + "/" + imgPath;
        imgUrl = imgUrl.replace("\\", "");
        Log.i("mylifjjalsiefa", imgUrl);
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_img)
                .override(100, 100)
                .into(imgView);
    }

    /**
     * Same as loadBackgroundImage but decoded at 500 × 500.
     */
    public static void loadBackgroundBigImage(Context context, String imgPath, ImageView imgView) {
        if (imgPath == null || imgPath.isEmpty()) {
            imgView.setImageResource(R.drawable.loading_img);
            return;
        }
        String backgrounds = LoginActivity.getPublicUrls(context).getBackgrounds();
        String imgUrl = backgrounds + "/" + imgPath;
        imgUrl = imgUrl.replace("\\", "");
        Log.i("mylifjjalsiefa", imgUrl);
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_img)
                .override(500, 500)
                .into(imgView);
    }

    /**
     * Returns the video URL without loading anything. There is no empty check, so a null imgPath
     * yields a URL ending in "/null".
     */
    public static String getVideoUrl(Activity activity, String imgPath) {
        String imgUrl = LoginActivity.getPublicUrls(activity).getVideos() + "/" + imgPath;
        imgUrl = imgUrl.replace("\\", "");
        return imgUrl;
    }


    /**
     * Flag files are named by country code plus .png, so code XX loads the flags base path, then
     * /XX.png. An empty code sets loading_feed directly.
     */
    public static void loadFlag(Context context, String countryCode, ImageView imgView) {
        if (countryCode == null || countryCode.isEmpty()) {
            imgView.setImageResource(R.drawable.loading_feed);
            return;
        }
        String imgUrl = LoginActivity.getPublicUrls(context).getFlags() + "/" + countryCode + ".png";
        imgUrl = imgUrl.replace("\\", "");
        Log.i("mylifjjalsiefa", imgUrl);
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_feed)
                .override(100, 100)
                .into(imgView);
    }

    /**
     * Question icons at 300 × 300. An empty name returns without touching the view.
     */
    public static void loadQuestionIcon(Context context, String iconName, ImageView imgView) {
        if (iconName == null || iconName.isEmpty()) {
            return;
        }
        String imgUrl = LoginActivity.getPublicUrls(context).getQuestion() + "/" + iconName;
        imgUrl = imgUrl.replace("\\", "");
        Log.i("mylifjjalsiefa", imgUrl);
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_feed)
                .override(300, 300)
                .into(imgView);
    }

    /**
     * An event without its own image falls back to the event-item background named in
     * LoginActivity.screenBg, loaded with no placeholder. LoginActivity.screenBg must be non-null
     * on that path.
     */
    public static void loadEventImage(Context context, String imageName, ImageView imgView) {
        if (imageName == null || imageName.isEmpty()) {
            String imgUrl = LoginActivity.getPublicUrls(context).getBackgrounds() + "/" + LoginActivity.screenBg.getDcbgEventItem();
            imgUrl = imgUrl.replace("\\", "");
            Log.i("ulisejfas", imgUrl);
            GlideApp.with(context)
                    .load(imgUrl)
                    .override(500, 500)
                    .into(imgView);
            return;
        }
        // Events with their own image load it from the event base path, with loading_img as
        // placeholder.
        String imgUrl = LoginActivity.getPublicUrls(context).getEvent() + "/" + imageName;
        imgUrl = imgUrl.replace("\\", "");
        Log.i("ulisejfas", imgUrl);
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_img)
                .override(500, 500)
                .into(imgView);
    }

    /**
     * Interest images at 500 × 500. An empty name leaves the view unchanged.
     */
    public static void showInterestsImage(Context context, String imageName, ImageView imgView) {
        if (imageName == null || imageName.isEmpty()) {
            return;
        }
        String imgUrl = LoginActivity.getPublicUrls(context).getInterest() + "/" + imageName;
        imgUrl = imgUrl.replace("\\", "");
        Log.i("ulisejfas", imgUrl);
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.loading_img)
                .override(500, 500)
                .into(imgView);
    }

    /**
     * Returns true for every input without checking anything.
     */
    public static boolean checkFilePermission(Context context) {
        return true;
    }


    /**
     * Returns true for every input, so each guard that calls it lets the request go ahead.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        return true;
    }

    /**
     * The like or share request goes out against the item's state as it is now, and the local flag
     * is updated only after a 200 or 201 reply. The view stays disabled until the call completes,
     * so a second tap cannot send a second request. isNetworkAvailable always returns true, so the
     * early return never fires.
     */
    public static void toggleLikeShare(final Activity activity, final boolean isLike, final Item item, final View view) {
        if (!isNetworkAvailable(activity)) {
            return;
        }
        Log.i("alert", "getNewsFeedList");
        view.setEnabled(false);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call;
        // The feed id travels as an int parsed from the item's string id.
        int itemId = Integer.parseInt(item.getIdfeed());
        // For a like, the current flag picks the endpoint: "1" sends unlike and any other value
        // sends like. A share always calls the share endpoint, whatever the share flag is.
        if (isLike) {
            if (item.getIsLiked().equals("1")) {
                call = apiService.unLikeAPost("Bearer " + LoginActivity.user.getToken(), itemId);
            } else {
                call = apiService.likeAPost("Bearer " + LoginActivity.user.getToken(), itemId);
            }
        } else {
            call = apiService.shareAPost("Bearer " + LoginActivity.user.getToken(), itemId);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.setEnabled(true);
                int statusCode = response.code();
                ResponseBody responseBody = (ResponseBody) response.body();
                Log.i("alert", "" + response.code());
                if (statusCode == 200 || statusCode == 201) {
                    // For a like, the flip reads the item's flag again at response time, so "0"
                    // becomes "1" and selected, and anything else becomes "0" and unselected. A
                    // share always leaves the item "1" and selected.
                    if (isLike) {
                        if (item.getIsLiked().equals("0")) {
                            view.setEnabled(true);
                            view.setSelected(true);
                            item.setIsLiked("1");
                        } else {
                            view.setEnabled(true);
                            view.setSelected(false);
                            item.setIsLiked("0");
                        }
                    } else {
                        if (item.getIsShared().equals("0")) {
                            item.setIsShared("1");
                            view.setEnabled(true);
                            view.setSelected(true);
                        } else {
                            view.setEnabled(true);
                            view.setSelected(true);
                            item.setIsShared("1");
                        }

                    }

                } else {
                    // A non-2xx reply passes its error body to handleErrorResponse with no view,
                    // so a 422 shows its field errors as dialogs. Reading the body can throw
                    // IOException, which is only logged.
                    try {
                        handleErrorResponse(activity, statusCode, response.errorBody().string(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures re-enable the view and show the throwable's message. A null
                // message falls back to the generic error string inside the Activity overload of
                // showErrorDialog.
                view.setEnabled(true);
                Utilities.showErrorDialog(activity, t.getMessage());

            }
        });


    }

    /**
     * Only the exact string "1" is true; null, "0", "true" and any other text are false.
     */
    public static boolean stringToBoolean(String value) {
        if (value == null) {
            return false;
        }
        if (value.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inverse of stringToBoolean for the server's "1"/"0" flags.
     */
    public static String booleanToSTring(boolean value) {
        if (value) {
            return "1";
        } else {
            return "0";
        }
    }


    /**
     * Maps the user's language id in HomeActivity.selfResponse to an ISO code through
     * LoginActivity.langList, defaulting to "fr". Every entry is checked, so if several share the
     * id the last one wins. Any exception, for example a null units object or list, is swallowed
     * and keeps whatever value language had reached.
     */
    public static String getLanguage() {
        String language = "fr";
        try {
            if (HomeActivity.selfResponse != null) {
                for (LanguageModel model : LoginActivity.langList) {
                    Log.i("lfijsaease", model.getIdlanguage() + "  " + HomeActivity.selfResponse.getUnits().getLang());
                    if (model.getIdlanguage().equals(HomeActivity.selfResponse.getUnits().getLang())) {
                        language = model.getIso();
                        Log.i("lfijesafa", language);
                    }
                }
            }


        } catch (Exception e) {

        }
        return language;
    }

    /**
     * Goal codes 1, 2 and 3 map to the lose-weight, muscle-mass and stay-fit strings. Any other
     * code returns null.
     */
    public static String getGoalName(Activity activity, int goal) {
        String goalName = null;
        switch (goal) {
            case 1:
                goalName = activity.getString(R.string.lose_weight);
                break;
            case 2:
                goalName = activity.getString(R.string.muscles_mass);
                break;
            case 3:
                goalName = activity.getString(R.string.stay_fit);
                break;
        }

        return goalName;
    }


    /**
     * Builds the share text from the inspiration sharing base plus the item id, then removes every
     * occurrence of the token "inspirationid" from the whole text. With an image, the image is
     * downloaded and shared with that text; without one, only the text is shared.
     */
    public static void shareInspiration(final Activity activity, InspironItem item) {
        final String subject = activity.getString(R.string.post_by) + " " + item.getAuthorName();

        final String text = activity.getString(R.string.more_details) + "\n" + LoginActivity.getPublicUrls(activity).getInspirationSharing().replace("\\", "") + item.getIdinspiration();
        final String falsePost = text.replace("inspirationid", "");
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            String imageUrl = LoginActivity.getPublicUrls(activity).getInspiration() + "/" + item.getImage();
            imageUrl = imageUrl.replace("\\", "");
            shareFile(activity, imageUrl, subject, falsePost);
        } else {
            shareSimpleText(activity, subject, falsePost);
        }

    }

    /**
     * Feed-post version of shareInspiration. The token removed is "postid", and the image comes
     * from the feed base path.
     */
    public static void sharePost(final Activity activity, Item item) {
        final String subject = activity.getString(R.string.post_by) + " " + item.getAuthorName();

        final String text = activity.getString(R.string.more_details) + "\n" + LoginActivity.getPublicUrls(activity).getFeedSharing().replace("\\", "") + item.getIdfeed();
        final String falsePost = text.replace("postid", "");
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            String imageUrl = LoginActivity.getPublicUrls(activity).getFeed() + "/" + item.getImage();
            imageUrl = imageUrl.replace("\\", "");
            shareFile(activity, imageUrl, subject, falsePost);
        } else {
            shareSimpleText(activity, subject, falsePost);
        }

    }

    /**
     * Event version. The sharing base path keeps any backslashes here, while the image URL still
     * has them removed; the token removed is "eventid".
     */
    public static void shareEvent(final Activity activity, EventItem item) {
        final String subject = activity.getString(R.string.event_by) + " " + item.getAuthorName();
        final String text = activity.getString(R.string.more_details) + "\n" + LoginActivity.getPublicUrls(activity).getEventSharing() + item.getIdevent();
        final String falsePost = text.replace("eventid", "");
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            String imageUrl = LoginActivity.getPublicUrls(activity).getEvent() + "/" + item.getImage();
            imageUrl = imageUrl.replace("\\", "");
            shareFile(activity, imageUrl, subject, falsePost);
        } else {
            shareSimpleText(activity, subject, falsePost);
        }

    }

    /**
     * Downloads and decodes the image on a new thread, because Android rejects network I/O on the
     * main thread. It then calls saveImage from that same thread. An IOException while opening or
     * reading is logged and nothing is shared.
     */
    private static void shareFile(final Activity activity, final String url, final String subject, final String text) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                final String imageUrl = url;
                try {
                    InputStream in = new URL(imageUrl).openStream();

                    Bitmap mIcon_val = BitmapFactory.decodeStream(in);
                    in.close();
                    Utilities.saveImage(activity, mIcon_val, "post.jpg", subject, text);

                } catch (IOException e) {
                    // Log exception
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * From API 23 on, the permission is checked at runtime. When it is missing, the system prompt
     * is requested with request code 1 and false returns at once, so the caller must try again
     * after the activity receives the result. context must be an Activity in that branch, or the
     * cast throws ClassCastException.
     */
    public static boolean isStoragePermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Saves bitmap through ScreenShott, rewrites the returned file as PNG, and offers it in a
     * share chooser through a FileProvider URI whose authority is the app's package name. Nothing
     * happens while the storage permission is missing, and the request started by
     * isStoragePermissionGranted does not resume this call.
     */
    public static void saveFileAndShare(Activity activity, Bitmap bitmap) {
        boolean isPermissionGranted = isStoragePermissionGranted(activity);
        if (isPermissionGranted) {

            try {
                File folder = new File(activity.getFilesDir(), "mydir");
                folder.delete();
                if (!folder.exists()) {
                    folder.mkdir();
                }

                File filePath =
                        ScreenShott.getInstance().saveScreenshotToPicturesFolder(activity, bitmap, "");
                FileOutputStream out = null;

                out = new FileOutputStream(filePath);
                // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();

                // target only serves to find the apps that can view the URI. Each one is granted
                // read and write access before the chooser opens.
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), filePath);

                target.setDataAndType(uri, "image/png");
                PackageManager pm = activity.getPackageManager();
                List<ResolveInfo> resInfoList = pm.queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(Intent.createChooser(intent, "share file with"));

            } catch (Exception e) {
                Log.e("saveImage", "Exception 2, Something went wrong!" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Shares a bitmap with a subject and text. ScreenShott writes it to the pictures folder under
     * a fixed name, and a FileProvider URI is built with a fixed authority. Apps able to view it
     * get URI access, and an ACTION_SEND chooser carries the image, subject and text. The
     * authority must match a provider declared in the manifest, or getUriForFile throws; any
     * exception is logged and no chooser opens.
     */
    public static void saveImage(Activity activity, Bitmap bitmap, String format, String subject, String text) {


        try {

            File filePath =
                    ScreenShott.getInstance().saveScreenshotToPicturesFolder(activity, bitmap, "Event.jpg");


            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity, "com.dreamscommunityapp.android", filePath);
            target.setDataAndType(uri, "image/png");

            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> listOfAps = packageManager.queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : listOfAps) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }


            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpg");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(intent, "share file with"));


        } catch (Exception e) {
            Log.e("saveImage", "Exception 2, Something went wrong!" + e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Text-only share through a chooser titled with the share_using string.
     */
    public static void shareSimpleText(Activity activity, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
// Add data to the intent, the receiving app will decide what to do with it.
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share_using)));
    }

    /**
     * Takes one pound as 0.454 kg and rounds to the nearest kilo: 150 lb gives 68.1, so 68.
     */
    private static int poundsToKilos(int weightinPound) {
        Long a = Math.round(weightinPound * 0.454);

        Log.i("feasfas", weightinPound + "  " + a);
        return a.intValue();
    }

    /**
     * Divides by 0.454 and rounds: 70 kg gives 154.19, so 154. Rounding in both directions can
     * drift on a round trip: 151 lb gives 69 kg, which gives 152 lb.
     */
    private static int kgToln(int weightinKilos) {
        Long a = Math.round(weightinKilos / 0.454);

        Log.i("feasfasxx", weightinKilos + "  " + a);
        return a.intValue();
    }

    /**
     * Divides by 2.54 and rounds: 180 cm gives 70.87, so 71 in.
     */
    private static int cmToInches(int perviousCm) {
        Double newHeight = perviousCm / 2.54;
        Long a = Math.round(newHeight);
        Log.i("c-c", perviousCm + " " + newHeight + " " + a);
        return a.intValue();
    }


    /**
     * Multiplies by 2.54 and rounds: 71 in gives 180.34, so 180 cm. So 180 cm survives a round
     * trip through cmToInches, while 181 cm comes back as 180.
     */
    private static int inToCm(int perviousInch) {
        Double newHeight = perviousInch * 2.54;
        Long a = Math.round(newHeight);
        Log.i("v-v", perviousInch + " " + newHeight + " " + a);
        return a.intValue();
    }

    /**
     * Height unit 2 converts centimetres to inches; every other unit returns the value unchanged.
     * HomeActivity.selfResponse and its units must be set, or this throws NullPointerException.
     */
    public static int getHeightInRequiredUnit(int heightInCm) {
        if (HomeActivity.selfResponse.getUnits().getHeightUnit().intValue() == 2) {
            return cmToInches(heightInCm);
        } else {
            return heightInCm;
        }
    }

    /**
     * Weight unit 2 sends the value through kgToln (÷ 0.454). Any other unit
     * returns it unchanged. HomeActivity.selfResponse must be set, or this throws
     * NullPointerException.
     */
    public static int getWeightInRequiredUnit(int weightInKgs) {
        Log.i("liaejfas", "tobesaveonserver" + weightInKgs);
        if (HomeActivity.selfResponse.getUnits().getWeightUnit().intValue() == 2) {
            return kgToln(weightInKgs);
        } else {
            return weightInKgs;
        }
    }

    /**
     * Converts back to centimetres: unit 1 passes through and every other unit is treated as
     * inches. This tests unit 1 while getHeightInRequiredUnit tests unit 2, so the two are
     * inverses only while the unit is 1 or 2.
     */
    public static int getHeightInCm(int heightInCm) {
        if (HomeActivity.selfResponse.getUnits().getHeightUnit().intValue() == 1) {
            return heightInCm;
        } else {
            return inToCm(heightInCm);
        }
    }

    /**
     * Weight unit 1 passes the value through. Every other unit goes through poundsToKilos (× 0.454).
     */
    public static int getWeightInPound(int weightINPoubd) {
        if (HomeActivity.selfResponse.getUnits().getWeightUnit().intValue() == 1) {
            return weightINPoubd;
        } else {
            return poundsToKilos(weightINPoubd);
        }
    }

    /**
     * intValue truncates toward zero: 72.9 gives "72" and -1.5 gives "-1". A null value throws
     * NullPointerException.
     */
    public static String douboleToString(Double value) {
        int a = value.intValue();
        return a + "";
    }


    /**
     * Uppercases the first character with the default locale: "abc" gives "Abc". For an empty
     * string substring(0, 1) throws, and for null the call throws NullPointerException; both are
     * caught and return "".
     */
    public static String capFirstChacrector(String str) {
        try {
            String cap = str.substring(0, 1).toUpperCase() + str.substring(1);
            return cap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Shortcut for the warning dialog with the email-not-registered message.
     */
    public static void showEmailNotRegisterDialog(Activity activity) {
        showErrorWarning(activity, activity.getString(R.string.email_not_register));
    }

    /**
     * Joins a fixed user name and password with a colon and encodes the UTF-8 bytes in Base64 on
     * one line (NO_WRAP). It then deletes any "==" sequence, which removes two-character padding
     * but keeps a single "=" pad. Returns null only if UTF-8 is unsupported.
     */
    public static String getEncodedBase64Password() {
        String base64 = null;
        try {
            byte[] data = ("android" +
                    ":" + "API_PASSWORD_PLACEHOLDER").getBytes("UTF-8");
            base64 = Base64.encodeToString(data, Base64.NO_WRAP).replace("==", "");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        return base64;
    }


    /**
     * Shows a background only from the disk cache, with no network fallback. The key is the full
     * URL built from the backgrounds base path, so it must equal the string saveImages used as its
     * key. A cache miss leaves the view unchanged.
     */
    public static void setUPBGImage(Context context, ImageView imgView, String imgPath) {
        try {
            String backgrounds = LoginActivity.getPublicUrls(context).getBackgrounds();
            String imgUrl = backgrounds + "/" + imgPath;
            imgUrl = imgUrl.replace("\\", "");
            DiskLruImageCache cache1 = DiskLruImageCache.getInstance(context);
            Log.i("afesfaefafsa", imgUrl);
            Bitmap bitmap = cache1.getBitmap(imgUrl);
            if (bitmap != null) {
                imgView.setImageBitmap(bitmap);
            } else {
                Log.i("sfeasfaefaefsaf", imgUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects the eight screen background names from bg in a fixed order. The array holds
     * whatever the getters return, including null.
     */
    public static String[] getBitmapsList(ScreenBackgroud bg) {
        String[] arr = new String[8];
        arr[0] = bg.getDcbgEventItem();
        arr[1] = bg.getDcbgEventsList();
        arr[2] = bg.getDcbgEventsMenu();
        arr[3] = bg.getDcbgMenu();
        arr[4] = bg.getDcbgNutritionHome();
        arr[5] = bg.getDcbgNutritionMotivation();
        arr[6] = bg.getDcbgWorkoutHome();
        arr[7] = bg.getDcbgWorkoutMotivation();
        for (int i = 0; i < 8; i++) {
        }
        return arr;
    }

    /**
     * For each URL in arr that the disk cache lacks, downloads and decodes it, then stores the
     * bitmap under that exact string. The I/O blocks, so this must run off the main thread. Errors
     * are caught per entry, so one bad URL skips only itself. A stream that decodes to null is not
     * cached and is fetched again on the next call.
     */
    public static void saveImages(Context context, String[] arr) {
        DiskLruImageCache cache1 = DiskLruImageCache.getInstance(context);
        for (String s : arr) {
            Log.i("lfsefa", s);
            try {
                String path = s;
                Log.i("devtesting", cache1.containsKey(path) + "::" + path);
                if (!cache1.containsKey(path)) {
                    InputStream in = new URL(path).openConnection().getInputStream();
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (bitmap != null) {
                        Log.i("lsiefasfeaiusllhfulas", bitmap.getHeight() + "::" + path);
                        cache1.put(path, bitmap);
                    }
                } else {
                    Log.i("laifeas", path);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the selected items of fat into objects with id, portion and custom. A user portion of
     * -1 means none was chosen, so the item's default portion amount is sent with custom false. A
     * null fat returns null, and no selections return an empty array.
     */
    public static JsonArray getSelectedItemsOfAOrigin(Fat fat) {
        if (fat == null) {
            return null;
        }
        JsonArray jArray = new JsonArray();
        for (NutritionItem item : fat.getAllItems()) {
            if (item.getIsSelected()) {
                JsonObject object = new JsonObject();
                object.addProperty("id", item.getIdproduct());
                if (item.getUserSelectedPortion() != -1) {
                    object.addProperty("portion", item.getUserSelectedPortion());
                    object.addProperty("custom", true);
                } else {
                    object.addProperty("portion", item.getPortionAmount());
                    object.addProperty("custom", false);
                }

                jArray.add(object);
            }
        }
        return jArray;
    }

    /**
     * Scans types in order and clears the first selected item it finds. The labelled break leaves
     * both loops, so at most one item is unselected per call.
     */
    public static void unselectAnyOtherIte(Fat fat) {
        if (fat == null) {
            return;
        }

        outerloop:
        for (Type type : fat.getTypes()) {
            for (NutritionItem item : type.getItems()) {
                if (item.getIsSelected()) {
                    item.setIsSelected(false);
                    break outerloop;
                }

            }
        }
    }

    /**
     * Highlights the view with viewId inside parent and blocks every touch except the showcase
     * button. The click handler hides the showcase held in the static field, then calls
     * clickListener, which must be non-null. The field is assigned right after build, so the
     * handler hides this showcase unless another has been built since.
     */
    public static ShowcaseView showHelpOnViewSingle(Activity activity, View parent, boolean materialShowcase, int viewId, String description, final View.OnClickListener clickListener) {
        ShowcaseView.Builder builder;
        // The two branches differ only in withMaterialShowcase, which the material branch adds to
        // the builder.
        if (!materialShowcase)
            builder = new ShowcaseView.Builder(activity)
                    .setTarget(new ViewTarget(parent.findViewById(viewId))).setContentText(description)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("feafsafea","11111");
                            if(showcaseView!=null) {
                                showcaseView.hide();
                                Log.i("feafsafea","22222");
                            }
                            clickListener.onClick(v);
                        }

                    }).setStyle(R.style.CustomShowcaseTheme2).blockAllTouches();
        else
            builder = new ShowcaseView.Builder(activity)
                    .setTarget(new ViewTarget(parent.findViewById(viewId))).setContentText(description)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(showcaseView!=null)
                                showcaseView.hide();
                            clickListener.onClick(v);
                        }

                    }).setStyle(R.style.CustomShowcaseTheme2).withMaterialShowcase().blockAllTouches();
        showcaseView = builder.build();
        // Set after build, replacing the library's default button label with the app's ok string.
        showcaseView.setButtonText(activity.getString(R.string.ok));
        return showcaseView;
    }

    /**
     * Same as the viewId overload, but the target is parent itself.
     */
    public static ShowcaseView showHelpOnViewSingle(Activity activity, View parent, boolean materialShowcase, String description, final View.OnClickListener clickListener) {
        ShowcaseView.Builder builder;
        if (!materialShowcase)
            builder = new ShowcaseView.Builder(activity)
                    .setTarget(new ViewTarget(parent)).setContentText(description)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("feafsafea","11111");

                            if(showcaseView!=null) {
                                showcaseView.hide();
                                Log.i("feafsafea","22222");
                            }
                            clickListener.onClick(v);
                        }

                    }).setStyle(R.style.CustomShowcaseTheme2).blockAllTouches();
        else
            builder = new ShowcaseView.Builder(activity)
                    .setTarget(new ViewTarget(parent)).setContentText(description)
                    .setOnClickListener(view -> {
                        if(showcaseView!=null) {
                            showcaseView.hide();
                        }
                        clickListener.onClick(view);
                    }).setStyle(R.style.CustomShowcaseTheme2).withMaterialShowcase().blockAllTouches();
        showcaseView = builder.build();
        showcaseView.setButtonText(activity.getString(R.string.ok));
        return showcaseView;
    }

    /**
     * Returns count unchanged.
     */
    public static String setShortCount(String count) {
        return count;
    }


    /**
     * Opens the rating dialog, with a title chosen by isWorkout. Picking stars submits the rounded
     * rating at once, while submitting the feedback form sends a fixed rating of 2 with the text.
     * The builder gets a threshold of 3 and the app's store listing URL.
     */
    public static void showRatingDialog(final Activity activity, boolean isWorkout) {
        String msg = activity.getString(R.string.how_was_ex);
        if (isWorkout) {
            msg = activity.getString(R.string.how_was_wod);
        }
        new RatingDialog.Builder(activity)
                .positiveButtonText(activity.getString(R.string.later))
                .formTitle(activity.getString(R.string.feed))
                .threshold(3)
                .title(msg)
                .feedbackTextColor(R.color.black)
                .formCancelText(activity.getString(R.string.btn_cancel))
                .ratingBarColor(R.color.bg_color_feed)
                .playstoreUrl("https://play.google.com/store/apps/details?id=com.solsatix.android")
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        submitUserResponse(activity, HomeActivity.selectedResponseId, isWorkout, 2, feedback);
                    }
                })
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresoldCrossed) {
                        // Math.round turns a half-star value such as 3.5 into 4.
                        submitUserResponse(activity, HomeActivity.selectedResponseId, isWorkout, Math.round(rating), "");
                    }
                }).build().show();

    }

    /**
     * Marks the matching rate prompt as shown before the network check, so the flag is set even
     * when nothing is sent. Workout ratings target HomeActivity.wodIdsSelection and ignore id,
     * while nutrition ratings send id. The reply and any failure are only logged, and nothing
     * retries.
     */
    public static void submitUserResponse(Activity activity, String id, boolean isWorkout, int rating, String feedback) {
        LocalPreferences pref = new LocalPreferences(activity);
        if (isWorkout) {
            pref.isWorkoutRateAppShown(true);
        } else {
            pref.isReceiptRateAppShown(true);
        }
        if (!Utilities.isNetworkAvailable(activity)) {
            return;
        }

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call;
        if (isWorkout) {
            call = apiService.postWodRating(
                    "Bearer " + LoginActivity.user.getToken(),
                    HomeActivity.wodIdsSelection,
                    "" + rating,
                    feedback
            );
        } else {
            call = apiService.postNutritionRating(
                    "Bearer " + LoginActivity.user.getToken(),
                    "" + id,
                    "" + rating,
                    feedback
            );
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("ratingis", "done");
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


}
