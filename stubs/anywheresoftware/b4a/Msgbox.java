/*
 * Runtime stand-in (stubs/): modal dialogs. A dialog is shown and the main looper's messages run
 * here until it is dismissed, so the caller gets the user's answer as a return value.
 */
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	/** Shows the dialog and waits, running the main looper, until it is dismissed. */
	public static void showAndWait(Dialog dialog) {
		final boolean[] done = {false};
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				done[0] = true;
			}
		});
		visible = dialog;
		dialog.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!done[0] && dialog.isShowing()) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (visible == dialog)
				visible = null;
		}
	}

	/**
	 * Adds the icon and the buttons whose texts are not empty (cancel on the neutral button, so that
	 * the answer is a DialogResponse), shows the dialog and returns the button pressed, or CANCEL.
	 */
	public static int ask(BA ba, AlertDialog.Builder b, String positive, String cancel, String negative, Bitmap icon) {
		final int[] result = {DialogInterface.BUTTON_NEUTRAL};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		showAndWait(b.create());
		return result[0];
	}

	/** Closes the modal dialog that is showing, as when its activity pauses. */
	public static void dismiss(boolean closeAll) {
		Dialog d = visible;
		if (d != null && d.isShowing()) {
			isDismissing = true;
			d.dismiss();
		}
	}
}
