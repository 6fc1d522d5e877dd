/*
 * Drives SimCardManaDialog under Robolectric through its code fields and buttons. setUp shows a
 * fresh dialog on a plain activity before each test, and enter types both codes and clicks the
 * callout button. The tests check three things: an empty or short code only shows the hint toast;
 * valid codes start a call and are saved to the "simCardMana" preferences, and later reach
 * GlobalUtil and Bluetooth; and the close button dismisses the dialog.
 */
package cn.mivarex.card.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import cn.mivarex.card.R;
import cn.mivarex.card.sms.SEBusiness;

import com.valrevia.simsdk.util.GlobalUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimCardManaDialogTest {
	private Activity activity;
	private SimCardManaDialog dialog;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new SimCardManaDialog(activity, 0);
		dialog.show();
	}

	private void enter(String broadcast, String verify) {
		((EditText) dialog.findViewById(R.id.sim_mana_popwindows_broadcast)).setText(broadcast);
		((EditText) dialog.findViewById(R.id.sim_mana_popwindows_verification_code)).setText(verify);
		dialog.findViewById(R.id.sim_mana_popwindows_callout).performClick();
	}

	@Test
	public void emptyOrShortCodeOnlyShowsTheHint() {
		// Each pair has exactly one bad code, first an empty broadcast code, then a five-digit
		// verify code; neither may start an activity or store verifyCodeInt.
		for (String[] codes : new String[][] { { "", "654321" }, { "123456", "65432" } }) {
			enter(codes[0], codes[1]);
			assertEquals(activity.getString(R.string.sim_hint), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
			assertFalse(activity.getSharedPreferences("simCardMana", Context.MODE_PRIVATE).contains("verifyCodeInt"));
		}
	}

	/** The dialog dials and saves the codes, then SEBusiness hands them to the SIM. */
	@Test
	public void calloutDialsSavesTheCodesAndOpensTheSimBluetooth() throws Exception {
		// Bluetooth LE is reported present and the adapter is switched off, so opening Bluetooth
		// must start a visible enable request.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(false);
		enter("123456", "654321");

		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialled string is "0110", the broadcast code, "0", the verify code and "0", joined
		// in that order.
		assertEquals("tel:011012345606543210", call.getDataString());
		SharedPreferences sp = activity.getSharedPreferences("simCardMana", Context.MODE_PRIVATE);
		assertEquals("123456", sp.getString("broadcastNameInt", null));
		assertEquals("654321", sp.getString("verifyCodeInt", null));

		// The test waits 4.5 seconds of real time and then runs the main looper's pending tasks
		// before it expects the codes in GlobalUtil.
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("123456", GlobalUtil.bleName);
		assertEquals("654321", GlobalUtil.pin);
		assertTrue(GlobalUtil.useBleNameInput);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());

		// The adapter is switched on first so that shutDown's CloseBle has something to turn off.
		shadowOf(adapter).setEnabled(true);
		SEBusiness.getInstance(activity).shutDown();
		assertFalse(adapter.isEnabled());
	}

	@Test
	public void closeDismisses() {
		dialog.findViewById(R.id.sim_mana_popwindows_close).performClick();
		assertFalse(dialog.isShowing());
	}
}
