/*
 * Keeps one process-wide SEBusiness around a single BleInitUtil. setValreviaSim reads the two
 * saved codes into GlobalUtil before opening Bluetooth, and shutDown closes that same adapter.
 */
package cn.mivarex.card.sms;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrevia.simsdk.util.BleInitUtil;
import com.valrevia.simsdk.util.GlobalUtil;

/**
 * The SIM card's Bluetooth business, one instance per process. It keeps the context of its first
 * caller and one BleInitUtil, so shutDown closes the adapter that setValreviaSim opened.
 */
public class SEBusiness {
	private static SEBusiness instance;
	private Context mContext;
	private BleInitUtil mBleInitUtil;

	private SEBusiness(Context context) {
		mContext = context;
		mBleInitUtil = new BleInitUtil(context);
	}

	/**
	 * The context matters only on the first call; once the instance exists, later arguments are
	 * ignored and the first context is kept for the process's lifetime.
	 */
	public static synchronized SEBusiness getInstance(Context context) {
		if (instance == null) {
			instance = new SEBusiness(context);
		}
		return instance;
	}

	public void shutDown() {
		mBleInitUtil.CloseBle();
	}

	/**
	 * Hands the codes that SimCardManaDialog saved under "simCardMana" to the SDK as the SIM's
	 * Bluetooth name and pin, then opens Bluetooth.
	 */
	public void setValreviaSim() {
		SharedPreferences mSp = mContext.getSharedPreferences("simCardMana", Context.MODE_PRIVATE);
		// A missing key gives an empty string, and that is still handed to the SDK as the name or
		// pin.
		GlobalUtil.bleName = mSp.getString("broadcastNameInt", "");
		GlobalUtil.pin = mSp.getString("verifyCodeInt", "");
		GlobalUtil.useBleNameInput = true;
		mBleInitUtil.OpenBle();
	}
}
