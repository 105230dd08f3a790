/*
 * Drives the Network singleton's HTTP wrappers, quote calls, text parsers and date helpers under
 * Robolectric. Requests answer on other threads, so each asynchronous test hands a callback from
 * keep, which writes into a one-slot array, and then polls with waitFor until that slot holds a
 * final value. The quote-login test points net.stockurl at a local HttpServer and restores the
 * array in finally, because net is shared by every test. The parser and date tests call methods
 * directly on hand-built strings and compare fields through Gson.
 */
package com.symevex.webstock.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.symevex.base.LibraryApplication;
import com.symevex.libutil.LibraryBaseProgressCallbackImpl;
import com.symevex.yzcj_tv.TvTestBase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;

public class NetworkTest extends TvTestBase {
    /**
     * One shared instance for all tests, so anything a test changes on it, such as stockurl, stays
     * changed unless the test puts it back.
     */
    private final Network net = Network.getInstance();

    /** A callback that keeps what arrived: the body, or "error" / "started" when nothing else came. */
    private static LibraryBaseProgressCallbackImpl<String> keep(String[] into) {
        // Each callback overwrites into[0], so the slot holds whichever callback fired last; a
        // value of "started" means only onStarted has run so far.
        return new LibraryBaseProgressCallbackImpl<String>() {
            @Override
            public void onStarted() {
                into[0] = "started";
            }

            @Override
            public void onSuccess(String body) {
                into[0] = body;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                into[0] = "error";
            }
        };
    }

    /**
     * GET with two query parameters; the first test expects its body to contain
     * "versions":"1.0.4".
     */
    private static RequestParams update() {
        RequestParams p = new RequestParams("http://app.update-server.example:55555/appupdate/servlet/APPPromptUpgradeServlet");
        p.addQueryStringParameter("wjj", "yzcj_tv");
        p.addQueryStringParameter("type", "1");
        return p;
    }

    /**
     * POST with form body parameters; the tests expect an answer containing code 40001.
     */
    private static RequestParams device() {
        RequestParams p = new RequestParams("http://device-api.example/api?method=GetLiveAndTagInfo&p=tv");
        p.addBodyParameter("appKey", "YOUR_APP_KEY");
        p.addBodyParameter("token", "none");
        return p;
    }

    @Test
    public void getAndPostAnswerTheBodyAsText() throws Exception {
        String[] get = {null}, post = {null};
        net.performHttp(keep(get), update());
        net.performHttpPost(keep(post), device());
        // Waits past the "started" value so that both slots hold a body or "error" before the
        // assertions.
        waitFor(() -> get[0] != null && post[0] != null && !get[0].equals("started") && !post[0].equals("started"));
        assertTrue(get[0], get[0].contains("\"versions\":\"1.0.4\""));
        assertTrue(post[0], post[0].contains("\"code\":40001"));
    }

    @Test
    public void aNewSynchronousRequestCancelsThePreviousOne() throws Exception {
        String[] first = {null}, second = {null};
        net.performSynchronousHttp(keep(first), update());
        // Casts the pool to ThreadPoolExecutor to read its maximum size; a pool of another type
        // would throw ClassCastException here.
        int threads = ((ThreadPoolExecutor) LibraryApplication.poolhttp).getMaximumPoolSize();
        // Sized one larger than the pool so the test thread is the last party. The barrier trips
        // only when every pool thread is running one of these tasks at the same time, so at that
        // moment no pool thread is busy with other work.
        CyclicBarrier ran = new CyclicBarrier(threads + 1);
        for (int i = 0; i < threads; i++)
            LibraryApplication.poolhttp.submit(() -> ran.await());
        // Waits at most 10 seconds; on timeout await throws TimeoutException and the test fails.
        ran.await(10, TimeUnit.SECONDS);
        net.performHttpSynchronousPost(keep(second), device());
        waitFor(() -> second[0] != null && second[0].contains("40001"));
        // The first synchronous request never reached any callback, not even onStarted, once the
        // second synchronous request had been sent.
        assertNull(first[0]);
    }

