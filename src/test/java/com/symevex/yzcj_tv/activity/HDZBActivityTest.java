/*
 * Tests HDZBActivity against StandInServers. Opening the screen registers the device, keeps the
 * returned token under "localToken" and the machine ID under "BangTianDevice", and fills the grid
 * with four room tags. A kept token is reused, while one the server has forgotten is replaced by a
 * new registration with the same machine ID. Direct Http calls check that an unknown room and a
 * failed registration still reach the caller.
 */
package com.symevex.yzcj_tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.symevex.yzcj_tv.TvTestBase;
import com.symevex.yzcj_tv.bean.BTPlayVideoResult;
import com.symevex.yzcj_tv.bean.RoomListResult;
import com.symevex.yzcj_tv.http.Http;

import java.util.Map;

import org.junit.Test;

import standin.StandInServers;

public class HDZBActivityTest extends TvTestBase {

    private HDZBActivity openFilled() throws Exception {
        HDZBActivity hdzb = open(HDZBActivity.class);
        // The adapter fills only after the asynchronous answer arrives, so the helper waits for at
        // least one item.
        waitFor(() -> hdzb.adapter.getCount() > 0);
        return hdzb;
    }

    private String token() {
        // Reads the token with "" as default, so a missing token and an empty one look the same.
        return PreferenceManager.getDefaultSharedPreferences(app).getString("localToken", "");
    }

    @Test
    public void registersTheDeviceKeepsItsTokenListsTagsWithoutRecordedAndPreviewAndClickOpensTheRoom() throws Exception {
        HDZBActivity hdzb = openFilled();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Maps each issued token to the machine ID it was registered with; one entry means exactly
        // one registration.
        Map<String, String> devices = StandInServers.registeredDevices();
        assertEquals(1, devices.size());
        String machineID = devices.get(token());
        // The machine ID is 32 lowercase hexadecimal characters, and the same value is stored
        // under "BangTianDevice".
        assertTrue(String.valueOf(machineID), machineID != null && machineID.matches("[0-9a-f]{32}"));
        assertEquals(prefs.getString("BangTianDevice", ""), machineID);
        String[] names = {"股市直播", "期货课堂", "基金答疑", "黄金夜话"};
        String[] rooms = {"801", "802", "803", "804"};
        assertEquals(names.length, hdzb.adapter.getCount());
        for (int i = 0; i < names.length; i++) {
            RoomListResult.TaglistBean tag = (RoomListResult.TaglistBean) hdzb.adapter.getItem(i);
            assertEquals(names[i], tag.getTagName());
            assertEquals(rooms[i], tag.getRoomId());
        }
        View row = hdzb.adapter.getView(1, null, hdzb.gridView);
        // Row 1 is tag 802; the intent carries datatype 1, that room and video "9021".
        hdzb.gridView.performItemClick(row, 1, 1);
        Intent intent = started(hdzb);
        assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("datatype", 0));
        assertEquals("9021", intent.getStringExtra("vedioId"));
        assertEquals("802", intent.getStringExtra("roomId"));
    }

    @Test
    public void keptTokenIsReusedAndAStaleOneIsReplacedByANewRegistration() throws Exception {
        openFilled();
        String first = token();
        String machineID = StandInServers.registeredDevices().get(first);
        openFilled();
        // The second open reuses the kept token and registers nothing new.
        assertEquals(first, token());
        assertEquals(1, StandInServers.registeredDevices().size());
        // After the server forgets its devices the kept token is stale, and the next open
        // registers again, gets a different token and reuses the same machine ID.
        StandInServers.forgetDevices();
        HDZBActivity again = openFilled();
        assertEquals(4, again.adapter.getCount());
        assertNotEquals(first, token());
        assertEquals(1, StandInServers.registeredDevices().size());
        assertEquals(machineID, StandInServers.registeredDevices().get(token()));
    }

    @Test
    public void anUnknownRoomVideoAndAFailedRegistrationReachTheCaller() throws Exception {
        // "none" marks "not yet answered", so the wait can tell it apart from a null result.
        Object[] answer = {"none"};
        Http.GetLiveInfo(app, (result, show) -> answer[0] = result, "0");
        waitFor(() -> answer[0] instanceof BTPlayVideoResult);
        // Room "0" is unknown, and the callback still receives a BTPlayVideoResult, with code
        // 40004.
        assertEquals(40004, ((BTPlayVideoResult) answer[0]).getCode());
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        // Clears the preferences, so there is no kept token, then points requests at a closed port
        // so that registration fails.
        serversUnreachable();
        answer[0] = "none";
        Http.GetLiveAndTagInfo(app, (result, show) -> answer[0] = result);
        // The failed registration reaches the callback as a null result and leaves no token
        // stored.
        waitFor(() -> answer[0] == null);
        assertEquals("", token());
    }
}
