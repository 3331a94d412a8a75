/*
 * Wraps a single name string as a Parcelable so it can be passed between Android components, with
 * equality and hashing based only on that name.
 */
package com.solsatix.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageDetail implements Parcelable {
    private String name;

    public PackageDetail(String description) {
        this.name = description;
    }
    public String getName() {
        return name;
    }

    /**
     * Reads the name in the order writeToParcel wrote it.
     */
    protected PackageDetail(Parcel in) {
        name = in.readString();
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (!(o instanceof PackageDetail))
            return false;
        PackageDetail other = (PackageDetail) o;
        // Two instances are equal when both names are null or the names are equal strings.
        return (getName() != null && getName().equals(other.getName()))
                || (getName() == null && other.getName() == null);
    }

    @Override
    public int hashCode() {
        int c;
        // The hash is the name's hash times 31, or 0 for a null name, so equal details always hash
        // alike.
        c = (getName() != null) ? getName().hashCode() : 0;
        return c * 31;
    }

    public static final Creator<PackageDetail> CREATOR = new Creator<PackageDetail>() {
        @Override
        public PackageDetail createFromParcel(Parcel in) {
            return new PackageDetail(in);
        }

        @Override
        public PackageDetail[] newArray(int size) {
            return new PackageDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the name; any added field must be written here and read in the Parcel
        // constructor at the same position.
        dest.writeString(name);
    }
}
