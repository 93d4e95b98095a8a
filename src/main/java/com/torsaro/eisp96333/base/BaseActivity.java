/*
 * Base screen that subclasses extend to get their layout, view binding, up-navigation and three
 * broadcast hooks. A subclass first calls bindView or bindDataBinding, and both inflate the layout
 * chosen by getLayoutId and bind ButterKnife. onCreate registers the screen with AppManager, and
 * onDestroy removes it again. The shared receiver field turns three broadcast actions into calls
 * to onRejected, onLocationUpdated and onAutoArrive, which do nothing unless overridden. A
 * subclass opts in through the register methods and pairs them with one later call to
 * unregisterActionReceivers.
 */
package com.torsaro.eisp96333.base;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.message.PushAgent;
import com.torsaro.eisp96333.ActivityHost;
import com.torsaro.eisp96333.AppManager;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.tcp.response.RtLocationResponse;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity implements ActivityHost {

    /**
     * Holds the full name of the runtime class, so each subclass gets its own value rather than
     * BaseActivity's.
     */
    protected final String tag = this.getClass().getName();

    /**
     * Signature permission that a broadcaster must hold to reach the screens' receivers, so only
     * this app's own broadcasts get in.
     */
    protected static final String BROADCAST_PERMISSION = "com.torsaro.eisp96333.permission.BROADCAST";


    /**
     * Reads the layout from a LayoutId annotation on the concrete class. A class without the
     * annotation gets R.layout.empty, so inflation still works.
     */
    @LayoutRes
    protected int getLayoutId() {
        if (this.getClass().isAnnotationPresent(LayoutId.class)) {
            LayoutId layoutId = this.getClass().getAnnotation(LayoutId.class);
            return layoutId.value();
        }
        return R.layout.empty;
    }

    /**
     * Inflates without a parent, installs the view as content, and only then binds ButterKnife,
     * because binding looks views up in content that must already be set.
     */
    protected View bindView() {
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(view);
        ButterKnife.bind(this);
        return view;
    }

    /**
     * Data-binding variant of bindView; ButterKnife binds against the binding's root, so annotated
     * fields and binding fields point at the same views. Use only one of the two, since each
     * replaces the content view.
     */
    protected ViewDataBinding bindDataBinding() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutId(), null, false);
        setContentView(binding.getRoot());
        ButterKnife.bind(this, binding.getRoot());
        return binding;
    }

    /**
     * Does nothing when the theme provides no action bar; otherwise the up arrow shown here is
     * handled by onOptionsItemSelected.
     */
    protected void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.INSTANCE.addActivity(this);
        // Any exception from the push agent is printed and swallowed, so the screen still opens.
        try {
            PushAgent mPushAgent = PushAgent.getInstance(this);
            mPushAgent.onAppStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The activity is removed before super.onDestroy and handed to the reference watcher last,
        // once nothing should still reference it.
        AppManager.INSTANCE.removeActivity(this);
        super.onDestroy();
        MyApp.getRefWatcher().watch(this);
    }

    /**
     * Activity.onTouchEvent runs only for touches that no view consumed, so tapping empty space
     * hides the keyboard while some view has focus; the event then continues to the default
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.getCurrentFocus() != null) {
            CommonUtils.setSoftInputVisible(this, false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; super still runs, and its return value is what callers
        // see.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 开启组件
     *
     * @param cls 类名
     */
    public void startComponent(Class<?> cls) {
        // Picks the start call from the class: an Activity subclass is started as a screen and a
        // Service subclass as a service. Any other class, such as a receiver, is ignored without
        // error.
        Intent intent = new Intent(this, cls);
        if (Activity.class.isAssignableFrom(cls)) {
            startActivity(intent);
        } else if (Service.class.isAssignableFrom(cls)) {
            startService(intent);
        }
    }

    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * One receiver shared by all three register methods, and its action check decides which hook
     * runs. If the line-update broadcast lacks its extra, onLocationUpdated receives null.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.torsaro.eisp96333.pushAlarm")) {
                onRejected();
            } else if (intent.getAction().equals("action_update_current_line")) {
                RtLocationResponse response = (RtLocationResponse) intent.getSerializableExtra("action_update_current_line_param");
                onLocationUpdated(response);
            } else if (intent.getAction().equals("ACTION_AUTO_ARRIVE")) {
                onAutoArrive();
            }
        }
    };

    protected void registerPushReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torsaro.eisp96333.pushAlarm");
        // Each register method adds another registration of the same receiver, so calling several
        // of them keeps all their actions active.
        registerReceiver(receiver, filter, BROADCAST_PERMISSION, null);
    }

    protected void registerLineReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_current_line");
        registerReceiver(receiver, filter, BROADCAST_PERMISSION, null);
    }

    protected void registerAutoArriveReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_AUTO_ARRIVE");
        registerReceiver(receiver, filter, BROADCAST_PERMISSION, null);
    }

    /**
     * One call removes every registration made by the register methods. Calling it when none were
     * made throws IllegalArgumentException.
     */
    protected void unregisterActionReceivers() {
        unregisterReceiver(receiver);
    }

    /**
     * Empty hooks for subclasses to override; they run on the main thread when the matching
     * broadcast arrives.
     */
    public void onRejected() {
    }

    public void onLocationUpdated(RtLocationResponse response) {
    }

    public void onAutoArrive() {
    }
}
