/*
 * Holds a user's int account id and credit point balance; both start at 0 and are set without
 * range checks.
 */
package com.es.tjl.creditstore.entities;

/**
 * 积分商城用户积分信息
 */
public class CreditPerAccount {
	/**
	 * 用户ID
	 */
	private int accountId;
	/**
	 * 用户积分
	 */
	private int Points;

	public int getPoints() {
		return Points;
	}

	public void setPoints(int points) {
		Points = points;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
}
