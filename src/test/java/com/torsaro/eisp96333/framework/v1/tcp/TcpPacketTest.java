/*
 * Round-trips TcpPacket frames. Packets built from two type bytes and a JSON body are serialized
 * with getFullData, checked byte by byte, and parsed back through the receiving constructor. The
 * receive helper passes the frame the same way the reader does. Malformed frames, one with a wrong
 * version byte and one with a short length, are expected to fail with NullPointerException.
 */
package com.torsaro.eisp96333.framework.v1.tcp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TcpPacketTest {

    /** What the reader hands to the parser: the frame without its 0xAAEE mark, one trailer byte counted. */
    private static TcpPacket receive(byte[] frame) {
        // For a 19-byte frame this passes the 17 bytes after the mark and a length of 16.
        return new TcpPacket(Arrays.copyOfRange(frame, 2, frame.length), frame.length - 3);
    }

    @Test
    public void builtFrameHasHeaderLengthAndTrailerAndParsesBack() {
        TcpPacket sent = new TcpPacket((byte) 0x01, (byte) 0x03, "{\"a\":1}");
        byte[] frame = sent.getFullData();
        // 12 framing bytes surround the 7-byte body; bytes 8 and 9 carry the body length high byte
        // first, and the frame ends in the 0x33 trailer.
        assertEquals(12 + 7, frame.length);
        assertEquals((byte) 0xAA, frame[0]);
        assertEquals((byte) 0xEE, frame[1]);
        assertEquals(0, frame[8]);
        assertEquals(7, frame[9]);
        assertEquals(0x33, frame[frame.length - 1]);

        TcpPacket received = receive(frame);
        assertEquals("{\"a\":1}", received.getValue());
        assertEquals(3, received.getType_2());
        // The parsed packet keeps the second type byte and the sender's id.
        assertEquals(sent.getId(), received.getId());
    }

    @Test
    public void emptyBodyStillFramed() {
        // A null body still gives a 12-byte frame, and it reads back as an empty string rather
        // than null.
        byte[] frame = new TcpPacket((byte) 0x01, (byte) 0x02, null).getFullData();
        assertEquals(12, frame.length);
        assertEquals("", receive(frame).getValue());
    }

    @Test(expected = NullPointerException.class)
    public void otherProtocolVersionIsRefused() {
        byte[] frame = new TcpPacket((byte) 0x01, (byte) 0x03, "x").getFullData();
        // Byte 5 is the protocol version; setting it to 2 makes the parser refuse the frame.
        frame[5] = 2;
        receive(frame);
    }

    @Test(expected = NullPointerException.class)
    public void truncatedFrameIsRefused() {
        byte[] frame = new TcpPacket((byte) 0x01, (byte) 0x03, "body").getFullData();
        // A length one byte smaller than the one receive would pass is refused the same way.
        new TcpPacket(Arrays.copyOfRange(frame, 2, frame.length), frame.length - 4);
    }
}
