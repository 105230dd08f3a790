/*
 * Callback interface with one no-argument method, DaoInit, for implementers to supply.
 */
package com.symevex.interf;

public interface IDaoInit {
	void DaoInit();
}
