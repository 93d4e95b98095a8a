/*
 * Acts as the global RxJava error handler, turning failures into toasts and navigation. A
 * MyException, whether thrown directly or set as the direct cause, is routed by its code. Code 110
 * shows a toast on the login screen; anywhere else it clears the token and restarts at login. A
 * fixed set of codes shows a toast and returns to the main screen. Any other code shows a toast
 * and sends the user to login if no token is stored. Other errors are printed, and connection or
 * timeout failures get a toast only while an activity is open.
 */
package com.torsaro.eisp96333;

import android.content.Intent;
import android.text.TextUtils;

import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.login.LoginActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.utils.MyException;
import com.torsaro.eisp96333.utils.NetworkUtils;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {

  /**
   * A single stateless instance is shared through getInstance.
   */
  private static final ErrorConsumer INSTANCE = new ErrorConsumer();

  private ErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object o) throws Exception {
    // The cast assumes only Throwables arrive here; any other object throws ClassCastException.
    Throwable throwable = (Throwable) o;
    if(throwable instanceof MyException || (throwable.getCause()!=null && throwable.getCause() instanceof MyException)) {
      // MyException 可能被包装在 cause 中
      int    code;
      String msg;
      if (throwable instanceof MyException) {
        code = ((MyException) throwable).getCode();
        msg = ((MyException) throwable).getMyMessage();
      } else {
        code = ((MyException) throwable.getCause()).getCode();
        msg = ((MyException) throwable.getCause()).getMyMessage();
      }
      if (code == 110) {
        if (AppManager.INSTANCE.topActivity() instanceof LoginActivity) {
          ToastUtil.showToast("服务器消息: " + msg);
          UnableHelper.Ins.hide();
        } else {
          // 清除 token 并重新登录
          AppPrefs.setToken("");
          AppManager.INSTANCE.finishAllActivity();
          Intent i = new Intent(MyApp.getInstance(), LoginActivity.class);
          // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
          // context, not from an activity.
          i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          MyApp.getInstance().startActivity(i);
        }
      } else if(code == 819 || code == 824 || code == 822 || code == 829 || code == 815 || code == 830) {
        // 回到主界面
        ToastUtil.showToast("服务器消息: " + msg);
        UnableHelper.Ins.hide();
        // Nothing is started when the main screen is already on top.
        if(!(AppManager.INSTANCE.topActivity() instanceof MainActivity)){
          Intent i = new Intent(MyApp.getInstance(), MainActivity.class);
          i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           MyApp.getInstance().startActivity(i);
        }
      }else {
        ToastUtil.showToast("服务器消息: " + msg);
        UnableHelper.Ins.hide();
        // An empty stored token means there is no session, so login is opened unless it is already
        // on top.
        if (TextUtils.isEmpty(AppPrefs.getToken())) {
          if(!(AppManager.INSTANCE.topActivity() instanceof LoginActivity)) { // 确保登陆Activity存在
            AppManager.INSTANCE.finishAllActivity();
            Intent i = new Intent(MyApp.getInstance(), LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getInstance().startActivity(i);
          }
        }
      }
    } else {
      throwable.printStackTrace();
      // Only the throwable and its direct cause are checked; a deeper-wrapped connection error is
      // only printed.
      if(throwable instanceof ConnectException || throwable instanceof SocketTimeoutException
          || (throwable.getCause()!=null && throwable.getCause() instanceof ConnectException)
          || (throwable.getCause()!=null && throwable.getCause() instanceof SocketTimeoutException)) {
        // 连接或超时异常
        if (AppManager.INSTANCE.activitySize() > 0) {
          // 有界面时显示提示
          if (NetworkUtils.isNetworkConnected()) {
            ToastUtil.showToast("无法连接服务器，请联系管理员");
          } else {
            ToastUtil.showToast("网络异常，请稍候再试");
          }
        }
      }
    }
  }
}
