/*
 * Handles the push service's reply to an add-alias request: it logs the outcome with the alias,
 * and saves that alias to the app preferences only when the request succeeds.
 */
package com.torsaro.eisp96333;

import android.util.Log;

import com.umeng.message.UTrack;
import com.torsaro.eisp96333.prefs.AppPrefs;

final class AddAliasCallback implements UTrack.ICallBack {

  /**
   * This is the alias that was sent, and it is the value stored on success.
   */
  private final String token;

  private AddAliasCallback(String token) {
    this.token = token;
  }

  public static UTrack.ICallBack create(String token) {
    return new AddAliasCallback(token);
  }

  @Override
  public void onMessage(boolean isSuccess, String message) {
    Log.e("umeng", "afterLogin  isSuccess = " + isSuccess + "    pushToken = " + token);
    if (isSuccess) {
      AppPrefs.setPushAlias(token);
    }
  }
}
