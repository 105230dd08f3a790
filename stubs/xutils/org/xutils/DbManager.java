/*
 * Stand-in for xUtils 3's database manager type: the app only declares fields of this type and
 * never opens a database through it.
 */
package org.xutils;

public interface DbManager {
}
