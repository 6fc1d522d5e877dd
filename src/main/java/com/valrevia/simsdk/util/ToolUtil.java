/*
 * Static conversions between bytes, integers and hex or reversed strings.
 */
package com.valrevia.simsdk.util;

public final class ToolUtil
{
    /*
     * 两字节转无符号整数，高字节在前（与SumCheck的顺序一致）
     */
    public static int Byte2ToInt(byte[] pByte)
    {
        // Masking stops a negative byte from sign-extending, so {0x01, (byte)0xFF} gives 0x01FF =
        // 511 rather than a negative value.
        return ((pByte[0] & 0xFF) << 8) | (pByte[1] & 0xFF);
    }

    /*
     * 字符串倒序
     */
    public static String StringReversal(String pStr)
    {
        return new StringBuilder(pStr).reverse().toString();
    }

    /*
     * 十六进制字符串转字节数组，每两位一个字节
     */
    public static byte[] StringHexToByteHex(String pHex)
    {
        // Two characters make one byte, so "0AFF" gives {0x0A, (byte)0xFF}; an odd last character
        // is dropped, and a non-hex pair makes parseInt throw.
        byte[] mBytes = new byte[pHex.length() / 2];
        for( int liv_Count = 0;liv_Count < mBytes.length;liv_Count++ )
        {
            mBytes[liv_Count] = (byte)Integer.parseInt(pHex.substring(liv_Count * 2, liv_Count * 2 + 2), 16);
        }
        return mBytes;
    }
}
