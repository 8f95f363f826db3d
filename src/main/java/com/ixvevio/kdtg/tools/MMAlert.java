/*
 * Builds and shows a list dialog. Choosing an item dismisses it and passes the item's index to
 * OnAlertSelectId; back or a touch outside cancels it through the optional cancel listener.
 */
package com.ixvevio.kdtg.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择对话框：标题加一列选项，点中一项即关闭并回调 OnAlertSelectId.onClick(序号)。
 */
public class MMAlert {

	public interface OnAlertSelectId {
		void onClick(int whichButton);
	}

	/**
	 * @param title 标题
	 * @param items 选项
	 * @param cancelListener 取消时回调，可为 null
	 * @param alertDo 选中回调，序号从 0 起
	 */
	public static AlertDialog showAlert(Context context, String title, String[] items,
			DialogInterface.OnCancelListener cancelListener, final OnAlertSelectId alertDo) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog closes whatever the callback does; a null alertDo just closes
						// it.
						dialog.dismiss();
						if (alertDo != null) {
							alertDo.onClick(which);
						}
					}
				})
				.setOnCancelListener(cancelListener)
				.create();
		// A touch outside cancels, so it reaches cancelListener, not alertDo.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// Returned already shown so the caller can dismiss it later.
		return dialog;
	}
}
