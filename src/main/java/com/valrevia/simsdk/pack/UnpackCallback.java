/*
 * Receives the decoders' results: raw packets and retry codes through onMsgRcv, joined messages
 * through onMsgComplete or onMsgAuthentication depending on the header type, and, from DecodeComm1
 * only, the final raw packet of a type-2 message through onMsgMtu.
 */
package com.valrevia.simsdk.pack;

public abstract class UnpackCallback {

    /**
     * 返回收到的消息
     * @param data    收到的数据
     * @param rcvResp 接收状态：0正常，1/2接收重发，4发送重发
     */
    public abstract void onMsgRcv(byte[] data, int rcvResp);

    /**
     * 返回携带MTU信息的数据包
     * @param data
     */
    public abstract void onMsgMtu(byte[] data);
    /**
     * 完整的消息
     * @param data
     */
    public abstract void onMsgComplete(byte[] data);

    /**
     * 鉴权消息
     * @param data
     */
    public abstract void onMsgAuthentication(byte[] data);

}
