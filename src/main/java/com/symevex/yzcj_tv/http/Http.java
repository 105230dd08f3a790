/*
 * Builds and sends the TV client's HTTP requests to two servers and hands each parsed reply to an
 * IOnCallBack. The first group (registDevice, GetLiveAndTagInfo, GetLiveInfo, GetLiveListInfo)
 * posts form bodies carrying a token kept in preferences. When that token is empty, or a reply has
 * code 40001, the method registers the device, saves the new token and calls itself again. The
 * second group sends the static TOKEN, fetched by getToken through an MD5-signed request, as a
 * header, and calls itself again when TOKEN is null or a reply has code 105. The device identity
 * sent at registration comes from getDeviceId, which hashes hardware identifiers once and caches
 * the hash.
 */
package com.symevex.yzcj_tv.http;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.symevex.stringUtil.StringPars;
import com.symevex.webstock.http.Network;
import com.symevex.yzcj_tv.app.PreferenceUtil;
import com.symevex.yzcj_tv.app.TVApplication;
import com.symevex.yzcj_tv.bean.BTPlayVideoResult;
import com.symevex.yzcj_tv.bean.CJSJResult;
import com.symevex.yzcj_tv.bean.HomeLiveResult;
import com.symevex.yzcj_tv.bean.JCYGResult;
import com.symevex.yzcj_tv.bean.LeftTimeResult;
import com.symevex.yzcj_tv.bean.LogInfo;
import com.symevex.yzcj_tv.bean.MyBaseProgressCallbackImpl;
import com.symevex.yzcj_tv.bean.PlayVideoResult;
import com.symevex.yzcj_tv.bean.RoomListResult;
import com.symevex.yzcj_tv.bean.TimeVedioResult;
import com.symevex.yzcj_tv.bean.TokenResult;
import com.symevex.yzcj_tv.bean.TvRegistDeviceResult;
import com.symevex.yzcj_tv.bean.XGVedioListResul;
import com.symevex.yzcj_tv.interf.IOnCallBack;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.security.SecureRandom;
import java.util.UUID;

import org.xutils.http.RequestParams;

public class Http {
	/**
	 * Preference key under which getDeviceId caches its hash; once a value is stored there, later
	 * calls return it without reading any hardware identifier again.
	 */
	private static final String BangTianDevice = "BangTianDevice";
	/**
	 * Preference key for the token saved by registDevice; the three device-API request methods
	 * read it, and an empty value makes them register first.
	 */
	public static final String PreferenceKey_LocalToken = "localToken";

	public static final String Version = "V1.0.3";
	
