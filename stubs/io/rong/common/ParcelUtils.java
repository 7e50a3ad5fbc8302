// Stands in for RongCloud IM's io.rong.common.ParcelUtils (not served): writes and reads strings of a Parcel.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
