/*
 * Picks device and SIM identifiers by calling DeviceDALUtil and passes its SparseArray results on.
 * getDeviceUnique tries the IMEI, then the Android ID, then Build.SERIAL, and finally a stored
 * random UUID, stopping at the first non-null value. Each public method also stores its result in
 * mDeviceArray, replacing the previous one.
 */
package com.valrevia.simsdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

public final class DeviceBLLUtil
{
    /**
     * Keys 0, 1 and 2 must match DeviceDALUtil's private key constants, because the arrays it
     * returns are looked up with these; GlobalUtil's codes for the same items differ.
     */
    private static final byte DEVICE_ID = 0;

    private static final byte ANDROID_ID = 1;

    private static final byte ANDROID_SERIAL = 2;

    private DeviceDALUtil mDeviceDALUtil;

    SparseArray<Object> mDeviceArray = new SparseArray<>();

    public DeviceBLLUtil(Context context)
    {
        TelephonyManager mTelManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        mDeviceDALUtil = new DeviceDALUtil(mTelManager, context.getContentResolver());
    }

    /*
     * 获取手机唯一标识码
     */
    public SparseArray<Object> getDeviceUnique()
    {
        /**
         ** 判断根据DeviceId是否为空
         **/
        mDeviceArray = mDeviceDALUtil.getPhoneInfo(GlobalUtil.DEVICE_ID);
        // The key present in the returned array shows which source won: 0, 1, 2, or 3 for the UUID
        // fallback.
        if( null != mDeviceArray.get(DEVICE_ID) )
        {
            return mDeviceArray;
        }

        /**
         ** 判断根据AndroidId是否为空
         **/
        mDeviceArray = mDeviceDALUtil.getAndroidId();
        if( null != mDeviceArray.get(ANDROID_ID) )
        {
            return mDeviceArray;
        }

        /**
         ** 判断根据AndroidSerial是否为空
         **/
        mDeviceArray = mDeviceDALUtil.getAndroidSerial();
        if( null != mDeviceArray.get(ANDROID_SERIAL) )
        {
            return mDeviceArray;
        }

        /**
         ** 生成一个唯一ID
         **/
        mDeviceArray = mDeviceDALUtil.getAppUUID();

        return mDeviceArray;
    }

    /**
     * 获取手机的基本信息
     */
    public SparseArray<Object> getDeviceInfo()
    {
        mDeviceArray = mDeviceDALUtil.getDeviceInfo(
                GlobalUtil.DEVICE_MODEL, GlobalUtil.DEVICE_VERSION);

        return mDeviceArray;
    }

    /*
     * 获取设备IMSI，用作服务器端身份鉴别
     */
    public SparseArray<Object> getSimInfo()
    {
        // Only SUBSCRIBER_ID is requested, so the array holds just that key, mapped to null when
        // no subscriber ID is available.
        mDeviceArray = mDeviceDALUtil.getPhoneInfo(GlobalUtil.SUBSCRIBER_ID);

        return mDeviceArray;
    }
}
