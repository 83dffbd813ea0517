/* Part of the Google Play services stand-in (cast): the creator of the parcelled types whose content no code reads. */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

final class NoContentCreator implements Parcelable.Creator<Object> {
    static final NoContentCreator INSTANCE = new NoContentCreator();

    @Override
    public Object createFromParcel(Parcel in) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
