/*
 * Lazily created singleton that wraps one private SharedPreferences file opened with MyApp's
 * application context. It offers typed get and put calls with defaults, plus key removal.
 */
package com.torsaro.eisp96333.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torsaro.eisp96333.MyApp;

public class PrefsHelper {
    private SharedPreferences prefs;
    private static PrefsHelper instance = null;

    /**
     * The first call creates the instance, so MyApp.getInstance() must already return a live
     * context by then.
     */
    public static PrefsHelper getInstance()
    {
        if (instance == null)
        {
            instance = new PrefsHelper(MyApp.getInstance());
        }

        return instance;
    }

    private PrefsHelper(Context c)
    {
        // The fixed file name means every caller reads and writes the same store.
        prefs = c.getSharedPreferences("com.torsaro.eisp96333180907", Context.MODE_PRIVATE);
    }

    public boolean putInt(String key, int value){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        // commit writes synchronously and returns whether the write succeeded, so each put blocks
        // the calling thread until the disk write finishes.
        return edit.commit();
    }

    public int getInt(String key, int defValue){
        return prefs.getInt(key, defValue);
    }

    public boolean putString(String key, String value){
        SharedPreferences.Editor edit = prefs.edit();
        // A null or empty value is stored as "", so a later getString returns "" rather than the
        // caller's default.
        edit.putString(key, (TextUtils.isEmpty(value) ? "" : value));
        return edit.commit();
    }

    public String getString(String key, String defValue){
        return prefs.getString(key, defValue);
    }

    public boolean putBoolean(String key, boolean value){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }

    public boolean getBoolean(String key, boolean defValue){
        return prefs.getBoolean(key, defValue);
    }

    public void remove(String key){
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // apply writes in the background and reports no result, unlike the put methods.
        editor.apply();
    }
}
