/* Runtime stand-in (stubs/): the phone's settings, vibration and wake locks. */
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public String GetSettings(String name) {
		return Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
	}

	public static class PhoneId {
	}

	public static class PhoneVibrate {
		public void Vibrate(BA ba, long milliseconds) {
			((Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
		}
	}

	/** Keeps the screen on (KeepAlive) or the processor running (PartialLock) until released. */
	public static class PhoneWakeState {
		private static PowerManager.WakeLock keepAlive, partial;

		private static PowerManager pm(BA ba) {
			return (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
		}

		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			int level = brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK;
			keepAlive = pm(ba).newWakeLock(level, "B4A:KeepAlive");
			keepAlive.acquire();
		}

		public void PartialLock(BA ba) {
			ReleasePartialLock();
			partial = pm(ba).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:Partial");
			partial.acquire();
		}

		public void ReleaseKeepAlive() {
			if (keepAlive != null && keepAlive.isHeld())
				keepAlive.release();
			keepAlive = null;
		}

		public void ReleasePartialLock() {
			if (partial != null && partial.isHeld())
				partial.release();
			partial = null;
		}
	}
}
