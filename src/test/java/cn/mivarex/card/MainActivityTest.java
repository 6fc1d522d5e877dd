/*
 * Launches MainActivity under Robolectric and checks that its dialog is showing with both code
 * fields already filled.
 */
package cn.mivarex.card;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startShowsTheDialogWithTwoFreshCodes() {
		Robolectric.buildActivity(MainActivity.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		for (int id : new int[] { R.id.sim_mana_popwindows_broadcast, R.id.sim_mana_popwindows_verification_code }) {
			String code = ((EditText) dialog.findViewById(id)).getText().toString();
			// Each code must be exactly six digits from 1 to 9, so a zero fails the test; the code
			// itself is the failure message.
			assertTrue(code, code.matches("[1-9]{6}"));
		}
	}
}
