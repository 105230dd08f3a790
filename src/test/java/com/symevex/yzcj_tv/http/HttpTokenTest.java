/*
 * Tests Http's handling of the TV API token it keeps in the static field TOKEN, against
 * StandInServers. withExpiredToken makes one call with a working token, then sets the server's
 * token lifetime to 0 and calls again. It waits until TOKEN changes, restores the lifetime, and
 * waits for the answer the retry delivers. The tests check every TV API's answer after renewal and
 * that an unreachable server yields a null result.
 */
package com.symevex.yzcj_tv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.symevex.yzcj_tv.TvTestBase;
import com.symevex.yzcj_tv.bean.CJSJResult;
import com.symevex.yzcj_tv.bean.TokenResult;
import com.symevex.yzcj_tv.interf.IOnCallBack;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServers;

@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpTokenTest extends TvTestBase {
    private Object answer;
    private boolean answered;
    // Both fields are set by the callback and polled by waitFor. answered tells a null answer
    // apart from no answer yet.
    private final IOnCallBack callBack = (result, show) -> {
        answer = result;
        answered = true;
    };

    private static String token() {
        TokenResult t = ReflectionHelpers.getStaticField(Http.class, "TOKEN");
        return t == null ? null : t.getData();
    }

    /** Runs the call once with a token that works, then again while every token has expired at once. */
    private Object withExpiredToken(Runnable call) throws Exception {
        answer = null;
        call.run();
        waitFor(() -> answer != null);
        String old = token();
        answer = null;
        // At lifetime 0 every token counts as expired, including one just issued.
        StandInServers.tokenLifetimeMillis = 0;
        call.run();
        // The lifetime is restored as soon as TOKEN changes, since at 0 the renewed token would be
        // refused too.
        waitFor(() -> !old.equals(token()));
        StandInServers.tokenLifetimeMillis = StandInServers.DEFAULT_TOKEN_LIFETIME;
        waitFor(() -> answer != null);
        return answer;
    }

    @Test
    public void videosOfALiveTimeArriveAfterTheTokenIsRenewed() throws Exception {
        // A known live time must answer code 100 with videos 1001 and 1002. An unknown time, "1",
        // must answer some other code.
        CJSJResult have = (CJSJResult) withExpiredToken(() -> Http.getVedioIsUp(app, callBack, "1704096000"));
        assertEquals(100, have.getCode());
        assertEquals(2, have.getData().getCount());
        assertEquals(1001, have.getData().getVideoList().get(0).getID());
        assertEquals(1002, have.getData().getVideoList().get(1).getID());
        answer = null;
        Http.getVedioIsUp(app, callBack, "1");
        waitFor(() -> answer != null);
        assertNotEquals(100, ((CJSJResult) answer).getCode());
    }

    private List<Runnable> everyTvApi() {
        // Yesterday's date in ISO form, used as the date argument of the JCHF list.
        String yesterday = LocalDate.now().minusDays(1).toString();
        return List.of(
                () -> Http.getPlayAdress(app, callBack),
                () -> Http.getPlayLeftTime(app, callBack, "0", "7"),
                () -> Http.getJCHFList(app, callBack, yesterday, null),
                () -> Http.getJCYGList(app, callBack),
                () -> Http.getCJSJOrTZJY(app, callBack, "35", "1", "1060"),
                () -> Http.getOneVedio(app, callBack, "1001"),
                () -> Http.getVedioXG(app, callBack, "财经", "0"),
                () -> Http.getVedioSertch(app, callBack, "CJ"));
    }

    @Test
    public void everyTvApiRenewsAnExpiredTokenAndRetries() throws Exception {
        StandInServers.setLiveOnAir(true);
        for (Runnable call : everyTvApi())
            assertEquals(100, new Gson().toJsonTree(withExpiredToken(call)).getAsJsonObject().get("code").getAsInt());
    }

    @Test
    public void unreachableServerIsReportedAsNoAnswer() throws Exception {
        answered = false;
        Http.getPlayAdress(app, callBack);
        waitFor(() -> answered);
        // The first call, made while the server is up, leaves a token in TOKEN. With the server
        // cut off, a call that can use that token must still report null.
        serversUnreachable();
        answered = false;
        Http.getCJSJOrTZJY(app, callBack, "35", "1", "1060");
        waitFor(() -> answered);
        assertNull(answer);
        // Clearing TOKEN makes every API also pass through the path that needs a new token while
        // the server is down.
        ReflectionHelpers.setStaticField(Http.class, "TOKEN", null);
        for (Runnable call : everyTvApi()) {
            answered = false;
            call.run();
            waitFor(() -> answered);
            assertNull(answer);
        }
    }
}
