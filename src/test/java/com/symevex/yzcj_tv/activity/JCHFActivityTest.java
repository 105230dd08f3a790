/*
 * Tests JCHFActivity: the left list holds the last seven days as yyyy-MM-dd, with today first.
 * Selecting a date reloads the content grid with that date's videos, and a click opens
 * PlayListActivity with the video's title, ID and datatype 0.
 */
package com.symevex.yzcj_tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;

import com.symevex.yzcj_tv.TvTestBase;
import com.symevex.yzcj_tv.bean.TimeVedioResult;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class JCHFActivityTest extends TvTestBase {

    private static List<Integer> videos(JCHFActivity j) {
        // Reads the adapter's data list directly and maps each video bean to its ID.
        return ((List<?>) j.conAdapter.data).stream()
                .map(v -> ((TimeVedioResult.DataBean.VideoListBean) v).getID()).collect(Collectors.toList());
    }

    @Test
    public void lastSevenDaysTodayFirstEachSelectedDateShowsItsVideosAndAClickOpensOne() throws Exception {
        JCHFActivity j = open(JCHFActivity.class);
        waitFor(() -> j.leftAdapter.getCount() == 7);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 7; i++)
            assertEquals(day.format(System.currentTimeMillis() - i * 86_400_000L), j.leftAdapter.getItem(i));
        // Today's videos are expected as the ID list 1001, 1009, 1017, 1025, 1033.
        waitFor(() -> videos(j).equals(Arrays.asList(1001, 1009, 1017, 1025, 1033)));
        j.leftGrid.setSelection(1);
        // Selecting the second date replaces the content with that date's IDs, 1002, 1010, 1018,
        // 1026, 1034.
        waitFor(() -> videos(j).equals(Arrays.asList(1002, 1010, 1018, 1026, 1034)));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertFalse(wait != null && wait.isShowing());
        // The first video of the second date, ID 1002, is the one opened.
        j.conGrid.performItemClick(j.conAdapter.getView(0, null, j.conGrid), 0, 0);
        Intent play = started(j);
        assertEquals(PlayListActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("财经,早报", play.getStringExtra("title"));
        assertEquals("1002", play.getStringExtra("vedioId"));
        assertEquals(0, play.getIntExtra("datatype", -1));
    }
}
