/*
 * Callback with one Operation method that receives an int.
 */
package com.symevex.webstock.stock.iinterf;

public interface LoginCallBack {
    void Operation(int n);
}
