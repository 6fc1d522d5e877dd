/*
 * Reads raw device, telephony and settings values from Android and returns each batch in a new
 * SparseArray. getDeviceInfo and getPhoneInfo take any number of GlobalUtil request codes and use
 * them as keys; getAndroidId, getAndroidSerial and getAppUUID each return a one-entry array under
 * this class's own byte keys. The only state is the TelephonyManager and ContentResolver given at
 * construction; nothing is cached between calls.
 */
package com.valrevia.simsdk.util;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import java.util.UUID;

public final class DeviceDALUtil
{
    /**
     * These small keys replace GlobalUtil's codes for the identifier entries, and DeviceBLLUtil
     * looks them up with its own copies of the same values.
     */
    private static final byte DEVICE_ID = 0;

    private static final byte ANDROID_ID = 1;

    private static final byte ANDROID_SERIAL = 2;

    private static final byte MOBILE_UUID = 3;

    /**
     * File name handed to FileUtil for the persisted UUID.
     */
    private static final String APP_UUID = "audiouuid.txt";

    TelephonyManager mTelManager;

    ContentResolver  mContentResolver;

    public DeviceDALUtil(TelephonyManager manager, ContentResolver resolver)
    {
        mTelManager = manager;
        mContentResolver = resolver;
    }

    /**
     * Leaves mContentResolver null; getAndroidId needs the two-argument constructor.
     */
    public DeviceDALUtil(TelephonyManager manager)
    {
        mTelManager = manager;
    }

    /**
     * 获取手机的基本信息
     */
    public SparseArray<Object> getDeviceInfo(Integer... deviceMsgs)
    {
        SparseArray<Object> mDeviceArray = new SparseArray<>();
        // The switch unboxes each element, so a null element throws NullPointerException; unknown
        // codes are skipped and a repeated code writes the same key again. For example
        // getDeviceInfo(DEVICE_MODEL, DEVICE_VERSION) gives {0x3C: Build.MODEL, 0x3D: SDK_INT}.
        for( Integer mDeviceMsg : deviceMsgs )
        {
            switch( mDeviceMsg )
            {
                case GlobalUtil.DEVICE_MODEL:
                    mDeviceArray.put(GlobalUtil.DEVICE_MODEL, Build.MODEL);
                    break;
                case GlobalUtil.DEVICE_VERSION:
                    mDeviceArray.put(GlobalUtil.DEVICE_VERSION, Build.VERSION.SDK_INT);
                    break;
                default:
                    break;
            }
        }
        return mDeviceArray;
    }

