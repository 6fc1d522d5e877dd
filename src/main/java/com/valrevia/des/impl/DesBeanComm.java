/*
 * Holds the byte fields of one card transaction and is filled and read through paired setters and
 * getters with no logic of its own. Every field starts as a zeroed array of fixed size, except the
 * session key, which stays null until set.
 */
package com.valrevia.des.impl;

public final class DesBeanComm {
	private byte[] mBalance = new byte[4]; // 消费前余额或者充值金额
	private byte[] mAmount=new byte[4]; // 消费或则充值金额
	private byte[] mType=new byte[1]; // 交易类型
	private byte[] mSerialNum = new byte[6]; // 卡序列号
	private byte[] mTradeNum = new byte[2]; // 交易计数器
	private byte[] mDate = new byte[4]; // 交易日期
	private byte[] mTime = new byte[3]; // 交易时间
	private byte[] mRandomNum=new byte[4]; // 随机数
	private byte[] mMacFirst=new byte[4];
	private byte[] mMacSecond=new byte[4];
	/**
	 * Has no default array, so getSessionKey returns null until setSessionKey is called.
	 */
	private byte[] mSessionKey;

	/**
	 * Each setter keeps the caller's array itself and does not check its length. A later change to
	 * that array shows in this bean, and a size other than the default is stored as given.
	 */
	public void setBalance(byte[] balance) {
		this.mBalance = balance;
	}

	/**
	 * Each getter returns the stored array itself, so writing into the result changes this bean.
	 */
	public byte[] getBalance() {
		return this.mBalance;
	}

	public void setAmount(byte[] amount) {
		this.mAmount = amount;
	}

	public byte[] getAmount() {
		return this.mAmount;
	}

	public void setType(byte[] type) {
		this.mType = type;
	}

	public byte[] getType() {
		return this.mType;
	}

	public void setSerialNum(byte[] serialNum) {
		this.mSerialNum = serialNum;
	}

	public byte[] getSerialNum() {
		return this.mSerialNum;
	}

	public void setRandomNum(byte[] randomNum) {
		this.mRandomNum = randomNum;
	}

	public byte[] getRandomNum() {
		return this.mRandomNum;
	}

	public void setMacFirst(byte[] macFirst) {
		this.mMacFirst = macFirst;
	}

	public byte[] getMacFirst() {
		return this.mMacFirst;
	}

	public void setMacSecond(byte[] macSecond) {
		this.mMacSecond = macSecond;
	}

	public byte[] getMacSecond() {
		return this.mMacSecond;
	}

	public void setTradeNum(byte[] tradeNum) {
		this.mTradeNum = tradeNum;
	}

	public byte[] getTradeNum() {
		return this.mTradeNum;
	}

	public void setDate(byte[] date) {
		this.mDate = date;
	}

	public byte[] getDate() {
		return this.mDate;
	}

	public void setTime(byte[] time) {
		this.mTime = time;
	}

	public byte[] getTime() {
		return this.mTime;
	}

	public void setSessionKey(byte[] sessionKey) {
		this.mSessionKey = sessionKey;
	}

	public byte[] getSessionKey() {
		return this.mSessionKey;
	}
	
}
