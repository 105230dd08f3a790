/*
 * Callback that receives StockHQBJEntity quotes in a list through hqbj.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.StockHQBJEntity;

import java.util.ArrayList;

public interface IHQBJ {
    void hqbj(ArrayList<StockHQBJEntity> list);
}
