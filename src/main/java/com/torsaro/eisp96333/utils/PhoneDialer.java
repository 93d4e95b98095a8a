/*
 * Opens the dialer with the number filled in through ACTION_DIAL, which needs no call permission;
 * the new-task flag lets any context start it.
 */
package com.torsaro.eisp96333.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneDialer {
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
