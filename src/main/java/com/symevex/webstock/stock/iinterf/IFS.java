/*
 * Callback that receives a list of TimeLineEntity points through fs.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.TimeLineEntity;

import java.util.ArrayList;

public interface IFS {
    void fs(ArrayList<TimeLineEntity> list);
}
