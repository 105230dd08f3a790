/*
 * Wraps the xUtils HTTP client for a stock-quote screen: it sends GET/POST requests through the
 * LibraryApplication thread pools, parses the comma- and quote-delimited text replies into entity
 * lists, and passes them to one-method callback interfaces. Most quote methods first cancel the
 * previous quote request through the shared stockcallhttp handle, then queue their work on
 * poolstock. A reply containing "no data" or "LOGIN" triggers login and a retry with option+1
 * until option reaches 3. A transport error switches cururl to the other server once, guarded by
 * isxuLogin. The static fields cururl, isqx, timeArray and both Cancelable handles are shared by
 * every instance, and fs240init must fill timeArray before the minute-line alignment in httpFSDate
 * and SSHQToFsList can work.
 */
package com.symevex.webstock.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.symevex.base.LibraryApplication;
import com.symevex.libutil.LibraryBaseProgressCallbackImpl;
import com.symevex.webstock.stock.entity.FBEntity;
import com.symevex.webstock.stock.entity.KlineEntity;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.webstock.stock.entity.TimeLineEntity;
import com.symevex.webstock.stock.entity.ZJLXEntity;
import com.symevex.webstock.stock.iinterf.IBKGP;
import com.symevex.webstock.stock.iinterf.IFB;
import com.symevex.webstock.stock.iinterf.IFS;
import com.symevex.webstock.stock.iinterf.IHQBJ;
import com.symevex.webstock.stock.iinterf.IKLine;
import com.symevex.webstock.stock.iinterf.ISSHQ;
import com.symevex.webstock.stock.iinterf.IZJLX;
import com.symevex.webstock.stock.iinterf.Iupdown;
import com.symevex.webstock.stock.iinterf.LoginCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every date helper below builds its SimpleDateFormat without a Locale, so the lint check for the
 * default locale is suppressed for the whole class.
 */
@SuppressLint("SimpleDateFormat")
public class Network {
    /**
     * Holds the instance that getInstance creates on first use. The constructor is public, and
     * getStockUPDown and GetBlock create fresh instances for login. Those instances share all
     * static fields but have their own isxuLogin flag and URL arrays.
     */
    public static Network network;
    /**
     * cancle reads this flag and then resets it to true. Setting it to false through a
     * getAsynchronous* wrapper therefore skips exactly one cancellation: the one made by the
     * request that follows.
     */
    public static boolean isqx = true;// 是否取消异步请求网络 true 取消  false 不取消
    /**
     * Index into loginurl and stockurl. -1 means no index has been chosen yet. The first
     * constructor picks 0 or 1 at random, and the error handlers toggle it between 0 and 1.
     * Because it is static, a switch made by one request affects every later request.
     */
    static int cururl = -1;// 当前使用的地址下标
    /**
     * Minute grid rebuilt by fs240init. httpFSDate and SSHQToFsList use indexOf on it to find grid
     * positions, so its contents must belong to the same day as the data being aligned.
     */
    public static ArrayList<String> timeArray = new ArrayList<String>();// 标准的分时时间

    /**
     * Handle of the latest quote GET, written on a pool thread when the request starts. cancle
     * cancels whatever this holds, which may be a login request rather than a quote request.
     */
    public static Callback.Cancelable stockcallhttp;// 行情接口的网络请求
    /**
     * Handle used by the two synchronous methods; getSSZJLXList also cancels it. Each synchronous
     * method cancels the previous handle before queuing its own request.
     */
    public static Callback.Cancelable callhttp;// 同步网络请求
    // 登陆地址
    String loginurl[] = {
            "http://quote-primary.example:5432/ManageAuth.ashx", // 主地址
            "http://quote-backup.example:5432/ManageAuth.ashx" // 备用地址
    };
    /**
     * Base addresses selected by cururl. Each quote method appends an endpoint name such as
     * GetQuote.ashx to the selected base.
     */
    String stockurl[] = {
            "", "",
    };
    /**
     * Per-instance failover flag. false means the other server has not been tried yet. The first
     * error sets it to true and toggles cururl; a second error then reports failure. A successful
     * reply or a successful login sets it back to false.
     */
    boolean isxuLogin = false;// 是否已切换地址重试


    /**
     * Creates the instance lazily and returns the same object on every later call.
     */
    public static Network getInstance() {
        // 如果对象未实例化 则new一个此对象
        if (network == null) {
            network = new Network();
        }
        // 返回实例化的 对象
        return network;
    }

    /**
     * Since cururl is static, only the first constructed instance picks the random starting
     * server; later instances keep whatever index is current.
     */
    public Network() {
        if (cururl == -1) {
            cururl = rand();
        }
    }

    /**
     * Cancels the in-flight quote request unless the last wrapper call set isqx to false, then
     * restores the default. The annotation silences warnings about reaching the static fields
     * through this.
     */
    @SuppressWarnings("static-access")
    public void cancle() {
        if (this.stockcallhttp != null && isqx) {
            this.stockcallhttp.cancel();
        }
         this.isqx = true;//恢复默认值  该方法只让取消一次 在异步http中使用
    }

    /**
     * nextInt(2) yields 0 or 1. The remainder by (2-0+1)=3 leaves that value unchanged, and adding
     * min=0 changes nothing, so the result is always 0 or 1, which is a valid index into the
     * two-element address arrays.
     */
    public int rand() {
        int max = 2;
        int min = 0;
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }

