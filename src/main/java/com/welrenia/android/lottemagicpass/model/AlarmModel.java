/*
 * Holds one alarm entry in public fields and lets Android pass it between components through a
 * Parcel. writeToParcel writes the five fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Any new field must be added at the
 * same position in both methods. The no-argument constructor leaves every field at its default for
 * callers that fill the fields directly.
 */
package com.welrenia.android.lottemagicpass.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.utils.Logger;

public class AlarmModel implements Parcelable {

    public int alarmCode;
    public String reservationId;
    public String alarmTm;
    public String alarmMsg;
    public String alarmDate;

    /**
     * Reads must follow the order used in writeToParcel, an int first and then four strings. A
     * mismatch shifts each value into the wrong field.
     */
    public AlarmModel(Parcel in) {
        alarmCode = in.readInt();
        reservationId = in.readString();
        alarmTm = in.readString();
        alarmMsg = in.readString();
        alarmDate = in.readString();
    }

    public static final Creator<AlarmModel> CREATOR = new Creator<AlarmModel>() {
        @Override
        public AlarmModel createFromParcel(Parcel in) {
            return new AlarmModel(in);
        }

        @Override
        public AlarmModel[] newArray(int size) {
            return new AlarmModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alarmCode);
        dest.writeString(reservationId);
        dest.writeString(alarmTm);
        dest.writeString(alarmMsg);
        dest.writeString(alarmDate);
    }

    public AlarmModel() {

    }

    @Override
    public String toString() {
        // Joins a label for each field, taken from the decodeString helpers, with its value, and
        // follows each string value with a quote character.
        return Logger.decodeString("") +
                alarmCode +
                ScrollData.decodeString("") + reservationId + '\'' +
                Logger.decodeString("") + alarmTm + '\'' +
                ScrollData.decodeString("") + alarmMsg + '\'' +
                Logger.decodeString("") + alarmDate + '\'' +
                '}';
    }
}
