/* Stand-in for com.google.android.gms.common.internal.safeparcel.zzb (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads a field-tagged parcel: each field is a header int (id in the low 16 bits) then its size and value. */
public final class zzb {
    private static int size(Parcel parcel, int header) {
        // Always reads the size as its own int. The real reader takes it from the header's high 16
        // bits unless those are all ones.
        return parcel.readInt();
    }

    /** Reads the object's length and returns the position where it ends. */
    public static int zzd(Parcel parcel) {
        parcel.readInt();
        int length = parcel.readInt();
        return parcel.dataPosition() + length;
    }

    public static void zzb(Parcel parcel, int header) {
        int length = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + length);
    }

    public static void zzF(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    public static String zzq(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readString();
    }

    public static int zzg(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt();
    }

    public static long zzi(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readLong();
    }

    public static double zzn(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readDouble();
    }

    public static boolean zzc(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt() != 0;
    }

    public static long[] zzx(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.createLongArray();
    }

    public static <T> T zza(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        size(parcel, header);
        return creator.createFromParcel(parcel);
    }

    public static <T> ArrayList<T> zzc(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        size(parcel, header);
        return parcel.createTypedArrayList(creator);
    }
}
