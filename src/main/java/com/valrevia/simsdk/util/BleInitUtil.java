/*
 * Checks for BLE hardware, asks the user to switch Bluetooth on or switches it off, and derives
 * BLE login values from the SIM's subscriber ID. SupportBle fills mBleManager and mBleAdapter as a
 * side effect, so OpenBle must run before CloseBle can act. GetBleImsi reads the subscriber ID
 * through DeviceBLLUtil and passes it to setAuth, which writes the derived ID, name and key into
 * BleUtil's static fields for the rest of the SDK.
 */
package com.valrevia.simsdk.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

public final class BleInitUtil
{
    private static final String     TAG = BleInitUtil.class.getSimpleName();

    private static final int        REQUEST_ENABLE_BLE = 1;

    private BluetoothManager        mBleManager;
    private BluetoothAdapter        mBleAdapter;

    private DeviceBLLUtil           mDeviceUtil;

    private Context                 mContext;

    public BleInitUtil(Context context)
    {
        mContext = context;
    }

    /**
     * Returns true only when the package manager reports BLE and the BluetoothManager yields an
     * adapter; when the feature is missing, mBleAdapter keeps whatever value it had before.
     */
    private boolean SupportBle()
    {
        boolean liv_Result = false;
        if( !mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) )
        {
            LogZ.error(TAG, "the device does't support ble");
        }
        else
        {
            mBleManager = (BluetoothManager)mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            mBleAdapter = mBleManager.getAdapter();
            if( null == mBleAdapter )
            {
                LogZ.error(TAG, "ble adaprer is null");
            }
            else
            {
                liv_Result = true;
            }
        }
        return liv_Result;
    }

    /**
     * getSimInfo runs outside the try, so anything it throws reaches the caller; inside, a null
     * subscriber ID or one too short for setAuth's substrings throws, is printed, and becomes
     * false.
     */
    public boolean GetBleImsi()
    {
        boolean liv_Result = false;
        // A new DeviceBLLUtil is built on each call, which fetches a fresh TelephonyManager from
        // mContext.
        mDeviceUtil = new DeviceBLLUtil(mContext);
        SparseArray<Object> simInfo = mDeviceUtil.getSimInfo();

        try
        {
            String mIMSI = simInfo.get(GlobalUtil.SUBSCRIBER_ID).toString();
            setAuth(mIMSI);
            liv_Result = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return liv_Result;
    }

    /**
     * Same steps as BleUtil.setAuth; see there for the character ranges and the 16-byte key
     * layout.
     */
    public void setAuth(String imsi)
    {
        BleUtil.setDeviceIMSI(imsi.substring(1, imsi.length()));
        BleUtil.setmSimName(ToolUtil.StringReversal(imsi.substring(1, 9)));
        String skey = ToolUtil.StringReversal(imsi.substring(7));
        byte[] bkey2 = ToolUtil.StringHexToByteHex(skey);
        byte[] key = new byte[16];
        System.arraycopy(bkey2, 0, key, 0, 4);
        System.arraycopy(bkey2, 0, key, 4, 4);
        System.arraycopy(bkey2, 0, key, 8, 4);
        BleUtil.setmSimKey(key);
    }

    /*
     * 开启蓝牙
     */
    public void OpenBle()
    {
        // ACTION_REQUEST_ENABLE only shows the system prompt, so the adapter may still be off when
        // this method returns.
        if( SupportBle() )
        {
            if( !mBleAdapter.isEnabled() )
            {
                Intent mBleOpen = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                mContext.startActivity(mBleOpen);
            }
        }
    }

    /*
     * 关闭蓝牙
     */
    public void CloseBle()
    {
        // mBleAdapter is assigned only by SupportBle, so without an earlier OpenBle this does
        // nothing.
        if( null != mBleAdapter )
        {
            mBleAdapter.disable();
        }
    }
}
