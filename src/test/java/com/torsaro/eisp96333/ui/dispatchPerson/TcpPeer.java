package com.torsaro.eisp96333.ui.dispatchPerson;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.torsaro.eisp96333.framework.v1.tcp.TcpPacket;
import com.torsaro.eisp96333.framework.v1.tcp.response.DispatchLocationResponse;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushStepResponse;
import com.torsaro.eisp96333.utils.coordinate.Gcj02Converter;

import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/** A rescuer's long connection to the stand-in, held by the test as that person's phone would. */
public final class TcpPeer implements AutoCloseable {

    private final Socket socket;
    private final DataInputStream in;

    /** Connects and goes online with the token (packet type 2). */
    public TcpPeer(String token) throws IOException {
        socket = new Socket(System.getProperty("eisp.server.ip", "127.0.0.1"), 29010);
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        socket.getOutputStream().write(new TcpPacket((byte) 7, (byte) 2, "{\"userToken\":\"" + token + "\"}").getFullData());
        assertTrue("online", received(2, "\"code\":0"));
    }

    /** Whether a frame of this type whose body contains the text arrives (others are passed over). */
    public boolean received(int type2, String text) throws IOException {
        try {
            while (true) {
                while (in.readUnsignedByte() != 0xAA || in.readUnsignedByte() != 0xEE) {
                    // resync on the frame mark
                }
                byte[] head = new byte[8];
                in.readFully(head);
                byte[] body = new byte[((head[6] & 0xFF) << 8) | (head[7] & 0xFF)];
                in.readFully(body);
                in.readFully(new byte[2]);
                if ((head[5] & 0xFF) == type2 && new String(body, StandardCharsets.UTF_8).contains(text)) {
                    return true;
                }
            }
        } catch (SocketTimeoutException e) {
            return false;
        }
    }

    /**
     * Sends the broadcast the app's TCPClientService sends for a pushed packet body: a step (type 7)
     * or a rescuer's position (type 17, converted as the service converts it). Neither the service
     * (its TCPClient would open a connection that outlives the test) nor the charger's own link
     * (going online marks the charger's open alarms as pushed on the shared server) is used.
     */
    public static void broadcast(int type2, String body) {
        Intent intent = new Intent();
        if (type2 == 7) {
            intent.setAction("com.torsaro.eisp96333.ACTION_PUSH_STEP");
            intent.putExtra("com.torsaro.eisp96333.ACTION_PUSH_STEP_PARAM", new Gson().fromJson(body, PushStepResponse.class));
        } else {
            DispatchLocationResponse response = new Gson().fromJson(body, DispatchLocationResponse.class);
            double[] ds = Gcj02Converter.gcjDecrypt(response.getLongitude(), response.getLatitude());
            response.setLongitude(ds[0]);
            response.setLatitude(ds[1]);
            intent.setAction("actionDispatchLocation");
            intent.putExtra("dispatchLocationParam", response);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
