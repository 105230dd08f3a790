/*
 * Value object for one time point: time, new price, cumulative volume and amount, buy and sell
 * price, and a period volume that only setVolume fills.
 */
package com.symevex.webstock.stock.entity;

public class FBEntity {
    private String m_time;
    private float m_fNewPrice;
    private float m_fVolume; // 累计成交量
    private float m_fAmount; // 累计成交额
    private float m_fBuyPrice;
    private float m_fSellPrice;
    private float m_fPeriodVolume; // 本周期成交量(setVolume)

    public FBEntity(String m_time, float m_fNewPrice, float m_fVolume, float m_fAmount, float m_fBuyPrice, float m_fSellPrice) {
        this.m_time = m_time;
        this.m_fNewPrice = m_fNewPrice;
        this.m_fVolume = m_fVolume;
        this.m_fAmount = m_fAmount;
        this.m_fBuyPrice = m_fBuyPrice;
        this.m_fSellPrice = m_fSellPrice;
    }

    public float getM_fVolume() {
        return m_fVolume;
    }

    /**
     * Writes the period volume, not m_fVolume; the cumulative value from the constructor stays
     * unchanged.
     */
    public void setVolume(float volume) {
        this.m_fPeriodVolume = volume;
    }
}
