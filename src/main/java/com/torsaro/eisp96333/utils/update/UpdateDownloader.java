/*
 * Runs an app update download as an unbound Android service. A start intent carries the URL as a
 * string extra; startDownload emits it through RxJava on the io scheduler, UrlFunction turns it
 * into a URL and DownloadConsumer calls download. download streams the response into an .apk file
 * under the app storage directory and reports through broadcasts: progress percentages, then
 * either the file path for installation or a failure. The downloading flag keeps a second start
 * command from beginning a parallel download until the first finishes.
 */
package com.torsaro.eisp96333.utils.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.torsaro.eisp96333.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class UpdateDownloader extends Service{

    /**
     * Set before a download is scheduled and cleared in download's finally block; start commands
     * arriving in between are ignored.
     */
    private boolean downloading = false;

    /**
     * Shared by every broadcast, so extras accumulate on it and the install and failure broadcasts
     * also carry the last progress extra; each send passes a copy.
     */
    Intent broadcastIntent = new Intent();

    private File downloadFile;
    private int progress;

    private boolean cancelled = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stays 0 when the service stops itself or a download is already running; only a newly
        // started download returns the superclass value.
        int r = 0;
        if(intent == null){
            stopSelf();
        }else{

            String url = intent.getStringExtra("com.torsaro.eisp96333.update_url");
            if(TextUtils.isEmpty(url)){
                stopSelf();
            }else if(!downloading){
                downloading = true;
                startDownload(url);
                r = super.onStartCommand(intent, flags, startId);
            }
        }
        return r;
    }

    private void startDownload(String url){
        io.reactivex.Observable
                .just(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(UrlFunction.create(url))
                .subscribe(DownloadConsumer.create(this));
    }

    void download(URL url) throws Exception{
        InputStream is = null;
        FileOutputStream fos = null;
        try{
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.connect();
            int fileLength = conn.getContentLength();

            is = conn.getInputStream();

            File downloadSubDir = new File(((MyApp)getApplication()).getStorageDir(), "download");
            if(!downloadSubDir.exists())
                downloadSubDir.mkdir();

            // Named by whole minutes since the epoch, e.g. a time of 120000 ms gives 2.apk.
            downloadFile = new File(downloadSubDir, new Date().getTime() / 60000 + ".apk");
            fos = new FileOutputStream(downloadFile);

            byte[] data = new byte[1024];
            int total = 0;
            int count;
            // Starts at 1 so a first reading of 0 percent still differs and is broadcast; after
            // that a broadcast goes out only when the integer percentage changes, e.g. 512 of 1024
            // bytes gives 50.
            int lastProgress = 1;
            do{
                count = is.read(data);
                total += count;
                progress = (int)((float)total / fileLength * 100f);
                if(progress != lastProgress){
                    broadcastIntent.putExtra("com.torsaro.eisp96333.update_progress0xooo_value", progress);
                    broadcastIntent.setAction("com.torsaro.eisp96333.update_progress0xooo");
                    sendBroadcast(new Intent(broadcastIntent));
                    lastProgress = progress;
                }
                if(count <= 0){
                    // end of stream: hand the downloaded file over for installation
                    if(downloadFile.exists()){
                        broadcastIntent.putExtra("com.torsaro.eisp96333.UPDATE_INSTALL_VALUE", downloadFile.toString());
                    }else{
                        broadcastIntent.putExtra("com.torsaro.eisp96333.UPDATE_INSTALL_VALUE", "");
                    }
                    broadcastIntent.setAction("com.torsaro.eisp96333.update_to_install");
                    sendBroadcast(new Intent(broadcastIntent));

                    stopSelf();
                    break;
                }
                fos.write(data, 0, count);
                if(cancelled)
                    break;
            }while (true);

        }catch (Exception ex){
            ex.printStackTrace();
            broadcastIntent.setAction("com.torsaro.eisp96333.update_fail");
            sendBroadcast(new Intent(broadcastIntent));
            stopSelf();
        }finally {
            if(fos != null)
                fos.close();
            if(is != null)
                is.close();
            downloading = false;
        }
    }
}
