/*
 * Keeps one TCP socket to ServerManager.ip and tcpPort while a user token exists, and exchanges
 * framed TcpPacket data over it. The constructor starts a connect on a new thread, a 30-second
 * watchdog handled by onTick, and a reader on an io thread that fills a 65526-byte buffer in
 * readPackets. Each complete packet goes first to CheckOLClient.responsePacket, then to the
 * PushCallback. send writes on an io thread and reconnects on a missing stream or a write error.
 * The socket and streams are shared across these threads.
 */
package com.torsaro.eisp96333.service.backstage;

import android.text.TextUtils;
import android.util.Log;

import com.torsaro.eisp96333.framework.retrofit2.ServerManager;
import com.torsaro.eisp96333.framework.v1.tcp.TcpPacket;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public enum TCPClient {

    Ins; //实例化对象
    public static final String TAG = TCPClient.class.getSimpleName();


    public interface PushCallback {
        void onPacketReceived(TcpPacket packet);
    }

    /**
     * Needs to be set before packets arrive; if the call below it throws, the exception is caught
     * and only that packet is lost.
     */
    private PushCallback callbackTCP;

    public void setPushAlarmCallBack(PushCallback callbackTCP) {
        this.callbackTCP = callbackTCP;
    }

    private int localPort;

    /**
     * 获取长连接状态
     *
     * @return 连接断开返回false  连接正常返回true
     */
    public boolean socketAlive() {
        final boolean isAlive = socket != null && !socket.isClosed() && socket.isConnected();
        Log.e("tcp96333","socketAlive isAlive = " + isAlive);
        return isAlive;
    }

    /**
     * Time of the last complete packet. It stays 0 until the first one, and while it is 0 onTick
     * never reconnects.
     */
    private long recieveTime;

    private final long delay = 30;

    /**
     * 主动发起连接
     */
    public void tryConnect(){
        try {
            connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connect() throws IOException {
        Log.e("tcp96333","connect ---> start");
        io.reactivex.Observable.just(Integer.valueOf(1))
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(TcpClientIntConsumer.create(this));
    }

    synchronized void openSocket(Integer f) throws IOException {
        if (!TextUtils.isEmpty(AppPrefs.getToken())) {
            if (!socketAlive()) {
                // A new socket is opened only when none is alive; a live one is reused and its
                // streams are fetched again. Either way, olRightNow sends a 7,2 request so the
                // online state is refreshed.
                socket = new Socket(ServerManager.ip, ServerManager.tcpPort);
                Log.e("tcp96333", "tryConnect ---> tcp client new socket");
                localPort = socket.getLocalPort();
                CommonUtils.writeLog("create new socket, port = " + localPort);
            } else {
                if (localPort != socket.getLocalPort()){
                    localPort = socket.getLocalPort();
                }
            }
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            Log.e("tcp96333", "tryConnect ---> tcp client get two stream localPart:" + localPort);
            CheckOLClient.Instance.olRightNow();
        }
    }

    TCPClient() {
        //启动时连接一次
        try {
            connect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final byte[] array = new byte[65526];
        //检测长链接状态
        io.reactivex.Observable.interval(delay, TimeUnit.SECONDS)
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(TcpClientLongConsumer.create(this));
        io.reactivex.Observable.just(this)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(TcpClientBytesConsumer.create(this, array));
    }

    void onTick(Long f) {
        // With delay 30 the threshold is 30000 ms, so a packet last received 31 s ago closes the
        // streams and the socket and opens a new connection. Any exception while closing falls
        // back to tryConnect.
        if (recieveTime != 0 && !TextUtils.isEmpty(AppPrefs.getToken())) {
            try {
                if (System.currentTimeMillis() - recieveTime > delay * 1000) {//超时未收到数据时重新连接
                    if (socket != null) {
                        Log.e("tcp96333", "socket != null and reConnect");
                        CommonUtils.writeLog("socket != null and reConnect");
                        if (socket.getInputStream() != null) {
                            socket.getInputStream().close();
                        }
                        if (socket.getOutputStream() != null) {
                            socket.getOutputStream().close();
                        }
                        socket.close();
                    }
                    CommonUtils.writeLog("socket == null and reConnect");
                    connect();
                }
            } catch (Exception aa) {
                aa.printStackTrace();
                tryConnect();
            }
        }
    }

    /**
     * Byte-level framing: readType 0 or 4 means waiting, 1 means byte -86 was seen, 2 means -18
     * followed it, and 3 means a body is being collected. Body bytes are stored from index 0, and
     * indexes 6 and 7 give dataLen. Byte 51 ends the packet only after more than dataLen + 8 bytes
     * are stored, so with dataLen 4, a 51 among the first 13 bytes is kept as data.
     */
    void readPackets(byte[] array, TCPClient client) {
        //读取初始准备
        int readType = 0;
        int value = 0;
        int currentIn = 0;
        char dataLen = 0;
        byte temp_high = 0;
        while (true) {
            int readByte;
            // Spins until a byte is read while a token is set. End of stream (-1) and exceptions
            // just retry, so the loop keeps polling until openSocket installs a new volatile
            // inputStream.
            try {
                //等待读取到数据，且用户token不为空
                while (inputStream == null || (readByte = inputStream.read()) == -1 || TextUtils.isEmpty(AppPrefs.getToken())) {
                    //未读到有效数据时继续读取
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            value = (byte) readByte;//动态变量，每次读取进来都会变化
            // -86 restarts framing anywhere outside a body and discards a partial header; inside a
            // body it is stored as data.
            if (value == -86 && readType != 3) {//发现包头，且不是有效数据包
                currentIn = 0;
                readType = 1;
            }
            if (value == -18 && readType == 1) {//发现包头
                readType = 2;
            }
            if (6 == currentIn && readType == 3) {//发现有效包题长度位置
                temp_high = (byte) value;
            }
            if (7 == currentIn && readType == 3) {//发现有效包题长度位置
                dataLen = CommonUtils.bytesToChar(temp_high, (byte)value);
            }
            if (value == 51 && readType == 3 && currentIn > dataLen + 8) {
                try {
                    // recieveTime is refreshed before parsing, so even a packet that fails in
                    // TcpPacket or in the handlers still holds off the watchdog.
                    recieveTime = System.currentTimeMillis();
                    //包尾，且获取到的是有效长度数据包，去判定是否完全
                    TcpPacket packet = new TcpPacket(array, currentIn);
                    CheckOLClient.Instance.responsePacket(packet);
                    callbackTCP.onPacketReceived(packet);
                    readType = 4;
                } catch (Exception e) {
                    e.printStackTrace();
                    readType = 4;
                }
            }
            if (readType == 3) {
                // A body that reaches the end of the buffer is dropped, and the reader waits for
                // the next header.
                if (currentIn >= array.length) {//超出缓冲区长度，丢弃当前数据包
                    readType = 4;
                } else {
                    array[currentIn] = (byte) value;
                    currentIn++;
                }
            }
            // The switch to 3 happens after the store step, which keeps the -18 header byte out of
            // the buffer.
            if (readType == 2) {//包头校验通过，把类型修改为开始收集源数据
                readType = 3;
            }
        }
    }

    public void destroy() {
        Log.e("tcp96333", "destroy:" + localPort);
        try {
            if (outputStream != null) {
                // The fields are nulled so that sendPacket sees no stream and reconnects, and
                // socketAlive reports false.
                outputStream.close();
                outputStream = null;
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    Socket socket = null;
    OutputStream outputStream = null;
    volatile InputStream inputStream = null;


    public void send(TcpPacket packet) {
        io.reactivex.Observable.just(packet)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(TcpClientPacketConsumer.create(this, packet));
    }

    void sendPacket(TcpPacket packet, TcpPacket f) {
        // A packet sent while no stream exists only triggers a reconnect; it is not written later.
        if (outputStream == null) {
            Log.e("tcp96333", "send ---> tcp client outputStream is empty send fail try connect");
            //long socket 置空 认为断开
            tryConnect();
        } else {
            try {
                outputStream.write(packet.getFullData());
                outputStream.flush();
                Log.e("tcp96333", "okhttp tcp request: "+socket.getLocalPort()+"："+ packet.toString());
            } catch (IOException e) {
                Log.e("tcp96333","send ---> send data fail, e:"+e.getMessage());
                CommonUtils.writeLog("send ---> send data fail, e:"+e.getMessage());
                // On a write error the whole link is torn down before reconnecting, and the packet
                // is not resent.
                destroy();
                tryConnect();
            }
        }
    }
}
