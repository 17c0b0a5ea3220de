/*
 * Runtime stand-in (stubs/): the event hub of the generated code, rebuilt from its callers.
 * Subs are the methods named _name; an event "X_Y" calls the sub _x_y of the class (or class
 * instance) that the BA belongs to. A process BA, its activity BA and a class's BA all reach
 * their own module's subs.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static Context applicationContext;
	/** Process BAs by class name, so that CallSubDelayed can tell whether a module is in front. */
	private static final HashMap<String, BA> processBAs = new HashMap<String, BA>();
	/** Subs waiting for their activity to be created and resumed, by class name. */
	private static final HashMap<String, ArrayList<String>> delayedSubs = new HashMap<String, ArrayList<String>>();

	public final Context context;
	public final Activity activity;
	public final ViewGroup vg;
	public final BA processBA;
	public final String className;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	private final Object target;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean isActivityPaused = true;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String method, Object sender, Object[] args) throws Exception;
	}

	/** A process BA (processBA null) or the BA of an activity instance. */
	public BA(Context context, ViewGroup layout, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = layout;
		this.processBA = processBA;
		this.className = className;
		this.target = null;
		if (processBA == null) {
			applicationContext = context.getApplicationContext();
			sharedProcessBA = new SharedProcessBA();
			processBAs.put(className, this);
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	/** The BA of a class instance: its subs are the instance's, its screen the parent's. */
	public BA(BA parent, Object instance, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.className = className;
		this.target = instance;
		this.htSubs = htSubs;
		this.sharedProcessBA = parent.sharedProcessBA;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (!allowDuringPause && sharedProcessBA.isActivityPaused)
			return null;
		String sub = event.toLowerCase(cul);
		Object previous = senderHolder.get();
		senderHolder.set(sender);
		try {
			if (target instanceof SubDelegator) {
				Object r = ((SubDelegator) target).callSub(sub, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
				senderHolder.set(sender);
			}
			Method m = htSubs == null ? null : htSubs.get(sub);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + sub + " was not found.");
				return null;
			}
			return m.invoke(target, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new RuntimeException(cause);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(previous);
		}
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
			}
		});
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
		if (!value) {
			final ArrayList<String> subs = delayedSubs.remove(className);
			if (subs != null) {
				handler.post(new Runnable() {
					public void run() {
						for (String sub : subs)
							raiseEvent2(null, true, sub, false);
					}
				});
			}
		}
	}

	/** The BA of the activity this one belongs to, or null while none is in front. */
	public BA activityBA() {
		if (activity != null)
			return this;
		WeakReference<BA> w = sharedProcessBA.activityBA;
		return w == null ? null : w.get();
	}

	/** Calls sub of the activity cls once it is in front, starting it when it is not. */
	public static void callSubDelayed(BA from, Class<?> cls, String sub) {
		BA p = processBAs.get(cls.getName());
		if (p != null && !p.sharedProcessBA.isActivityPaused && p.activityBA() != null) {
			final BA target = p;
			final String s = sub;
			handler.post(new Runnable() {
				public void run() {
					target.raiseEvent2(null, true, s, false);
				}
			});
			return;
		}
		ArrayList<String> subs = delayedSubs.get(cls.getName());
		if (subs == null)
			delayedSubs.put(cls.getName(), subs = new ArrayList<String>());
		subs.add(sub);
		Context c = from.activity != null ? from.activity : applicationContext;
		Intent i = new Intent(c, cls);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	/** Forgets the process state kept here, as a new process would start. */
	public static void resetProcess() {
		processBAs.clear();
		delayedSubs.clear();
	}

	/**
	 * The body is empty here, so a result from another activity reaches no handler; the B4A
	 * runtime passes it on to the callback registered for it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		lastException = e;
		if (processBA != null)
			processBA.lastException = e;
		Log.w("B4A", "caught: " + e);
	}

	public Exception getLastException() {
		return lastException;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		String s = Double.toString(value);
		return s.contains("E") ? new java.math.BigDecimal(value).stripTrailingZeros().toPlainString() : s;
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Number && !(o instanceof Integer || o instanceof Long))
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o));
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (values[i].equals(test)) {
				return i;
			}
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}
}
