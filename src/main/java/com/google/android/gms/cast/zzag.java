/*
 * Rebuilds a MediaStatus from a Parcel. createFromParcel reads up to nineteen tagged fields into
 * locals, stopping at the end position from zzb.zzd, and passes them all to the MediaStatus
 * constructor. newArray supplies MediaStatus arrays of a given size.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

public final class zzag
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = zzb.zzd(parcel);
    VideoInfo videoInfo = null;
    double firstDouble = 0.0D;
    long firstLong = 0L;
    int firstInt = 0;
    int secondInt = 0;
    int thirdInt = 0;
    long secondLong = 0L;
    long thirdLong = 0L;
    double secondDouble = 0.0D;
    boolean firstFlag = false;
    long[] longs = null;
    int fourthInt = 0;
    int fifthInt = 0;
    String string = null;
    int sixthInt = 0;
    ArrayList queueItems = null;
    boolean secondFlag = false;
    AdBreakStatus adBreakStatus = null;
    MediaInfo mediaInfo = null;
    // Locals not matched by any field keep their null, zero or false default, so a parcel without
    // fields 16 to 20 still yields a MediaStatus.
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // Cases are listed out of numeric order (5 before 3 and 4), which changes nothing since a
      // switch matches by value; a repeated field number overwrites the earlier value.
      switch (0xFFFF & header)
      {
      // Field numbers outside 2 to 20 go to zzb.zzb rather than failing the read.
      default: 
        zzb.zzb(parcel, header);
        break;
      case 2: 
        mediaInfo = (MediaInfo)zzb.zza(parcel, header, MediaInfo.CREATOR);
        break;
      case 5: 
        firstDouble = zzb.zzn(parcel, header);
        break;
      case 3: 
        firstLong = zzb.zzi(parcel, header);
        break;
      case 4: 
        firstInt = zzb.zzg(parcel, header);
        break;
      case 6: 
        secondInt = zzb.zzg(parcel, header);
        break;
      case 7: 
        thirdInt = zzb.zzg(parcel, header);
        break;
      case 8: 
        secondLong = zzb.zzi(parcel, header);
        break;
      case 9: 
        thirdLong = zzb.zzi(parcel, header);
        break;
      case 10: 
        secondDouble = zzb.zzn(parcel, header);
        break;
      case 11: 
        firstFlag = zzb.zzc(parcel, header);
        break;
      case 12: 
        longs = zzb.zzx(parcel, header);
        break;
      case 13: 
        fourthInt = zzb.zzg(parcel, header);
        break;
      case 14: 
        fifthInt = zzb.zzg(parcel, header);
        break;
      case 15: 
        string = zzb.zzq(parcel, header);
        break;
      case 16: 
        sixthInt = zzb.zzg(parcel, header);
        break;
      case 17: 
        queueItems = zzb.zzc(parcel, header, MediaQueueItem.CREATOR);
        break;
      case 18: 
        secondFlag = zzb.zzc(parcel, header);
        break;
      case 19: 
        adBreakStatus = (AdBreakStatus)zzb.zza(parcel, header, AdBreakStatus.CREATOR);
        break;
      case 20: 
        videoInfo = (VideoInfo)zzb.zza(parcel, header, VideoInfo.CREATOR);
      }
    }
    zzb.zzF(parcel, end);
    // Arguments run in field-number order, 2 through 20, while the locals above are declared in a
    // different order.
    return new MediaStatus(mediaInfo, firstLong, firstInt, firstDouble, secondInt, thirdInt, secondLong, thirdLong, secondDouble, firstFlag, longs, fourthInt, fifthInt, string, sixthInt, queueItems, secondFlag, adBreakStatus, videoInfo);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new MediaStatus[size];
  }
}
