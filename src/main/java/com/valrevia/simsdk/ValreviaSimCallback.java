/*
 * Base callback whose connection-state, write and reply hooks do nothing until a subclass
 * overrides them.
 */
package com.valrevia.simsdk;

public class ValreviaSimCallback {

	/**  连接状态变化 */
	public void onConnectionStateChange(int status){
	}

	/**  写入通道 */
	public void onMsgWrite(int status){
	}
	
	/**
	 * APDU指令返回
	 */
	public void onMsgBack(byte[] data){

	}
}
