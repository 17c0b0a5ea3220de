/*
 * Ad stand-in (stubs/): a banner is an empty view and an interstitial is never ready; no ad ever
 * loads and no ad event is raised, so the program takes its no-ad paths.
 */
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	public final Object SIZE_BANNER = "BANNER";
	private View view;

	/**
	 * Ad unit and size are ignored; the real wrapper builds its AdView from them.
	 */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		view = new View(ba.context);
	}

	public View getObject() {
		return view;
	}

	public void LoadAd() {
	}

	public static class InterstitialAdWrapper {
		private boolean initialized;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			initialized = true;
		}

		public boolean IsInitialized() {
			return initialized;
		}

		public void LoadAd() {
		}

		public boolean getReady() {
			return false;
		}

		public void Show() {
		}
	}
}
