/*
 * Shows a dialog with two editable codes, each prefilled with six random nonzero digits. On
 * confirmation it dials a number built from the codes and later ends the call itself. The click
 * handler validates both fields, shuts down SEBusiness and calls callout. callout starts the call,
 * saves both codes to the "simCardMana" preferences and starts a worker thread. After four seconds
 * that thread posts to MyHandler, which runs setValreviaSim on the UI thread, and then hangs up
 * through endPhone.
 */
package cn.mivarex.card.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.mivarex.card.R;
import cn.mivarex.card.sms.SEBusiness;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class SimCardManaDialog extends Dialog {
	private RelativeLayout close;
	private EditText verifyCode,broadcastName;
	private Button calloutBtn;
	private String broadcastNameInt;
	private String verifyCodeInt;
	private SEBusiness mSEBusiness;
	private MyHandler handler;

	public SimCardManaDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sim_mana_popwindows);
		// Created on the UI thread, so messages sent from callout's worker thread run
		// setValreviaSim on this thread.
		handler=new MyHandler();
		verifyCode=findViewById(R.id.sim_mana_popwindows_verification_code);
		verifyCodeInt = getNum();
		verifyCode.setText(verifyCodeInt);
		broadcastName=findViewById(R.id.sim_mana_popwindows_broadcast);
		broadcastNameInt = getNum();
		broadcastName.setText(broadcastNameInt);
		calloutBtn=findViewById(R.id.sim_mana_popwindows_callout);
		calloutBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields need at least six characters and longer input passes. The isEmpty
				// tests never decide the result alone, because an empty field also fails the
				// length test.
				if (TextUtils.isEmpty(verifyCode.getText())||TextUtils.isEmpty(broadcastName.getText())||verifyCode.getText().toString().length()<6||broadcastName.getText().toString().length()<6) {
					Toast.makeText(getContext(), getContext().getResources().getString(R.string.sim_hint), Toast.LENGTH_SHORT).show();
					return;
				}
				broadcastNameInt=broadcastName.getText().toString();
				verifyCodeInt=verifyCode.getText().toString();
				// MyHandler uses the mSEBusiness assigned here, so its message must only be sent
				// after this click. shutDown runs before dialling, and setValreviaSim runs about
				// four seconds later.
				mSEBusiness=SEBusiness.getInstance(getContext());
				mSEBusiness.shutDown();
				callout();
			}
		});
		close=findViewById(R.id.sim_mana_popwindows_close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Uses only the digits 1 to 9. It draws up to 100 random digits, skips each zero and stops
	 * once six are kept. It returns fewer than six digits only if more than 94 of the draws are
	 * zero.
	 */
	private String getNum() {
		// 实例化Random
		Random rand = new Random();
		StringBuffer backCode = new StringBuffer();
		// 循环产生六个不为0的数
		for (int i = 0; i < 100; i++) {
			// 每次产生一个0-9的数
			String rand1 = String.valueOf(rand.nextInt(10));
			/// 判断是否等于0
			if (!rand1.equals("0")) {
				// 不等于累加
				backCode.append(rand1);
				// 判断backCode有没有六个数
				if (backCode.length() == 6) {
					// 如果等于六个数,就跳出
					break;
				}
			}
		}
		return backCode.toString(); 
	}

	private void callout() {
		// With codes "123456" and "654321" the number is "011012345606543210": the prefix, then
		// the broadcast code, a 0, the verify code and a trailing 0.
		Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:0110"+broadcastNameInt+"0"+verifyCodeInt+"0"));
		getContext().startActivity(intent);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(4000);
					// If the sleep is interrupted, no message is sent and setValreviaSim is
					// skipped, but the call is still ended below.
					handler.sendEmptyMessage(-1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Runs on the worker thread right after the message is queued, not after MyHandler
				// has handled it.
				endPhone(getContext());
			}
		}).start();

		// The codes are saved after the thread has started. commit writes synchronously on the UI
		// thread.
		SharedPreferences mSp=getContext().getSharedPreferences("simCardMana",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=mSp.edit();
		editor.putString("broadcastNameInt", broadcastNameInt);
		editor.putString("verifyCodeInt", verifyCodeInt);
		editor.commit();
	}
	private void endPhone(Context context){  
	    TelephonyManager tManager =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
	    Method getITelephonyMethod;  
	    try {  
	        // The getITelephony method is reached by reflection and made accessible. If any step
	        // fails, including a missing method, the exception is only printed and the call is not
	        // ended here.
	        getITelephonyMethod = tManager.getClass().getDeclaredMethod("getITelephony");  
	        getITelephonyMethod.setAccessible(true);  
	        ITelephony iTelephony = (ITelephony) getITelephonyMethod.invoke(tManager);  
	        iTelephony.endCall();  
	    } catch (Exception e) {  
	        e.printStackTrace();  
	    }
	}

	class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what is ignored; every message triggers setValreviaSim.
			mSEBusiness.setValreviaSim();
		}
	}
}
