/*
 * Provides one shared callback for alias removal, which clears the stored alias and logs the
 * result.
 */
package com.torsaro.eisp96333;

import android.util.Log;

import com.umeng.message.UTrack;
import com.torsaro.eisp96333.prefs.AppPrefs;

final class RemoveAliasCallback implements UTrack.ICallBack {

  private static final RemoveAliasCallback INSTANCE = new RemoveAliasCallback();

  private RemoveAliasCallback() {
  }

  public static UTrack.ICallBack getInstance() {
    return INSTANCE;
  }

  @Override
  public void onMessage(boolean isSuccess, String message) {
    // The alias is cleared even when removal fails, so removePushAlias will not send that alias
    // again.
    AppPrefs.setPushAlias("");
    Log.e("umeng", "removeAlias   isSuccess = " + isSuccess);
  }
}
