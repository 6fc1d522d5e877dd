/*
 * Shows the SIM card management dialog as soon as the activity is created, passing 0 as its second
 * argument.
 */
package cn.mivarex.card;

import android.app.Activity;
import android.os.Bundle;

import cn.mivarex.card.util.SimCardManaDialog;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SimCardManaDialog(this, 0).show();
	}
}
