/*
 * Shows a one-button message dialog with no icon and a 确定 button that dismisses it; tapping
 * outside the dialog also closes it.
 */
package com.mimedex.hxxt.util;

import android.content.Context;
import android.view.View;

import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.OneButtonAndShortDialog;

public class DialogUtils2 {
	
	public static void showConfirmDialog(Context context, String message) {
		final OneButtonAndShortDialog dialog = new OneButtonAndShortDialog(context);
		dialog.setIconGone();
		dialog.setOnPositiveButtonText("确定");
		dialog.setTipMessage(message);
		// The listener captures the final dialog variable, so the button dismisses this same
		// instance.
		dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
			@Override
			public void onPositiveClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
