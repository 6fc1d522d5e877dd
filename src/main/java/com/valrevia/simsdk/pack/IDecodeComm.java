/*
 * Decoder contract: feed one received packet per call and learn whether a whole message completed.
 */
package com.valrevia.simsdk.pack;

public interface IDecodeComm {

    /**
     * 解析数据
     *
     * @param msg 需要解析的消息
     * @return 是否解析成功
     */
    boolean DecodeMsg(byte[] msg);
}
