/*
 * Builds and caches the Retrofit client that the app's service interfaces are created from.
 * getManager assembles an OkHttp client with body logging, no proxy and 15-second timeouts, and,
 * when the bundled certificate loads, a socket factory that trusts only that certificate; it then
 * points Retrofit at the URL from serverApiUrl. Replies are parsed with Gson and returned as
 * RxJava Observables that run on the io scheduler and deliver on the Android main thread. The app
 * object is needed only to read the certificate resource.
 */
package com.torsaro.eisp96333.framework.retrofit2;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerManager {
    /**
     * Read once, when the class loads, from the system property eisp.server.ip, falling back to
     * the default when it is unset.
     */
    public static final String ip = System.getProperty("eisp.server.ip", "203.0.113.10");
    /**
     * Separate from the HTTP API port 9421 that serverApiUrl uses.
     */
    public static final int tcpPort = 29010;
    /**
     * Must keep its trailing slash, because Retrofit rejects a base URL that does not end in one.
     */
    private final String serverApiPath = "/zhpt/app/";
    private Retrofit retrofit;
    private MyApp app;
    @Inject
    public ServerManager(MyApp app) {
        this.app =app;
    }
    private String serverApiUrl(){
        StringBuilder templeUrl=new StringBuilder();
        templeUrl.append("http://");
        templeUrl.append(ip);
        int port=9421;
        templeUrl.append(":"+port);
        templeUrl.append(serverApiPath);
        return  templeUrl.toString();
    }
    public Retrofit getManager(){
        // The Retrofit is built on the first call and the same instance is returned afterwards, so
        // later changes to these settings have no effect.
        if(retrofit==null){

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder=setLog(builder);
            builder.proxy(Proxy.NO_PROXY);
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(15,TimeUnit.SECONDS);
            builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            SSLSocketFactory sslSocketFactory=getSSLSocketFactory();
            // If the certificate could not be loaded the factory is null, and OkHttp keeps its
            // default socket factory.
            if(getSSLSocketFactory()!=null){
                builder.sslSocketFactory(sslSocketFactory);
            }
            retrofit=new Retrofit.Builder().
                    baseUrl(serverApiUrl()).
                    client(builder.build()).
                    addConverterFactory(GsonConverterFactory.create()).
                    addCallAdapterFactory(new MainThreadCallAdapterFactory()).
                    build();
        }
        return retrofit;
    }

    /**
     * Calls run on io and their results arrive on the main thread. FlatMapFunction hands its data
     * to the main thread too; with the reply itself still on io, flatMap could pass that data on
     * from the io thread, and the screens would be touched off the main thread.
     */
    private static class MainThreadCallAdapterFactory extends CallAdapter.Factory {
        private final CallAdapter.Factory io = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) io.get(returnType, annotations, retrofit);
            // Returning null tells Retrofit this factory cannot handle the return type, so
            // Retrofit moves on to the next factory.
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // The cast assumes the RxJava adapter produced an Observable; observeOn moves
                    // emissions to the main thread while the call itself stays on io.
                    return ((Observable<?>) adapter.adapt(call)).observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }

    /**
     * 设置http日志
     */
    private OkHttpClient.Builder setLog(OkHttpClient.Builder builder){
        HttpLoggingInterceptor loggingInterceptor=new HttpLoggingInterceptor();
        // BODY level logs the headers and bodies of every request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        return builder;
    }

    /**
     * 配置证书
     */
    private SSLSocketFactory getSSLSocketFactory(){
        SSLSocketFactory ssfFactory=null;

        try{
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, so the one certificate added next is
            // the only trusted entry.
            keyStore.load(null, null);
            InputStream cert=app.getResources().openRawResource(R.raw.infi);
            keyStore.setCertificateEntry("trust", cf.generateCertificate(cert));
            if(cert!=null){
                cert.close();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            sslContext.init(null, trust.getTrustManagers(), new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ssfFactory;
    }
}
