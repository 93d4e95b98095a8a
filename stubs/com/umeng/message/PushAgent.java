// Stand-in for Umeng push (com.umeng.message.PushAgent). There is no push server: register answers
// with a device token made on this device (kept in SharedPreferences so it stays the same), and
// aliases are kept in memory, each call answered through its callback on the main thread.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Alias type to alias; one alias per type, as the app uses it. */
    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    /** No push channel exists here, so nothing is delivered to the service; the choice is logged. */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        Log.i(TAG, "push messages go to " + (serviceClass == null ? null : serviceClass.getName()));
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean ok;
        String message;
        if (alias == null || alias.isEmpty() || type == null || type.isEmpty()) {
            ok = false;
            message = "alias and type must not be empty";
        } else {
            synchronized (aliases) {
                aliases.put(type, alias);
            }
            ok = true;
            message = "alias " + alias + " added for " + type;
        }
        answer(callback, ok, message);
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean removed;
        synchronized (aliases) {
            removed = alias != null && alias.equals(aliases.get(type));
            if (removed) {
                aliases.remove(type);
            }
        }
        // Removing an alias that is not set leaves nothing to do, which is a success too.
        answer(callback, true, removed ? "alias " + alias + " removed" : "alias " + alias + " was not set");
    }

    public void onAppStart() {
        Log.d(TAG, "app start");
    }

    private void answer(final UTrack.ICallBack callback, final boolean ok, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onMessage(ok, message);
                }
            }
        });
    }

    private String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "")
                    + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
