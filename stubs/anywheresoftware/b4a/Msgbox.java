/*
 * Runtime stand-in (stubs/): modal dialogs. A dialog is shown and the main looper's messages run
 * here until it is dismissed, so the caller gets the user's answer as a return value.
 */
package anywheresoftware.b4a;

import android.app.Dialog;
import android.content.DialogInterface;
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

	/** Closes the modal dialog that is showing, as when its activity pauses. */
	public static void dismiss(boolean closeAll) {
		Dialog d = visible;
		if (d != null && d.isShowing()) {
			isDismissing = true;
			d.dismiss();
		}
	}
}
