/*
 * Reassembles a message from header-prefixed packets in the same way as DecodeComm. The
 * differences are that earlier bodies are assumed to be PACK_LEN_BODY_1 long, and that a finished
 * type-2 message also passes its final raw packet to onMsgMtu. DecodeMsg queues bodies in
 * mMsgList, decodes each header into the reused mTransBean, and joins the queue once an
 * end-flagged packet's counter matches the queue size. It then routes the result by type to the
 * UnpackCallback. Callers must feed packets in order, one per call.
 */
package com.valrevia.simsdk.pack;

import com.valrevia.des.IDesDALComm;
import com.valrevia.des.impl.DesDALComm;
import com.valrevia.simsdk.util.BleUtil;
import com.valrevia.simsdk.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 包解析信息
 */

public class DecodeComm1 implements IDecodeComm {

    /**
     * 数据接收正常
     */
    private static final int RCV_NORMAL = 0;
    /**
     * 接收重发第一次包指定 1
     */
    private static int RCV_RE = 1;
    /**
     * 发送重发第一次包指定 4
     */
    private static int SEND_RE = 4;

    /**
     * 数据包解析成功标志
     */
    private boolean mRcvFlag;
    /**
     * 一条完整的消息
     */
    public byte[] mTotalBytes;
    /**
     * 包解析回调类
     */
    private UnpackCallback mTransNotify;
    /**
     * DES处理类
     */
    public IDesDALComm mDesBLLComm;
    /**
     * 包信息类
     */
    private BeanComm mTransBean = new BeanComm();
    /**
     * 包信息数组
     */
    private List<byte[]> mMsgList = new ArrayList<>();

    /**
     * 包解析信息
     *
     * @param pNotifyComm 解析消息回调
     */
    public DecodeComm1(UnpackCallback pNotifyComm) {
        mRcvFlag = false;
        mTransNotify = pNotifyComm;
        mDesBLLComm = new DesDALComm();
    }

    /**
     * 解析数据包头
     * <p>包类型-2bit-|完结标志-1bit-|包计数-5bit-|
     *
     * @param pByte 数据包头
     * @return 解析信息
     */
    public BeanComm DecodeHead(byte pByte) {
        // The 0xFF mask keeps the binary string to at most eight digits even for negative bytes.
        String mHeadStr = Integer.toBinaryString(pByte & 0xFF);
        int mLength = mHeadStr.length();
        // The pad count is fixed from the original length; "11" becomes "00000011".
        for (int liv_Count = 0; liv_Count < 8 - mLength; liv_Count++) {
            mHeadStr = "0" + mHeadStr;
        }
        // Header layout: type in the top two bits, end flag next, counter in the low five; 0xE0
        // gives type 3, flag true, counter 0.
        mTransBean.setType(Integer.valueOf(mHeadStr.substring(0, 2), 2));
        mTransBean.setFlag(Integer.parseInt(mHeadStr.substring(2, 3)) == 1);
        mTransBean.setNum(Integer.valueOf(mHeadStr.substring(3, 8), 2));

        return mTransBean;
    }

