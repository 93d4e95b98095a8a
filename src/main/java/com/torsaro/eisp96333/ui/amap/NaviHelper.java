package com.torsaro.eisp96333.ui.amap;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;

/**
 * Voice of the navigation screens: speaks the guide texts that AMapNavi reports through
 * onGetNavigationText, with Android's TextToSpeech. One instance for the app; start() opens the
 * speech engine, pause() stops the sentence being spoken, destroy() shuts the engine down.
 */
class NaviHelper implements AMapNaviListener {
    private static NaviHelper instance;
    private final Context context;
    private TextToSpeech tts;

    private NaviHelper(Context context) {
        this.context = context;
    }

    static synchronized NaviHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NaviHelper(context.getApplicationContext());
        }
        return instance;
    }

    void start() {
        if (tts == null) {
            tts = new TextToSpeech(context, status -> { });
        }
    }

    void pause() {
        if (tts != null) {
            tts.stop();
        }
    }

    void destroy() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        if (tts != null) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }
}
