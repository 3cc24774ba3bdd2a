/*
 * Receives JPush broadcasts and branches on the intent action. Registration, rich-push,
 * connection-change and unknown actions are only logged, and a custom message goes to
 * handleCustomMessage. A received notification's extras JSON is parsed as a PushMessage and its
 * type is written through PushMessageDao. An opened notification's extras are parsed first as an
 * AnswerBean: ids 1031, 1032 and 1033 open SplashActivity, and any other id, or no id, opens
 * MessageNewActivity with the pushed type in a redTip list.
 */
package com.mimedex.hxxt.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mimedex.hxxt.activity.MessageNewActivity;
import com.mimedex.hxxt.bean.PushMessage;
import com.mimedex.hxxt.bean.res.AnswerBean;
import com.mimedex.hxxt.db.PushMessageDao;
import com.mimedex.hxxt.guide.SplashActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Every broadcast is logged with all its extras before the action is checked.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			handleCustomMessage(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			PushMessage message;
			String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
			LogUtils.log(TAG, "[MyReceiver] 接收到推送下来的通知的json: " + json);

			// Absent or empty extra JSON gives no message and changes no flags.
			message = JsonUtils.fromJson(json,PushMessage.class);
			if (message != null) {
				// Both DAO calls are keyed by the pushed type: the flag value 1 is written first,
				// then updateWithType runs for that same type.
				PushMessageDao.getInstance().setIsReadOrNot(message.type,1);

				PushMessageDao.getInstance().updateWithType(message.type);
			}


		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

			String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// The same extras string is read as two shapes: an AnswerBean with an id picks the
			// target screen, otherwise it is read again as a PushMessage for its type.
			AnswerBean pushMessage = JsonUtils.fromJson(json,AnswerBean.class);
			if(pushMessage==null || ListUtils.isEmpty(pushMessage.id)){
				PushMessage push;
				push = JsonUtils.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA),PushMessage.class);

				// If the extras do not parse as a PushMessage either, the list stays empty and
				// MessageNewActivity still opens, just with no type in redTip.
				List<Integer> redTip = new ArrayList<>();
				if (push != null) {
					redTip.add(push.type);
				}
				//打开自定义的Activity
				Intent i = new Intent(context, MessageNewActivity.class);
				// The cast makes the compiler pick the Serializable overload of putExtra, since
				// List itself is not Serializable.
				i.putExtra("redTip", (ArrayList)redTip);
				i.putExtra("from_jpush",true);
				// NEW_TASK is needed because this is a receiver's context, not an Activity's;
				// CLEAR_TOP drops any screens above an existing MessageNewActivity in the task.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);

			}else{
				Intent i = new Intent();
				// String switch on the pushed id: the three listed ids share one target and every
				// other id falls to the message screen.
				switch (pushMessage.id){
					case "1031":
					case "1032":
					case "1033":
						i.setClass(context, SplashActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
						break;
				default:
					//打开自定义的Activity
					PushMessage message;
					// Re-reads the original extras as a PushMessage to take its type, as the no-id
					// branch does.
					message = JsonUtils.fromJson(json,PushMessage.class);

					List<Integer> redTip = new ArrayList<>();
					redTip.add(message.type);
					i = new Intent(context, MessageNewActivity.class);
					i.putExtra("redTip", (ArrayList)redTip);
					i.putExtra("from_jpush",true);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);

				}
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String buildExtrasString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Notification id and connection state are stored as int and boolean, so they need typed
		// getters; getString on them would give null.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					// Each top-level key of the extras JSON becomes its own line, e.g. {"type":2}
					// adds value: [type - 2].
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed extras are only logged, and the loop goes on with the remaining
					// bundle keys.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void handleCustomMessage(Context context, Bundle bundle) {

	}



}
