/*
 * Runtime stand-in (stubs/): the keywords of the generated code (constants, maths, dialogs,
 * toasts, files, dates, activity starts and sub calls), each doing the real work on Android.
 */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Bit;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.LayoutValues;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.Random;

public class Common {
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final Bit Bit = new Bit();
	public static final DialogResponse DialogResponse = new DialogResponse();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1f;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;







	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static double Round2(double d, int digits) {
		double f = Math.pow(10, digits);
		return Math.round(d * f) / f;
	}

	public static double Abs(double d) {
		return Math.abs(d);
	}

	public static double Sqrt(double d) {
		return Math.sqrt(d);
	}

	public static double Sin(double r) {
		return Math.sin(r);
	}

	public static double Cos(double r) {
		return Math.cos(r);
	}

	public static double Tan(double r) {
		return Math.tan(r);
	}

	public static double ATan(double d) {
		return Math.atan(d);
	}

	public static double ATan2(double y, double x) {
		return Math.atan2(y, x);
	}

	public static double ASin(double d) {
		return Math.asin(d);
	}

	public static double ACos(double d) {
		return Math.acos(d);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density + 0.5f);
	}

	private static BA screen(BA ba) {
		BA a = ba.activityBA();
		return a == null ? ba : a;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (screen(ba).vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (screen(ba).vg.getHeight() * percent / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		return new LayoutValues(dm.widthPixels, dm.heightPixels, dm.density);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.processBA != null ? ba.processBA.getLastException() : ba.getLastException();
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(ba.context);
		progressDialog.setMessage(text);
		// The Back key cannot close this dialog, unlike B4A, where ProgressDialogShow's dialog is
		// also removed when the user presses Back.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Shows a modal message and returns the DialogResponse of the button pressed. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return Msgbox.ask(ba, new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message), positive, cancel, negative, icon);
	}

	/** Shows a modal list and returns the index chosen, or DialogResponse.CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		final int[] result = {DialogResponse.CANCEL};
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
				d.dismiss();
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title);
		if (checkedItem >= 0)
			b.setSingleChoiceItems(texts, checkedItem, click);
		else
			b.setItems(texts, click);
		Msgbox.showAndWait(b.create());
		return result[0];
	}

	/** Starts an activity: a module (its class) or an Intent. */
	public static void StartActivity(BA ba, Object activity) {
		BA a = ba.activityBA();
		Context c = a != null ? a.activity : BA.applicationContext;
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		BA.callSubDelayed(ba, (Class<?>) component, sub);
	}

	private static Method findSub(Object component, String sub) {
		Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
		for (Method m : c.getDeclaredMethods())
			if (m.getName().equalsIgnoreCase("_" + sub))
				return m;
		return null;
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		return component != null && findSub(component, sub) != null;
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		Method m = findSub(component, sub);
		if (m == null)
			return "";
		m.setAccessible(true);
		Object target = component instanceof Class || component instanceof Activity ? null : component;
		return m.invoke(target, argument);
	}
}
