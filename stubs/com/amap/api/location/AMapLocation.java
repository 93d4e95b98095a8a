// Stand-in for the AMap SDK class com.amap.api.location.AMapLocation: a location fix. Like the SDK
// class it is an android.location.Location; its CREATOR reads it back as an AMapLocation, so it
// round-trips through Intent extras.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class AMapLocation extends Location {

    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel source) {
            return new AMapLocation(Location.CREATOR.createFromParcel(source));
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A copy of an Android fix. */
    public AMapLocation(Location location) {
        super(location);
    }
}
