/*
 * Installs itself as the process-wide uncaught exception handler once register is called. On a
 * crash it writes a report file with build info and the cause chain, posts a toast with the
 * message and trace to the main thread, finishes all activities and restarts the splash screen.
 * For a main-thread crash it then calls the handler it replaced, or kills the process when there
 * was none. A crash on another thread goes through the same steps without ending the process.
 */
package com.torsaro.eisp96333.utils;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.torsaro.eisp96333.AppManager;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.ui.start.SplashActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * 记录和处理异常
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Inject
    public CrashHandler(MyApp app) {
        this.app = app;
    }

    MyApp app;
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * The previous default handler is stored, and uncaughtException calls it for a crash on the main thread.
     */
    public void register() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        handleCrash(e);
        if (t == Looper.getMainLooper().getThread()) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        }
    }

    /**
     * 构建堆栈信息字符串
     *
     * @param e 异常
     * @return the stack trace string
     */
    private String buildStackTrace(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        e.printStackTrace(writer);
        Throwable cause = e.getCause();
        // After the top-level trace, each cause in the chain is printed again as its own trace.
        while (cause != null) {
            cause.printStackTrace(writer);
            cause = cause.getCause();
        }
        String result = stringWriter.toString();
        writer.close();
        return result;
    }

    public void handleCrash(Throwable e) {
        saveCrashLog(e);
        // The message is built on the crashing thread and the toast is posted to the main thread.
        // The consumer passes the exception along, and showCrashToast rebuilds the text from it.
        io.reactivex.Observable.just(buildCrashMessage(e))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CrashToastConsumer.create(this, e));
        // All activities are finished before the splash screen starts. The new-task flag is needed
        // because the application, not an activity, starts it.
        AppManager.INSTANCE.finishAllActivity();
        Intent intent = new Intent(app, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    void showCrashToast(Throwable e, String msg) throws Exception {
        Toast.makeText(app, buildCrashMessage(e), Toast.LENGTH_LONG).show();
    }

    private String buildCrashMessage(Throwable e) {
        String trace = CommonUtils.getStackTraceString(e);
        String detailMsg = e.getMessage();
        // The message comes first and then the trace; a null message becomes the text null. For
        // MyException the localized message, by default the same text, is appended once more.
        detailMsg = detailMsg + trace;
        if (e instanceof MyException) {
            String msg = ((MyException) e).getLocalizedMessage();
            detailMsg = detailMsg + msg;
        }
        return detailMsg;
    }

    private void saveCrashLog(Throwable e) {
        String crashReport = com.torsaro.eisp96333.utils.CommonUtils.getBuildInfo() + "\n\n\n" + buildStackTrace(e);
        File reportFile;

        try {
            // The file name has one-second resolution, so two crashes in the same second share one
            // file, and the later write replaces the earlier report.
            String timestamp = DateTime.now().toString("yyyy-MM-dd-HH-mm-ss");
            File dir = new File(app.getStorageDir(), "logs");
            if (!dir.exists()) {
                // If the logs directory or the file can't be created, no report is written.
                if (!dir.mkdirs())
                    return;
            }
            String reportFileName = "crash-" + timestamp + ".log";
            reportFile = new File(dir.getPath().trim() + File.separator + reportFileName);
            if (!reportFile.exists()) {
                if (!reportFile.createNewFile())
                    return;
            }
        } catch (Exception ex) {
            Log.e("CrashHandler", "an error occurred while writing report file...", ex);
            return;
        }
        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(reportFile);
                fos.write(crashReport.getBytes());
                fos.flush();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("CrashHandler", "an error occurred while writing report file...", ex);
        }

    }
}
