/*
 * Runtime stand-in (stubs/): the activity as the generated code sees it: its root layout for views,
 * its title, menu and finish. getObject is the activity itself.
 */
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper {
	private BA ba;

	public ActivityWrapper() {
	}

	/**
	 * The eventName is ignored in this stub, so no Activity_ events are raised through this
	 * wrapper, unlike B4A's activity object.
	 */
	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
	}

	public Activity getObject() {
		return ba.activity;
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		ba.vg.setBackground(new BitmapDrawable(ba.context.getResources(), bitmap));
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ba.vg.addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		ba.vg.removeAllViews();
	}

	public int getWidth() {
		return ba.vg.getWidth();
	}

	public int getHeight() {
		return ba.vg.getHeight();
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, this.ba.vg);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
