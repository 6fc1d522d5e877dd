/*
 * Stand-in for the device's hidden telephony interface, which apps reach by reflection through
 * TelephonyManager.getITelephony. Only endCall(), which SimCardManaDialog.endPhone calls; the
 * device supplies the real one at run time.
 */
package com.android.internal.telephony;

/**
 * The real interface is AIDL-generated and declares many more methods.
 */
public interface ITelephony {
	boolean endCall();
}
