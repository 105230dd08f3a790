/*
 * Callback that receives a single StockHQBJEntity through updown.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.StockHQBJEntity;

public interface Iupdown {
    void updown(StockHQBJEntity entity);
}
