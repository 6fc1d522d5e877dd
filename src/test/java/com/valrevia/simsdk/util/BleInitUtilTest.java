/*
 * Tests BleInitUtil under Robolectric with Bluetooth LE reported present. OpenBle on an adapter
 * that is off starts an ACTION_REQUEST_ENABLE activity, on one that is on starts nothing, and
 * CloseBle turns the adapter off. GetBleImsi fails without a subscriber ID and, given one, fills
 * BleUtil's IMSI, SIM name and SIM key.
 */
package com.valrevia.simsdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BleInitUtilTest
{
    private Application app;
    private Activity activity;
    private BluetoothAdapter adapter;

    @Before
    public void setUp()
    {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void openAsksToEnableAnAdapterThatIsOffAndCloseTurnsItOff()
    {
        shadowOf(adapter).setEnabled(false);
        new BleInitUtil(activity).OpenBle();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(adapter).setEnabled(true);
        BleInitUtil ble = new BleInitUtil(activity);
        ble.OpenBle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ble.CloseBle();
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void imsiGivesTheSimAuth()
    {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // The permission is granted but no subscriber ID is set yet, so GetBleImsi returns false.
        assertFalse(new BleInitUtil(app).GetBleImsi());
        shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
        assertTrue(new BleInitUtil(app).GetBleImsi());
        // The stored IMSI is the subscriber ID without its first character: "460001234567890"
        // becomes "60001234567890".
        assertEquals("60001234567890", BleUtil.getDeviceIMSI());
        // This matches the first eight digits of the stored IMSI, "60001234", reversed.
        assertEquals("43210006", BleUtil.getmSimName());
        // This matches the last eight digits, "34567890", reversed to "09876543" and read as hex
        // bytes.
        byte[] key = {0x09, (byte)0x87, 0x65, 0x43};
        byte[] expected = new byte[16];
        // The key fills bytes 0 to 11 three times over, and bytes 12 to 15 stay zero.
        for( int i = 0;i < 12;i += 4 )
        {
            System.arraycopy(key, 0, expected, i, 4);
        }
        assertArrayEquals(expected, BleUtil.getmSimKey());

        BleUtil.setAuth("460001234567899");
        // The last eight digits "34567899" reverse to "99876543", so the first key byte becomes
        // 0x99.
        assertEquals(0x99, BleUtil.getmSimKey()[0] & 0xFF);
        // Reversing all 15 digits gives "098765432100064", and the result is that string without
        // its first three characters.
        assertEquals("765432100064", BleUtil.bigImsiToSmallImsi("460001234567890"));
    }
}
