/*
 * Checks a remote update service for newer app info. When the returned code is greater than the
 * installed versionCode, it stores the record in the static appinfoDao and starts an update
 * activity from the application context. Each entry point hands a callback to checkData. checkData
 * builds the request with query parameters wjj and type=1 and relays Network's onStarted,
 * onSuccess and onError to that callback. The silent variants open UpStyleOne, or UpStyleTwo in
 * autoQianzhiCheckUpdat, and ignore errors. butCheckUpdata shows a wait dialog and toasts when no
 * update is found or the request fails.
 */
package com.symevex.appupdate.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.symevex.appupdate.R;
import com.symevex.appupdate.bean.UpAlertProgressCallbackImpl;
import com.symevex.appupdate.dao.AppinfoDao;
import com.symevex.libutil.LibraryBaseProgressCallbackImpl;
import com.symevex.webstock.http.Network;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppUpdataLibraryFract {

	/**
	 * Silent check that takes wjj from the manifest meta-data. Errors are ignored and nothing is
	 * shown unless an update exists.
	 */
	public static void autoCheckUpdat() {
		checkData(new LibraryBaseProgressCallbackImpl<AppinfoDao>() {
			@Override
			public void onSuccess(AppinfoDao resul) {
				try {

					PackageManager packageManager = x.app()
							.getPackageManager();
					PackageInfo packageInfo = packageManager
							.getPackageInfo(x.app().getPackageName(), 0);
					// Example: server code 12 against installed versionCode 11 launches the
					// activity; 11 against 11 does nothing.
					if (resul.getCode() > packageInfo.versionCode) {
						// Assigned before startActivity, so the static record is already set when
						// the activity is launched.
						appinfoDao = resul;
						// FLAG_ACTIVITY_NEW_TASK is required to start an activity from the
						// application context rather than from an activity.
						x.app()
								.startActivity(
										new Intent(x.app()
												.getApplicationContext(),
												UpStyleOne.class)
												.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

		});


	}

	/**
	 * Same silent check, but the caller supplies wjj directly instead of it being read from
	 * meta-data.
	 */
	public static void autoCheckUpdat(final String savewjj) {
		checkData(new LibraryBaseProgressCallbackImpl<AppinfoDao>() {
			@Override
			public void onSuccess(AppinfoDao resul) {
				try {

					PackageManager packageManager = x.app()
							.getPackageManager();
					PackageInfo packageInfo = packageManager
							.getPackageInfo(x.app().getPackageName(), 0);
					if (resul.getCode() > packageInfo.versionCode) {
						appinfoDao = resul;
						x.app()
								.startActivity(
										new Intent(x.app()
												.getApplicationContext(),
												UpStyleOne.class)
												.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}
		}, savewjj);
	}

	@SuppressWarnings("deprecation")
	public static void butCheckUpdata(final Context context) {

		// The dialog callback needs a Context and shows progress, for checks the user starts by
		// hand.
		checkData(new UpAlertProgressCallbackImpl<AppinfoDao>(context) {
			@Override
			public void onStarted() {
				super.onStarted();
				// tishi is only assigned in super.onStarted when the dialog exists, so this line
				// relies on the dialog having been created by then.
				tishi.setText("更新中...");
			}

			@Override
			public void onSuccess(AppinfoDao resul) {
				try {
					// Cancels the wait dialog before the version comparison.
					super.onSuccess(resul);
					PackageManager packageManager = x.app()
							.getPackageManager();
					PackageInfo packageInfo = packageManager
							.getPackageInfo(x.app().getPackageName(), 0);
					if (resul.getCode() > packageInfo.versionCode) {
						appinfoDao = resul;
						x.app()
								.startActivity(
										new Intent(x.app()
												.getApplicationContext(),
												UpStyleOne.class)
												.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

					} else {
						// Shown when the server code is not greater than the installed
						// versionCode. onError shows the same message.
						Toast.makeText(x.app().getApplicationContext(), R.string.update_wu,
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				Toast.makeText(x.app().getApplicationContext(),  R.string.update_wu,
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Shared between calls. Each successful check that finds a newer code overwrites it; it is
	 * never cleared here.
	 */
	public static AppinfoDao appinfoDao = null;
	
	/**
	 * Same comparison as the silent checks, but it launches UpStyleTwo instead of UpStyleOne.
	 */
	public static void  autoQianzhiCheckUpdat() {
		
			checkData(new LibraryBaseProgressCallbackImpl<AppinfoDao>() {
				@Override
				public void onSuccess(AppinfoDao resul) {
					try {

						PackageManager packageManager = x.app()
								.getPackageManager();
						PackageInfo packageInfo = packageManager
								.getPackageInfo(x.app().getPackageName(), 0);
						if (resul.getCode() > packageInfo.versionCode) {
							appinfoDao = resul;
							x.app().startActivity(new Intent(
									x.app().getApplicationContext(),
									UpStyleTwo.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
				}

			});
		

	}
		

	public static void checkData(final LibraryBaseProgressCallbackImpl<AppinfoDao> call) {
		
		try {

			String urlHead = "https://app.update-server.example:55555/appupdate/servlet/APPPromptUpgradeServlet";
			RequestParams params = new RequestParams(urlHead);
			// wjj comes from the manifest meta-data key app_save_name. This overload catches only
			// NameNotFoundException, while the other overload catches every Exception.
			params.addQueryStringParameter(
					"wjj",
					x.app()
							.getPackageManager()
							.getApplicationInfo(x.app().getPackageName(),
									PackageManager.GET_META_DATA).metaData
							.getString("app_save_name"));
			params.addQueryStringParameter("type", "1");
			Network net = new Network();
			// The wrapper forwards each of the three events unchanged to the caller's callback.
			net.performHttp(
					new LibraryBaseProgressCallbackImpl<AppinfoDao>() {
						@Override
						public void onStarted() {
							call.onStarted();
						}

						@Override
						public void onSuccess(AppinfoDao resul) {
							call.onSuccess(resul);
						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							call.onError(ex, isOnCallback);
						}
					}, params);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void checkData(
			final LibraryBaseProgressCallbackImpl<AppinfoDao> call, String savewjj) {
		try {

			String urlHead = "https://app.update-server.example:55555/appupdate/servlet/APPPromptUpgradeServlet";
			RequestParams params = new RequestParams(urlHead);
			// The caller's savewjj is sent as is; no meta-data lookup is made.
			params.addQueryStringParameter("wjj", savewjj);
			params.addQueryStringParameter("type", "1");
			Network net = new Network();
			net.performHttp(
					new LibraryBaseProgressCallbackImpl<AppinfoDao>() {
						@Override
						public void onStarted() {
							call.onStarted();
						}

						@Override
						public void onSuccess(AppinfoDao resul) {
							call.onSuccess(resul);
						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							call.onError(ex, isOnCallback);
						}
					}, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
