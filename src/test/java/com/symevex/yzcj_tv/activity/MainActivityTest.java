/*
 * Robolectric tests of MainActivity, the home screen, run against the test servers in
 * StandInServers. Each test sets a server knob (the live show on or off air, the update code),
 * opens the activity, and then waits or advances the main looper. It then checks the address being
 * played, whether the no-live images are showing, the clock, and the screens that buttons and keys
 * start. Before each test the channel's update code is set to 3; only the update test raises it,
 * to 5, and expects the update screen.
 */
package com.symevex.yzcj_tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.symevex.appupdate.lib.AppUpdataLibraryFract;
import com.symevex.appupdate.lib.UpStyleOne;
import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.TvTestBase;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServers;

public class MainActivityTest extends TvTestBase {

    /**
     * Runs before every test, so each test starts with update code 3 unless it sets another value
     * itself.
     */
    @Before
    public void noNewerVersion() {
        StandInServers.setUpdateCode("yzcj_tv_tv", 3);
    }

    @Test
    public void liveShowOnAirPlaysItsAddressAndHidesTheNoLiveImage() throws Exception {
        // With the show forced on air, the activity must play an address on the live path, and
        // both the no-live image and the fault image stay hidden.
        StandInServers.setLiveOnAir(true);
        MainActivity main = open(MainActivity.class);
        waitFor(main::isPlaying);
        assertTrue(main.mPath.startsWith("http://media.tv-api.example/live/"));
        assertEquals(View.GONE, main.findViewById(R.id.main_zb_bg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_zb_fault_bg).getVisibility());
    }

    @Test
    public void noLiveShowShowsTheImagePlaysTheFallbackAndAsksAgainAMinuteLater() throws Exception {
        // Registers an IOException for the fallback address, so the shadow player fails as soon as
        // the activity uses it as a source. Playback of the fallback therefore never starts, and
        // the no-play text must be showing.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://www.baidu.com/"), new IOException("not a video"));
        StandInServers.setLiveOnAir(false);
        MainActivity main = open(MainActivity.class);
        View noLive = main.findViewById(R.id.main_zb_bg);
        waitFor(() -> noLive.getVisibility() == View.VISIBLE);
        assertEquals("http://www.baidu.com/", main.mPath);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_noPlay).getVisibility());
        // The show goes on air at once, but the activity must not ask again within a minute. After
        // 59 s the path is still the fallback, and only the 60th second brings the live address
        // and hides the image.
        StandInServers.setLiveOnAir(true);
        idleFor(59_000);
        assertEquals("http://www.baidu.com/", main.mPath);
        idleFor(1_000);
        waitFor(main::isPlaying);
        assertEquals(View.GONE, noLive.getVisibility());
    }

    @Test
    public void liveCheckDoesNothingWhilePlayingAndAsksAgainWhenTheShowEnds() throws Exception {
        StandInServers.setLiveOnAir(true);
        MainActivity main = open(MainActivity.class);
        waitFor(main::isPlaying);
        String playing = main.mPath;
        StandInServers.setLiveOnAir(false);
        // Runs the live check by hand while the live show plays, with the server now reporting off
        // air. The real-time sleep gives the check's request time to come back before the looper
        // is idled.
        main.liveCheck.run();
        Thread.sleep(300);
        idleFor(60_000);
        // A full minute later the path and the hidden image are unchanged, so a check made during
        // playback leaves the running video alone.
        assertEquals(playing, main.mPath);
        assertEquals(View.GONE, main.findViewById(R.id.main_zb_bg).getVisibility());
        // The extra 541 s brings the idle total to 60 000 + 541 000 = 601 000 ms, just past ten
        // minutes. By then the test expects the show to have ended, the activity to have asked
        // again, and the no-live image and the fallback to follow.
        idleFor(541_000);
        waitFor(() -> main.findViewById(R.id.main_zb_bg).getVisibility() == View.VISIBLE);
        assertEquals("http://www.baidu.com/", main.mPath);
    }

    @Test
    public void clockTicksEverySecond() throws Exception {
        MainActivity main = open(MainActivity.class);
        TextView clock = main.findViewById(R.id.main_time);
        String first = clock.getText().toString();
        assertTrue(first, first.matches("\\d\\d:\\d\\d:\\d\\d"));
        // Sleeps one real second as well as idling one, so the wall-clock time the text shows has
        // moved on and the HH:mm:ss text must differ from the first reading.
        Thread.sleep(1_000);
        idleFor(1_000);
        assertNotEquals(first, clock.getText().toString());
    }

    @Test
    public void updateCheckOpensTheUpdateScreenWithTheChannelsVersion() throws Exception {
        StandInServers.setUpdateCode("yzcj_tv_tv", 5);
        MainActivity main = open(MainActivity.class);
        // Waits until the update library has stored the parsed version info. The next started
        // activity must then be UpStyleOne with version 1.0.5, while the home screen keeps
        // running.
        waitFor(() -> AppUpdataLibraryFract.appinfoDao != null);
        Intent up = shadowOf(app).getNextStartedActivity();
        assertEquals(UpStyleOne.class.getName(), up.getComponent().getClassName());
        assertEquals("1.0.5", AppUpdataLibraryFract.appinfoDao.getVersions());
        assertFalse(main.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity main = open(MainActivity.class);
        // buttons and screens are parallel arrays: the i-th button must start the i-th screen, for
        // example but_sertch starts SertchActivity.
        int[] buttons = {R.id.but_sertch, R.id.main_but_jchf, R.id.main_but_jcyg, R.id.main_but_cjsj,
                R.id.main_but_tzjy, R.id.main_but_gdzb};
        Class<?>[] screens = {SertchActivity.class, JCHFActivity.class, JCYGActivity.class, CJSJActivity.class,
                TZJYActivity.class, HDZBActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Reads one started intent per click, so each click is checked against the screen it
            // alone started.
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void playButtonEnlargesTheVideoAndBackRestoresItThenAsksToExit() {
        MainActivity main = open(MainActivity.class);
        View frame = main.findViewById(R.id.home_view_play);
        // The frame's size before it is enlarged, kept so it can be compared after Back.
        int width = frame.getWidth(), height = frame.getHeight();
        main.findViewById(R.id.main_play).performClick();
        idleFor(100);
        View decor = main.getWindow().getDecorView();
        // After the play button and 100 ms of idling, the frame must have the decor view's size,
        // and the live button hides.
        assertEquals(decor.getWidth(), frame.getWidth());
        assertEquals(decor.getHeight(), frame.getHeight());
        assertEquals(View.GONE, main.butZB.getVisibility());
        // The first Back only shrinks the frame to its old size and shows butZB again; started
        // must give null, so no screen opened.
        press(main, KeyEvent.KEYCODE_BACK);
        idleFor(100);
        assertEquals(width, frame.getWidth());
        assertEquals(height, frame.getHeight());
        assertEquals(View.VISIBLE, main.butZB.getVisibility());
        assertEquals(null, started(main));
        // A second Back, with the frame already small, starts ExitActivity.
        press(main, KeyEvent.KEYCODE_BACK);
        assertEquals(ExitActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
