/*
 * Callback that receives StockSSHQEntity quotes in a list through sshq.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.StockSSHQEntity;

import java.util.ArrayList;

public interface ISSHQ {
    void sshq(ArrayList<StockSSHQEntity> list);
}
