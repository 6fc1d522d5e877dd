/*
 * Splits an outgoing message into packets that DecodeComm can rejoin, and builds the single
 * authentication packet. getMsgPackage appends the two bytes from SumCheck, then cuts the result
 * into PACK_LEN_BODY slices. PackageHead gives each slice a header with the type, the end flag
 * (set on the last slice only) and the slice index as counter. MsgReSend rewrites a header in
 * place, and getMsgAuth adds a fixed header with no split and no checksum.
 */
package com.valrevia.simsdk.pack;

import com.valrevia.simsdk.util.BleUtil;

import java.util.ArrayList;
import java.util.List;

public class EncodeComm implements IEncodeComm {

    /**
     * Values for the header's flag bit; PackageHead appends them as binary digits, so only 0 and 1
     * keep the header at eight bits.
     */
    public static final int PACKAGE_BODY = 0;
    public static final int PACKAGE_END = 1;

    /**
     * 封装数据包头
     * <p>包类型-2bit-|完结标志-1bit-|包计数-5bit-|
     *
     * @param pType 包类型
     * @param pFlag 包完程标志
     * @param pSize 包计数
     * @return 数据包头
     */
    public byte PackageHead(int pType, int pFlag, int pSize) {
        StringBuilder mStrBuilder = new StringBuilder();
        String mStr = Integer.toBinaryString(pType);
        // A one-digit type is padded to two bits; type 1, flag 1, count 3 give "01" + "1" +
        // "00011" = 0x63.
        if (mStr.length() < 2) {
            mStrBuilder.append("0");
        }
        mStrBuilder.append(mStr);
        mStrBuilder.append(Integer.toBinaryString(pFlag));
        mStr = Integer.toBinaryString(pSize);
        // The counter is padded to five digits, so only 0-31 fit; a larger count lengthens the
        // string, and the byte cast keeps only its low eight bits.
        for (int liv_Count = 0; liv_Count < 5 - mStr.length(); liv_Count++) {
            mStrBuilder.append("0");
        }
        mStrBuilder.append(mStr);
        return (byte) Integer.parseInt(mStrBuilder.toString(), 2);
    }

    @Override
    public List<byte[]> getMsgPackage(byte[] pByte, int pType) {
        List<byte[]> mPackageList = new ArrayList<>();
        //调用校验和方法，生成校验和字节
        byte[] mMsgCheck = new byte[pByte.length + 2];
        // The checksum is always appended, so even an empty message produces at least one packet.
        byte[] mSumCheck = SumCheck(pByte);
        System.arraycopy(pByte, 0, mMsgCheck, 0, pByte.length);
        System.arraycopy(mSumCheck, 0, mMsgCheck, pByte.length, 2);
        //取包要求的整数部分
        int mPackageNum = mMsgCheck.length / BleUtil.PACK_LEN_BODY;
        //取包要求的余数部分
        int mPackageRem = mMsgCheck.length % BleUtil.PACK_LEN_BODY;
        for (int liv_Count = 0; liv_Count < mPackageNum; liv_Count++) {
            byte[] mTempBytes = new byte[BleUtil.PACK_LEN];
            // The last full slice carries the end flag only when the data divides evenly;
            // otherwise the remainder packet below carries it.
            if (mPackageRem == 0 && liv_Count == (mPackageNum - 1)) {
                mTempBytes[0] = PackageHead(pType, PACKAGE_END, liv_Count);
            } else {
                mTempBytes[0] = PackageHead(pType, PACKAGE_BODY, liv_Count);
            }
            System.arraycopy(mMsgCheck, liv_Count * BleUtil.PACK_LEN_BODY, mTempBytes, 1, BleUtil.PACK_LEN_BODY);
            mPackageList.add(mTempBytes);
        }

        if (mPackageRem != 0) {
            // The final short packet is sized to its data. For example, 5 bytes with checksum,
            // fewer than PACK_LEN_BODY, become one 6-byte packet with counter 0 and the end flag,
            // which the decoder accepts as complete.
            byte[] mTempBytes = new byte[mPackageRem + 1];
            mTempBytes[0] = PackageHead(pType, PACKAGE_END, mPackageNum);
            System.arraycopy(mMsgCheck, mPackageNum * BleUtil.PACK_LEN_BODY, mTempBytes, 1, mPackageRem);
            mPackageList.add(mTempBytes);
        }

        return mPackageList;

    }

    /**
     * 数据包发送异常，重发之前完成包变化
     *
     * @param pByte 需要重发的数据包
     * @return 变化后的数据包
     */
    public byte[] MsgReSend(byte[] pByte) {
        // Keeps the end flag and counter and clears both type bits, so header 0xA3 becomes 0x23;
        // the passed array itself is changed and returned.
        int mType = pByte[0] & 0x3F;
        pByte[0] = (byte) (mType & 0x7F);
        return pByte;
    }

    /**
     * 返回校验和的字节，用于APDU和鉴权数据末尾位置添加校验和检查
     * <p>对数据包所有字节进行简单的累加求和，得到2Byte长度的校验和。存放低字节在高字节后面。
     *
     * @param pByte 需要计算校验和的字节
     * @return 2字节校验和
     */
    public byte[] SumCheck(byte[] pByte) {
        int mSum = 0;
        byte[] mByte = new byte[2];
        for (int liv_Count = 0; liv_Count < pByte.length; liv_Count++) {
            int mNum = pByte[liv_Count];
            if (mNum < 0) {
                mNum += 256;
            }
            mSum += mNum;
        }

        //取数值低位字节
        mByte[1] = (byte) (mSum & 0xFF);
        //取数值高位字节
        mByte[0] = (byte) ((mSum >> 8) & 0xFF);
        return mByte;
    }

    @Override
    public byte[] getMsgAuth(byte[] pByte) {
        byte[] msgh = new byte[pByte.length + 1];
        // 0xE0 is 11100000, which DecodeHead reads as type 3, end flag set, counter 0, the route
        // to onMsgAuthentication.
        msgh[0] = (byte) 0xe0;
        System.arraycopy(pByte, 0, msgh, 1, pByte.length);
        return msgh;
    }
}
