/*
 * Checks startup: the application is a TVApplication that xutils also holds, and the HTTP pool
 * exists. The splash screen starts MainActivity and finishes at 3,000 ms on the main looper clock.
 * A second DaoInit call leaves the database file untouched.
 */
package com.symevex.yzcj_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.symevex.app.StockApp;
import com.symevex.base.LibraryApplication;
import com.symevex.yzcj_tv.activity.MainActivity;
import com.symevex.yzcj_tv.activity.StartActivity;
import com.symevex.yzcj_tv.app.TVApplication;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.xutils.x;

public class StartTest extends TvTestBase {

    @Test
    public void applicationStartsAndSplashOpensMainScreenAfterThreeSeconds() {
        assertTrue(app instanceof TVApplication);
        assertSame(app, x.app());
        assertNotNull(LibraryApplication.poolhttp);
        StartActivity start = open(StartActivity.class);
        // Advances the main looper's virtual clock; at 2,900 ms nothing has been started yet.
        idleFor(2900);
        assertEquals(null, started(start));
        // The extra 100 ms reaches 3,000 ms, which is when the next screen is started.
        idleFor(100);
        Intent next = started(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void localDatabaseIsImportedOnlyOnce() {
        assertTrue(app.getDatabasePath("stock.db").exists());
        // The table value that StockApp reads back equals LibraryApplication.DaoVersion.
        assertEquals(LibraryApplication.DaoVersion, StockApp.getStockTB(app));
        File db = app.getDatabasePath("stock.db");
        long made = db.lastModified();
        ((LibraryApplication) app).DaoInit();
        // Each of the two messages logged under tag "cc" appears exactly once after the two
        // initialisations, and the file's modification time is unchanged, so the second run did
        // not import again.
        assertEquals(1, ShadowLog.getLogsForTag("cc").stream().filter(l -> l.msg.equals("导入本地数据库")).count());
        assertEquals(1, ShadowLog.getLogsForTag("cc").stream().filter(l -> l.msg.equals("本地数据库已导入")).count());
        assertEquals(made, db.lastModified());
    }
}
