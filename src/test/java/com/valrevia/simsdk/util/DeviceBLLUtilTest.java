/*
 * Checks that DeviceBLLUtil puts the telephony device ID first in getDeviceUnique. Its
 * getDeviceInfo must hold Build.MODEL and the SDK level under GlobalUtil.DEVICE_MODEL and
 * DEVICE_VERSION. The second test checks that DeviceDALUtil's app UUID, entry 3 of getAppUUID, has
 * 32 characters and stays the same from one call to the next.
 */
package com.valrevia.simsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceBLLUtilTest
{
    @Test
    public void deviceIdComesFirstAndTheInfoHoldsModelAndSdk()
    {
        Application app = RuntimeEnvironment.getApplication();
        // The app gets the privileged phone-state permission and the shadow a fixed device ID
        // before DeviceBLLUtil is built.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PRIVILEGED_PHONE_STATE);
        shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("867530900000001");
        DeviceBLLUtil device = new DeviceBLLUtil(app);
        assertEquals("867530900000001", device.getDeviceUnique().get(0));

        SparseArray<Object> info = device.getDeviceInfo();
        assertEquals(Build.MODEL, info.get(GlobalUtil.DEVICE_MODEL));
        assertEquals(Build.VERSION.SDK_INT, info.get(GlobalUtil.DEVICE_VERSION));
    }

    @Test
    public void appUuidIsKeptInItsFile()
    {
        // DeviceDALUtil is built with null here, and getAppUUID must still return a value.
        DeviceDALUtil dal = new DeviceDALUtil(null);
        Object first = dal.getAppUUID().get(3);
        assertNotNull(first);
        assertEquals(32, first.toString().length());
        // A second call must return the same UUID, not make a new one.
        assertEquals(first, dal.getAppUUID().get(3));
    }
}
