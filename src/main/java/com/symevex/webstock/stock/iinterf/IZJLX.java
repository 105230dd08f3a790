/*
 * Callback that receives one ZJLXEntity, not a list, through zjlx.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.ZJLXEntity;

public interface IZJLX {
    void zjlx(ZJLXEntity entity);
}
