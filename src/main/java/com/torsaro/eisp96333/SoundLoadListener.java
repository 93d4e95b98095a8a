/*
 * Forwards SoundPool load-complete events to MyApp.onSoundLoaded, which plays the warning sound
 * once its first load finishes.
 */
package com.torsaro.eisp96333;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

  private final MyApp app;

  private SoundLoadListener(MyApp app) {
    this.app = app;
  }

  public static SoundPool.OnLoadCompleteListener create(MyApp app) {
    return new SoundLoadListener(app);
  }

  @Override
  public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
    app.onSoundLoaded(soundPool, soundId, status);
  }
}
