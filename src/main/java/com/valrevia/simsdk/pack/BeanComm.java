/*
 * Holds the three fields that DecodeComm and DecodeComm1 read out of a packet header byte: the
 * 2-bit type, the end flag and the 5-bit counter. Each decoder keeps one instance and overwrites
 * all three fields on every header.
 */
package com.valrevia.simsdk.pack;

/**
 * 包数据类
 */

public class BeanComm {

    /**数据包类型*/
	private int mType;
	/**数据包完结标志*/
	private boolean mFlag;
	/**数据包计数*/
	private int mNum;

	/**
	 * 设置数据包类型
	 * @param pType 数据包类型
	 */
	public void setType(int pType) {
		this.mType = pType;
	}
	
	/**
	 * 获取数据包类型
	 * @return  数据包类型
	 */
	public int getType() {
		return mType;
	}
	
	/**
	 * 设置数据包完程标志
	 * @param pFlag 设置数据包完程标志
	 */
	public void setFlag(boolean pFlag) {
		this.mFlag = pFlag;
	}
	
	/**
	 * 获取数据包完程标志
	 * @return  数据包完程标志
	 */
	public boolean getFlag(){
		return mFlag;
	}
	
	/**
	 * 设置数据包计数
	 * @param pNum 数据包计数
	 */
	public void setNum(int pNum) {
		this.mNum = pNum;
	}
	
	/**
	 * 获取数据包计数
	 * @return  数据包计数
	 */
	public int getNum(){
		return mNum;
	}
}
