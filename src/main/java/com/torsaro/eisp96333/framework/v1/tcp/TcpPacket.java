/*
 * Builds and parses the framed packets of a TCP protocol. The byte-array constructor reads the
 * sequence, version, two type bytes, a big-endian length and the body text from a received frame.
 * The type/content constructor writes an outgoing frame into fullData with an 0xAA 0xEE start, an
 * id from a class-wide counter, version 0x0001, a big-endian length and a 0x00 0x33 trailer.
 */
package com.torsaro.eisp96333.framework.v1.tcp;

import android.text.TextUtils;

import com.torsaro.eisp96333.utils.CommonUtils;

/**
 * Description: <通用tcp包><br>
 * 接收: [2字节序号][2字节协议版本号][1字节类型1][1字节类型2][2字节长度信息][包体内容]
 * 发送: [0xAAEE][2字节序号][2字节协议版本号][1字节类型1][1字节类型2][2字节长度信息][包体内容][0x00][0x33]
 * <p>
 * [协议版本号]0x0001
 * [类型2]
 * 0x03 告警信息
 * 0x05 历史位置回应
 * 0x06 实时位置回应
 * [长度信息] 2字节
 */
public class TcpPacket {
    // 包序号
    char id;
    // 长度
    char length;
    // 类型1
    byte type_1;
    // 类型2
    byte type_2;
    // 包内容
    String value;

    /**
     * Null for packets built from received bytes, since only the sending constructor fills it.
     */
    public byte[] getFullData() {
        return fullData;
    }

    byte[] fullData;

    /**
     * Class-wide counter for outgoing ids, shared by every packet built with the sending
     * constructor.
     */
    private static char sequence = 0;

    public TcpPacket(byte[] data, int allLength) {
        if (data == null) throw new NullPointerException();

        id = CommonUtils.bytesToChar(data[0], data[1]);
        // Bytes 2 and 3 must be the version 0x0001; any other version throws NullPointerException.
        if (data[2] != 0 || data[3] != 1) {
            throw new NullPointerException("This TCP Packet is not the same version");
        }
        type_1 = data[4];
        type_2 = data[5];
        length = CommonUtils.bytesToChar(data[6], data[7]);
        // The total length must be exactly the body length plus 9, e.g. a 20-byte body needs
        // allLength 29.
        if (length + 9 != allLength) {
            throw new NullPointerException("This TCP Packet maybe lost something");
        }
        byte[] temp = new byte[length];
        System.arraycopy(data, 8, temp, 0, length);
        value = new String(temp);
    }

    public <T> TcpPacket(final byte type_1, final byte type_2, final String content) {
        value = content;
        this.type_1 = type_1;
        this.type_2 = type_2;
        int i = 0;
        if (!TextUtils.isEmpty(content)) {
            if (value.getBytes().length > 65535) {
                throw new RuntimeException("tcp package should small than 65535");
            }
            // Example: content abc gives i 3, a 15-byte frame, length bytes 0x00 0x03 and the
            // trailer at indexes 13 and 14.
            i = (char) value.getBytes().length;
            fullData = new byte[12 + i];
            System.arraycopy(content.getBytes(), 0, fullData, 10, i);
        } else {
            fullData = new byte[12];
        }
        // After 65535 the counter resets to 1 and is then incremented, so ids run from 1 to 65535
        // and then continue from 2.
        if (sequence >= 65535) {
            sequence = 1;
        }
        sequence = (char) (sequence + 1);
        id = sequence;
        fullData[0] = (byte) 0xAA;
        fullData[1] = (byte) 0xEE;
        fullData[2] = (byte) ((id >> 8) & 0xff);
        fullData[3] = (byte) (id & 0xff);
        fullData[4] = (byte) 0x00;
        fullData[5] = (byte) 0x01;
        fullData[6] = (byte) type_1;
        fullData[7] = (byte) type_2;
        fullData[8] = (byte) ((i >> 8) & 0xff);
        fullData[9] = (byte) (i & 0xff);
        fullData[10 + i] = (byte) 0x00;
        fullData[11 + i] = (byte) 0x33;
    }

    public char getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "[type_1]" + type_1 + " [type_2]" + type_2 + " [value]   " + value;
    }

    public String toShortString() {
        return "[type_2]" + type_2 + "[seq]" + (int) id + "[value]" + value;
    }

    public byte getType_2() {
        return type_2;
    }

}
