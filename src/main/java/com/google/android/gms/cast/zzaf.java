/*
 * Rebuilds a MediaQueueItem from a Parcel by reading tagged fields into locals up to the end
 * position from zzb.zzd and handing them to the MediaQueueItem constructor; newArray returns a
 * MediaQueueItem array of the requested size.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

public final class zzaf
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = zzb.zzd(parcel);
    MediaInfo mediaInfo = null;
    double firstDouble = 0.0D;
    double secondDouble = 0.0D;
    double thirdDouble = 0.0D;
    boolean flag = false;
    long[] longs = null;
    String string = null;
    int intValue = 0;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // Dispatch uses only the low 16 bits of the header; field numbers with no case go to
      // zzb.zzb, and unread fields keep their null, zero or false default.
      switch (0xFFFF & header)
      {
      default: 
        zzb.zzb(parcel, header);
        break;
      case 2: 
        mediaInfo = (MediaInfo)zzb.zza(parcel, header, MediaInfo.CREATOR);
        break;
      case 3: 
        intValue = zzb.zzg(parcel, header);
        break;
      case 4: 
        flag = zzb.zzc(parcel, header);
        break;
      case 5: 
        firstDouble = zzb.zzn(parcel, header);
        break;
      case 6: 
        secondDouble = zzb.zzn(parcel, header);
        break;
      case 7: 
        thirdDouble = zzb.zzn(parcel, header);
        break;
      case 8: 
        longs = zzb.zzx(parcel, header);
        break;
      case 9: 
        string = zzb.zzq(parcel, header);
      }
    }
    zzb.zzF(parcel, end);
    // The int from field 3 is the second argument, ahead of the flag from field 4 and the three
    // doubles from fields 5 to 7.
    return new MediaQueueItem(mediaInfo, intValue, flag, firstDouble, secondDouble, thirdDouble, longs, string);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new MediaQueueItem[size];
  }
}
