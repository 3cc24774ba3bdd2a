/*
 * Answers location questions for this app: whether the manifest permissions are granted, whether a
 * GPS or network provider is on, and whether location app ops are blocked.
 * hasAnyLocationPermission combines checkPermission with isLocationAllowed, which itself calls
 * isLocationProviderEnabled and checkAppOp, using different rules below and from API 23. Each
 * method reads system state on every call and keeps nothing.
 */
package com.mimedex.hxxt.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.PermissionChecker;

import java.lang.reflect.Method;

/**
 * 权限相关工具
 *
 */
public class PermissionUtils {
	/**
	 * 是否已获取到位置相关权限
	 *
	 * @return true:已获取位置相关权限
	 */
	public static boolean hasLocationPermissions(Context context) {
		boolean allGranted = true;
		PackageManager pm = context.getPackageManager();
		// From API 23 all four permissions, READ_PHONE_STATE included, must be granted; in the
		// older branch the result is false only when fine, coarse and Wi-Fi state are all denied,
		// so any one of them is enough.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
			}
			if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
			}
			if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
			}
			if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
			}
		} else {
			// The package name is fixed here, so this branch only checks the package
			// "com.mimedex.hxxt".
			if (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, "com.mimedex.hxxt") != PackageManager.PERMISSION_GRANTED
					&& pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "com.mimedex.hxxt")
					!= PackageManager.PERMISSION_GRANTED
					&& pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, "com.mimedex.hxxt")
					!= PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
			}
		}
		return allGranted;
	}

	/**
	 * 定位服务已开启，且定位相关的 AppOps 未被拒绝
	 *
	 * @return whether the application currently may access the location.
	 */
	public static boolean isLocationAllowed(Context context) {
		boolean allowed = false;
		if (isLocationProviderEnabled(context)) {
			// Results are compared only with 1: a 1 from either check blocks location, while -1
			// from checkAppOp or any other value counts as allowed. With both providers off, no
			// check runs and the answer is false.
			int gpsMode = checkAppOp(context, 2, AppOpsManager.OPSTR_FINE_LOCATION);
			int fineLocationMode = checkAppOp(
					context,
					1, // AppOpsManager.OP_FINE_LOCATION,
					AppOpsManager.OPSTR_FINE_LOCATION);
			if (1 != gpsMode && 1 != fineLocationMode) {
				allowed = true;
			}
		}
		return allowed;
	}

	/**
	 * GPS 或网络定位是否已开启
	 *
	 * @return true if the gps or the network provider is enabled
	 */
	public static boolean isLocationProviderEnabled(Context context) {
		LocationManager locationManager =  (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// Either provider alone is enough.
		return gps || network;
	}

	/**
	 * 通过反射调用 AppOpsManager.checkOp（API 19+）。
	 * 反射失败时在 API 23+ 上改用 AppOpsManagerCompat.noteOp，其余情况返回 -1。
	 *
	 * @param context context
	 * @param op      op
	 * @param str     opStr
	 * @return the result
	 */
	public static int checkAppOp(Context context, int op, String str) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // API 19, Android 4.4.2+
			Object appOps = context.getSystemService(Context.APP_OPS_SERVICE);
			Class<?> clazz = appOps.getClass();
			try {
				// Looked up on the service's runtime class as checkOp(int, int, String); if that
				// lookup or the call throws, control moves to the catch.
				Method method = clazz.getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
				Integer result = (Integer) method.invoke(appOps, op, Binder.getCallingUid(), context.getPackageName());
				return result;
			} catch (Exception e) {
				e.printStackTrace();

				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // API 23, Android 6.0 M
					// Reached only after reflection threw; it passes the op name instead of the
					// number, and below API 23 the method falls through to -1.
					int permission = AppOpsManagerCompat.noteOp(context, str, context.getApplicationInfo().uid, context.getPackageName());
					return permission;
				}
			}
		}
		return -1;
	}

	public static boolean hasAnyLocationPermission(Context context) {
		boolean hasPermission;
		// Below API 23 either manifest grant is enough. From 23 on, the result also needs
		// providers and app ops to allow location.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			boolean hasLocationPermission = checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
			boolean hasApproxLocationPermission = checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
			hasPermission = hasLocationPermission || hasApproxLocationPermission;
		}
		else {
			hasPermission = isLocationAllowed(context)
					&& (checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
					|| checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION));
		}
		return hasPermission;
	}

	public static boolean checkPermission(Context context, String permission) {
		// Only PERMISSION_GRANTED counts; every other PermissionChecker result, including its
		// app-op denial, gives false.
		return PermissionChecker.checkPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

}
