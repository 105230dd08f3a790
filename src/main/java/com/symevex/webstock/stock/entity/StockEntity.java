/*
 * Stock list entry of code, name, pinyin abbreviation and market, matching the four TEXT columns
 * DaoImpl creates; all are set once in the constructor and have no accessors.
 */
package com.symevex.webstock.stock.entity;

public class StockEntity {
    private String m_code;
    private String m_name;
    private String m_spell; // 拼音简称
    private String m_market;

    public StockEntity(String m_code, String m_name, String m_spell, String m_market) {
        this.m_code = m_code;
        this.m_name = m_name;
        this.m_spell = m_spell;
        this.m_market = m_market;
    }
}
