/*
 * Sets the device clock and toggles automatic time through platform-level hooks. setTimeFinished
 * checks the fields and forwards them to a service fetched from the Context under "time.set".
 * setAutoTimeEnable broadcasts a request to the Settings package, then reports the state read back
 * from a system property through get. The two paths share only the constructor's Context, and
 * setAutoTimeEnable also writes the package-private result field.
 */
package jp.co.fenretix;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.b4.time.ITime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Time {
	private static final String TAG = "TIME";
	private Context mContext;

	public Time(Context context) {
		this.mContext = context;
	}

	/**
	 * Month is taken as 1 to 12 and sent zero-based, so March (3) goes out as 2. Seconds up to 60
	 * pass, allowing a leap second, and year is not range-checked. Out-of-range input is logged
	 * and returns false without calling the service; a RemoteException also gives false.
	 */
	public boolean setTimeFinished(int year, int month, int day, int hour,
			int minute, int second) {
		boolean result = false;
		ITime timeService = (ITime) mContext.getSystemService("time.set");
		if (month >= 1 && month <= 12 && day >= 1 && day <= 31 && hour >= 0
				&& hour <= 23 && minute >= 0 && minute <= 59 && second >= 0
				&& second <= 60) {
			try {
				result = timeService.setTimeFinished(year, month - 1, day,
						hour, minute, second);
			} catch (RemoteException e) {
				e.printStackTrace();
				Log.e(TAG, "SET TIME FAILED : " + e.toString());
			}
		} else {
			Log.e(TAG, "SET TIME FAILED");
		}
		return result;
	}

	/**
	 * The broadcast carries 1 or 0 under TIME_AUTO_ENABLE and includes stopped packages, so the
	 * Settings receiver can be started for it. sendBroadcast returns before receivers run, so the
	 * value read back may not yet show the requested state.
	 */
	public boolean setAutoTimeEnable(boolean enabled) {
		Intent intent = new Intent();
		intent.setPackage("com.android.settings");
		intent.setAction("android.initent.action.TIME_AUTO_ENABLE");

		if (enabled) {
			intent.putExtra("TIME_AUTO_ENABLE", 1);
			intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			mContext.sendBroadcast(intent);
		} else {
			intent.putExtra("TIME_AUTO_ENABLE", 0);
			intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			mContext.sendBroadcast(intent);
		}

		// The property is read again once if the first read is empty. The value is kept in the
		// result field, and only "1" answers that auto time is on.
		result = Time.get("sys.auto.time");
		Log.e("devuser", "result+" + result);

		if (result.equals("")) {
			result = Time.get("sys.auto.time");
			Log.e("devuser", "result+" + result);
		}
		return result.equals("1");
	}

	/**
	 * Maps exactly 1 to true; every other value, such as 0, 2 or -1, is false.
	 */
	public boolean IntToBoolean(int n) {
		return n == 1;
	}

	public static String get(String key) {
		String ret = "";
		try {
			Class SystemProperties = Class.forName("android.os.SystemProperties");
			Method get = SystemProperties.getMethod("get",
					new Class[] { String.class });
			ret = (String) get.invoke(SystemProperties, new Object[] { key });
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Holds the last sys.auto.time value read by setAutoTimeEnable and stays null until that
	 * method first runs.
	 */
	String result;
}
