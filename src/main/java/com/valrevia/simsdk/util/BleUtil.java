/*
 * Holds the BLE constants the SDK shares (service and characteristic UUIDs, packet sizes, card
 * type IDs) and the process-wide state the BLE flow reads and writes: the SIM-derived ID, name and
 * key, card and cash balances, transaction records and pairing flags. All state is static, so
 * every caller in the process sees the same values and the last setter wins. setAuth is the entry
 * point that fills the ID, name and key from a subscriber ID string.
 */
package com.valrevia.simsdk.util;

import java.util.ArrayList;
import java.util.UUID;

public final class BleUtil
{
    public static final String TAG = "BleUtil";

    public static final UUID DEVICE_NAME_SERVICE = UUID.fromString("00001800-0000-1000-8000-00805F9B34FB");

    public static final UUID DEVICE_NAME_CHARACTERISTIC = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");

    public static final UUID DEVICE_TRANS_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * Holds only DEVICE_TRANS_SERVICE, as a one-element array.
     */
    public static final UUID[] DEVICE_SCAN = new UUID[]{DEVICE_TRANS_SERVICE};

    public static final UUID DEVICE_TRANS_WRITE_CHARACTERISTIC = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID DEVICE_TRANS_READ_CHARACTERISTIC = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID DEVICE_TRANS_READ_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final String DEVICE_CONNECTED = "device connected";
    public static final String DEVICE_DISCONNECTED = "device disconnected";
    public static final String GATT_DISCONNECTED = "gatt disconnected";

    public static final String DEVICE_CHOOSE = "device_choose";

    public static final int RESULT_REMOTE_DISCONNECT = 0x02;

    public static final int MainActivity = 0x01;

    public static final int PACK_LEN_HEAD = 0x01;   //包头

    public static final int PACK_LEN_HEAD_1 = 0x01;

    /**
     * One packet is PACK_LEN_HEAD plus PACK_LEN_BODY bytes: 1 + 19 = 20.
     */
    public static final int PACK_LEN = 20;         //每包数据长度

    public static final int PACK_LEN_BODY = 19;     //每包数据包体长度


    /**
     * Unlike the 20-byte sizes above, this pair is not final, so any code can change it at
     * runtime; 101 is 1 head byte plus PACK_LEN_BODY_1 of 100.
     */
    public static int PACK_LEN_1 = 101;

    public static int PACK_LEN_BODY_1 = 100;

    /**
     * Null until setAuth stores a 16-byte array.
     */
    private static byte[] mSimKey;

    private static String mSimName;

    /*
     * card_id: 市政/一卡通
     * cash_id: 现金
     */
    public static final int CARD_ID = 0x1012;

    public static final int CASH_ID = 0x1013;

    public static final int CARD_NET_ID = 0x1014;

    public static final int CASH_NET_ID = 0x1015;

    /*
     * 需要设置本地用户IMSI号进行校验
     */
    private static String mDeviceIMSI = "60012345678901";

    /*
     * 设置卡片余额
     */
    private static String mCardBalance = "0.0";

    /**
     * Balances are kept as strings, both starting at "0.0"; nothing here parses or checks them.
     */
    private static String mCashBalance = "0.0";

    private static ArrayList<ArrayList<String>> mRecordList = new ArrayList<ArrayList<String>>();

    /*
     * 判断卡片搭配状态
     */
    private static boolean mCard = false;

    private static boolean mCash = false;

    /**
     * An instance method on a class otherwise used statically; LogZ.getInstance(0) sets the level
     * only if no LogZ exists yet, and level 0 keeps all LogZ output off.
     */
    public void onCreate()
    {
        LogZ.getInstance(0);
    }

    public static String getDeviceIMSI()
    {
        return mDeviceIMSI;
    }

    public static void setDeviceIMSI(String mDeviceIMSI)
    {
        BleUtil.mDeviceIMSI = mDeviceIMSI;
    }

    public static String getCardBalance()
    {
        return mCardBalance;
    }

    public static void setCardBalance(String mCardBalance)
    {
        BleUtil.mCardBalance = mCardBalance;
    }

    public static String getCashBalance()
    {
        return mCashBalance;
    }

    public static void setCashBalance(String mCashBalance)
    {
        BleUtil.mCashBalance = mCashBalance;
    }

    public static void setRecordList(ArrayList<ArrayList<String>> mRecordList)
    {
        BleUtil.mRecordList = mRecordList;
    }

    /**
     * Returns the stored list itself, not a copy, so the caller's changes show up for every other
     * reader; setRecordList likewise keeps the caller's reference.
     */
    public static ArrayList<ArrayList<String>> getRecordList()
    {
        return mRecordList;
    }

    public static void setCard(boolean mCard)
    {
        BleUtil.mCard = mCard;
    }

    public static boolean getCard()
    {
        return mCard;
    }

    public static void setCash(boolean mCash)
    {
        BleUtil.mCash = mCash;
    }

    public static boolean getCash()
    {
        return mCash;
    }

    public static String getmSimName() {
        return mSimName;
    }

    public static void setmSimName(String mSimName) {
        BleUtil.mSimName = mSimName;
    }

    /**
     * Returns the stored array itself, so writing into it changes the key every later reader gets.
     */
    public static byte[] getmSimKey() {
        return mSimKey;
    }

    public static void setmSimKey(byte[] mSimKey) {
        BleUtil.mSimKey = mSimKey;
    }

    /***
     * 大尾转小尾：先倒序，再去掉前3位
     */
    public static String bigImsiToSmallImsi(String bigImsi){
        // substring(3) throws StringIndexOutOfBoundsException if the string from StringReversal is
        // shorter than 3 characters; otherwise the result is 3 characters shorter than that
        // string.
        return ToolUtil.StringReversal(bigImsi).substring(3);
    }

    /**
     * Needs at least 9 characters, or substring(1, 9) throws. For a 15-character ID, the device
     * IMSI becomes the 14 characters after the first, the SIM name comes from characters 1 to 8,
     * and the key source from characters 7 to 14, each of the last two passed through
     * ToolUtil.StringReversal.
     */
    public static void setAuth(String imsi)
    {
        BleUtil.setDeviceIMSI(imsi.substring(1, imsi.length()));
        BleUtil.setmSimName(ToolUtil.StringReversal(imsi.substring(1, 9)));
        String skey = ToolUtil.StringReversal(imsi.substring(7));
        byte[] bkey2 = ToolUtil.StringHexToByteHex(skey);
        byte[] key = new byte[16];
        // The key is 16 bytes: the first 4 bytes of bkey2 go to offsets 0, 4 and 8, and bytes 12
        // to 15 keep the zero a new Java array starts with. bkey2 must hold at least 4 bytes or
        // arraycopy throws.
        System.arraycopy(bkey2, 0, key, 0, 4);
        System.arraycopy(bkey2, 0, key, 4, 4);
        System.arraycopy(bkey2, 0, key, 8, 4);
        BleUtil.setmSimKey(key);
    }
}
