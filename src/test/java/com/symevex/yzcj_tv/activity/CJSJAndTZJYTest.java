/*
 * Tests two video grid screens that share paging, clicking and a search button. CJSJActivity loads
 * 35 items, then more pages as the selection moves through the last row, until an empty page shows
 * the END toast once. TZJYActivity has only six items, so its first page is already the last one.
 * click and searchButtonOpensSearch assert the started activity and return what later checks need.
 */
package com.symevex.yzcj_tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;

import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.TvTestBase;
import com.symevex.yzcj_tv.bean.CJSJResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CJSJAndTZJYTest extends TvTestBase {
    private static final String END = "数据已加载完毕！";

    /**
     * Assumes the adapter holds CJSJResult video beans; an item of another type throws
     * ClassCastException.
     */
    private static int id(GridView grid, int position) {
        return ((CJSJResult.DataBean.VideoListBean) grid.getAdapter().getItem(position)).getID();
    }

    private static Intent click(Activity screen, GridView grid, int position) {
        // Builds the row view from the adapter and passes the position as both the position and
        // the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Intent play = started(screen);
        assertEquals(PlayListActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("datatype", -1));
        return play;
    }

    private static void searchButtonOpensSearch(Activity screen) {
        screen.findViewById(R.id.but_sertch).performClick();
        assertEquals(SertchActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void cjsjLoadsPagesOf35WhenTheLastRowIsSelectedUntilTheEndToast() throws Exception {
        CJSJActivity cjsj = open(CJSJActivity.class);
        GridView grid = cjsj.gridView;
        // The first page holds 35 items with IDs 1001 through 1035.
        waitFor(() -> grid.getCount() == 35);
        assertEquals(1001, id(grid, 0));
        assertEquals(1035, id(grid, 34));
        grid.requestFocus();
        // Eight presses move from 0 to 32, so the grid has four columns, and 32 starts the last
        // row (32 to 34) of the 35 items.
        for (int row = 0; row < 8; row++)
            press(cjsj, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(32, grid.getSelectedItemPosition());
        press(cjsj, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Moving within the last row loads the next page, which brings only 5 items (1036 to 1040)
        // and makes PageIndex 2.
        waitFor(() -> grid.getCount() == 40);
        assertEquals(2, cjsj.PageIndex);
        assertEquals(1036, id(grid, 35));
        assertEquals(1040, id(grid, 39));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Down from 33 lands on 37, inside the new last row (36 to 39). The next request returns
        // nothing and the END toast shows.
        press(cjsj, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(37, grid.getSelectedItemPosition());
        waitFor(() -> END.equals(ShadowToast.getTextOfLatestToast()));
        // Moving again in the last row neither loads nor toasts: the count stays 40, PageIndex
        // stays 3 and exactly one toast has been shown.
        press(cjsj, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(36, grid.getSelectedItemPosition());
        assertEquals(40, grid.getCount());
        assertEquals(3, cjsj.PageIndex);
        assertEquals(1, ShadowToast.shownToastCount());
        Dialog wait = ShadowDialog.getLatestDialog();
        // Passes if no dialog was ever shown or the last one is closed, so the loading dialog does
        // not stay up.
        assertFalse(wait != null && wait.isShowing());
    }

    @Test
    public void cjsjClickOpensTheVideoAndSearchButtonOpensSearch() throws Exception {
        CJSJActivity cjsj = open(CJSJActivity.class);
        waitFor(() -> cjsj.gridView.getCount() == 35);
        // Position 2 is the third item, ID 1003, which the intent carries as the string "1003".
        Intent play = click(cjsj, cjsj.gridView, 2);
        assertEquals("财经,早报", play.getStringExtra("title"));
        assertEquals(1060, play.getIntExtra("catid", 0));
        assertEquals("1003", play.getStringExtra("vedioId"));
        searchButtonOpensSearch(cjsj);
    }

    @Test
    public void tzjyShowsItsSixVideosSaysTheEndOnTheLastRowAndOpensThem() throws Exception {
        TZJYActivity tzjy = open(TZJYActivity.class);
        GridView grid = tzjy.gridView;
        waitFor(() -> grid.getCount() == 6);
        assertEquals(2001, id(grid, 0));
        assertEquals(2006, id(grid, 5));
        grid.requestFocus();
        // Down then right moves from 0 to 4 and then to 5, the sixth and last item, which sits in
        // the last row.
        press(tzjy, KeyEvent.KEYCODE_DPAD_DOWN);
        press(tzjy, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(5, grid.getSelectedItemPosition());
        waitFor(() -> END.equals(ShadowToast.getTextOfLatestToast()));
        press(tzjy, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(6, grid.getCount());
        // The first page is the only one, so the end request leaves PageIndex at 2 with the count
        // still 6.
        assertEquals(2, tzjy.PageIndex);
        assertEquals(1, ShadowToast.shownToastCount());
        Intent play = click(tzjy, grid, 1);
        assertEquals(1062, play.getIntExtra("catid", 0));
        assertEquals("2002", play.getStringExtra("vedioId"));
        searchButtonOpensSearch(tzjy);
    }
}