    /**
     * 前提保证异步线程里面没有主线程
     *
     * @param <T>
     * @param callback
     * @param params
     * @return
     */
    public <T> Callback.Cancelable performHttp(final LibraryBaseProgressCallbackImpl<T> callback, final RequestParams params) {

        // Checks connectivity first. When connected, the GET is queued on poolhttp so it is issued
        // from a pool thread; when not, a Toast is posted instead. The handle returned by
        // x.http().get is not kept.
        if (isNetworkConnected(x.app().getApplicationContext())) {//异步请求前要判断网络
            LibraryApplication.poolhttp.submit(new Runnable() {//加入网络请求的线程池队列
                // run is synchronized on the anonymous Runnable, which is a new object for every
                // call, so it does not serialize separate requests; any ordering comes from the
                // pool itself.
                @Override
                public synchronized void run() {

                    x.http().get(params, callback);

                }
            });
        } else {
            // new Handler() binds to the Looper of the calling thread, so this branch needs a
            // caller thread that has one. The Thread object is only used as a Runnable: its run
            // executes on the handler's thread, and no new thread is started.
            new Handler().post(new Thread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(x.app().getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                }
            }));
        }
        // Callers always receive null, so this request cannot be cancelled through a returned
        // handle.
        return null;
    }

    /**
     * 前提保证异步线程里面没有主线程
     *
     * @param <T>
     * @param callback
     * @param params
     * @return
     */
    public <T> Callback.Cancelable performHttpPost(final LibraryBaseProgressCallbackImpl<T> callback, final RequestParams params) {
        // An exception from the connectivity check or from creating the Handler is only printed,
        // and the method still returns null.
        try {
            if (isNetworkConnected(x.app().getApplicationContext())) {
                LibraryApplication.poolhttp.submit(new Runnable() {
                    @Override
                    public synchronized void run() {
                        x.http().post(params, callback);
                    }
                });
            } else {
                // Unlike performHttp, this branch posts the Runnable directly instead of wrapping
                // it in a Thread.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(x.app().getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同步get上一个请求 只允许有一个同步网络请求
     *
     * @param <T>
     * @param callback
     * @param params
     * @return
     */
    public <T> Callback.Cancelable performSynchronousHttp(final LibraryBaseProgressCallbackImpl<T> callback, final RequestParams params) {
        // The previous synchronous request is cancelled before the new one is queued, so at most
        // one request that was started through these methods stays active.
        if (callhttp != null) {
            callhttp.cancel();
        }
        if (isNetworkConnected(x.app().getApplicationContext())) {
            LibraryApplication.poolhttp.submit(new Runnable() {
                @Override
                public synchronized void run() {
                    // The handle is stored only when the pool runs this task, so a later call can
                    // cancel it.
                    callhttp = x.http().get(params, callback);

                }
            });
        } else {
            new Handler().post(new Thread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(x.app().getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                }
            }));
        }

        // The task is queued asynchronously, so this returns whatever callhttp held at return
        // time, usually the earlier request's handle or null, not the handle of the request just
        // queued.
        return callhttp;
    }

    /**
     * 同步post上一个请求 只允许有一个同步网络请求
     *
     * @param <T>
     * @param callback
     * @param params
     * @return
     */
    public <T> Callback.Cancelable performHttpSynchronousPost(final LibraryBaseProgressCallbackImpl<T> callback, final RequestParams params) {
        // Same single-request rule as performSynchronousHttp, applied to POST requests.
        if (callhttp != null) {
            callhttp.cancel();
        }
        try {
            if (isNetworkConnected(x.app().getApplicationContext())) {
                LibraryApplication.poolhttp.submit(new Runnable() {//加入网络请求的线程池队列
                    @Override
                    public synchronized void run() {
                        // The handle is assigned on the pool thread, after this method may already
                        // have returned.
                        callhttp = x.http().post(params, callback);
                    }
                });
            } else {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(x.app().getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in the GET variant, the value returned may belong to an earlier request.
        return callhttp;
    }
    /**
     * 验证网络是否可用
     * @param ctx
     * @return
     */
    public boolean isNetworkConnected(Context ctx) {
        // Scans every NetworkInfo and returns true at the first one that is both available and
        // connected. It returns false when the manager is missing, when the array is null, or when
        // no entry qualifies. Each outcome is logged under the tag "cc".
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            Log.w("cc", "couldn't get connectivity manager");
        } else {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].isAvailable() && info[i].isConnected()) {
                        Log.d("cc", "network is available");
                        return true;
                    }
                }
            }
        }
        Log.d("cc", "network is not available");
        return false;
    }


    /**
     * 验证以太网网络是否可用。true表示可用；false表示不可用
     *
     * @param context
     * @return true表示可用；false表示不可用
     */
    public static boolean isEthernetDataEnable(Context context) throws Exception {
        // Declared to throw Exception so the caller must handle failure, for example when
        // getNetworkInfo has no entry for this network type on the device.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_ETHERNET).isConnectedOrConnecting();
    }

    /**
     * 验证mobile网络是否可用。true表示可用；false表示不可用
     *
     * @param context
     * @return true表示可用；false表示不可用
     */
    public static boolean isPhoneDataEnable(Context context) throws Exception {
        // Same lookup as the Ethernet check, but for the mobile network type.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
    }

    /**
     * 验证Wi-Fi网络是否可用。true表示可用；false表示不可用
     *
     * @param context
     * @return true表示可用；false表示不可用
     */
    public static boolean isWifiDataEnable(Context context) throws Exception {
        // Same lookup as the Ethernet check, but for the Wi-Fi network type.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
    }

    /**
     * http取消 暂时无用
     */

    public void httpqx() {

    }

    /**
     * 描述： 登录接口
     *
     */
    public void login(final LoginCallBack call, final int option) {
        // The auth request is built on the calling thread, so the login address is fixed by cururl
        // at call time, not when the pool runs the task. Connections time out after 5000 ms.
        RequestParams params = new RequestParams(loginurl[cururl]);
        params.setConnectTimeout(5000);
        // The query value is passed through Encry, the XOR transform defined at the end of the
        // class.
        params.addQueryStringParameter("", Encry(""));
        // Login shares poolstock with the quote requests, so it is queued behind any quote tasks
        // already waiting.
        LibraryApplication.poolstock.submit(new Runnable() {//加入行情接口请求的线程池的同步队列
            @Override
            public synchronized void run() {
                // Overwrites stockcallhttp, so a cancle made while login is in flight cancels the
                // login, not the quote request that triggered it.
                stockcallhttp = x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
                    @Override
                    public void onStarted() {
                        Log.w("cc", "服务验证 GET请求的URL：" + params.getUri());
                    }

                    @Override
                    public void onSuccess(String value) {
                        try {
                            // When the reply passes this content check, the failover flag is
                            // cleared and the caller is told 1, which every quote method treats as
                            // the signal to retry its request.
                            if (value.contains("") || value.contains("")) {
                                isxuLogin = false;
                                call.Operation(1);
                            } else {
                                // A rejected reply triggers one failover. For example, with cururl
                                // at 1, the flag is set, cururl becomes 0, and login runs again
                                // against the other address. If that reply is also rejected,
                                // Operation(-1) is reported and isxuLogin stays true until a later
                                // success clears it.
                                if (!isxuLogin) {
                                    isxuLogin = true;
                                    cururl = (cururl == 0) ? 1 : 0;
                                    login(call, option);
                                } else {
                                    call.Operation(-1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A transport error follows the same single-failover rule as a rejected
                        // reply.
                        if (!isxuLogin) {
                            isxuLogin = true;
                            cururl = (cururl == 0) ? 1 : 0;
                            login(call, option);
                        } else {
                            call.Operation(-1);
                        }

                    }
                });
            }
        });
    }

    /**
     * 描述： 异步实时行情接口 补充getSSHQ方面的参数
     *
     * @param code 股票代码
     * @param sshq 注册回调事件的接口，返回 Entity实体 类
     * @param isqx 是否能够手动取消
     */
    public void getAsynchronousSSHQ(final String code, final ISSHQ sshq, final int option, final boolean isqx) {
        // Stores the caller's choice in the static isqx flag. The first step of getSSHQ is cancle,
        // which uses the flag: with false, the previous quote request keeps running.
        this.isqx = isqx;
        getSSHQ(code, sshq, option);
    }

    /**
     * 描述： 实时行情接口
     *
     * @param code 股票代码
     * @param sshq 注册回调事件的接口，返回 Entity实体 类
     */
    public void getSSHQ(final String code, final ISSHQ sshq, final int option) {
        // The cancellation happens before validation, so even a call with an empty code stops the
        // previous quote request.
        cancle();
        // On a null or empty code the method returns without invoking sshq, so the caller's
        // callback never fires.
        if (code == null || code.isEmpty()) {
            Log.w("cc", "实时行情接口:" + "code=" + code);
            return;
        }
        LibraryApplication.poolstock.submit(new Runnable() {//加入行情接口请求的线程池的同步队列
            @Override
            public synchronized void run() {
                // The URL is built inside the task, so a recursive call made after cururl was
                // toggled goes to the other server. Connections time out after 5000 ms.
                RequestParams params = new RequestParams(stockurl[cururl] + "GetQuote.ashx");
                params.setConnectTimeout(5000);
                params.addQueryStringParameter("symbol", code);

                stockcallhttp = x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {

                    @Override
                    public void onStarted() {
                        Log.w("cc", "实时行情接口 GET请求的URL：" + params.getUri());
                    }

                    @Override
                    public void onSuccess(String value) {

                        try {
                            // Retry counter example: a caller passing 0 can see this branch at
                            // option 0, 1 and 2, giving up to three login-and-retry rounds. At
                            // option 3 the reply is parsed as it is. Any login result other than 1
                            // delivers an empty list.
                            if ((value.contains("no data") || value.contains("LOGIN")) && option < 3) {
                                login(new LoginCallBack() {
                                    @Override
                                    public void Operation(int n) {
                                        switch (n) {
                                            case 1:
                                                getSSHQ(code, sshq, option + 1);
                                                break;
                                            default:
                                                sshq.sshq(new ArrayList<StockSSHQEntity>());
                                                break;
                                        }

                                    }
                                }, 0);

                            } else {
                                // Clears the failover flag so a future transport error may switch
                                // servers again.
                                isxuLogin = false;
                                // getSShqList catches its own errors and always returns a list,
                                // possibly partial or empty.
                                sshq.sshq(getSShqList(value));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The first error toggles the server and repeats the request with the same
                        // option value. A second error before any success delivers an empty list
                        // instead.
                        if (!isxuLogin) {
                            isxuLogin = true;
                            cururl = (cururl == 0) ? 1 : 0;
                            getSSHQ(code, sshq, option);
                        } else {
                            sshq.sshq(new ArrayList<StockSSHQEntity>());
                        }

                    }
                });

            }
        });

    }

    /**
     * 描述： 异步行情报价接口 参数和使用方法getHQBJPSJJK一样
     *
     * @param param
     * @param hqbj  注册回调事件的接口，返回 StockHQBJEntity实体 类
     * @param isqx  是否能够手动取消
     */
    public void getAsynchronousHQBJPSJJK(final RequestParams param, final IHQBJ hqbj, final int option, final boolean isqx) {
        // Same one-shot cancellation control as getAsynchronousSSHQ, applied to the quote-list
        // request.
        this.isqx = isqx;
        getHQBJPSJJK(param, hqbj, option);
    }

    /**
     * 描述： 行情报价接口
     *
     * @param param
     * @param hqbj  注册回调事件的接口，返回  StockHQBJEntity实体  类
     */
    public void getHQBJPSJJK(final RequestParams param, final IHQBJ hqbj, final int option) {
        // Fewer than five query parameters, or a null param, ends the call without a callback. The
        // earlier request has already been cancelled by then.
        cancle();
        if (param == null || param.getQueryStringParams().size() < 5) {
            Log.w("cc", "");
            return;
        }
        LibraryApplication.poolstock.submit(new Runnable() {//加入行情接口请求的线程池的同步队列
            @Override
            public synchronized void run() {
                // If cururl is ever outside stockurl, the first base address is used instead of
                // failing with an index error.
                RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetQuoteList.ashx");
                params.setConnectTimeout(5000);

                // Copies every caller parameter into a fresh request. A null or empty value aborts
                // the task before anything is sent, and hqbj is never called.
                for (int i = 0; i < param.getQueryStringParams().size(); i++) {
                    if (param.getQueryStringParams().get(i).getValueStr() == null || param.getQueryStringParams().get(i).getValueStr().isEmpty()) {
                        Log.w("cc", "" + param.getQueryStringParams().get(i).key + "=" + param.getQueryStringParams().get(i).getValueStr());
                        return;
                    }
                    params.addQueryStringParameter(param.getQueryStringParams().get(i).key, param.getQueryStringParams().get(i).getValueStr());
                }

                stockcallhttp = x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
                    @Override
                    public void onSuccess(String value) {
                        try {
                            if ((value.contains("no data") || value.contains("LOGIN")) && option < 3) {
                                login(new LoginCallBack() {
                                    @Override
                                    public void Operation(int n) {
                                        switch (n) {
                                            case 1:
                                                // The retry receives the rebuilt params, which hold
                                                // the same key/value pairs as the original, so it
                                                // passes the size check again.
                                                getHQBJPSJJK(params, hqbj, option + 1);
                                                break;
                                            default:
                                                hqbj.hqbj(new ArrayList<StockHQBJEntity>());
                                                break;
                                        }
                                    }
                                }, 0);
                            } else {
                                isxuLogin = false;
                                // The first parameter of the original request chooses the parser:
                                // the value "31" selects the 14-field row layout, and any other
                                // value selects the 31-field layout.
                                if (param.getQueryStringParams().get(0).getValueStr().equals("31")) {
                                    hqbj.hqbj(getStockHQBJQQ(value));
                                } else {
                                    hqbj.hqbj(getStockHQBJ(value));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Transport errors follow the same single failover as getSSHQ; the second
                        // failure delivers an empty list.
                        if (!isxuLogin) {
                            isxuLogin = true;
                            cururl = (cururl == 0) ? 1 : 0;
                            getHQBJPSJJK(params, hqbj, option);
                        } else {
                            hqbj.hqbj(new ArrayList<StockHQBJEntity>());
                        }

                    }
                });


            }
        });

    }

    /**
     * 描述：异步获取分时数据(支持最近一天的数据) 补充httpFSDate方面的参数
     *
     * @param param
     * @param fs    注册回调事件的接口，返回ArrayList<TimeLineEntity>实体类
     * @param isqx  是否能够手动取消
     */
    public void getAsynchronoushttpFSDate(final RequestParams param, final IFS fs, final int option, final boolean isqx) {
        // Same one-shot cancellation control as the other getAsynchronous wrappers, here for the
        // minute-data request.
        this.isqx = isqx;
        httpFSDate(param, fs, option);
    }

    /**
     * 描述：分时数据获取（支持最近一天的数据）
     *
     * @param param
     * @param fs    注册回调事件的接口，返回ArrayList<TimeLineEntity>实体类
     */
    public void httpFSDate(final RequestParams param, final IFS fs, final int option) {
        cancle();
        // At least two query parameters are required; otherwise the method returns without
        // invoking fs.
        if (param == null || param.getQueryStringParams().size() < 2) {
            Log.w("cc", "分时数据(支持最近一天的数据):缺少参数");
            return;
        }
        LibraryApplication.poolstock.submit(new Runnable() {//加入行情接口请求的线程池的同步队列
            @Override
            public synchronized void run() {
                RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetMinuteData.ashx");
                params.setConnectTimeout(5000);

                for (int i = 0; i < param.getQueryStringParams().size(); i++) {
                    if (param.getQueryStringParams().get(i).getValueStr() == null || param.getQueryStringParams().get(i).getValueStr().isEmpty()) {
                        Log.w("cc", "" + param.getQueryStringParams().get(i).key + "=" + param.getQueryStringParams().get(i).getValueStr());
                        return;
                    }
                    params.addQueryStringParameter(param.getQueryStringParams().get(i).key, param.getQueryStringParams().get(i).getValueStr());
                }

                stockcallhttp = x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
                    @Override
                    public void onSuccess(String value) {
                        try {
                            // Same login-and-retry rule as getSSHQ: the option value climbs by one
                            // per round and stops retrying at 3.
                            if ((value.contains("no data") || value.contains("LOGIN")) && option < 3) {
                                login(new LoginCallBack() {
                                    @Override
                                    public void Operation(int n) {
                                        switch (n) {
                                            case 1:
                                                httpFSDate(params, fs, option + 1);
                                                break;
                                            default:
                                                fs.fs(new ArrayList<TimeLineEntity>());
                                                break;

                                        }
                                    }
                                }, 0);
                            } else {
                                // Successful reply: the failover flag is cleared, and the parsed
                                // minutes are then aligned to the standard grid.
                                isxuLogin = false;
                                ArrayList<TimeLineEntity> ls = getTimeLine(value);

                                ArrayList<TimeLineEntity> rd = new ArrayList<TimeLineEntity>();

                                int lsc = 0;        //不在标准时间中的数据条数
                                int fwn = 0;        //已填入的标准时间下标
                                int cc = 0;        //当前处理的原始数据下标
                                // Only a non-empty parse is aligned. An empty parse delivers an
                                // empty list.
                                if (ls != null && ls.size() > 0) {
                                    // Rebuilds timeArray for the day of the first record, so every
                                    // grid lookup below refers to that day.
                                    fs240init(ls.get(0).getM_time());

                                    // m is the grid position of the last record. If that time is
                                    // not on the grid, m is -1, the loop bound starts at -1 and
                                    // the loop never runs, so an empty list is delivered.
                                    int m = timeArray.indexOf((ls.get(ls.size() - 1).getM_time()));
                                    Log.i("cc", ls.get(ls.size() - 1).getM_time() + " " + m);
                                    // Invariant: at each step fwn equals a-lsc, because every step
                                    // either fills one grid slot or skips one off-grid record.
                                    // Example: records [t0, x, t1] where x is off-grid and m=1. At
                                    // a=0, t0 is added. At a=1, x is skipped, raising lsc and the
                                    // bound to 2. At a=2, grid slot 1 matches t1. The result is
                                    // [t0, t1].
                                    for (int a = 0; a <= m + lsc; a++) {
                                        if (timeArray.indexOf(ls.get(cc).getM_time()) != -1) {
                                            // The grid slot matches the current record, so the
                                            // record is kept and the next record becomes current.
                                            if (timeArray.get(a - lsc).equalsIgnoreCase(ls.get(cc).getM_time())) {
                                                rd.add(ls.get(cc));
                                                cc++;
                                            } else {
                                                TimeLineEntity entity = new TimeLineEntity(ls.get(cc).getM_time(), ls.get(cc).getM_fNewPrice(), ls.get(cc).getM_fVolume(), ls.get(cc).getM_fAmount());
                                                entity.setM_time(timeArray.get(fwn));
                                                rd.add(entity);
                                            }

                                            // Converts running totals to per-minute amounts: the
                                            // first entry keeps its own value, and each later one
                                            // gets the difference from its predecessor. Example:
                                            // totals 100 and 250 become 100 and 150. A filled slot
                                            // carries the next record's total, so that next record
                                            // gets 0.
                                            if (rd.size() == 1) {
                                                rd.get(rd.size() - 1).setVolume(rd.get(rd.size() - 1).getM_fVolume());
                                            } else if (rd.size() >= 2) {
                                                rd.get(rd.size() - 1).setVolume(rd.get(rd.size() - 1).getM_fVolume() - rd.get(rd.size() - 2).getM_fVolume());
                                            }
                                            fwn++;
                                        } else {
                                            lsc++;
                                            cc++;
                                        }

                                    }
                                }

                                // The aligned list is delivered even when it is empty.
                                fs.fs(rd);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Same single failover as the other quote methods; the second failure
                        // delivers an empty list.
                        if (!isxuLogin) {
                            isxuLogin = true;
                            cururl = (cururl == 0) ? 1 : 0;
                            httpFSDate(params, fs, option);
                        } else {
                            fs.fs(new ArrayList<TimeLineEntity>());
                        }
                    }
                });

            }
        });
    }

    /**
     * 描述：K线图数据获取
     *
     * @param param
     * @param klin  注册回调事件的接口，返回ArrayList<KlineEntity>实体类
     */
    public void httpKline(final RequestParams param, final IKLine klin, final int option) {
        // At least four query parameters are required. There is no getAsynchronous wrapper for
        // this method, so the previous request is cancelled unless an earlier wrapper left isqx
        // false.
        cancle();
        if (param == null || param.getQueryStringParams().size() < 4) {
            Log.w("cc", "");
            return;
        }
        LibraryApplication.poolstock.submit(new Runnable() {//加入行情接口请求的线程池的同步队列
            @Override
            public synchronized void run() {
                RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetKLine.ashx");
                params.setConnectTimeout(5000);

                for (int i = 0; i < param.getQueryStringParams().size(); i++) {
                    if (param.getQueryStringParams().get(i).getValueStr() == null || param.getQueryStringParams().get(i).getValueStr().isEmpty()) {
                        Log.w("cc", "" + param.getQueryStringParams().get(i).key + "=" + param.getQueryStringParams().get(i).getValueStr());
                        return;
                    }
                    params.addQueryStringParameter(param.getQueryStringParams().get(i).key, param.getQueryStringParams().get(i).getValueStr());
                }

                stockcallhttp = x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
                    @Override
                    public void onStarted() {
                        Log.w("cc", "" + params.getUri());
                    }

                    @Override
                    public void onSuccess(String value) {
                        try {

                            // Same login-and-retry rule as getSSHQ: the option value climbs by one
                            // per round, and any login failure delivers an empty list.
                            if ((value.contains("no data") || value.contains("LOGIN")) && option < 3) {
                                login(new LoginCallBack() {
                                    @Override
                                    public void Operation(int n) {
                                        switch (n) {
                                            case 1:
                                                httpKline(params, klin, option + 1);
                                                break;
                                            default:
                                                klin.kline(new ArrayList<KlineEntity>());
                                                break;

                                        }

                                    }
                                }, 0);

                            } else {
                                // Success clears the failover flag, and getKlineList returns an
                                // empty list when the reply does not match its expected shape.
                                isxuLogin = false;

                                klin.kline(getKlineList(value));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // First error toggles the server and retries with the same option; the
                        // second delivers an empty list.
                        if (!isxuLogin) {
                            isxuLogin = true;
                            cururl = (cururl == 0) ? 1 : 0;
                            httpKline(params, klin, option);
                        } else {
                            klin.kline(new ArrayList<KlineEntity>());
                        }
                    }
                });

            }
        });
    }

    /**
     * 描述：分笔数据获取（支持最近一天的数据）
     *
     * @param param
     * @param fb    注册回调事件的接口，返回ArrayList<FBEntity>实体类
     */
    public void httpfb(final RequestParams param, final IFB fb, final int option) {
        // At least two query parameters are required; otherwise fb is never called.
        cancle();
        if (param == null || param.getQueryStringParams().size() < 2) {
            Log.w("cc", "获取分笔数据(支持最近一天的数据):缺少参数");
            return;
        }
        LibraryApplication.poolstock.submit(new Runnable() {//加入行情接口请求的线程池的同步队列
            @Override
            public synchronized void run() {
                RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetFenBiData.ashx");
                params.setConnectTimeout(5000);
                for (int i = 0; i < param.getQueryStringParams().size(); i++) {
                    if (param.getQueryStringParams().get(i).getValueStr() == null || param.getQueryStringParams().get(i).getValueStr().isEmpty()) {
                        Log.w("cc", "" + param.getQueryStringParams().get(i).key + "=" + param.getQueryStringParams().get(i).getValueStr());
                        return;
                    }
                    params.addQueryStringParameter(param.getQueryStringParams().get(i).key, param.getQueryStringParams().get(i).getValueStr());
                }
                stockcallhttp = x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
                    @Override
                    public void onStarted() {
                        Log.w("cc", "获取分笔数据(支持最近一天的数据)：" + params.getUri());
                    }

                    @Override
                    public void onSuccess(String value) {
                        try {
                            // Same login-and-retry rule and option limit as the other quote
                            // methods.
                            if ((value.contains("no data") || value.contains("LOGIN")) && option < 3) {
                                login(new LoginCallBack() {
                                    @Override
                                    public void Operation(int n) {
                                        switch (n) {
                                            case 1:
                                                httpfb(params, fb, option + 1);
                                                break;
                                            default:
                                                fb.fb(new ArrayList<FBEntity>());
                                                break;

                                        }
                                    }
                                }, 0);
                            } else {
                                // getFBList drops the first parsed row, so the callback receives
                                // one fewer row than the reply contains.
                                isxuLogin = false;
                                fb.fb(getFBList(value));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (!isxuLogin) {
                            isxuLogin = true;
                            cururl = (cururl == 0) ? 1 : 0;
                            httpfb(params, fb, option);
                        } else {
                            fb.fb(new ArrayList<FBEntity>());
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取当前股票的上一只，下一只
     *
     * @param param
     */
    public void getStockUPDown(final RequestParams param, final Iupdown updown, final int option) {
        // Unlike the other quote methods, param is not checked before the task is queued. An empty
        // value still aborts the task without a callback.
        cancle();
        LibraryApplication.poolstock.submit(new Runnable() {//加入行情接口请求的线程池的同步队列
            @Override
            public synchronized void run() {
                RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetNextQuote.ashx");
                params.setConnectTimeout(5000);

                for (int i = 0; i < param.getQueryStringParams().size(); i++) {
                    if (param.getQueryStringParams().get(i).getValueStr() == null || param.getQueryStringParams().get(i).getValueStr().isEmpty()) {
                        Log.w("cc", "当前股票的上一只，下一只：" + param.getQueryStringParams().get(i).key + "=" + param.getQueryStringParams().get(i).getValueStr());
                        return;
                    }
                    params.addQueryStringParameter(param.getQueryStringParams().get(i).key, param.getQueryStringParams().get(i).getValueStr());
                }

                stockcallhttp = x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
                    @Override
                    public void onStarted() {
                        Log.w("cc", "上一只下一只数据  GET请求的URL：" + params.getUri());
                    }

                    @Override
                    public void onSuccess(String value) {
                        try {
                            if ((value.contains("no data") || value.contains("LOGIN")) && option < 3) {
                                // Login runs on a new instance, so its failover flag is separate
                                // from this one's. The switch it makes to the static cururl still
                                // affects later requests.
                                new Network().login(new LoginCallBack() {
                                    @Override
                                    public void Operation(int n) {
                                        switch (n) {
                                            case 1:
                                                getStockUPDown(params, updown, option + 1);
                                                break;
                                            default:
                                                // Failures here deliver null instead of an empty
                                                // value, so the callback must handle null.
                                                updown.updown(null);
                                                break;

                                        }

                                    }
                                }, 0);

                            } else {
                                isxuLogin = false;
                                // Removes the quote=" wrapper and every remaining double quote,
                                // then reuses the 31-field row parser. Only the first row is
                                // passed on, or null if no row parsed.
                                ArrayList<StockHQBJEntity> list = getStockHQBJ(value.replace("quote=\"", "").replace("\"", ""));
                                updown.updown(list.isEmpty() ? null : list.get(0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (!isxuLogin) {
                            isxuLogin = true;
                            cururl = (cururl == 0) ? 1 : 0;
                            getStockUPDown(params, updown, option);
                        } else {
                            updown.updown(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 板块
     *
     * @param stocktype
     */

    public void GetBlock(final String stocktype, final IBKGP bkgp, final int option) {
        // The request is built before queuing, so the address uses cururl at call time; a retry
        // after an error calls GetBlock again and rebuilds it with the toggled index. No connect
        // timeout is set here, so the library default applies.
        cancle();
        RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetBlock.ashx");
        params.addQueryStringParameter("stocktype", stocktype);
        LibraryApplication.poolstock.submit(new Runnable() {//加入行情接口请求的线程池的同步队列
            @Override
            public void run() {
                stockcallhttp = x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
                    @Override
                    public void onSuccess(String value) {
                        try {
                            if ((value.contains("no data") || value.contains("LOGIN")) && option < 3) {
                                new Network().login(new LoginCallBack() {
                                    @Override
                                    public void Operation(int n) {
                                        switch (n) {
                                            case 1:
                                                GetBlock(stocktype, bkgp, option + 1);
                                                break;
                                            default:
                                                // A login failure delivers null rather than an empty
                                                // list.
                                                bkgp.bkGP(null);
                                                break;

                                        }
                                    }
                                }, 0);
                            } else {
                                isxuLogin = false;
                                // Success clears the failover flag; getAllStockList returns an
                                // empty list on malformed input.
                                bkgp.bkGP(getAllStockList(value));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (!isxuLogin) {
                            isxuLogin = true;
                            cururl = (cururl == 0) ? 1 : 0;
                            GetBlock(stocktype, bkgp, option);
                        } else {
                            bkgp.bkGP(null);
                        }
                    }
                });
            }
        });

    }


    /**
     * 时时资金（流向）
     */
    public void getSSZJLXList(final String extStockCode, final IZJLX izjlx, final int option) {
        // Cancels the handle kept by the synchronous methods. This request's own handle is not
        // stored, so neither cancle nor a later call to this method can stop it.
        if (callhttp != null) {
            callhttp.cancel();
        }
        if (extStockCode == null || extStockCode.isEmpty()) {
            Log.w("cc", "时时资金流向 方法:缺少参数");
            return;
        }

        LibraryApplication.poolstock.submit(new Runnable() {
            @Override
            public synchronized void run() {
                // Uses a fixed address that does not depend on cururl, with a 150000 ms (150 s)
                // connect timeout instead of the 5000 ms used by the quote methods.
                RequestParams params = new RequestParams("http://203.0.113.10:8094/cgi-bin/GetZjlxData.ashx");
                params.setConnectTimeout(150000);
                params.addQueryStringParameter("RequestType", "0");
                params.addQueryStringParameter("ExtStockCode", extStockCode);
                params.addQueryStringParameter("DataType", "");
                x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {


                    @Override
                    public void onStarted() {
                        Log.w("cc", "时时资金流向  GET请求的URL：" + params.getUri());
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            // Appends a double quote after every occurrence of Time: before Gson
                            // maps the reply onto ZJLXEntity.
                            ZJLXEntity zjlx = gson.fromJson(result.replaceAll("Time:", "Time:\"").replaceAll("", ""), ZJLXEntity.class);
                            izjlx.zjlx(zjlx);
                        } catch (Exception e) {
                            // Any exception, including one thrown by the izjlx callback itself,
                            // leads to a new request. Starting from 0, options 1, 2 and 3 give at
                            // most four requests before an empty ZJLXEntity is delivered.
                            e.printStackTrace();
                            if (option < 3) {
                                getSSZJLXList(extStockCode, izjlx, option + 1);
                            } else {
                                izjlx.zjlx(new ZJLXEntity());
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Transport errors count against the same option limit and never switch
                        // servers.
                        if (option < 3) {
                            getSSZJLXList(extStockCode, izjlx, option + 1);
                        } else {
                            izjlx.zjlx(new ZJLXEntity());
                        }
                    }


                });
            }
        });

    }

    /**
     * 描述：获取安卓系统API的版本
     * 安卓系统API的版本16(4.1.x)
     * 安卓系统API的版本17(4.2.x)
     * 安卓系统API的版本18(4.3.x)
     * 安卓系统API的版本19(4.4.x)
     * 安卓系统API的版本21(5.0.x)
     *
     */

    public int getAndroidSDKVersion() {
        // Build.VERSION.SDK is a string; if it is not numeric, the method returns 0.
        int version = 0;
        try {
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 描述：获取股票行情PSJJK 报价数据
     *
     * @param value
     * @return
     */

    public ArrayList<StockHQBJEntity> getStockHQBJ(String value) {
        // Strips the quotes=[" and "] markers (every occurrence, not only at the ends), splits
        // rows on "," and fields on commas. Rows with fewer than 31 fields are skipped. A float
        // parse error stops the loop and returns the rows parsed so far.
        ArrayList<StockHQBJEntity> list = new ArrayList<StockHQBJEntity>();
        try {
            String res = value.replace("quotes=[\"", "").replace("\"]", "");

            String[] sub = res.split("\",\"");
            for (int i = 0; i < sub.length; i++) {
                String[] zs = sub[i].split(",");
                if (zs.length >= 31) {
                    // Fields 0–2 and 30 stay strings; fields 3–29 are parsed as floats, in
                    // constructor order.
                    StockHQBJEntity entity = new StockHQBJEntity(zs[0], zs[1], zs[2], Float.valueOf(zs[3]), Float.valueOf(zs[4]), Float.valueOf(zs[5]), Float.valueOf(zs[6]), Float.valueOf(zs[7]), Float.valueOf(zs[8]), Float.valueOf(zs[9]), Float.valueOf(zs[10]), Float.valueOf(zs[11]), Float.valueOf(zs[12]), Float.valueOf(zs[13]), Float.valueOf(zs[14]), Float.valueOf(zs[15]), Float.valueOf(zs[16]), Float.valueOf(zs[17]), Float.valueOf(zs[18]), Float.valueOf(zs[19]), Float.valueOf(zs[20]), Float.valueOf(zs[21]), Float.valueOf(zs[22]), Float.valueOf(zs[23]), Float.valueOf(zs[24]), Float.valueOf(zs[25]), Float.valueOf(zs[26]), Float.valueOf(zs[27]), Float.valueOf(zs[28]), Float.valueOf(zs[29]), zs[30]);
                    list.add(entity);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Handles 14-field rows through the same 31-argument constructor: the first argument is an
     * empty string, fields 0–11 go into selected positions, the rest are zeros, and the last
     * argument joins fields 12 and 13. Shorter rows are skipped, and a parse error returns the
     * rows parsed so far.
     */
    public ArrayList<StockHQBJEntity> getStockHQBJQQ(String value) {
        ArrayList<StockHQBJEntity> list = new ArrayList<StockHQBJEntity>();
        try {
            String res = value.replace("quotes=[\"", "").replace("\"]", "");

            String[] sub = res.split("\",\"");
            for (int i = 0; i < sub.length; i++) {
                String[] zs = sub[i].split(",");
                if (zs.length >= 14) {
                    StockHQBJEntity entity = new StockHQBJEntity("", zs[0], zs[1], Float.valueOf(zs[2]), Float.valueOf(zs[3]), Float.valueOf(zs[4]), Float.valueOf(zs[5]), Float.valueOf(zs[6]), Float.valueOf(zs[7]), 0, Float.valueOf(zs[8]), Float.valueOf(zs[9]), 0, 0, 0, 0, 0, 0, 0, 0, Float.valueOf(zs[10]), Float.valueOf(zs[11]), 0, 0, 0, 0, 0, 0, 0, 0, zs[12] + zs[13]);
                    list.add(entity);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Splits the reply on ';' and decodes HTML entities in each piece before parsing it. split
     * drops trailing empty pieces. Because getSShqEntity catches its own errors, every other piece
     * adds an entity, which may be a default one.
     */
    public ArrayList<StockSSHQEntity> getSShqList(String value) {
        ArrayList<StockSSHQEntity> list = new ArrayList<StockSSHQEntity>();
        try {
            String[] sub = value.split(";");
            for (int i = 0; i < sub.length; i++) {
                list.add(getSShqEntity(Html.fromHtml(sub[i]).toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 描述：解析单条实时行情数据
     *
     * @param value
     * @return
     */
    public StockSSHQEntity getSShqEntity(String value) {
        // The code is the text before the first '=' with hq_str_ removed; for example
        // hq_str_abc="..." gives abc. The fields come after the first double quote, with quotes
        // removed. Fewer than 29 fields, a missing '=', or a parse error returns the default
        // entity, because the assignment happens only after every field has parsed.
        StockSSHQEntity entity = new StockSSHQEntity();
        try {
            String code = value.substring(0, value.indexOf("=")).replace("hq_str_", "");
            String[] ss = value.substring((value.indexOf("\"") + 1)).replace("\"", "").split(",");
            if (ss.length >= 29) {
                entity = new StockSSHQEntity(code, ss[0], Float.valueOf(ss[1]), Float.valueOf(ss[2]), Float.valueOf(ss[3]), Float.valueOf(ss[4]), Float.valueOf(ss[5]), Float.valueOf(ss[6]), Float.valueOf(ss[7]), Float.valueOf(ss[8]), Float.valueOf(ss[9]), Float.valueOf(ss[10]), Float.valueOf(ss[11]), Float.valueOf(ss[12]), Float.valueOf(ss[13]), Float.valueOf(ss[14]), Float.valueOf(ss[15]), Float.valueOf(ss[16]), Float.valueOf(ss[17]), Float.valueOf(ss[18]), Float.valueOf(ss[19]), Float.valueOf(ss[20]), Float.valueOf(ss[21]), Float.valueOf(ss[22]), Float.valueOf(ss[23]), Float.valueOf(ss[24]), Float.valueOf(ss[25]), Float.valueOf(ss[26]), Float.valueOf(ss[27]), ss[28]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }


    /**
     * 描述：获取分时线 数据
     *
     * @param value
     * @return
     */

    public ArrayList<TimeLineEntity> getTimeLine(String value) {
        ArrayList<TimeLineEntity> list = new ArrayList<TimeLineEntity>();
        try {
            // Takes the text after the first double quote and removes the ", ] terminator before
            // splitting rows on ",".
            String s = value.substring((value.indexOf("\"") + 1)).replace("\",]", "");
            if (s.equalsIgnoreCase("")) {
                return list;
            }
            String[] sub = s.split("\",\"");
            for (int i = 0; i < sub.length; i++) {
                // Each row needs at least four fields: a time string followed by three floats, in
                // constructor order. A parse error stops at that row and keeps the earlier ones.
                String[] g = sub[i].split(",");
                if (g.length >= 4) {
                    list.add(new TimeLineEntity(g[0], Float.valueOf(g[1]), Float.valueOf(g[2]), Float.valueOf(g[3])));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 描述：获取K线数据
     *
     * @param value
     * @return
     */

    public ArrayList<KlineEntity> getKlineList(String value) {
        ArrayList<KlineEntity> list = new ArrayList<KlineEntity>();
        if (!value.equalsIgnoreCase("")) {

            try {
                // Replies shorter than 10 characters give an empty list. Otherwise the rows lie
                // between the first double quote and the last ",; if that pair is missing,
                // substring throws, the exception is caught, and the list stays empty.
                if (value.length() >= 10) {
                    String[] sub = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\",")).split("\",\"");

                    for (int i = 0; i < sub.length; i++) {
                        String[] ss = sub[i].split(",");
                        // A row needs at least seven fields: a time string followed by six floats.
                        if (ss.length >= 7) {
                            KlineEntity en = new KlineEntity(ss[0], Float.valueOf(ss[1]), Float.valueOf(ss[2]), Float.valueOf(ss[3]), Float.valueOf(ss[4]), Float.valueOf(ss[5]), Float.valueOf(ss[6]));
                            list.add(en);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 描述：解析股票列表
     *
     * @param value
     * @return
     */

    public ArrayList<StockEntity> getAllStockList(String value) {
        ArrayList<StockEntity> list = new ArrayList<StockEntity>();
        try {
            // A null, empty or shorter-than-8-character reply gives an empty list. Otherwise the
            // datas=[" and "] markers are removed and the rows are split on ",".
            if (value != null && !value.isEmpty()) {
                if (value.length() >= 8) {
                    String res = value.replace("datas=[\"", "").replace("\"]", "");

                    String[] sub = res.split("\",\"");

                    for (int i = 0; i < sub.length; i++) {
                        String[] ss = sub[i].split(",");
                        // Only rows with at least four fields become entities, each built from the
                        // first four fields, trimmed.
                        if (ss.length >= 4) {
                            StockEntity en = new StockEntity(ss[0].trim(), ss[1].trim(), ss[2].trim(), ss[3].trim().replace("", ""));
                            list.add(en);
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 描述：字符转换时间格式
     *
     * @param value
     * @param s     转换的格式
     */
    public Date stringtodata(String value, String s) {
        // Returns null when the text does not match the pattern, so callers that format the result
        // need a parseable value.
        SimpleDateFormat time = new SimpleDateFormat(s);
        Date t = null;
        try {
            t = time.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return t;

    }

    /**
     * A new SimpleDateFormat is created on every call because the class is not thread-safe, and
     * these helpers run on pool threads.
     */
    public String DatetoStr2(Date d, String s) { //将时间型转换为指定格式的字符型
        SimpleDateFormat dd = new SimpleDateFormat(s);
        return dd.format(d);
    }

    /**
     * Adds 60,000 ms before formatting; for example, 9:30 becomes 9:31.
     */
    public String Dateadd1(Date d, String s) { //加一分钟后转换为指定格式的字符型
        SimpleDateFormat dd = new SimpleDateFormat(s);
        return dd.format(d.getTime() + 60 * 1000);
    }

    /**
     * Returns end minus start in milliseconds, which is negative if end is earlier. It returns 0
     * on a parse error, the same value as for equal times.
     */
    public long dateDiff(String startTime, String endTime, String format) {
        //按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long diff = 0;
        try {
            //获得两个时间的毫秒时间差异
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Returns the absolute gap in whole minutes, truncated. Example: 9:30:00 to 9:32:59 is 179,000
     * ms, which gives 2. It returns 0 if either text fails to parse.
     */
    public int bj(String stime, String etime, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date begin = null;
        Date end = null;
        try {
            begin = df.parse(stime);
            end = df.parse(etime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        long between = (end.getTime() - begin.getTime());// 得到两者的毫秒数
        return (int) (Math.abs(between) / (60 * 1000));
    }

    /**
     * 描述：获取分笔数据
     */

    public ArrayList<FBEntity> getFBList(String value) {
        ArrayList<FBEntity> list = new ArrayList<FBEntity>();
        if (!value.equalsIgnoreCase("")) {
            try {
                // Removes everything up to and including the first double quote and every "]
                // marker, then splits rows on ",". Leftover quotes inside fields are stripped
                // before parsing.
                String res = value.substring(value.indexOf("\"") + 1).replace("\"]", "");
                String[] sup = res.split("\",\"");

                for (int i = 0; i < sup.length; i++) {
                    String[] sub = sup[i].split(",");
                    // Rows need at least six fields: a time string followed by five floats. A
                    // parse error keeps only the rows already added.
                    if (sub.length >= 6) {
                        list.add(new FBEntity(sub[0].replace("\"", ""), Float.valueOf(sub[1].replace("\"", "")), Float.valueOf(sub[2].replace("\"", "")), Float.valueOf(sub[3].replace("\"", "")), Float.valueOf(sub[4].replace("\"", "")), Float.valueOf(sub[5].replace("\"", ""))));
                    }
                }
                if (list.size() > 0) {
                    // From the second row on, the per-row volume is the difference between
                    // consecutive running totals; the first row has no predecessor, so its volume
                    // is not derived.
                    for (int i = 1; i < list.size(); i++) {
                        list.get(i).setVolume(list.get(i).getM_fVolume() - list.get(i - 1).getM_fVolume());
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs in finally, so the first row is removed even after a parse error.
                // Example: totals 100, 160, 200 become two rows with volumes 60 and 40.
                if (list.size() > 0) {
                    list.remove(0);
                }
            }
        }
        return list;
    }

    /**
     * 描述：异或加密算法
     *
     */

    public static String Encry(String sour) {
        // XORs each character with the key; the cast to char keeps only the low 16 bits. Applying
        // it twice returns the original text, and an empty input gives an empty result.
        long PassWord = 268500993;
        String result = "";
        /*
         * 循环对字符串中的字符进行操作。
         */
        for (int i = 0; i < sour.length(); i++) {
            result = result + (char) (PassWord ^ sour.charAt(i));
        }
        return result;
    }

    /**
     * 描述：信息解密
     *
     * @param str
     * @return
     */
    public String Dencry(String str) {
        // Because the XOR transform undoes itself, decryption is the same call as encryption.
        return Encry(str);
    }

    /**
     * 退出行情接口的线程池以及未完成的线程
     */
    public void exitStockQQ() {
        // shutdownNow drops queued quote tasks and interrupts running ones. Quote methods that
        // submit to poolstock afterwards find the pool no longer accepting work.
        LibraryApplication.poolstock.shutdownNow();
    }

    /**
     * 生成标准分时时间（两段，每段121个分钟点）
     * @param times
     */
    public void fs240init(String times) {
        // Clears the grid and then adds two runs of 121 minute strings each (i runs from 0 to 120
        // inclusive), 242 entries in all. Each run counts forward in 60,000 ms steps from its own
        // start time.
        timeArray.clear();
        // The record time is reduced to its day, formatted as yyyy/M/d, so both runs are anchored
        // to that record's day.
        Date d = stringtodata(times, "");
        String s = DatetoStr2(d, "yyyy/M/d");
        System.out.println(s);
        d = stringtodata(s + "", "");
        SimpleDateFormat format = new SimpleDateFormat("");
        int i = 0;
        for (i = 0; i <= 120; i++) {
            String str = format.format(d.getTime() + i * 60 * 1000);
            timeArray.add(str);
        }

        // The second run is anchored to the same day string, separately from the first.
        d = stringtodata(s + "", "");
        for (i = 0; i <= 120; i++) {
            String str = format.format(d.getTime() + i * 60 * 1000);
            timeArray.add(str);
        }
    }

    /**
     * 实时行情转换为最新值（分时）
     * @param fslist
     * @param ssl
     * @return
     */
    public ArrayList<TimeLineEntity> SSHQToFsList(ArrayList<TimeLineEntity> fslist, StockSSHQEntity ssl) {
        // Folds one live quote into the minute list in place and returns the same list. The quote
        // time is reparsed with ":00" appended, which sets the seconds to zero. An empty list gets
        // one entry stamped one minute after the quote time.
        if (fslist != null && ssl != null) {
            Date d = stringtodata(ssl.getM_time(), "");
            String times = DatetoStr2(d, "");
            d = stringtodata(times + ":00", "");
            times = DatetoStr2(d, "");
            if (fslist.size() == 0) {//当前数组为空
                fslist.add(new TimeLineEntity(Dateadd1(stringtodata(ssl.getM_time(), ""), ""), ssl.getM_fNewPrice(), ssl.getM_fVolume(), ssl.getM_fAmount()));
            } else {
                // If the quote falls in the same minute as the last entry, that entry's volume,
                // price and amount are overwritten instead of a new one being added.
                if (fslist.get(fslist.size() - 1).getM_time().equalsIgnoreCase(times)) {//当前时间
                    fslist.get(fslist.size() - 1).setM_fVolume(ssl.getM_fVolume());
                    fslist.get(fslist.size() - 1).setM_fNewPrice(ssl.getM_fNewPrice());
                    fslist.get(fslist.size() - 1).setM_fAmount(ssl.getM_fAmount());
                } else {//当前时间和分钟线中最后一个时间不同

                    // n is the grid distance from the last entry to the quote's minute. Example:
                    // the last entry at grid index 10 and the quote at 12 gives n=2, so two
                    // entries are appended, each one minute after the previous last, carrying the
                    // quote's values. If n is 0 or negative, nothing is added.
                    int n = timeArray.indexOf(times) - timeArray.indexOf((fslist.get(fslist.size() - 1).getM_time()));

                    for (int i = 0; i < n; i++) {
                        fslist.add(new TimeLineEntity(Dateadd1(stringtodata(fslist.get(fslist.size() - 1).getM_time(), ""), ""), ssl.getM_fNewPrice(), ssl.getM_fVolume(), ssl.getM_fAmount()));
                    }
                }
            }
        }
        return fslist;
    }

    /**
     * 实时行情转换为最新值（K线）
     * @param klist
     * @param ssl
     * @return
     */

    public ArrayList<KlineEntity> SSHQToKlist(ArrayList<KlineEntity> klist, StockSSHQEntity ssl) {
        // Updates the daily bar list in place. The quote time is reduced to its day, and if the
        // last bar carries that day key, its open, high, low, last close, volume and amount are
        // overwritten.
        if (klist != null && ssl != null) {
            Date d = stringtodata(ssl.getM_time(), "");
            String times = DatetoStr2(d, "yyyy/M/d");
            d = stringtodata(times + " 0:00:00", "");
            times = DatetoStr2(d, "");
            if (!klist.isEmpty() && klist.get(klist.size() - 1).getM_time().equalsIgnoreCase(times)) {
                klist.get(klist.size() - 1).setM_fOpen(ssl.getM_fOpen());
                klist.get(klist.size() - 1).setM_fHigh(ssl.getM_fHigh());
                klist.get(klist.size() - 1).setM_fLow(ssl.getM_fLow());
                klist.get(klist.size() - 1).setM_fLastClose(ssl.getM_fLastClose());
                klist.get(klist.size() - 1).setM_fVolume(ssl.getM_fVolume());
                klist.get(klist.size() - 1).setM_fAmount(ssl.getM_fAmount());
            } else {
                // Otherwise a new bar is appended, using the quote's full time as its time string
                // rather than the day key.
                klist.add(new KlineEntity(ssl.getM_time(), ssl.getM_fOpen(), ssl.getM_fHigh(), ssl.getM_fLow(), ssl.getM_fLastClose(), ssl.getM_fVolume(), ssl.getM_fAmount()));
            }
        }
        return klist;
    }
}
