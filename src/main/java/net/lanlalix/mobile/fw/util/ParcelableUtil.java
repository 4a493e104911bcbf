package net.lanlalix.mobile.fw.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable <-> byte[] (Intent extra 로 넘길 때 사용)
 */
public class ParcelableUtil {

    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /**
     * 읽을 위치를 처음으로 돌린 Parcel 반환 (CREATOR.createFromParcel 에 바로 넘긴다)
     */
    public static Parcel unmarshall(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel;
    }
}
