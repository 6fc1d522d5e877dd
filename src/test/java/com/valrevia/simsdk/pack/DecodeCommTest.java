/*
 * Encodes messages with EncodeComm and EncodeComm1, feeds the packets to the matching DecodeComm
 * and DecodeComm1, and checks what reaches UnpackCallback. The callback records each nonzero
 * rcvResp in order and keeps the last MTU, complete and authentication payloads in fields. Each
 * test then reads those fields.
 */
package com.valrevia.simsdk.pack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrevia.simsdk.util.BleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecodeCommTest
{
    private final List<Integer> resends = new ArrayList<>();
    private byte[] complete;
    private byte[] auth;
    private byte[] mtu;

    private final UnpackCallback callback = new UnpackCallback()
    {
        @Override
        public void onMsgRcv(byte[] data, int rcvResp)
        {
            // A rcvResp of 0 is not kept, so the list counts only the nonzero replies.
            if( rcvResp != 0 )
            {
                resends.add(rcvResp);
            }
        }

        @Override
        public void onMsgMtu(byte[] data)
        {
            mtu = data;
        }

        @Override
        public void onMsgComplete(byte[] data)
        {
            complete = data;
        }

        @Override
        public void onMsgAuthentication(byte[] data)
        {
            auth = data;
        }
    };

    private static byte[] message(int length)
    {
        byte[] msg = new byte[length];
        for( int i = 0;i < length;i++ )
        {
            // The byte cast wraps, so the values run through negative bytes too, and a dropped or
            // moved byte changes the array.
            msg[i] = (byte)(i * 7 + 0x80);
        }
        return msg;
    }

    @Test
    public void twentyBytePacketsComeBackWhole()
    {
        byte[] msg = message(600);
        List<byte[]> packets = new EncodeComm().getMsgPackage(msg, 0);
        // The same 600 bytes need 32 packets here, against 7 with EncodeComm1 below, and the first
        // packet is a full 20 bytes.
        assertEquals(32, packets.size());
        assertEquals(20, packets.get(0).length);
        DecodeComm decode = new DecodeComm(callback);
        for( byte[] packet : packets )
        {
            decode.DecodeMsg(packet);
        }
        assertArrayEquals(msg, complete);

        byte[] authMsg = {0x11, 0x22, 0x33};
        // After a complete message, the same decoder still takes an authentication packet, and
        // DecodeMsg returns true for it.
        assertTrue(decode.DecodeMsg(new EncodeComm().getMsgAuth(authMsg)));
        assertArrayEquals(authMsg, auth);
    }

    @Test
    public void endPacketWithOneMissingAsksForAResend()
    {
        // Type 1 with 45 bytes gives at least three packets; sending only the first and third
        // leaves a gap.
        List<byte[]> packets = new EncodeComm().getMsgPackage(message(45), 1);
        DecodeComm decode = new DecodeComm(callback);
        decode.DecodeMsg(packets.get(0));
        decode.DecodeMsg(packets.get(2));
        assertNull(complete);
        assertEquals(1, resends.size());
        // Exactly one nonzero reply is recorded, and its value must be 1 or 2.
        assertTrue(resends.get(0) == 1 || resends.get(0) == 2);
    }

    @Test
    public void mtuPacketsComeBackWhole()
    {
        byte[] msg = message(600);
        List<byte[]> packets = new EncodeComm1().getMsgPackage(msg, 0);
        assertEquals(7, packets.size());
        assertEquals(BleUtil.PACK_LEN_1, packets.get(0).length);
        DecodeComm1 decode = new DecodeComm1(callback);
        for( byte[] packet : packets )
        {
            decode.DecodeMsg(packet);
        }
        assertArrayEquals(msg, complete);
    }

    @Test
    public void badSumIsHandedOnUnchecked()
    {
        byte[] packet = new EncodeComm1().getMsgPackage(message(10), 0).get(0);
        // Raising byte 1 breaks the packet's sum, yet onMsgComplete still fires, with 12 bytes for
        // the 10-byte message.
        packet[1]++;
        DecodeComm1 decode = new DecodeComm1(callback);
        decode.DecodeMsg(packet);
        assertEquals(12, complete.length);
    }

    @Test
    public void typesTwoAndThreeKeepTheirHeads()
    {
        DecodeComm decode = new DecodeComm(callback);
        for( byte[] packet : new EncodeComm().getMsgPackage(message(30), 3) )
        {
            decode.DecodeMsg(packet);
        }
        // Type 3 goes to onMsgAuthentication with 32 bytes for a 30-byte message, two more than
        // the payload.
        assertEquals(32, auth.length);
        byte[] typeTwo = new EncodeComm1().getMsgPackage(message(30), 2).get(0);
        new DecodeComm1(callback).DecodeMsg(typeTwo);
        // One type 2 packet through DecodeComm1 records a single rcvResp of 4 and hands the whole
        // packet unchanged to onMsgMtu.
        assertEquals(Arrays.asList(4), resends);
        assertArrayEquals(typeTwo, mtu);
    }

    @Test
    public void aNewMessageIsNotCompleteUntilItsEnd()
    {
        List<byte[]> first = new EncodeComm1().getMsgPackage(message(250), 0);
        List<byte[]> second = new EncodeComm1().getMsgPackage(message(10), 0);
        // 250 bytes make three MTU packets, so the first of them does not end its message.
        assertEquals(3, first.size());
        DecodeComm1 decode1 = new DecodeComm1(callback);
        assertTrue(decode1.DecodeMsg(second.get(0)));
        // DecodeMsg returned true when a packet finished a message, and returns false while the
        // new one is still open.
        assertFalse(decode1.DecodeMsg(first.get(0)));

        DecodeComm decode = new DecodeComm(callback);
        assertTrue(decode.DecodeMsg(new EncodeComm().getMsgAuth(new byte[]{1})));
        assertFalse(decode.DecodeMsg(new EncodeComm().getMsgPackage(message(45), 0).get(0)));
    }
}
