/*
 * Quote snapshot for one stock: market, code, name, open, previous close, latest price, high, low,
 * cumulative volume and amount, five buy levels and five sell levels each kept as a price and
 * volume pair, and a time. All 31 fields are set once by the constructor and the class exposes no
 * accessors.
 */
package com.symevex.webstock.stock.entity;

public class StockHQBJEntity {
    /**
     * Market comes first here; StockSSHQEntity has no market field at all.
     */
    private String m_market;
    private String m_code;
    private String m_name;
    private float m_fOpen;
    private float m_fLastClose; // 昨收
    private float m_fNewPrice;
    private float m_fHigh;
    private float m_fLow;
    private float m_fVolume; // 累计成交量
    private float m_fAmount; // 累计成交额
    private float m_fBuyPrice1; // 买一价
    /**
     * Levels 2 to 5 on the buy side follow level 1 in the same price-then-volume pattern.
     */
    private float m_fBuyVolume1;
    private float m_fBuyPrice2;
    private float m_fBuyVolume2;
    private float m_fBuyPrice3;
    private float m_fBuyVolume3;
    private float m_fBuyPrice4;
    private float m_fBuyVolume4;
    private float m_fBuyPrice5;
    private float m_fBuyVolume5;
    private float m_fSellPrice1; // 卖一价
    /**
     * Sell levels repeat the buy pattern, levels 1 to 5, price then volume.
     */
    private float m_fSellVolume1;
    private float m_fSellPrice2;
    private float m_fSellVolume2;
    private float m_fSellPrice3;
    private float m_fSellVolume3;
    private float m_fSellPrice4;
    private float m_fSellVolume4;
    private float m_fSellPrice5;
    private float m_fSellVolume5;
    private String m_time;

    /**
     * Arguments are positional and all floats between name and time, so swapping two, such as a
     * price and its volume, still compiles; the order is market, code, name, open, previous close,
     * latest price, high, low, volume, amount, buy levels 1 to 5 as price-volume pairs, sell
     * levels 1 to 5 likewise, then time.
     */
    public StockHQBJEntity(String m_market, String m_code, String m_name, float m_fOpen, float m_fLastClose, float m_fNewPrice, float m_fHigh, float m_fLow, float m_fVolume, float m_fAmount, float m_fBuyPrice1, float m_fBuyVolume1, float m_fBuyPrice2, float m_fBuyVolume2, float m_fBuyPrice3, float m_fBuyVolume3, float m_fBuyPrice4, float m_fBuyVolume4, float m_fBuyPrice5, float m_fBuyVolume5, float m_fSellPrice1, float m_fSellVolume1, float m_fSellPrice2, float m_fSellVolume2, float m_fSellPrice3, float m_fSellVolume3, float m_fSellPrice4, float m_fSellVolume4, float m_fSellPrice5, float m_fSellVolume5, String m_time) {
        this.m_market = m_market;
        this.m_code = m_code;
        this.m_name = m_name;
        this.m_fOpen = m_fOpen;
        this.m_fLastClose = m_fLastClose;
        this.m_fNewPrice = m_fNewPrice;
        this.m_fHigh = m_fHigh;
        this.m_fLow = m_fLow;
        this.m_fVolume = m_fVolume;
        this.m_fAmount = m_fAmount;
        this.m_fBuyPrice1 = m_fBuyPrice1;
        this.m_fBuyVolume1 = m_fBuyVolume1;
        this.m_fBuyPrice2 = m_fBuyPrice2;
        this.m_fBuyVolume2 = m_fBuyVolume2;
        this.m_fBuyPrice3 = m_fBuyPrice3;
        this.m_fBuyVolume3 = m_fBuyVolume3;
        this.m_fBuyPrice4 = m_fBuyPrice4;
        this.m_fBuyVolume4 = m_fBuyVolume4;
        this.m_fBuyPrice5 = m_fBuyPrice5;
        this.m_fBuyVolume5 = m_fBuyVolume5;
        this.m_fSellPrice1 = m_fSellPrice1;
        this.m_fSellVolume1 = m_fSellVolume1;
        this.m_fSellPrice2 = m_fSellPrice2;
        this.m_fSellVolume2 = m_fSellVolume2;
        this.m_fSellPrice3 = m_fSellPrice3;
        this.m_fSellVolume3 = m_fSellVolume3;
        this.m_fSellPrice4 = m_fSellPrice4;
        this.m_fSellVolume4 = m_fSellVolume4;
        this.m_fSellPrice5 = m_fSellPrice5;
        this.m_fSellVolume5 = m_fSellVolume5;
        this.m_time = m_time;
    }
}
