/*
 * Creates the Application singleton, which wires up app-wide services and holds shared state.
 * onCreate builds the Dagger component, registers the crash handler, crash reporting, leak
 * watching and the global Rx error handler, starts the TCP client service through the daemon
 * helper, configures the image picker, and registers Umeng push. The class also keeps role, search
 * history, the serialized user, last login name and per-user flags in one SharedPreferences file.
 * It holds an in-memory alarm set with the start time of each alarm, and a lazily built SoundPool
 * for the warning sound. Push alias changes report back through AddAliasCallback and
 * RemoveAliasCallback, which persist the alias.
 */
package com.torsaro.eisp96333;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.imagepicker.ImagePicker;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.components.DaggerApplicationComponent;
import com.torsaro.eisp96333.framework.di.modules.MyApplicationModule;
import com.torsaro.eisp96333.framework.retrofit2.ServerManager;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.UserInfo;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.service.backstage.TCPClientService;
import com.torsaro.eisp96333.service.backstage.UmengPushService;
import com.torsaro.eisp96333.ui.auditReport.GlideImageLoader;
import com.torsaro.eisp96333.utils.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import io.reactivex.plugins.RxJavaPlugins;

public class MyApp extends Application {

  /**
   * Set in the constructor, so getInstance works once the system has created the Application.
   */
  private static MyApp     instance;
  /**
   * Assigned only in onCreate, so both alias methods throw NullPointerException if called earlier.
   */
  private static PushAgent pushAgent;

  public MyApp() {
    instance = this;
  }

  public void removePushAlias() {
    // An empty stored alias means none is registered, so no request is sent; RemoveAliasCallback
    // clears the stored alias whatever the result.
    if (!AppPrefs.getPushAlias().equals("")) {
      pushAgent.removeAlias(AppPrefs.getPushAlias(), "pushToken", RemoveAliasCallback.getInstance());
    }
  }

  public void addPushAlias() {
    // The phone number is the alias; getUserInfo returns null with no stored user, which makes
    // this throw, so call it only after a user is saved.
    String account = getUserInfo().getPhone();
    pushAgent.addAlias(account, "pushToken", AddAliasCallback.create(account));
  }

  public static MyApp getInstance() {
    return instance;
  }

  private File storageDir;

