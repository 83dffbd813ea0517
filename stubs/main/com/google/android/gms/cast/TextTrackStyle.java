/* Stand-in for com.google.android.gms.cast.TextTrackStyle (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class TextTrackStyle implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return null;
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
