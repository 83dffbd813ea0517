/*
 * Rebuilds a MediaInfo from a Parcel. createFromParcel reads tagged fields until the end position
 * from zzb.zzd and stores each in a local by its field number. It then passes the ten locals to
 * the MediaInfo constructor.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

public final class zzac
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = zzb.zzd(parcel);
    // Locals keep these null or zero defaults when their field is absent from the parcel.
    String firstString = null;
    String secondString = null;
    MediaMetadata metadata = null;
    ArrayList tracks = null;
    TextTrackStyle style = null;
    String thirdString = null;
    ArrayList adBreaks = null;
    ArrayList adBreakClips = null;
    long longValue = 0L;
    int intValue = 0;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // The low 16 bits of the header give the field number, so fields may arrive in any order,
      // and a repeated number overwrites the earlier value.
      switch (0xFFFF & header)
      {
      default: 
        zzb.zzb(parcel, header);
        break;
      case 2: 
        firstString = zzb.zzq(parcel, header);
        break;
      case 3: 
        intValue = zzb.zzg(parcel, header);
        break;
      case 4: 
        secondString = zzb.zzq(parcel, header);
        break;
      case 5: 
        metadata = (MediaMetadata)zzb.zza(parcel, header, MediaMetadata.CREATOR);
        break;
      case 6: 
        longValue = zzb.zzi(parcel, header);
        break;
      case 7: 
        tracks = zzb.zzc(parcel, header, MediaTrack.CREATOR);
        break;
      case 8: 
        style = (TextTrackStyle)zzb.zza(parcel, header, TextTrackStyle.CREATOR);
        break;
      case 9: 
        thirdString = zzb.zzq(parcel, header);
        break;
      case 10: 
        adBreaks = zzb.zzc(parcel, header, AdBreakInfo.CREATOR);
        break;
      case 11: 
        adBreakClips = zzb.zzc(parcel, header, AdBreakClipInfo.CREATOR);
      }
    }
    zzb.zzF(parcel, end);
    // Parameter order differs from field numbers: field 3, the int, is the second argument, and
    // field 6, the long, is the fifth.
    return new MediaInfo(firstString, intValue, secondString, metadata, longValue, tracks, style, thirdString, adBreaks, adBreakClips);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new MediaInfo[size];
  }
}