  public File getStorageDir() {
    // App-specific external storage is used while it is mounted, else internal files; this is
    // rechecked on every call because media state can change.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      storageDir = getExternalFilesDir(null);
    } else {
      storageDir = getFilesDir();
    }
    return storageDir;
  }

  private RefWatcher refWatcher;             // 内存检测

  public static RefWatcher getRefWatcher() {
    // Null until onCreate has run LeakCanary.install.
    return instance.refWatcher;
  }

  private ApplicationComponent appComponent; // dagger持有

  @Override
  public void onCreate() {
    super.onCreate();
    // The component is built first because crashHandler() on the next line comes from it.
    appComponent = DaggerApplicationComponent.builder()
                                             .myApplicationModule(new MyApplicationModule(this, new ServerManager(this)))
                                             .build();
    getAppComponent().crashHandler().register();    // 捕获程序异常

    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    refWatcher = LeakCanary.install(this); // leakcanary对象
    initRxErrorHandler();

    // 60 * 1000 is 60 000 ms, which is passed to DaemonEnv along with the service class.
    DaemonEnv.initialize(this, TCPClientService.class, 60 * 1000);
    // startService can throw, for example when background starts are not allowed; the exception is
    // swallowed so startup continues.
    try {
      startService(new Intent(this, TCPClientService.class));
    } catch (Exception ignored) {
    }

    initImagePicker(); // 初始化图片选择库

    pushAgent = PushAgent.getInstance(this);
    // Registration is asynchronous, and both callbacks only log.
    pushAgent.register(new IUmengRegisterCallback() {
      @Override
      public void onSuccess(String deviceToken) {
        Log.e("umeng", "deviceToken " + deviceToken);
      }

      @Override
      public void onFailure(String s, String s1) {
        Log.e("umeng", "s " + s + "     s1 " + s1);
      }
    });
    pushAgent.setPushIntentServiceClass(UmengPushService.class);
  }

  private void initRxErrorHandler() {
    // Errors that RxJava cannot deliver to a subscriber go to ErrorConsumer instead of the default
    // crash path.
    RxJavaPlugins.setErrorHandler(ErrorConsumer.getInstance());
  }

  /*   DI   */
  public ApplicationComponent getAppComponent() {
    return appComponent;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex must be installed here, before onCreate loads any class from secondary dex files.
    MultiDex.install(this);
  }

  private void initImagePicker() {
    ImagePicker imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new GlideImageLoader());
    imagePicker.setMultiMode(true);
    imagePicker.setCrop(false);
    // Allows multi-select without cropping, up to 8 images per pick.
    imagePicker.setSelectLimit(8);
  }

  /* 声音提示播放 */

  private SoundPool soundPool;
  /**
   * This is the id returned by soundPool.load and is valid only for that pool.
   */
  private int       soundId;

  /**
   * The first call only creates the pool and starts loading, because a sound cannot play before
   * loading finishes; onSoundLoaded plays it through SoundLoadListener. Later calls play at once
   * at full volume on both channels; loop 1 repeats the sound once, so it is heard twice.
   */
  public void playWarning() {
    if (soundPool == null) {
      // At most one stream plays at a time, on the system audio stream.
      soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
      soundPool.setOnLoadCompleteListener(SoundLoadListener.create(this));
      soundId = soundPool.load(this, R.raw.warning, 1);
    } else {
      soundPool.play(soundId, 1, 1, 100, 1, 1);
    }
  }

  void onSoundLoaded(SoundPool soundPool, int soundId, int status) {
    // Plays the id stored in the field, not the callback's argument; with one loaded sound the two
    // are the same.
    soundPool.play(this.soundId, 1, 1, 100, 1, 1);
  }

  /*              数据缓存              */
  private final String prefsName = "com.torsaro.eisp96333180907";

  /* UserRole */
  public UserRole getUserRole() {
    SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // Stored as the role's int value; 1 is used when nothing is saved.
    return UserRole.getValue(preferences.getInt("userRole", 1));
  }

  public void setUserRole(UserRole role) {
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    if (role == null) {
      sha.edit().remove("userRole").apply();
    } else {
      sha.edit().putInt("userRole", role.value()).apply();
    }
  }

  /* 默认 UserRole */
  public UserRole getDefaultUserRole() {
    SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // Uses the same key as getUserRole but falls back to 2, so the two results differ only when no
    // role is stored.
    return UserRole.getValue(preferences.getInt("userRole", 2));
  }

  /* 搜索历史 */
  public Set<String> getSearchHistory() {
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // The returned set belongs to SharedPreferences and must not be edited in place; change a copy
    // and pass it to setSearchHistory.
    return sha.getStringSet("searchHistorys", new HashSet<>());
  }

  public void setSearchHistory(Set<String> searchHistory) {
    // Null or empty input is ignored, so this method cannot clear the history.
    if (searchHistory == null || searchHistory.size() == 0) return;
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    sha.edit().putStringSet("searchHistorys", searchHistory).apply();
  }

  /* 用户对象 */
  public UserInfo getUserInfo() {
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // Deserializes the stored string twice, once for the null check and once for the cast to
    // UserInfo.
    return CommonUtils.deserialize(sha.getString("user", "")) == null
         ? null
         : (UserInfo) CommonUtils.deserialize(sha.getString("user", ""));
  }

  public void setUserInfo(UserInfo user) {
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    if (user == null) {
      sha.edit().remove("user").apply();
    } else {
      sha.edit().putString("user", CommonUtils.serialize(user)).apply();
    }
  }

  /* 是否校验位置坐标 */
  public void setCheckLocation(boolean check) {
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // The key is prefixed with the user id, so each user keeps their own flag; for example, id 7
    // gives "7checkLocation". A stored user is required, or getUserInfo returns null and this
    // throws.
    sha.edit().putBoolean(getUserInfo().getId() + "checkLocation", check).apply();
  }

  public boolean isCheckLocation() {
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // Defaults to true, so location is checked for users who never set the flag.
    return sha.getBoolean(getUserInfo().getId() + "checkLocation", true);
  }

  /* 位保/分散   使能 */
  public void setShowSwitch(boolean show) {
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    sha.edit().putBoolean(getUserInfo().getId() + "showSwitch", show).apply();
  }

  public boolean isShowSwitch() {
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // Uses the same per-user key scheme and defaults to false.
    return sha.getBoolean(getUserInfo().getId() + "showSwitch", false);
  }

  /* 上一次登录的用户名 */
  public String getLastLoginName() {
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return sha.getString("lastLoginName", "");
  }

  public void setLastLoginName(String name) {
    SharedPreferences sha = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // Null removes the key, so getLastLoginName then returns "".
    if (name == null) {
      sha.edit().remove("lastLoginName").apply();
    } else {
      sha.edit().putString("lastLoginName", name).apply();
    }
  }

  /* 系统配置 */
  private Map<String, String> config;

  public void setConfig(Map<String, String> config) {
    // Held in memory only and not persisted.
    this.config = config;
  }

  // **** alarm数据 *****
  // 记录报警时，同时记录报警时间，报警时长
  private Set<CommonAlarm> alarmSet     = new TreeSet<>();
  /**
   * The TreeSet has no comparator, so CommonAlarm must be Comparable or adding throws
   * ClassCastException. alarmRecords maps each order id to its start time and last reported
   * duration; removeAlarm and clearAlarms do not remove its entries.
   */
  private Map<String, AlarmEntry> alarmRecords = new HashMap<>(); // alarmId - record

  public void clearAlarms() {
    // Recreates the set if it is null; alarmRecords is left as it is.
    if (alarmSet != null) {
      alarmSet.clear();
    } else {
      alarmSet = new TreeSet<>();
    }
  }

  public long getAlarmTime(String alarmId) {
    // A null or unknown id gets the current time, as if the alarm had just started.
    if (alarmId != null && alarmRecords.containsKey(alarmId)) {
      return alarmRecords.get(alarmId).time;
    } else {
      return System.currentTimeMillis();
    }
  }

  private void recordAlarm(String alarmId, int duration) {
    if (!TextUtils.isEmpty(alarmId)) {
      // Only a new id or a changed duration resets the entry, so repeated reports with the same
      // duration keep the first start time.
      if (!alarmRecords.containsKey(alarmId) || duration != alarmRecords.get(alarmId).duration) {
        long current = System.currentTimeMillis();
        // Start time is back-dated by the duration in seconds: with current = 1 000 000 ms and
        // duration 30, time is 970 000 ms. duration * 1000 is int arithmetic and overflows above 2
        // 147 483 seconds.
        long time    = current - duration * 1000;
        alarmRecords.put(alarmId, new AlarmEntry(alarmId, time, duration));
      }
    }
  }

  public void addAlarms(List<CommonAlarm> alarms) {
    if (alarmSet == null) alarmSet = new TreeSet<>();
    if (alarms != null) {
      // The ids set is not updated inside the loop below, so two new alarms with the same id in
      // one list are both offered to the set.
      Set<String> ids = new HashSet<>();
      for (CommonAlarm a : alarmSet) {
        ids.add(a.getOrderId());
      }

      for (CommonAlarm newOne : alarms) {
        if (!ids.contains(newOne.getOrderId())) {
          alarmSet.add(newOne);
        }
        // Timing is recorded for every incoming alarm, including ones already held, so a changed
        // duration moves its start time.
        recordAlarm(newOne.getOrderId(), newOne.getHappenDuration());
      }
    }
  }

  public void addAlarm(CommonAlarm alarm) {
    if (alarmSet == null) alarmSet = new TreeSet<>();
    // Timing is recorded before the duplicate check, as in addAlarms.
    recordAlarm(alarm.getOrderId(), alarm.getHappenDuration());
    boolean isNew = true;
    // An alarm is new based on equal order ids, not on TreeSet ordering.
    for (CommonAlarm a : alarmSet) {
      if (a.getOrderId().equals(alarm.getOrderId())) {
        isNew = false;
      }
    }
    if (isNew) alarmSet.add(alarm);
  }

  public Set<CommonAlarm> getAlarms() {
    // Returns the live set, so callers' changes affect the stored alarms.
    return alarmSet;
  }

  public void removeAlarm(String orderId) {
    // Iterator.remove avoids ConcurrentModificationException, and every alarm with that id is
    // removed.
    Iterator<CommonAlarm> now = alarmSet.iterator();
    while (now.hasNext()) {
      if (now.next().getOrderId().equals(orderId)) {
        now.remove();
      }
    }
  }

  private CommonAlarm curAlarm; // 当前报警

  public void setCurrentAlarm(CommonAlarm alarm) {
    curAlarm = alarm;
    // alarm must not be null; its start time is recorded like any other alarm.
    recordAlarm(alarm.getOrderId(), alarm.getHappenDuration());
  }

  public CommonAlarm getCurrentAlarm() {
    return curAlarm;
  }

  /**
   * A non-static inner class, so each entry holds a reference to this MyApp.
   */
  class AlarmEntry {
    public String key;
    public long   time;
    public int    duration;

    public AlarmEntry(String key, long time, int duration) {
      this.key = key;
      this.time = time;
      this.duration = duration;
    }
  }
}
