/*
 * Shared constants and process-wide settings for the SDK: packet sizes for server messages,
 * request codes that DeviceDALUtil uses as switch cases and SparseArray keys, handler message
 * codes, HTTP exchange codes, and mutable static flags and strings that callers set before use.
 * Nothing here has behavior; the classes that read these values decide what they mean, so changing
 * a value changes every place that switches on it.
 */
package com.valrevia.simsdk.util;

import java.net.URL;

public final class GlobalUtil
{
    public static final String TAG = GlobalUtil.class.getSimpleName();

    /**
     * 客户端与服务端交互报文格式
     * PACK_SERIAL：表示服务器端返回完整报文的序号
     * PACK_NUM：报文总个数和编号
     * PACK_LEN：报文头的长度，主要包含报文的内容的长度
     * PACK_LEN_ALL：完整报文的总长度
     * PACK_LEN_BODY：表示服务器端返回报文的长度
     * CRC_LEN：校验码的长度
     */
    public static final int PACK_SERIAL = 0x01;

    public static final int PACK_NUM = 0x01;

    /**
     * The values add up: 0x18 + 0x01 + 0x01 = 0x1A (24 + 1 + 1 = 26), and 0x1A + CRC_LEN = 0x1B
     * (27).
     */
    public static final int PACK_LEN = 0x1A;

    public static final int PACK_LEN_ALL = 0x1B;

    public static final int PACK_LEN_BODY = 0x18;

    public static final int CRC_LEN = 0x01;

    /**
     * httpType and useImsi are mutable settings that stay null and false until some caller assigns
     * them.
     */
    public static String httpType;

    public static boolean useImsi;

    /**
     * The telephony codes below must stay distinct, because DeviceDALUtil uses them as case labels
     * in one switch and Java rejects duplicate labels; they form a separate space from the packet
     * sizes above, which reuse values such as 0x18 and 0x1A.
     */
    public static final int PHONE_TYPE = 0x28;          //手机类型

    public static final int NETWORK_TYPE = 0x1D;        //网络类型

    public static final int NETWORK_OPERATORNAME = 0x1C;    //网络供应商

    public static final int NETWORK_OPERATOR = 0x1B;        //网络供应商代码

    public static final int NETWORK_COUNTRYISO = 0x1A;      //设备所处国家ISO代码

    public static final int NEIGHBORING_CELL_INFO = 0x19;   //领近小区的位置信息

    public static final int LINE_NUMBER = 0x18;           //设备电话号码

    public static final int DEVICE_SOFTWARE_VERSION = 0x17;     //软件版本

    /**
     * DeviceDALUtil.getPhoneInfo stores the result for this request under key 0, not under this
     * code.
     */
    public static final int DEVICE_ID = 0x16;               //设备国际移动设备识别号（IMEI）

    public static final int Cell_LOCATION = 0x15;           //设备当前的位置

    public static final int Cell_STATE = 0x14;              //电话的状态

    public static final int SUBSCRIBER_ID = 0x2E;           //返回电话的唯一ID（对于GSM电话，即IMSI）

    public static final int SIM_STATE = 0x2D;               //运营商的SIM的状态

    public static final int SIM_SERIAL_NUMBER = 0x2C;       //运营商的SIM的序列号（SIM card identifier）

    public static final int SIM_OPERATORNAME = 0x2B;        //运营商的sim的供应商的名称

    public static final int SIM_OPERATOR = 0x2A;            //MCC（Mobile Country Code）和 MNC（Mobile Network Code）

    public static final int SIM_COUNTRYISO = 0x29;          //运营商的SIM卡所在国家的ISO国家代码

    public static final int HAS_ICCCARD = 0x31;             //是否拥有手机SIM卡

    public static final int IS_NETWORK_ROAMING = 0x32;      //判断网络是否游荡（漫游）

    public static final int VOICEMAIL_NUMBER = 0x30;        //语音信箱的编号

    public static final int VOICEMAIL_ALPHA_TAG = 0x2F;     //语音信箱的标识

