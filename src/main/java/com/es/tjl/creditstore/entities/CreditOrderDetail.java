/*
 * Holds one credit store order: the credit amount, the order number and time as strings, an int
 * credit type, and the items in the order.
 */
package com.es.tjl.creditstore.entities;

import java.util.List;

public class CreditOrderDetail {
	private int credit;
	private String goodOrder;
	private String goodOrderTime;
	private int creditType;
	/**
	 * Stays null until setOrderDetail is called; the given list reference is stored, so later
	 * changes to that list show here.
	 */
	private List<CreditOrderDetailSub> orderDetail;
	
	public int getCreditType() {
		return creditType;
	}
	public void setCreditType(int creditType) {
		this.creditType = creditType;
	}
	public int getCredit() {
		return credit;
	}
	public void setCredit(int credit) {
		this.credit = credit;
	}
	public String getGoodOrder() {
		return goodOrder;
	}
	public void setGoodOrder(String goodOrder) {
		this.goodOrder = goodOrder;
	}
	public String getGoodOrderTime() {
		return goodOrderTime;
	}
	public void setGoodOrderTime(String goodOrderTime) {
		this.goodOrderTime = goodOrderTime;
	}
	public List<CreditOrderDetailSub> getOrderDetail() {
		return orderDetail;
	}
	public void setOrderDetail(List<CreditOrderDetailSub> orderDetail) {
		this.orderDetail = orderDetail;
	}
	
	
}