    @Test
    public void offlineNothingIsSentAndAToastShows() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks both mobile and Wi-Fi as DISCONNECTED in the shadow ConnectivityManager, so the
        // app sees no connection of either kind.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        String[] got = {null};
        net.performHttp(keep(got), update());
        net.performHttpPost(keep(got), device());
        net.performSynchronousHttp(keep(got), update());
        net.performHttpSynchronousPost(keep(got), device());
        // Each of the four calls shows exactly one toast, so the count reaches 4.
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // got stays null because no callback fired for any of the four calls.
        assertNull(got[0]);
    }

    @Test
    public void quoteCallsAnswerAnEmptyListWhenTheQuoteServerFails() throws Exception {
        List<?>[] got = {null, null};
        // Trailing 0 is passed through as given; the callback receives the parsed list, which is
        // empty here.
        net.getSSHQ("sh600000", list -> got[0] = list, 0);
        waitFor(() -> got[0] != null);
        // Empty URL with four query parameters, each set to "1".
        RequestParams kline = new RequestParams("");
        for (String name : new String[] {"symbol", "type", "count", "date"})
            kline.addQueryStringParameter(name, "1");
        net.httpKline(kline, list -> got[1] = list, 0);
        waitFor(() -> got[1] != null);
        // A sum of 0 proves both lists are empty, because a size can never be negative.
        assertEquals(0, got[0].size() + got[1].size());
    }

    @Test
    public void quoteCallAnswersAnEmptyListWhenTheServerAsksForLoginAndTheLoginFails() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port. The handler counts each request and always
        // replies with status 200 and the body LOGIN.
        HttpServer quotes = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        quotes.createContext("/", ex -> {
            asked.incrementAndGet();
            byte[] body = "LOGIN".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        quotes.start();
        // Copy of the URL array, restored in finally so later tests see the original entries on
        // the shared singleton.
        String[] blank = net.stockurl.clone();
        try {
            // The first two entries both point at the local server.
            net.stockurl[0] = net.stockurl[1] = "http://127.0.0.1:" + quotes.getAddress().getPort() + "/";
            List<?>[] got = {null};
            net.getSSHQ("sh600000", list -> got[0] = list, 0);
            waitFor(() -> got[0] != null);
            assertEquals(0, got[0].size());
            // A positive count proves the call reached the local server rather than failing before
            // it was sent.
            assertTrue(asked.get() > 0);
        } finally {
            net.stockurl = blank;
            quotes.stop(0);
        }
    }

    /**
     * Joins the integers from "from" to "to" inclusive, e.g. nums(3, 5) gives "3,4,5".
     */
    private static String nums(int from, int to) {
        return IntStream.rangeClosed(from, to).mapToObj(String::valueOf).collect(Collectors.joining(","));
    }

    /** Each "field=value" of spec is what the entity holds in that field. */
    private static void assertFields(String spec, Object entity) {
        // Gson serializes the entity under its field names, and each expected value is compared
        // with that field as a string, e.g. a float 3 is compared as "3.0". The spec splits at
        // spaces, then at the first '='. A field name missing from the entity gives a null lookup
        // and a NullPointerException. The pair itself is the failure message.
        JsonObject json = new Gson().toJsonTree(entity).getAsJsonObject();
        for (String pair : spec.split(" "))
            assertEquals(pair, pair.substring(pair.indexOf('=') + 1), json.get(pair.substring(0, pair.indexOf('='))).getAsString());
    }

    @Test
    public void quoteTextBecomesEntitiesWithEachValueInItsField() {
        // The first entry carries market, code and name, then the 27 numbers 3 through 29, then a
        // time. The asserted fields show that buy prices and volumes take values 10 through 19 and
        // sell values take 20 through 29. The entry "SZ,1,short" has too few fields and yields no
        // entity, so the size is 1.
        ArrayList<?> hqbj = net.getStockHQBJ("quotes=[\"SH,600000,N," + nums(3, 29) + ",15:00\",\"SZ,1,short\"]");
        assertEquals(1, hqbj.size());
        assertFields("m_market=SH m_code=600000 m_name=N m_fOpen=3.0 m_fLastClose=4.0 m_fNewPrice=5.0 m_fHigh=6.0 m_fLow=7.0"
                + " m_fVolume=8.0 m_fAmount=9.0 m_fBuyPrice1=10.0 m_fBuyVolume1=11.0 m_fBuyVolume5=19.0 m_fSellPrice1=20.0"
                + " m_fSellVolume5=29.0 m_time=15:00", hqbj.get(0));

        // Each entry is hq_str_<code>="<name>,1..27,<time>"; and the code comes from the key. In
        // this layout the first buy and sell prices are the 6th and 7th values, ahead of volume
        // and amount.
        ArrayList<?> sshq = net.getSShqList("hq_str_sh600000=\"N," + nums(1, 27) + ",15:00\";hq_str_sz000001=\"M," + nums(1, 27) + ",15:01\";");
        assertEquals(2, sshq.size());
        assertFields("m_code=sh600000 m_name=N m_fOpen=1.0 m_fLastClose=2.0 m_fNewPrice=3.0 m_fHigh=4.0 m_fLow=5.0 m_fBuyPrice1=6.0"
                + " m_fSellPrice1=7.0 m_fVolume=8.0 m_fAmount=9.0 m_fBuyVolume1=10.0 m_fSellVolume1=19.0 m_fSellVolume5=27.0 m_time=15:00", sshq.get(0));
        assertFields("m_code=sz000001 m_name=M m_time=15:01", sshq.get(1));

        // The trailing comma before ] does not produce a third entity.
        ArrayList<?> line = net.getTimeLine("data=[\"09:31,10.5,100,1050\",\"09:32,10.6,300,3170\",]");
        assertEquals(2, line.size());
        assertFields("m_time=09:32 m_fNewPrice=10.6 m_fVolume=300.0 m_fAmount=3170.0", line.get(1));

        // After the date, the six numbers fill open, high, low, m_fLastClose, volume and amount in
        // that order.
        ArrayList<?> kline = net.getKlineList("data=[\"2024/1/2," + nums(1, 6) + "\",\"2024/1/3," + nums(1, 6) + "\",]");
        assertEquals(2, kline.size());
        assertFields("m_time=2024/1/2 m_fOpen=1.0 m_fHigh=2.0 m_fLow=3.0 m_fLastClose=4.0 m_fVolume=5.0 m_fAmount=6.0", kline.get(0));

        // The first name is padded with spaces in the input but is expected without them, so the
        // parser trims each field.
        ArrayList<?> stocks = net.getAllStockList("datas=[\"600000, 浦发银行 ,PFYH,SH\",\"000001,平安银行,PAYH,SZ\"]");
        assertEquals(2, stocks.size());
        assertFields("m_code=600000 m_name=浦发银行 m_spell=PFYH m_market=SH", stocks.get(0));

        // Three ticks yield two entities, because the first tick serves only as the base for
        // period volume. Period volume is the difference between consecutive cumulative volumes:
        // 250 - 100 = 150 and 450 - 250 = 200.
        ArrayList<?> fb = net.getFBList("data=[\"09:30:01,10.0,100,1000,9.9,10.1\",\"09:30:04,10.1,250,2515,10.0,10.2\",\"09:30:07,10.2,450,4555,10.1,10.3\"]");
        assertEquals(2, fb.size());
        assertFields("m_time=09:30:04 m_fNewPrice=10.1 m_fVolume=250.0 m_fAmount=2515.0 m_fBuyPrice=10.0 m_fSellPrice=10.2 m_fPeriodVolume=150.0", fb.get(0));
        assertFields("m_fPeriodVolume=200.0", fb.get(1));
    }

    @Test
    public void dateHelpersParseFormatAddAMinuteAndMeasure() {
        // Parsed with the given pattern; the formatting below uses no zero padding, so January 2
        // prints as 1/2.
        Date d = net.stringtodata("2024-01-02 09:59", "yyyy-MM-dd HH:mm");
        assertEquals("2024/1/2 09:59", net.DatetoStr2(d, "yyyy/M/d HH:mm"));
        // Adds one minute and formats the result, rolling 09:59 over to 10:00.
        assertEquals("10:00", net.Dateadd1(d, "HH:mm"));
        // Text that does not match the pattern gives null rather than an exception.
        assertNull(net.stringtodata("x", "yyyy"));
        // dateDiff returns milliseconds: 90 minutes is 5,400,000.
        assertEquals(90 * 60_000L, net.dateDiff("09:30", "11:00", "HH:mm"));
        // bj takes the later time first and returns whole minutes, here 90.
        assertEquals(90, net.bj("11:00", "09:30", "HH:mm"));
    }
}
