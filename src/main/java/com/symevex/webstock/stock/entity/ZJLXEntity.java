/*
 * Class with no fields or methods, used as the argument type of IZJLX.
 */
package com.symevex.webstock.stock.entity;

public class ZJLXEntity {
}
