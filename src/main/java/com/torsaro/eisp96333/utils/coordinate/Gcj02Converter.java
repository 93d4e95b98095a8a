/*
 * Converts coordinates in both directions with the same constants: a fixed offset of 0.0065 in
 * longitude and 0.006 in latitude plus small sine and cosine terms on radius and angle. Both
 * methods take longitude first and return a two-element array ordered longitude, latitude.
 */
package com.torsaro.eisp96333.utils.coordinate;

/**
 * WGS-84：是国际标准，GPS坐标（Google Earth使用、或者GPS模块）<br>
 * GCJ-02：中国坐标偏移标准，Google Map、高德、腾讯使用<br>
 */

public class Gcj02Converter {
    static double X_PI = Math.PI * 3000.0 / 180.0;
    static double PI = Math.PI;
    static double A = 6378245.0;
    static double EE = 0.00669342162296594323;

    /**
     * GCJ-02 转换为 BD-09 坐标系
     */
    public static double[] gcjEncrypt(double rawLongitude, double rawLatitude) {
        double z = Math.sqrt(rawLongitude * rawLongitude + rawLatitude * rawLatitude) + 0.00002 * Math.sin(X_PI * rawLatitude);
        double theta = Math.atan2(rawLatitude, rawLongitude) + 0.000003 * Math.cos(X_PI * rawLongitude);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    /**
     * BD-09 转换为 GCJ-02 坐标系
     */
    public static double[] gcjDecrypt(double bdLongitude, double bdLatitude) {

        // The offset is removed before the polar conversion because gcjEncrypt adds it after.
        double l=bdLongitude-0.0065;
        double m=bdLatitude-0.006;

        // The perturbations are computed from the shifted input rather than the original point, so
        // a round trip through both methods is approximate rather than exact.
        double z = Math.sqrt(l * l + m * m) - 0.00002 * Math.sin(m * X_PI);
        double theta = Math.atan2(m, l) - 0.000003 * Math.cos(l * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

}
