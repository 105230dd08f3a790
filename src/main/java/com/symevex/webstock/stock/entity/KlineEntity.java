/*
 * Mutable record of one period's prices: time plus open, high, low, previous close, cumulative
 * volume and amount. The constructor sets every field; setters let the price and volume fields be
 * changed in place later, while the time has only a getter and stays as constructed, and it is the
 * only value that can be read back.
 */
package com.symevex.webstock.stock.entity;

public class KlineEntity {
    private String m_time;
    private float m_fOpen;
    private float m_fHigh;
    private float m_fLow;
    private float m_fLastClose; // 昨收
    private float m_fVolume; // 累计成交量
    private float m_fAmount; // 累计成交额

    public KlineEntity(String m_time, float m_fOpen, float m_fHigh, float m_fLow, float m_fLastClose, float m_fVolume, float m_fAmount) {
        this.m_time = m_time;
        this.m_fOpen = m_fOpen;
        this.m_fHigh = m_fHigh;
        this.m_fLow = m_fLow;
        this.m_fLastClose = m_fLastClose;
        this.m_fVolume = m_fVolume;
        this.m_fAmount = m_fAmount;
    }

    public String getM_time() {
        return m_time;
    }

    public void setM_fOpen(float m_fOpen) {
        this.m_fOpen = m_fOpen;
    }

    public void setM_fHigh(float m_fHigh) {
        this.m_fHigh = m_fHigh;
    }

    public void setM_fLow(float m_fLow) {
        this.m_fLow = m_fLow;
    }

    public void setM_fLastClose(float m_fLastClose) {
        this.m_fLastClose = m_fLastClose;
    }

    public void setM_fVolume(float m_fVolume) {
        this.m_fVolume = m_fVolume;
    }

    public void setM_fAmount(float m_fAmount) {
        this.m_fAmount = m_fAmount;
    }
}
