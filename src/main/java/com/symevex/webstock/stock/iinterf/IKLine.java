/*
 * Callback that receives KlineEntity records in a list through kline.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.KlineEntity;

import java.util.ArrayList;

public interface IKLine {
    void kline(ArrayList<KlineEntity> list);
}
