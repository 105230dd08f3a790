/*
 * Checks PreferenceUtil's two write modes through two instances on the same app context. Puts made
 * between begin and end are not visible to the other instance until end; outside a batch, each put
 * is visible to it at once.
 */
package com.symevex.yzcj_tv.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.symevex.yzcj_tv.TvTestBase;

import org.junit.Test;

public class PreferenceUtilTest extends TvTestBase {

    @Test
    public void batchWritesOnlyAtEndAndSinglePutsCommitAtOnce() {
        PreferenceUtil batch = new PreferenceUtil(app), reader = new PreferenceUtil(app);
        batch.begin();
        batch.putString("s", "v");
        batch.putInt("i", 1);
        batch.putLong("l", 2L);
        batch.putBoolean("b", true);
        // reader is a separate instance, so it sees only what batch has committed, not what batch
        // still holds.
        assertFalse(reader.contains("s") || reader.contains("i") || reader.contains("l") || reader.contains("b"));
        batch.end();
        assertEquals("v", reader.getString("s", ""));
        assertEquals(1, reader.getInt("i", 0));
        assertEquals(2L, reader.getLong("l", 0L));
        assertTrue(reader.getBoolean("b", false));

        batch.putString("s", "w");
        assertEquals("w", reader.getString("s", ""));
        batch.putBoolean("b", false);
        assertFalse(reader.getBoolean("b", true));
    }
}
