/*
 * Holds an account balance result on top of TokenCode. It carries an ok flag, the main balance,
 * voucher and bean-voucher figures, a new-user flag, a monthly-package flag with its expiry, and a
 * time value.
 */
package com.sollalix.zhuishushenqi.model;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PayBalance extends TokenCode {

	private boolean ok;
	private boolean isMonthly;// 月包用户
	private boolean isNewUser;
	private int balance;
	private int voucherBalance;
	private int voucherCount;
	private int beanVoucherBalance;
	private int voucherSum;

	public int getBeanVoucherBalance() {
		return beanVoucherBalance;
	}

	public void setBeanVoucherBalance(int beanVoucherBalance) {
		this.beanVoucherBalance = beanVoucherBalance;
	}

	public int getVoucherSum() {
		return voucherSum;
	}

	public void setVoucherSum(int voucherSum) {
		this.voucherSum = voucherSum;
	}

	public boolean isNewUser() {
		return isNewUser;
	}

	public void setNewUser(boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	/**
	 * The expiry is held in seconds, which is why getExpire multiplies it by 1000 before
	 * formatting.
	 */
	private long monthly;
	private long time;

	public long getTime() {
		return time;
	}

	/**
	 * A new formatter is built on each call. It uses the device's default time zone and gives only
	 * the day part, for example a value of 0 formats as the epoch day.
	 */
	public String getExpire() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
				.format(monthly * 1000);
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public int getVoucherBalance() {
		return voucherBalance;
	}

	public void setVoucherBalance(int voucherBalance) {
		this.voucherBalance = voucherBalance;
	}

	public int getVoucherCount() {
		return voucherCount;
	}

	public void setVoucherCount(int voucherCount) {
		this.voucherCount = voucherCount;
	}

	/**
	 * setMonthly is overloaded: the boolean form sets the package flag and the long form sets the
	 * expiry seconds, so the argument's type decides which field changes.
	 */
	public void setMonthly(boolean isMonthly) {
		this.isMonthly = isMonthly;
	}

	public long getMonthly() {
		return monthly;
	}

	public void setMonthly(long monthly) {
		this.monthly = monthly;
	}

	public boolean isMonthly() {
		return isMonthly;
	}
}