    @Override
    public boolean DecodeMsg(byte[] pByte) {
        // One byte is reserved for the header, so a zero-length packet throws here.
        byte[] mTempBytes = new byte[pByte.length - 1];
        //onMsgRcv消息接收判断
        mTransNotify.onMsgRcv(pByte, RCV_NORMAL);
        // This is the first packet of a message, so the previous message's result is cleared.
        if (mMsgList.isEmpty()) {
            mRcvFlag = false;
        }
        //截取包头以外字节
        System.arraycopy(pByte, 1, mTempBytes, 0, mTempBytes.length);
        //包头解析
        DecodeHead(pByte[0]);
        //将包信息添加到数组中
        mMsgList.add(mTempBytes);
        //判断一条指令通道数据是否完整
        if (mTransBean.getFlag() && mMsgList.size() == (mTransBean.getNum() + 1)) {
            // The total size is N full PACK_LEN_BODY_1 bodies plus the last body's own length,
            // where N is the end packet's counter. For example, N = 1 with a 3-byte last body
            // gives PACK_LEN_BODY_1 + 3. An earlier body longer than PACK_LEN_BODY_1 makes the
            // copy throw into the catch.
            try {
                //mTotalBytes byte数组大小为最后一包大小加其余包的大小
                mTotalBytes = new byte[(mTransBean.getNum() * BleUtil.PACK_LEN_BODY_1)
                        + mMsgList.get(mTransBean.getNum()).length];

                //将多包合并成一包
                for (int liv_Count = 0; liv_Count < mMsgList.size(); liv_Count++) {
                    // The queue order decides each body's offset; the counters in the earlier
                    // headers are not checked.
                    System.arraycopy(mMsgList.get(liv_Count), 0, mTotalBytes,
                            liv_Count * BleUtil.PACK_LEN_BODY_1,
                            mMsgList.get(liv_Count).length);
                }
                mMsgList.clear();
                //包类型为2
                if (mTransBean.getType() == 2) {
                    //onMsgRcv消息接收判断
                    mTransNotify.onMsgRcv(mTotalBytes, SEND_RE);
                    // pByte is the final packet as received, header byte still included.
                    mTransNotify.onMsgMtu(pByte);
                } else if (mTransBean.getType() == 3) {//判断为鉴权指令
                    // The authentication payload is copied unchanged, without the checksum test.
                    mTempBytes = new byte[mTotalBytes.length];
                    System.arraycopy(mTotalBytes, 0, mTempBytes, 0, mTempBytes.length);
                    mTransNotify.onMsgAuthentication(mTempBytes);
                    mMsgList.clear();
                } else {
                    //校验和正确时去掉末尾两字节校验和
                    if (DecodesCheck(mTotalBytes)) {
                        // The checksum matched, so the two trailing bytes are removed.
                        mTempBytes = new byte[mTotalBytes.length - 2];
                        System.arraycopy(mTotalBytes, 0, mTempBytes, 0, mTempBytes.length);
                        mTransNotify.onMsgComplete(mTempBytes);
                    } else {
                        // The checksum did not match, so the full buffer is delivered as it is,
                        // and the return value is still true.
                        mTransNotify.onMsgComplete(mTotalBytes);
                    }
                }
                // Any exception in the steps above skips this, leaving the result false.
                mRcvFlag = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Always runs: the retry code is reset to 1 and the queue is emptied, even after
                // an exception.
                RCV_RE = RCV_NORMAL + 1;
                mMsgList.clear();
            }
        } else if (mTransBean.getFlag()) {//判断包解析失败丢弃包数据
            // The end packet's counter disagrees with the number of queued bodies, so the partial
            // message is dropped and the end packet is reported with the retry code.
            mRcvFlag = false;
            //包解析失败，丢弃全部包
            mMsgList.clear();
            //onMsgRcv消息接收判断
            mTransNotify.onMsgRcv(pByte, RCV_RE);
            // The static retry code is shared by all DecodeComm1 instances and goes 1, 2, then
            // wraps to 1.
            RCV_RE++;
            if (RCV_RE > 2) {
                RCV_RE = 1;
            }
        }

        // Packets without the end flag return false after queueing.
        return mRcvFlag;
    }

    /**
     * 数据包接收完毕，需校验和检查
     *
     * @param pDesByte APDU数据包/鉴权数据包
     * @return 校验和是否正确
     */
    private boolean DecodesCheck(byte[] pDesByte) {
        boolean mBooleanFlag = true;//数据校验流程检查开关
        int mSum = 0;
        byte[] mByte = new byte[2];
        // Adds each byte except the last two as 0-255; a 0x90 byte (-112) counts as 144.
        for (int liv_Count = 0; liv_Count < pDesByte.length - 2; liv_Count++) {
            int mNum = pDesByte[liv_Count];
            if (mNum < 0) {
                mNum += 256;
            }
            mSum += mNum;
        }
        //取校验和加数位数值
        mByte[0] = pDesByte[pDesByte.length - 2];
        mByte[1] = pDesByte[pDesByte.length - 1];
        //数据校验流程
        if (ToolUtil.Byte2ToInt(mByte) != (mSum & 0xFFFF)) {
            // The comparison uses only the low 16 bits of the sum, against ToolUtil.Byte2ToInt of
            // the final two bytes.
            mBooleanFlag = false;
        }
        return mBooleanFlag;
    }

    /**
     * 取数据包第4个字节作为MTU
     */
    private int getMtu(byte[] pByte) {
        // Reads index 3 as an unsigned value 0-255; a packet shorter than four bytes throws.
        int head = pByte[3];
        return head & 0xff;
    }
}
