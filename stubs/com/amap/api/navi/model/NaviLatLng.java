// Stand-in for the AMap SDK class com.amap.api.navi.model.NaviLatLng: a navigation point
// (latitude, longitude). Parcelable, so it travels in Intent extras.
package com.amap.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviLatLng implements Parcelable {
    /**
     * Unlike the AMap SDK class, which has setLatitude and setLongitude, this stub's coordinates
     * are final and set only by the constructor.
     */
    private final double latitude;
    private final double longitude;

    public static final Parcelable.Creator<NaviLatLng> CREATOR = new Parcelable.Creator<NaviLatLng>() {
        @Override
        public NaviLatLng createFromParcel(Parcel source) {
            double latitude = source.readDouble();
            return new NaviLatLng(latitude, source.readDouble());
        }

        @Override
        public NaviLatLng[] newArray(int size) {
            return new NaviLatLng[size];
        }
    };

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
