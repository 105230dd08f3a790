/*
 * Callback that receives FBEntity records in an ArrayList through fb.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.FBEntity;

import java.util.ArrayList;

public interface IFB {
    void fb(ArrayList<FBEntity> list);
}