	/**
	 * Joins five string fields into a JSON object by hand and encrypts the text with
	 * RSAUtil.encryptByPublicKey, giving for example
	 * {"machineID":"<hash>","pushToken":"","memo":"<model>","os":"os_android
	 * <release>","clientVersion":"bangtianTVV1.0.3"} before encryption when registDevice passes ""
	 * as pushToken.
	 */
	public static String getDeviceInfo(Context context, String pushToken) {
		String machineId = getDeviceId(context);// 设备唯一标示
		String os = "os_android " + Build.VERSION.RELEASE;// os信息 操作系统 及其版本号
		String clientVersion = "bangtianTVV1.0.3";// 客户端版本号

		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("\"").append("machineID").append("\"").append(":").append("\"").append(machineId).append("\"");
		sb.append(",");
		sb.append("\"").append("pushToken").append("\"").append(":").append("\"").append(pushToken).append("\"");
		sb.append(",");
		sb.append("\"").append("memo").append("\"").append(":").append("\"").append(Build.MODEL).append("\"");
		sb.append(",");
		sb.append("\"").append("os").append("\"").append(":").append("\"").append(os).append("\"");
		sb.append(",");
		sb.append("\"").append("clientVersion").append("\"").append(":").append("\"").append(clientVersion).append("\"");
		sb.append("}");
		// If encryption throws, the trace is printed and this empty string is returned, so the
		// caller's data field is sent empty.
		String deviceInfo = "";
		try {
			deviceInfo = RSAUtil.encryptByPublicKey(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceInfo;
	}

	/**
	 * 获取设备信息
	 * 
	 * @param context
	 * @return 返回一个32位的16进制字符
	 */
	public static String getDeviceId(Context context) {
		// The first call computes the identifier and saves it; every later call returns the saved
		// value, which keeps the id stable even when the CPU part below is a random UUID.
		PreferenceUtil preferenceUtil = new PreferenceUtil(context);
		String deviceIdSave = preferenceUtil.getString(BangTianDevice, "");
		if (!TextUtils.isEmpty(deviceIdSave)) {
			return deviceIdSave;
		}
		StringBuffer sBuffer = new StringBuffer();
		// StringBuffer.append(String) writes the text "null" for a null reference, so a missing
		// telephony id still leaves a three-part string to hash.
		String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		String cpuId = getCPUSerial();
		// getCPUSerial returns sixteen zeros when no serial is found, so that case and an empty
		// result are both replaced by a random UUID before hashing.
		if (TextUtils.isEmpty(cpuId) || cpuId.equals("0000000000000000")) {
			cpuId = String.valueOf(UUID.randomUUID());
		}
		String wifiID = getWIFIMACID(context);
		// The parts are joined with '&', e.g. "<telephonyId>&<cpuSerial>&<mac>", and
		// EncryptUtil.getMD5 turns that string into the 32-hex-character value the Javadoc
		// describes.
		sBuffer.append(deviceId).append("&").append(cpuId).append("&").append(wifiID);
		deviceIdSave = EncryptUtil.getMD5(sBuffer.toString());
		preferenceUtil.putString(BangTianDevice, deviceIdSave);
		return deviceIdSave;
	}

	// 获取CPU序列号
	public static String getCPUSerial() {

		// cpuAddress keeps this sixteen-zero default when the command fails with IOException or
		// its output has no "Serial" line; getDeviceId checks for exactly this value.
		String str = "", strCPU = "", cpuAddress = "0000000000000000";
		try {

			// 读取CPU信息

			Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");

			// The output of "cat /proc/cpuinfo" is read line by line through a LineNumberReader on
			// the process's standard output.
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());

			LineNumberReader input = new LineNumberReader(ir);

			// 查找CPU序列号
			for (int i = 1; i < 100; i++) {

				// The loop reads at most 99 lines and stops early at end of output (null) or at
				// the first line containing "Serial"; from a line such as "Serial : 1234" the text
				// after the first colon is trimmed to "1234".
				str = input.readLine();

				if (str != null) {

					// 查找到序列号所在行
					if (str.indexOf("Serial") > -1) {

						// 提取序列号
						strCPU = str.substring(str.indexOf(":") + 1, str.length());

						// 去空格
						cpuAddress = strCPU.trim();
						break;

					}

				} else {

					// 文件结尾
					break;

				}

			}
			// The reader is closed and the process destroyed after the loop; an IOException thrown
			// earlier jumps straight to the catch and the default is returned.
			input.close();
			pp.destroy();

		} catch (IOException ex) {

			// 保留默认值

		}

		return cpuAddress;

	}

	/**
	 * Returns the MAC address from the current Wi-Fi connection info; the value becomes the third
	 * '&'-separated part hashed by getDeviceId.
	 */
	public static String getWIFIMACID(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo().getMacAddress();
	}

	/**
	 * Holds the last TokenResult whose code was 100; null until getToken first succeeds. Each
	 * second-group method checks it first and sends TOKEN.getData() as the "token" header. A
	 * failed getToken does not clear it.
	 */
	private static TokenResult TOKEN = null;

	/**
	 * Pattern yyyyMMddHHmmss gives a 14-digit timestamp for signTime; besides class initialisation
	 * it is used only by getInitd, which runs inside the synchronized getToken.
	 */
	static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Base address for the second group; each method appends a path, e.g. httpUrl + "api/token".
	 */
	final static String httpUrl = "http://tv-api.example:51001/";
	static String appid = "YOUR_APP_ID";
	/**
	 * Set once when the class loads; getInitd replaces it before every token request so each
	 * signature uses the current time.
	 */
	static String signTime = sDateFormat.format(new Date());
	private static final SecureRandom RANDOM = new SecureRandom();
	/**
	 * Same as signTime: an initial value that getInitd replaces before every token request.
	 */
	static String randomn = getRandomn();
	/**
	 * Never sent itself; it only forms the last part of the MD5 input that becomes signCode.
	 */
	static String signKey = "YOUR_SIGN_KEY";

	public static String getRandomn() {
		// nextInt(999999) yields 0 to 999998, returned as a plain decimal string with no zero
		// padding, e.g. 42 becomes "42".
		int randomNumber = RANDOM.nextInt(999999);
		return "" + randomNumber;
	}

	/*******************************************
	 * 设备注册
	 ***************************************/
	public static void registDevice(final Context context, final IOnCallBack<TvRegistDeviceResult> call) {
		// Posts fixed client fields plus the encrypted device info from getDeviceInfo. A reply
		// with code 0 is stored in TVApplication.deviceResult and its token is saved under
		// PreferenceKey_LocalToken, which is the value the other device-API methods read.
		final RequestParams params = new RequestParams("http://device-api.example/api?method=devicereg&p=tv");
		params.addBodyParameter("appKey", "YOUR_APP_KEY");
		params.addBodyParameter("channel", "bang-tian");
		params.addBodyParameter("platform", "10");
		params.addBodyParameter("ver", "bangtianTVV1.0.3");
		params.addBodyParameter("p", "tv");
		params.addBodyParameter("data", getDeviceInfo(context, ""));
		Network.getInstance().performHttpSynchronousPost(new MyBaseProgressCallbackImpl<TvRegistDeviceResult>() {
			@Override
			public void onSuccess(TvRegistDeviceResult resul) {
				// Success needs a non-null result with code 0; only then are the shared
				// application field and the saved token replaced.
				if (resul != null && resul.getCode() == 0) {
					TVApplication.deviceResult = resul;
					PreferenceUtil preferenceUtil = new PreferenceUtil(context);
					preferenceUtil.putString(PreferenceKey_LocalToken, resul.getData().getToken());
				}
				if (call!=null) {
					// The caller sees the result only on code 0 and null otherwise; the retry
					// callbacks below treat non-null as "token now saved" and reissue their
					// request.
					call.CallBack(resul != null && resul.getCode() == 0 ? resul : null, this);
				}
				Log.w("cc", "注册数据：" + resul);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A network or parse failure is reported to the caller as a null result.
				call.CallBack(null, this);
			}
		}, params);
	}

	/*******************************************
	 * tv端主界面获取推荐视频列表
	 ***************************************/

	public static void GetLiveAndTagInfo(final Context context, final IOnCallBack<RoomListResult> hdzb) {
		// Reads the saved token; an empty one means the device has not registered yet, so the
		// request is deferred until registDevice succeeds.
		PreferenceUtil preferenceUtil = new PreferenceUtil(context);
		final String token = preferenceUtil.getString(PreferenceKey_LocalToken, "");
		if (token == null || token.isEmpty()) {
			// On successful registration this method is called again and now finds the saved
			// token; on failure the caller gets null together with the registration callback,
			// passed through a raw cast.
			registDevice(context, new IOnCallBack<TvRegistDeviceResult>() {
				@Override
				public void CallBack(TvRegistDeviceResult resul, MyBaseProgressCallbackImpl<TvRegistDeviceResult> show) {
					if (resul != null)
						GetLiveAndTagInfo(context, hdzb);
					else
						hdzb.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}

			});
			// Returning here keeps a request without a token from being sent.
			return;
		}
		RequestParams params = new RequestParams("http://device-api.example/api?method=GetLiveAndTagInfo&p=tv");
		params.addBodyParameter("appKey", "YOUR_APP_KEY");
		params.addBodyParameter("channel", "bang-tian");
		params.addBodyParameter("platform", "10");
		params.addBodyParameter("ver", "bangtianTVV1.0.3");
		params.addBodyParameter("token", token);
		Network.getInstance().performHttpSynchronousPost(new MyBaseProgressCallbackImpl<RoomListResult>(context) {
			@Override
			public void onSuccess(RoomListResult resul) {
				super.onSuccess(resul);
				// Code 0 is success in this API. Code 40001, marked as an expired token, triggers
				// registration and, if that succeeds, the same request again. Every other code is
				// handed to the caller unchanged, so callers must check getCode themselves.
				if (resul.getCode() == 0) {
					hdzb.CallBack(resul, this);
				} else if (resul.getCode() == 40001) {// token过期
					// Example: a reply with code 40001 leads to registDevice, which saves a fresh
					// token; GetLiveAndTagInfo then runs again and sends that token. Each 40001
					// reply leads to one more registration and one more request.
					registDevice(context, new IOnCallBack<TvRegistDeviceResult>() {
						@Override
						public void CallBack(TvRegistDeviceResult resul, MyBaseProgressCallbackImpl<TvRegistDeviceResult> show) {
							if (resul != null)
								GetLiveAndTagInfo(context, hdzb);
							else
								hdzb.CallBack(null, (MyBaseProgressCallbackImpl) show);
						}

					});
				} else {
					hdzb.CallBack(resul, this);
				}
				Log.w("cc", "主界面推荐视频列表：" + resul);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				ex.printStackTrace();
				// Network failures reach the caller as null after the stack trace is printed.
				hdzb.CallBack(null, this);
			}

		}, params);
	}

	/******************************************** 点击弹出的直播源地址 **************************************************/
	public static void GetLiveInfo(final Context context, final IOnCallBack<BTPlayVideoResult> back, final String roomvedioid) {
		// Same token-then-retry pattern as GetLiveAndTagInfo, requesting the source for one room
		// video identified by roomvedioid.
		PreferenceUtil preferenceUtil = new PreferenceUtil(context);
		final String token = preferenceUtil.getString(PreferenceKey_LocalToken, "");
		if (token == null || token.isEmpty()) {
			registDevice(context, new IOnCallBack<TvRegistDeviceResult>() {
				@Override
				public void CallBack(TvRegistDeviceResult resul, MyBaseProgressCallbackImpl<TvRegistDeviceResult> show) {
					if (resul != null)
						GetLiveInfo(context, back, roomvedioid);
					else
						back.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}

			});
			return;
		}
		RequestParams params = new RequestParams("http://device-api.example/api?method=GetRoomVideoInfo&p=tv");
		params.addBodyParameter("appKey", "YOUR_APP_KEY");
		params.addBodyParameter("channel", "bang-tian");
		params.addBodyParameter("platform", "10");
		params.addBodyParameter("ver", "bangtianTVV1.0.3");
		params.addBodyParameter("token", token);
		params.addBodyParameter("roomVideoId", roomvedioid);
		Network.getInstance().performHttpSynchronousPost(new MyBaseProgressCallbackImpl<BTPlayVideoResult>(context) {
			@Override
			public void onSuccess(BTPlayVideoResult resul) {
				super.onSuccess(resul);
				// Code 0 success, code 40001 re-registration and retry with the same roomvedioid,
				// any other code passed through to the caller.
				if (resul.getCode() == 0) {
					back.CallBack(resul, this);
				} else if (resul.getCode() == 40001) {
					registDevice(context, new IOnCallBack<TvRegistDeviceResult>() {
						@Override
						public void CallBack(TvRegistDeviceResult resul, MyBaseProgressCallbackImpl<TvRegistDeviceResult> show) {
							if (resul != null)
								GetLiveInfo(context, back, roomvedioid);
							else
								back.CallBack(null, (MyBaseProgressCallbackImpl) show);
						}

					});
				} else {
					back.CallBack(resul, this);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// On failure the caller gets null before the stack trace is printed.
				back.CallBack(null, this);
				ex.printStackTrace();
			}

		}, params);
	}

	/******************************************** 获取某个房间下视频 **************************************************/
	public static void GetLiveListInfo(final Context context, final IOnCallBack<XGVedioListResul> back, final String roomid) {
		// Same token-then-retry pattern, fetching the videos of one room; roomid is sent as the
		// roomID body field.
		PreferenceUtil preferenceUtil = new PreferenceUtil(context);
		final String token = preferenceUtil.getString(PreferenceKey_LocalToken, "");
		if (token == null || token.isEmpty()) {
			registDevice(context, new IOnCallBack<TvRegistDeviceResult>() {
				@Override
				public void CallBack(TvRegistDeviceResult resul, MyBaseProgressCallbackImpl<TvRegistDeviceResult> show) {
					if (resul != null)
						GetLiveListInfo(context, back, roomid);
					else
						back.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}

			});
			return;
		}
		RequestParams params = new RequestParams("http://device-api.example/api?method=GetRoomVideos&p=tv");
		params.addBodyParameter("appKey", "YOUR_APP_KEY");
		params.addBodyParameter("channel", "bang-tian");
		params.addBodyParameter("platform", "10");
		params.addBodyParameter("ver", "bangtianTVV1.0.3");
		params.addBodyParameter("token", token);
		params.addBodyParameter("roomID", roomid);
		// Unlike the two methods above, this callback is built with the no-argument constructor.
		Network.getInstance().performHttpSynchronousPost(new MyBaseProgressCallbackImpl<XGVedioListResul>() {
			@Override
			public void onSuccess(XGVedioListResul resul) {
				super.onSuccess(resul);
				if (resul.getCode() == 0) {
					back.CallBack(resul, this);
				} else if (resul.getCode() == 40001) {
					registDevice(context, new IOnCallBack<TvRegistDeviceResult>() {
						@Override
						public void CallBack(TvRegistDeviceResult resul, MyBaseProgressCallbackImpl<TvRegistDeviceResult> show) {
							if (resul != null)
								GetLiveListInfo(context, back, roomid);
							else
								back.CallBack(null, (MyBaseProgressCallbackImpl) show);
						}

					});
				} else {
					back.CallBack(resul, this);
				}
				Log.w("cc", "房间号播放中的视频列表：" + resul);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				back.CallBack(null, this);
				ex.printStackTrace();
			}

		}, params);
	}

	
	private static void getInitd() {
		// Refreshes the shared time and nonce; it must run before the request fields and signCode
		// are built, so the signature covers the values actually sent.
		signTime = sDateFormat.format(new Date());
		randomn = getRandomn();
	}

	public static String getHeadInfo(Context context) {
		// Wraps the id from StringPars.getDEVICE_ID, not getDeviceId above, in a LogInfo and
		// serialises it with Gson; the JSON goes out as the "loginfo" header on the token request
		// and on every second-group request.
		LogInfo info = new LogInfo();
		info.setDEVICENUM(StringPars.getDEVICE_ID(context));
		return new Gson().toJson(info);
	}

	// 获取Token，成功后缓存
	public synchronized static void getToken(final Context context, final IOnCallBack<TokenResult> callBack) {
		// The method is synchronized so two callers cannot interleave refreshing and reading the
		// shared signTime and randomn while building their requests.
		getInitd();
		RequestParams requestParams = new RequestParams(httpUrl + "api/token");
		requestParams.addHeader("loginfo", getHeadInfo(context));
		requestParams.addBodyParameter("appid", appid);
		requestParams.addBodyParameter("signTime", signTime);
		requestParams.addBodyParameter("random", randomn);
		// signCode is the MD5 of appid, signTime, randomn and signKey concatenated with no
		// separators; for example appid "A", time "T", random "42" and key "K" hash the string
		// "AT42K".
		requestParams.addBodyParameter("signCode", EncryptUtil.getMD5(appid + signTime + randomn + signKey));
		Network.getInstance().performHttpSynchronousPost(new MyBaseProgressCallbackImpl<TokenResult>() {
			@Override
			public void onSuccess(TokenResult resul) {

				// This API signals success with code 100, not 0; only then is TOKEN replaced. Any
				// other code, or a network error, gives the caller null and leaves TOKEN as it
				// was.
				if (resul.getCode() == 100) {
					TOKEN = resul;
					callBack.CallBack(resul, this);
				} else
					callBack.CallBack(null, this);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callBack.CallBack(null, this);
				ex.printStackTrace();
			}

		}, requestParams);
	}

	// api/BangTian/GetLiveUrl
	// 获取直播源
	public static void getPlayAdress(final Context context, final IOnCallBack<HomeLiveResult> callBack) {
		// Fetches a token first when none is cached, then calls itself again. Otherwise it sends
		// the token and loginfo headers through performSynchronousHttp rather than the form-post
		// call used by the device API.
		if (TOKEN == null) {
			getToken(context, new IOnCallBack<TokenResult>() {
				@Override
				public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
					if (resul != null)
						getPlayAdress(context, callBack);
					else
						callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}
			});
		} else {
			RequestParams requestParams = new RequestParams(httpUrl + "api/BangTian/GetLiveUrl");
			requestParams.addHeader("token", TOKEN.getData());
			requestParams.addHeader("loginfo", getHeadInfo(context));
			Network.getInstance().performSynchronousHttp(new MyBaseProgressCallbackImpl<HomeLiveResult>() {
				@Override
				public void onSuccess(HomeLiveResult resul) {
					super.onSuccess(resul);
					// Code 105 means the token was refused. A new one is fetched, which overwrites
					// TOKEN, and the request is repeated; if that fetch fails, the caller gets
					// null and TOKEN keeps its old value.
					if (resul.getCode() == 105) {
						getToken(context, new IOnCallBack<TokenResult>() {
							@Override
							public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
								if (resul != null)
									getPlayAdress(context, callBack);
								else
									callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
							}
						});
					} else {
						// Every code other than 105, success or not, is passed to the caller
						// unchanged.
						callBack.CallBack(resul, this);
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					callBack.CallBack(null, this);
					ex.printStackTrace();
				}
			}, requestParams);
		}

	}

	// 获取历史记录日期
	public static void getPlayLeftTime(final Context context, final IOnCallBack<LeftTimeResult> callBack, final String IsContainToDay,
			final String DayCount) {
		// Same TOKEN-then-retry pattern; both arguments go out as query parameters, and "" + turns
		// a null argument into the text "null".
		if (TOKEN == null) {
			getToken(context, new IOnCallBack<TokenResult>() {
				@Override
				public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
					if (resul != null)
						getPlayLeftTime(context, callBack, IsContainToDay, DayCount);
					else
						callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}
			});
		} else {
			RequestParams requestParams = new RequestParams(httpUrl + "api/BangTianSearch/GetHistoryDate");
			requestParams.addHeader("token", TOKEN.getData());
			requestParams.addHeader("loginfo", getHeadInfo(context));
			requestParams.addQueryStringParameter("IsContainToDay", "" + IsContainToDay);
			requestParams.addQueryStringParameter("DayCount", "" + DayCount);
			Network.getInstance().performSynchronousHttp(new MyBaseProgressCallbackImpl<LeftTimeResult>() {
				@Override
				public void onSuccess(LeftTimeResult resul) {
					// This callback does not call super.onSuccess, unlike most of the others; code
					// 105 refreshes the token and repeats the call with the same two arguments.
					if (resul.getCode() == 105) {
						getToken(context, new IOnCallBack<TokenResult>() {
							@Override
							public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
								if (resul != null)
									getPlayLeftTime(context, callBack, IsContainToDay, DayCount);
								else
									callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
							}
						});
					} else
						callBack.CallBack(resul, this);

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					callBack.CallBack(null, this);
					ex.printStackTrace();
				}
			}, requestParams);
		}
	}

	// 用于获取某天（从本地传入的历史天数）所有的回顾节目
	public static void getJCHFList(final Context context, final IOnCallBack<TimeVedioResult> callBack, final String DateStr, final String Order) {
		// Requests the videos of one date; DateStr is always sent, while Order is added only when
		// non-null.
		if (TOKEN == null) {
			getToken(context, new IOnCallBack<TokenResult>() {
				@Override
				public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
					if (resul != null)
						getJCHFList(context, callBack, DateStr, Order);
					else
						callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}
			});
		} else {
			RequestParams requestParams = new RequestParams(httpUrl + "api/BangTianSearch/GetVideoByDateHistory");
			requestParams.addHeader("token", TOKEN.getData());
			requestParams.addHeader("loginfo", getHeadInfo(context));
			requestParams.addQueryStringParameter("DateStr", "" + DateStr);
			// With a null Order the parameter is left out entirely; a null DateStr would instead
			// be sent as the text "null".
			if (Order != null)
				requestParams.addQueryStringParameter("Order", "" + Order);
			Network.getInstance().performSynchronousHttp(new MyBaseProgressCallbackImpl<TimeVedioResult>(context) {
				@Override
				public void onSuccess(TimeVedioResult resul) {
					super.onSuccess(resul);
					// Code 105 fetches a new token and reissues the call with the same DateStr and
					// Order; other codes go to the caller.
					if (resul.getCode() == 105) {
						getToken(context, new IOnCallBack<TokenResult>() {
							@Override
							public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
								if (resul != null)
									getJCHFList(context, callBack, DateStr, Order);
								else
									callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
							}
						});
					} else {
						callBack.CallBack(resul, this);
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					ex.printStackTrace();
					callBack.CallBack(null, this);
				}
			}, requestParams);
		}

	}

	// 精彩预告
	public static void getJCYGList(final Context context, final IOnCallBack<JCYGResult> callBack) {
		// Sends only the token and loginfo headers; no query parameters are added.
		if (TOKEN == null) {
			getToken(context, new IOnCallBack<TokenResult>() {
				@Override
				public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
					if (resul != null)
						getJCYGList(context, callBack);
					else
						callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}
			});
		} else {
			RequestParams requestParams = new RequestParams(httpUrl + "api/BangTian/GetFutureVideoList");
			requestParams.addHeader("token", TOKEN.getData());
			requestParams.addHeader("loginfo", getHeadInfo(context));
			Network.getInstance().performSynchronousHttp(new MyBaseProgressCallbackImpl<JCYGResult>() {
				@Override
				public void onSuccess(JCYGResult resul) {
					super.onSuccess(resul);
					// Code 105 refreshes the token and repeats; any other reply is passed on
					// unchanged.
					if (resul.getCode() == 105) {
						getToken(context, new IOnCallBack<TokenResult>() {
							@Override
							public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
								if (resul != null)
									getJCYGList(context, callBack);
								else
									callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
							}
						});
					} else
						callBack.CallBack(resul, this);

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					callBack.CallBack(null, this);
					ex.printStackTrace();
				}
			}, requestParams);
		}
	}
	// 获取某个时间点是否有回顾

	public static void getVedioIsUp(final Context context, final IOnCallBack callBack, final String liveTime) {
		// The callback parameter is a raw IOnCallBack, so the registration-free token callback and
		// the CJSJResult reply reach it without the casts the other methods use.
		if (TOKEN == null) {
			getToken(context, new IOnCallBack<TokenResult>() {
				@Override
				public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
					if (resul != null)
						getVedioIsUp(context, callBack, liveTime);
					else
						callBack.CallBack(null, show);
				}
			});
		} else {
			RequestParams requestParams = new RequestParams(httpUrl + "api/BangTian/GetVideoHave");
			requestParams.addHeader("token", TOKEN.getData());
			requestParams.addHeader("loginfo", getHeadInfo(context));
			// liveTime is added as given, with no conversion or null handling.
			requestParams.addQueryStringParameter("liveTime", liveTime);
			Network.getInstance().performSynchronousHttp(new MyBaseProgressCallbackImpl<CJSJResult>() {
				@Override
				public void onSuccess(CJSJResult resul) {
					super.onSuccess(resul);
					// Code 105 refreshes the token and repeats with the same liveTime; other codes
					// go to the caller as a CJSJResult.
					if (resul.getCode() == 105) {
						getToken(context, new IOnCallBack<TokenResult>() {
							@Override
							public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
								if (resul != null)
									getVedioIsUp(context, callBack, liveTime);
								else
									callBack.CallBack(null, show);
							}
						});
					} else
						callBack.CallBack(resul, this);

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					callBack.CallBack(null, this);
					ex.printStackTrace();
				}
			}, requestParams);
		}
	}

	// 按分类分页获取视频列表

	public static void getCJSJOrTZJY(final Context context, final IOnCallBack<CJSJResult> callBack, final String PageSize, final String PageIndex, final String CatId) {
		// Pages through videos of one category; PageSize, PageIndex and CatId are sent exactly as
		// given.
		if (TOKEN == null) {
			getToken(context, new IOnCallBack<TokenResult>() {
				@Override
				public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
					if (resul != null)
						getCJSJOrTZJY(context, callBack, PageSize, PageIndex, CatId);
					else
						callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}
			});
		} else {
			RequestParams requestParams = new RequestParams(httpUrl + "api/BangTian/GetVideoList");
			requestParams.addHeader("token", TOKEN.getData());
			requestParams.addHeader("loginfo", getHeadInfo(context));

			requestParams.addQueryStringParameter("PageSize", PageSize);
			requestParams.addQueryStringParameter("PageIndex", PageIndex);
			requestParams.addQueryStringParameter("CatId", CatId);

			Network.getInstance().performSynchronousHttp(new MyBaseProgressCallbackImpl<CJSJResult>(context) {
				@Override
				public void onSuccess(CJSJResult resul) {
					super.onSuccess(resul);
					// Code 105 refreshes the token and repeats with the same page and category
					// values.
					if (resul.getCode() == 105) {
						getToken(context, new IOnCallBack<TokenResult>() {
							@Override
							public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
								if (resul != null)
									getCJSJOrTZJY(context, callBack, PageSize, PageIndex, CatId);
								else
									callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
							}
						});
					} else {
						callBack.CallBack(resul, this);
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// On failure super.onError runs first and the caller then gets null; no stack
					// trace is printed here.
					super.onError(ex, isOnCallback);
					callBack.CallBack(null, this);
				}
			}, requestParams);
		}
	}

	// 获取单个回顾视频

	public static void getOneVedio(final Context context, final IOnCallBack<PlayVideoResult> callBack, final String id) {
		// Fetches a single video by id, with the same TOKEN check and code-105 retry.
		if (TOKEN == null) {
			getToken(context, new IOnCallBack<TokenResult>() {
				@Override
				public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
					if (resul != null)
						getOneVedio(context, callBack, id);
					else
						callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}
			});
		} else {
			RequestParams requestParams = new RequestParams(httpUrl + "api/BangTianSearch/GetById");
			requestParams.addHeader("token", TOKEN.getData());
			requestParams.addHeader("loginfo", getHeadInfo(context));

			requestParams.addQueryStringParameter("id", id);

			Network.getInstance().performSynchronousHttp(new MyBaseProgressCallbackImpl<PlayVideoResult>(context) {
				@Override
				public void onSuccess(PlayVideoResult resul) {
					super.onSuccess(resul);
					// Code 105 fetches a new token and reissues the call with the same id; other
					// codes go to the caller unchanged.
					if (resul.getCode() == 105) {
						getToken(context, new IOnCallBack<TokenResult>() {
							@Override
							public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
								if (resul != null)
									getOneVedio(context, callBack, id);
								else
									callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
							}
						});
					} else {
						callBack.CallBack(resul, this);
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
					ex.printStackTrace();
					callBack.CallBack(null, this);
				}
			}, requestParams);
		}

	}

	// 获取相关视频
	public static void getVedioXG(final Context context, final IOnCallBack<CJSJResult> callBack, final String title, final String CatId) {
		// Searches for videos related to a title. CatId must be non-null because equalsIgnoreCase
		// is called on it.
		if (TOKEN == null) {
			getToken(context, new IOnCallBack<TokenResult>() {
				@Override
				public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
					if (resul != null)
						getVedioXG(context, callBack, title, CatId);
					else
						callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}
			});
		} else {
			RequestParams requestParams = new RequestParams(httpUrl + "api/BangTianSearch/GetAboutVideo");
			requestParams.addHeader("token", TOKEN.getData());
			requestParams.addHeader("loginfo", getHeadInfo(context));
			requestParams.addQueryStringParameter("KeyWord", title);
			// CatId "0" adds no category filter: with "0" only KeyWord and Count are sent, while
			// "5" also sends CatId=5; Count is always 15.
			if (!CatId.equalsIgnoreCase("0"))
				requestParams.addQueryStringParameter("CatId", CatId);
			requestParams.addQueryStringParameter("Count", "15");
			Network.getInstance().performSynchronousHttp(new MyBaseProgressCallbackImpl<CJSJResult>() {
				@Override
				public void onSuccess(CJSJResult resul) {
					super.onSuccess(resul);
					// Code 105 refreshes the token and repeats with the same title and CatId.
					if (resul.getCode() == 105) {
						getToken(context, new IOnCallBack<TokenResult>() {
							@Override
							public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
								if (resul != null)
									getVedioXG(context, callBack, title, CatId);
								else
									callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
							}
						});
					} else
						callBack.CallBack(resul, this);

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					callBack.CallBack(null, this);
					ex.printStackTrace();
				}
			}, requestParams);
		}

	}

	// 搜索界面的搜索
	public static void getVedioSertch(final Context context, final IOnCallBack<CJSJResult> callBack, final String Title) {

		// The search always asks for the first page with 15 items; these values are set again on
		// every retry because the method restarts from the top.
		int PageSize = 15;
		int PageIndex = 1;
		if (TOKEN == null) {
			getToken(context, new IOnCallBack<TokenResult>() {
				@Override
				public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
					if (resul != null)
						getVedioSertch(context, callBack, Title);
					else
						callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
				}
			});
		} else {
			RequestParams requestParams = new RequestParams(httpUrl + "api/BangTianSearch/GetTitleSearch");
			requestParams.addHeader("token", TOKEN.getData());
			requestParams.addHeader("loginfo", getHeadInfo(context));
			requestParams.addQueryStringParameter("PageIndex", "" + PageIndex);
			requestParams.addQueryStringParameter("PageSize", "" + PageSize);
			// The search text goes out under the parameter name "Initial".
			requestParams.addQueryStringParameter("Initial", Title);
			Network.getInstance().performSynchronousHttp(new MyBaseProgressCallbackImpl<CJSJResult>() {
				@Override
				public void onSuccess(CJSJResult resul) {
					super.onSuccess(resul);
					// Code 105 fetches a new token and repeats the search with the same Title;
					// other codes go to the caller unchanged.
					if (resul.getCode() == 105) {
						getToken(context, new IOnCallBack<TokenResult>() {
							@Override
							public void CallBack(TokenResult resul, MyBaseProgressCallbackImpl<TokenResult> show) {
								if (resul != null)
									getVedioSertch(context, callBack, Title);
								else
									callBack.CallBack(null, (MyBaseProgressCallbackImpl) show);
							}
						});
					} else
						callBack.CallBack(resul, this);

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					callBack.CallBack(null, this);
					ex.printStackTrace();
				}
			}, requestParams);
		}
	}

}
