/*
 * Callback that receives a list of StockEntity records through bkGP.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.StockEntity;

import java.util.ArrayList;

public interface IBKGP {
    void bkGP(ArrayList<StockEntity> list);
}
