/*
 * Keeps app state in one private SharedPreferences file named applock: a lock pattern string,
 * login, self and helper-URL responses stored as Gson JSON, a raw continents JSON string parsed on
 * read, a logo URL, per-user scan data, and many boolean flags recording whether a help screen,
 * dialog or rating prompt was shown. Each getter reads straight from preferences, and each setter
 * opens a new editor and calls apply, which updates the in-memory values at once and writes to
 * disk in the background, so a read right after a write in the same process sees the new value.
 */
package com.solsatix.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsatix.android.fragments.nutrition.ScannerDialoge;
import com.solsatix.android.models.jsonmodels.Continent;
import com.solsatix.android.models.jsonmodels.LoginResponce;
import com.solsatix.android.models.jsonmodels.SelfResponse;
import com.solsatix.android.models.jsonmodels.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocalPreferences {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Kept so the scan-data methods can look up the current user through HomeActivity.
     */
    Context mContext;

    /**
     * Every instance opens the same file, so values written through one instance are read by any
     * other.
     */
    public LocalPreferences(Context context) {
        mContext = context;
        preferences = context.getSharedPreferences("applock", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void savePatternString(String pattern) {
        preferences.edit().putString("pattern", pattern).apply();
    }

    /**
     * An empty string means no pattern has been saved.
     */
    public String getPatternString() {
        return preferences.getString("pattern", "");
    }

    /**
     * Putting null removes the entry, so after saving null getLoginResponse returns null, just as
     * it does before any login was saved.
     */
    public void saveLoginResponse(LoginResponce responce) {
        if (responce == null) {
            preferences.edit().putString("login_res", null).apply();
        } else {
            final Gson gson = new Gson();
            final String json = gson.toJson(responce);
            preferences.edit().putString("login_res", json).apply();
        }
    }

    /**
     * Returns null rather than an empty response when nothing is stored, so callers must check for
     * null.
     */
    public LoginResponce getLoginResponse() {
        final Gson gson = new Gson();
        final String json = preferences.getString("login_res", null);
        if (json == null)
            return null;
        return gson.fromJson(json, LoginResponce.class);
    }

    /**
     * Parses the raw string saved by saveContinents; a missing entry gives null from Gson, and
     * malformed JSON is caught, printed and also turned into null, so a caller cannot tell the two
     * apart. Assigning to ArrayList relies on Gson building an ArrayList for a List type.
     */
    public ArrayList<Continent> getContinents() {
        try {
            String json = preferences.getString("continents", null);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<Continent> element type, which Gson
            // needs in order to build Continent objects instead of generic maps.
            Type listType = new TypeToken<List<Continent>>() {
            }.getType();
            ArrayList<Continent> continents = gson.fromJson(json, listType);
            return continents;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the response text as given without parsing it, so a bad string is noticed only when
     * getContinents reads it.
     */
    public void saveContinents(String response) {
        preferences.edit().putString("continents", response).apply();
    }

    public void saveSelfResponce(SelfResponse responce) {
        if (responce == null) {
            preferences.edit().putString("self_res", null).apply();
        }
        final Gson gson = new Gson();
        final String json = gson.toJson(responce);
        preferences.edit().putString("self_res", json).apply();
    }

    /**
     * As with getLoginResponse, null means nothing is stored under self_res.
     */
    public SelfResponse getSelftResponce() {
        final Gson gson = new Gson();
        final String json = preferences.getString("self_res", null);
        if (json == null)
            return null;
        return gson.fromJson(json, SelfResponse.class);
    }

    public void saveLogoUrl(String s) {
        preferences.edit().putString("logourl", s).apply();
    }

    /**
     * Empty string, not null, when no logo URL was saved.
     */
    public String getLogoUrl() {
        return preferences.getString("logourl", "");
    }

    /**
     * Flag pairs from here on share a name: the overload taking a boolean writes the flag and the
     * no-argument one reads it, defaulting to false until first written. The key string is what
     * links each pair and differs from the method name in places, e.g. isHelpArrowShown uses
     * isHelpArrowShowna, so changing a key makes existing installs read false again.
     */
    public void isFreeProgramDialogShown(boolean b) {
        preferences.edit().putBoolean("isfree", b).apply();
    }

    public boolean isFreeProgramDialogShown() {
        return preferences.getBoolean("isfree", false);
    }

    public void isTodayTargetShelpShown(boolean b) {
        preferences.edit().putBoolean("istodayhelp", b).apply();
    }

    public boolean isTodayTargetShelpShown() {
        return preferences.getBoolean("istodayhelp", false);
    }

    public void isMealInfoHelpShown(boolean b) {
        preferences.edit().putBoolean("ismealshown", b).apply();
    }


    public boolean isMealInfoHelpShown() {
        return preferences.getBoolean("ismealshown", false);
    }

    public void isWorkoutProgramHelp(boolean b) {
        preferences.edit().putBoolean("workoutprogramhelp", b).apply();
    }


    public boolean isWorkoutProgramHelp() {
        return preferences.getBoolean("workoutprogramhelp", false);
    }

    public void isCalenderHelpShown(boolean b) {
        preferences.edit().putBoolean("iscalendarhelpShown", b).apply();
    }
    public boolean isCalenderHelpShown() {
        return preferences.getBoolean("iscalendarhelpShown", false);
    }

    public void isReceiptHelpShown(boolean b) {
        preferences.edit().putBoolean("receitInfoShown", b).apply();
    }
    public boolean isReceiptHelpShown() {
        return preferences.getBoolean("receitInfoShown", false);
    }

    public void isSearchIngredientHelpShown(boolean b) {
        preferences.edit().putBoolean("searchIngredient", b).apply();
    }
    public boolean isSearchIngredientHelpShown() {
        return preferences.getBoolean("searchIngredient", false);
    }

    public void isWodHelpShown(boolean b) {
        preferences.edit().putBoolean("isWodOverView", b).apply();
    }
    public boolean isWodHelpShown() {
        return preferences.getBoolean("isWodOverView", false);
    }

    public void isWodInfoStartHelpShown(boolean b) {
        preferences.edit().putBoolean("isWodInfoStartHelp", b).apply();
    }
    public boolean isWodInfoStartHelpShown() {
        return preferences.getBoolean("isWodInfoStartHelp", false);
    }

    public void isWodExeHelpInfo(boolean b) {
        preferences.edit().putBoolean("isWodExeHelpInfo", b).apply();
    }
    public boolean isWodExeHelpInfo() {
        return preferences.getBoolean("isWodExeHelpInfo", false);
    }

    public void isNutritionListHelp(boolean b) {
        preferences.edit().putBoolean("isNutritionListHelp", b).apply();
    }
    public boolean isNutritionListHelp() {
        return preferences.getBoolean("isNutritionListHelp", false);
    }

    public void isNewGroceryHelpShown(boolean b) {
        preferences.edit().putBoolean("isNewGroceryHelpShown", b).apply();
    }
    public boolean isNewGroceryHelpShown() {
        return preferences.getBoolean("isNewGroceryHelpShown", false);
    }

    public void isGroceryReceiptHelpShown(boolean b) {
        preferences.edit().putBoolean("isGroceryReceiptHelpShown", b).apply();
    }
    public boolean isGroceryReceiptHelpShown() {
        return preferences.getBoolean("isGroceryReceiptHelpShown", false);
    }

    public void isGroceryReceiptHelpShownfirst(boolean b) {
        preferences.edit().putBoolean("isGroceryReceiptHelpShownfirst", b).apply();
    }
    public boolean isGroceryReceiptHelpShownfirst() {
        return preferences.getBoolean("isGroceryReceiptHelpShownfirst", false);
    }

    public void isHelpArrowShown(boolean b) {
        preferences.edit().putBoolean("isHelpArrowShowna", b).apply();
    }

    public boolean isHelpArrowShown() {
        return preferences.getBoolean("isHelpArrowShowna", false);
    }

    //settings
    public void isSettingsHelpShown(boolean b) {
        preferences.edit().putBoolean("isSettingsHelpShown", b).apply();
    }

    public boolean isSettingsHelpShown() {
        return preferences.getBoolean("isSettingsHelpShown", false);
    }

    public void isRecipeTitleHelpShown(boolean b) {
        preferences.edit().putBoolean("isRecipeTitleHelpShown", b).apply();
    }

    public boolean isRecipeTitleHelpShown() {
        return preferences.getBoolean("isRecipeTitleHelpShown", false);
    }

    public void isEditProfileHelpShown(boolean b) {
        preferences.edit().putBoolean("isEditProfileHelpShown", b).apply();
    }

    public boolean isEditProfileHelpShown() {
        return preferences.getBoolean("isEditProfileHelpShown", false);
    }


    public void isWorkoutRateAppShown(boolean b) {
        preferences.edit().putBoolean("isWorkoutRateAppShown", b).apply();
    }

    public boolean isWorkoutRateAppShown() {
        return preferences.getBoolean("isWorkoutRateAppShown", false);
    }

    public void isNoWorkoutScreenShown(boolean b) {
        preferences.edit().putBoolean("isNoWorkoutScreenShown", b).apply();
    }

    public boolean isNoWorkoutScreenShown() {
        return preferences.getBoolean("isNoWorkoutScreenShown", false);
    }

    public void isNutritionRateAppShown(boolean b) {
        preferences.edit().putBoolean("isNutritionRateAppShown", b).apply();
    }

    public boolean isNutritionRateAppShown() {
        return preferences.getBoolean("isNutritionRateAppShown", false);
    }

    public void isReceiptRateAppShown(boolean b) {
        preferences.edit().putBoolean("isReceiptRateAppShown", b).apply();
    }

    public boolean isReceiptRateAppShown() {
        return preferences.getBoolean("isReceiptRateAppShown", false);
    }

    /**
     * Same null handling as saveLoginResponse: null removes the helper_urls entry.
     */
    public void saveHelperUrls(Urls responce) {
        if (responce == null) {
            preferences.edit().putString("helper_urls", null).apply();
        } else {
            final Gson gson = new Gson();
            final String json = gson.toJson(responce);
            preferences.edit().putString("helper_urls", json).apply();
        }
    }

    public Urls getHelperUrls() {
        final Gson gson = new Gson();
        final String json = preferences.getString("helper_urls", null);
        if (json == null)
            return null;
        return gson.fromJson(json, Urls.class);
    }

    // Stored per user as "<day>:<count>"
    public void saveLastScanData(int lastDay, int scanCount) {
        // The key includes the current user's email, so HomeActivity.getSelfResponse must return a
        // response here; e.g. lastDay 42 and scanCount 3 store the string 42:3 under last_scan:
        // followed by that email.
        SelfResponse responce = HomeActivity.getSelfResponse(mContext);
        preferences.edit().putString("last_scan:" + responce.getEmail(), lastDay + ":" + scanCount).apply();
    }

    public String getLastScanData() {
        SelfResponse responce = HomeActivity.getSelfResponse(mContext);
        // When this user has no entry yet, the default is today's day from ScannerDialoge with a
        // count of 0, e.g. 42:0 if getTodayDay returns 42, so the result has the same day:count
        // shape as a stored value.
        return preferences.getString("last_scan:" + responce.getEmail(), ScannerDialoge.getTodayDay() + ":" + 0);
    }
}