    public static final int DEVICE_VERSION = 0x3D;          //返回系统版本号

    public static final int DEVICE_MODEL = 0x3C;            //手机型号

    /**
     * getAndroidId, getAndroidSerial and getAppUUID key their results as 1, 2 and 3, not by these
     * three codes.
     */
    public static final int ANDROID_ID = 0x33;              //获取Android_ID

    public static final int ANDROID_SERIAL = 0x34;          //获取设备序列号

    public static final int MOBILE_UUID = 0x35;             //获取手机自定义UUID

    /**
     * Mutable and null until assigned.
     */
    public static URL httpUrl;

    /**
     * handler参数
     * MSG_CONNECT: 下发鉴权状态
     * MSG_TRANS：下发交易状态
     * MSG_CANCEL：退出当前界面
     * MSG_PHONE_ACK：手机交易状态
     * MSG_FORMATE：格式化
     */
    public static final int MSG_CONNECT = 0x002;

    public static final int MSG_TRANS = 0x0014;

    public static final int MSG_CANCEL = 0x0008;

    public static final int MSG_PHONE_ACK = 0x0005;

    public static final int MSG_FORMATE = 0x00C0;

    /**
     * handler参数
     * NETWORK_STATE_CONNECT：网络已连接
     * NETWORK_STATE_DISABLE：网络不可用
     * NETWORK_STATR_UNCONNECT：网络未连接
     * NETWORK_RETURN_NULL：服务器返回Null
     * NETWORK_RETURN_ERROR：服务器返回格式错误
     * NETWORK_RETURN_SUCCESS：服务器返回成功
     */
    public static final int NETWORK_STATE_CONNECT = 0x000A;

    public static final int NETWORK_STATE_DISABLE = 0x000B;

    /**
     * Handler codes in different groups share values, for example this one and TRANS_RESPONSE are
     * both 0x0C, so a receiver has to know which group a message belongs to.
     */
    public static final int NETWORK_STATR_UNCONNECT = 0x000C;

    public static final int NETWORK_RETURN_NULL = 0x000D;

    public static final int NETWORK_RETURN_ERROR = 0x000E;

    public static final int NETWORK_RETURN_SUCCESS = 0x00C8;

    /**
     * handler参数
     * TRANS_INIT：交易初始化
     * TRANS_PROCESS：交易进度
     * TRANS_CANCEL：交易取消
     * TRANS_RESPONSE：交易失败
     */
    public static final int TRANS_INIT = 0x0000;

    public static final int TRANS_PROCESS = 0x0001;

    public static final int TRANS_CANCEL = 0x0003;

    public static final int TRANS_RESPONSE = 0x000C;

    /**
     * 软件的默认路径，包含音频存放路径信息
     */
    public static final String DEFAULT_PATH = "/audio/";

    /**
     * The input strings start empty with their flags false; of the flags here, only
     * useImsiAuthentication starts true.
     */
    public static String IMSI_INPUT = "";
    public static boolean useImsiInput = false;

    public static boolean useBleNameInput = false;

    public static boolean useImsiAuthentication = true;

    /*
     * http建立连接URL地址
     */
    public static final String HOST = "10.70.13.50";            //服务器地址

    public static final String PORT = "8084";                   //服务器端口
    public static String bleName = "";
    public static String pin = "";                          //表示扩展关键字
    public static String END = "sdszt";                     //加密终止关键字

    /**
     * These exchange codes are consecutive: 0x64, 0x65 and 0x66 are 100, 101 and 102.
     */
    public static final short HTTP_REQUEST_AUTH = 0x0064;   //请求鉴权平台地址，交互码

    public static final short HTTP_SUBMIT_TRANS = 0x0065;   //交易状态提交平台地址，交互码

    public static final short HTTP_SUBMIT_DEVICE = 0x0066;  //设备信息提交平台地址

    public static final short HTTP_MOBILE_TO_SERVICE = 0x1F;    //交易的手机端信息记录
}
