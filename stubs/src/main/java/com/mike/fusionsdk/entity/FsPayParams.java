/*
 * Stand-in for FusionSDK's order parameters (the channel SDK is not rebuilt): the setters DevSdk
 * calls, and toString for the stand-in's log.
 */
package com.mike.fusionsdk.entity;

public class FsPayParams
{
	private String cpExt;
	private String cpOrderId;
	private String goodsId;
	private String goodsName;
	private String goodsDesc;
	private int exchangeGoldRate;
	private double payMoney;

	public void setCpExt(String cpExt) { this.cpExt = cpExt; }

	public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }

	public void setGoodsId(String goodsId) { this.goodsId = goodsId; }

	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

	public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }

	public void setExchangeGoldRate(int exchangeGoldRate) { this.exchangeGoldRate = exchangeGoldRate; }

	public void setPayMoney(double payMoney) { this.payMoney = payMoney; }

	@Override
	public String toString()
	{
		return "FsPayParams{cpExt=" + cpExt + ", cpOrderId=" + cpOrderId + ", goodsId=" + goodsId + ", goodsName=" + goodsName
				+ ", goodsDesc=" + goodsDesc + ", exchangeGoldRate=" + exchangeGoldRate + ", payMoney=" + payMoney + "}";
	}
}
