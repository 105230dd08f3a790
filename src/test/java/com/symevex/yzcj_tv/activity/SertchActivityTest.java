/*
 * Robolectric tests of SertchActivity, whose on-screen keys edit a search field that is searched
 * by initials on each change. found lists the video IDs in the adapter's data. searched runs an
 * action and waits until the adapter's data is replaced, which is how each search answer is
 * detected. key clicks the view tagged with a key's name through searched.
 */
package com.symevex.yzcj_tv.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;

import com.symevex.yzcj_tv.TvTestBase;
import com.symevex.yzcj_tv.bean.CJSJResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class SertchActivityTest extends TvTestBase {

    private static List<Integer> found(SertchActivity s) {
        return ((List<?>) s.adapter.data).stream()
                .map(v -> ((CJSJResult.DataBean.VideoListBean) v).getID()).collect(Collectors.toList());
    }

    /** Runs an action and waits for the search it starts to answer. */
    private static void searched(SertchActivity s, Runnable action) throws InterruptedException {
        // Compared by identity: the wait ends only when a new data object is set, not when the old
        // one changes.
        Object before = s.adapter.data;
        action.run();
        waitFor(() -> s.adapter.data != before);
    }

    private static void key(SertchActivity s, String tag) throws InterruptedException {
        searched(s, () -> s.getWindow().getDecorView().findViewWithTag(tag).performClick());
    }

    @Test
    public void keysEditTheFieldAndEachChangeSearchesByInitials() throws Exception {
        SertchActivity s = open(SertchActivity.class);
        key(s, "H");
        assertEquals("H", s.sertch.getText().toString());
        assertEquals(10, found(s).size());
        key(s, "J");
        assertEquals("HJ", s.sertch.getText().toString());
        assertEquals(Arrays.asList(1031, 1032, 1033, 1034, 1035), found(s));
        // SC removes the last character (HJ becomes H). QK clears the field, and an empty field
        // finds all 15 videos.
        key(s, "SC");
        assertEquals("H", s.sertch.getText().toString());
        assertEquals(10, found(s).size());
        key(s, "QK");
        assertEquals("", s.sertch.getText().toString());
        assertEquals(15, found(s).size());
        key(s, "X");
        assertEquals(5, found(s).size());
        // XZ matches no initials, so the answer is an empty list, which still counts as a new data
        // object.
        key(s, "Z");
        assertEquals("XZ", s.sertch.getText().toString());
        assertEquals(0, found(s).size());
    }

    @Test
    public void okTypesTheFirstKeySearchKeyRepeatsTheSearchAndAClickOpensTheVideo() throws Exception {
        SertchActivity s = open(SertchActivity.class);
        // The center key types the first key's letter, A, which starts a search of its own.
        searched(s, () -> press(s, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("A", s.sertch.getText().toString());
        searched(s, () -> s.sertch.setText("GS"));
        // Emptying the adapter by hand means the rows checked next can only come from the answer
        // to the search key.
        s.adapter.refersh(new ArrayList<>());
        // ss repeats the search for the current text GS, giving videos 1006 to 1010. Clicking row
        // 4 opens PlayListActivity for 1010 with datatype 0.
        key(s, "ss");
        assertEquals(Arrays.asList(1006, 1007, 1008, 1009, 1010), found(s));
        s.gridView.performItemClick(s.adapter.getView(4, null, s.gridView), 4, 4);
        Intent play = started(s);
        assertEquals(PlayListActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1010", play.getStringExtra("vedioId"));
        assertEquals(0, play.getIntExtra("datatype", -1));
    }
}
