/*
 * Slide data that can be carried in an Intent or Bundle as a Parcelable. writeToParcel writes the
 * six fields and the Parcel constructor reads them back in the same order. CREATOR uses that
 * constructor to rebuild items and to make arrays of them.
 */
package com.solsatix.android.views.textslider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One slide: a title and subtitle (the title may be HTML), a picture given as a drawable id or a
 * URL, and the text size.
 */
public class SliderItem implements Parcelable {

    private final String title;
    private final String subtitle;
    private final String url;
    private final int resID;
    private final int textSize;
    private final boolean isHTML;

    public SliderItem(String title, String subtitle, String url, int resID, int textSize, boolean isHTML) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.resID = resID;
        this.textSize = textSize;
        this.isHTML = isHTML;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field means
     * changing both methods in step.
     */
    protected SliderItem(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        url = in.readString();
        resID = in.readInt();
        textSize = in.readInt();
        // The flag travels as one byte written as 1 or 0. Any non-zero byte reads as true.
        isHTML = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static field; Android uses it to recreate items and arrays from a
     * Parcel.
     */
    public static final Creator<SliderItem> CREATOR = new Creator<SliderItem>() {
        @Override
        public SliderItem createFromParcel(Parcel in) {
            return new SliderItem(in);
        }

        @Override
        public SliderItem[] newArray(int size) {
            return new SliderItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public int getResID() {
        return resID;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isHTML() {
        return isHTML;
    }

    @Override
    public int describeContents() {
        // 0 says the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString handle null, so a missing title, subtitle or URL survives the
        // round trip as null.
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(url);
        dest.writeInt(resID);
        dest.writeInt(textSize);
        dest.writeByte((byte) (isHTML ? 1 : 0));
    }
}
