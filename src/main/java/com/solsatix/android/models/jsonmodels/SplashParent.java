/*
 * Models the startup payload: slide entries, available languages, nested URL, image and
 * screen-background objects, a trial period as text, a list of SKU strings and a payment flag.
 * Gson fills each field by key, and the accessors only read or replace fields, without checks or
 * defaults.
 */
package com.solsatix.android.models.jsonmodels;

import com.solsatix.android.models.LanguageModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SplashParent {

    @Expose
    @SerializedName("slides")
    private List<String> slides = null;
    @Expose
    @SerializedName("languages")
    private List<LanguageModel> languages = null;

    @Expose
    @SerializedName("urls")
    private Urls urls;

    /**
     * The JSON key image maps to a field named imageProperties; only the annotation links them.
     */
    @Expose
    @SerializedName("image")
    private ImageProperties imageProperties;

    /**
     * A nested ScreenBackgroud built from the screen_backgrounds object; it is null when the key
     * is absent.
     */
    @Expose
    @SerializedName("screen_backgrounds")
    private ScreenBackgroud screen_backgrounds = null;

    /**
     * Kept as a String, so any numeric use requires parsing by the caller.
     */
    @Expose
    @SerializedName("trial_period")
    private String trial_period;

    /**
     * Read from googleSkus; it has no initializer, yet a missing key leaves it null just as with
     * the explicitly nulled lists.
     */
    @Expose
    @SerializedName("googleSkus")
    private List<String> skus;

    /**
     * A boxed Boolean, so a missing key yields null, and if (getPaypalAactive()) would then throw
     * NullPointerException.
     */
    @Expose
    @SerializedName("paypal_active")
    private Boolean paypalAactive;


    public Urls getUrls() {
        return urls;
    }

    public void setUrls(Urls urls) {
        this.urls = urls;
    }

    public List<String> getSlides() {
        return slides;
    }

    public void setSlides(List<String> slides) {
        this.slides = slides;
    }

    public List<LanguageModel> getLanguages() {
        return languages;
    }

    public String getTrial_period() {
        return trial_period;
    }

    public void setTrial_period(String trial_period) {
        this.trial_period = trial_period;
    }

    public List<String> getSkus() {
        return skus;
    }

    public void setSkus(List<String> skus) {
        this.skus = skus;
    }

    public void setLanguages(List<LanguageModel> languages) {
        this.languages = languages;
    }

    public ImageProperties getImageProperties() {
        return imageProperties;
    }

    public void setImageProperties(ImageProperties imageProperties) {
        this.imageProperties = imageProperties;
    }

    public ScreenBackgroud getScreen_backgrounds() {
        return screen_backgrounds;
    }

    public void setScreen_backgrounds(ScreenBackgroud screen_backgrounds) {
        this.screen_backgrounds = screen_backgrounds;
    }

    public Boolean getPaypalAactive() {
        return paypalAactive;
    }

    public void setPaypalAactive(Boolean paypalAactive) {
        this.paypalAactive = paypalAactive;
    }
}