    /**
     * 获取手机的电话及SIM卡信息
     */
    public SparseArray<Object> getPhoneInfo(Integer... requestMsgs)
    {
        SparseArray<Object> mDeviceArray = new SparseArray<>();
        // Results go under the request code itself, except DEVICE_ID, which goes under key 0, so
        // getPhoneInfo(SUBSCRIBER_ID, DEVICE_ID) returns keys 0x2E and 0, not 0x2E and 0x16. A
        // getter that returns null still creates an entry holding null.
        for( Integer mRequestMsg : requestMsgs )
        {
            // Many of these TelephonyManager getters need the phone-state permission and throw
            // SecurityException without it; nothing here catches that.
            switch( mRequestMsg )
            {
                case GlobalUtil.Cell_STATE:
                    mDeviceArray.put(GlobalUtil.Cell_STATE, mTelManager.getCallState());
                    break;
                case GlobalUtil.Cell_LOCATION:
                    mDeviceArray.put(GlobalUtil.Cell_LOCATION, mTelManager.getCellLocation());
                    break;
                case GlobalUtil.DEVICE_ID:
                    mDeviceArray.put(DEVICE_ID, mTelManager.getDeviceId());
                    break;
                case GlobalUtil.DEVICE_SOFTWARE_VERSION:
                    mDeviceArray.put(GlobalUtil.DEVICE_SOFTWARE_VERSION, mTelManager.getDeviceSoftwareVersion());
                    break;
                case GlobalUtil.LINE_NUMBER:
                    mDeviceArray.put(GlobalUtil.LINE_NUMBER, mTelManager.getLine1Number());
                    break;
                case GlobalUtil.NEIGHBORING_CELL_INFO:
                    mDeviceArray.put(GlobalUtil.NEIGHBORING_CELL_INFO, mTelManager.getNeighboringCellInfo());
                    break;
                case GlobalUtil.NETWORK_COUNTRYISO:
                    mDeviceArray.put(GlobalUtil.NETWORK_COUNTRYISO, mTelManager.getNetworkCountryIso());
                    break;
                case GlobalUtil.NETWORK_OPERATOR:
                    mDeviceArray.put(GlobalUtil.NETWORK_OPERATOR, mTelManager.getNetworkOperator());
                    break;
                case GlobalUtil.NETWORK_OPERATORNAME:
                    mDeviceArray.put(GlobalUtil.NETWORK_OPERATORNAME, mTelManager.getNetworkOperatorName());
                    break;
                case GlobalUtil.NETWORK_TYPE:
                    mDeviceArray.put(GlobalUtil.NETWORK_TYPE, mTelManager.getNetworkType());
                    break;
                case GlobalUtil.PHONE_TYPE:
                    mDeviceArray.put(GlobalUtil.PHONE_TYPE, mTelManager.getPhoneType());
                    break;
                case GlobalUtil.SIM_COUNTRYISO:
                    mDeviceArray.put(GlobalUtil.SIM_COUNTRYISO, mTelManager.getSimCountryIso());
                    break;
                case GlobalUtil.SIM_OPERATOR:
                    mDeviceArray.put(GlobalUtil.SIM_OPERATOR, mTelManager.getSimOperator());
                    break;
                case GlobalUtil.SIM_OPERATORNAME:
                    mDeviceArray.put(GlobalUtil.SIM_OPERATORNAME, mTelManager.getSimOperatorName());
                    break;
                case GlobalUtil.SIM_SERIAL_NUMBER:
                    mDeviceArray.put(GlobalUtil.SIM_SERIAL_NUMBER, mTelManager.getSimSerialNumber());
                    break;
                case GlobalUtil.SIM_STATE:
                    mDeviceArray.put(GlobalUtil.SIM_STATE, mTelManager.getSimState());
                    break;
                case GlobalUtil.SUBSCRIBER_ID:
                    mDeviceArray.put(GlobalUtil.SUBSCRIBER_ID, mTelManager.getSubscriberId());
                    break;
                case GlobalUtil.VOICEMAIL_ALPHA_TAG:
                    mDeviceArray.put(GlobalUtil.VOICEMAIL_ALPHA_TAG, mTelManager.getVoiceMailAlphaTag());
                    break;
                case GlobalUtil.VOICEMAIL_NUMBER:
                    mDeviceArray.put(GlobalUtil.VOICEMAIL_NUMBER, mTelManager.getVoiceMailNumber());
                    break;
                case GlobalUtil.HAS_ICCCARD:
                    mDeviceArray.put(GlobalUtil.HAS_ICCCARD, mTelManager.hasIccCard());
                    break;
                case GlobalUtil.IS_NETWORK_ROAMING:
                    mDeviceArray.put(GlobalUtil.IS_NETWORK_ROAMING, mTelManager.isNetworkRoaming());
                    break;
                default:
                    break;
            }
        }
        return mDeviceArray;
    }

    public SparseArray<Object> getAndroidId()
    {
        SparseArray<Object> mDeviceArray = new SparseArray<>();
        mDeviceArray.put(
                ANDROID_ID, Settings.Secure.getString(
                        mContentResolver, Settings.Secure.ANDROID_ID));

        return mDeviceArray;
    }

    public SparseArray<Object> getAndroidSerial()
    {
        SparseArray<Object> mDeviceArray = new SparseArray<>();
        mDeviceArray.put(ANDROID_SERIAL, Build.SERIAL);

        return mDeviceArray;
    }

    public SparseArray<Object> getAppUUID()
    {
        SparseArray<Object> mDeviceArray = new SparseArray<>();
        String mUUID;
        // readFile is called twice, once to test for null and once to take the value, so the
        // stored ID is whatever the second read returns.
        FileUtil mFileUtil = new FileUtil(APP_UUID);
        mFileUtil.openFile();
        if( null != mFileUtil.readFile() )
        {
            mUUID = mFileUtil.readFile();
        }
        else
        {
            // A random UUID string is 36 characters with 4 hyphens, so removing them leaves 32 hex
            // digits; it is written back so later calls can read the same ID instead of making a
            // new one.
            mUUID = UUID.randomUUID().toString().replaceAll("-","");
            mFileUtil.writeFile(mUUID);
        }
        mFileUtil.closeFile();
        // Stored under key 3; DeviceBLLUtil returns this array as is, without checking the key.
        mDeviceArray.put(MOBILE_UUID, mUUID);

        return mDeviceArray;
    }
}
