/*
 * Encoder contract: split a typed message into header-prefixed packets, or wrap authentication
 * data in one packet.
 */
package com.valrevia.simsdk.pack;

import java.util.List;

public interface IEncodeComm {

    /**
     * 对报文进行组装
     *
     * @param msg  将要组装的报文
     * @param type 指令类型
     * @return 分包后的数据包列表
     */
    List<byte[]> getMsgPackage(byte[] msg, int type);

    byte[] getMsgAuth(byte[] msg);
}
