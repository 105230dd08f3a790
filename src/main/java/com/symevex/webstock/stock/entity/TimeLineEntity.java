/*
 * One point of a price timeline: time, latest price, cumulative volume and amount with getters and
 * setters, plus a period volume that only setVolume writes and no getter returns.
 */
package com.symevex.webstock.stock.entity;

public class TimeLineEntity {
    private String m_time;
    private float m_fNewPrice;
    private float m_fVolume; // 累计成交量
    private float m_fAmount; // 累计成交额
    private float m_fPeriodVolume; // 本周期成交量(setVolume)

    public TimeLineEntity(String m_time, float m_fNewPrice, float m_fVolume, float m_fAmount) {
        this.m_time = m_time;
        this.m_fNewPrice = m_fNewPrice;
        this.m_fVolume = m_fVolume;
        this.m_fAmount = m_fAmount;
    }

    public String getM_time() {
        return m_time;
    }

    public float getM_fNewPrice() {
        return m_fNewPrice;
    }

    public float getM_fVolume() {
        return m_fVolume;
    }

    public float getM_fAmount() {
        return m_fAmount;
    }

    public void setM_time(String m_time) {
        this.m_time = m_time;
    }

    public void setM_fVolume(float m_fVolume) {
        this.m_fVolume = m_fVolume;
    }

    public void setM_fNewPrice(float m_fNewPrice) {
        this.m_fNewPrice = m_fNewPrice;
    }

    public void setM_fAmount(float m_fAmount) {
        this.m_fAmount = m_fAmount;
    }

    /**
     * Unlike setM_fVolume, this leaves the cumulative m_fVolume untouched and stores the separate
     * period value.
     */
    public void setVolume(float volume) {
        this.m_fPeriodVolume = volume;
    }
}
