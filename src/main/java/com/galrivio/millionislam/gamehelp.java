/*
 * An Android activity that shows the game's rules in one label, built through the same B4A
 * lifecycle as the other activities. onCreate shows an empty BALayout, WaitForLayout waits for its
 * size, and afterFirstLayout raises globals and then activity_create. _globals creates the label
 * wrapper, _activity_create places it in a dark panel and fills it, and _fittext shrinks the text
 * until it fits.
 */
package com.galrivio.millionislam;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The help screen that main's third button opens: the rules of the game, as qshow and myresult
 * play them. Back closes it.
 */
public class gamehelp extends Activity {
	public static gamehelp mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _globals creates this anew for each instance; it must exist before _activity_create initializes
 * it.
 */
public anywheresoftware.b4a.objects.LabelWrapper _rulelbl = null;
public com.galrivio.millionislam.datasource _datasource = null;

/**
 * Polls every 5 ms while the layout has zero width; once it is measured, its size is fixed into
 * the layout params and afterFirstLayout runs once per creation.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the process's first creation builds processBA; later creations finish a paused
		// earlier instance kept in previousOne.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.millionislam", "com.galrivio.millionislam.gamehelp");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this)
				p.finish();
		}
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		if (fullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private void afterFirstLayout() {
		// Skips the work when a newer instance became current while this one was waiting for
		// layout.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.millionislam", "com.galrivio.millionislam.gamehelp");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		// globals runs first, so _rulelbl is a fresh wrapper when activity_create uses it; isFirst
		// turns false only after activity_create has seen it.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// When activity_create led to a pause, onPause has already cleared mostCurrent, and the
		// instance is not marked as running.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
	}
	public static Class<?> getObject() {
		return gamehelp.class;
	}
	@Override
	public void onPause() {
		super.onPause();
		// No B4A state exists yet when the activity is paused before its first layout.
		if (_activity == null)
			return;
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only a paused instance that is not finishing is kept, for the next onCreate to finish.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		if (activityBA != null)
			processBA.setActivityPaused(false);
	}
	public static void initializeProcessGlobals() {
		try {
			// Calls main.initializeProcessGlobals of the application package by reflection; any
			// exception is rethrown as a RuntimeException.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * The rules fill a panel centred on the game's background, in Arabic, read right to left.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
String _rules = "";
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"newb1.jpg").getObject()));
// datasource._apptitle is set by datasource._process_globals; until then it is the empty string.
mostCurrent._activity.setTitle(mostCurrent._datasource._apptitle);
_rules = "قواعد اللعبة"+anywheresoftware.b4a.keywords.Common.CRLF
+"- المسابقة 15 سؤالا تبدأ من 100 ريال وتنتهى بالمليون: 100، 200، 300، 500، 1,000، 2,000، 4,000، 8,000، 16,000، 32,000، 64,000، 125,000، 250,000، 500,000، 1,000,000."+anywheresoftware.b4a.keywords.Common.CRLF
+"- لكل سؤال 60 ثانية للاجابة، واذا انتهى الوقت انتهت اللعبة."+anywheresoftware.b4a.keywords.Common.CRLF
+"- الاجابة الخاطئة تنهى اللعبة، ولا يبقى لك الا المبلغ المضمون: 1,000 بعد السؤال الخامس و32,000 بعد السؤال العاشر."+anywheresoftware.b4a.keywords.Common.CRLF
+"- لك ثلاث وسائل مساعدة، كل منها مرة واحدة فى اللعبة: حذف اجابتين خاطئتين، سؤال الجمهور، وتغيير السؤال بسؤال آخر من نفس المستوى."+anywheresoftware.b4a.keywords.Common.CRLF
+"- يمكنك الانسحاب فى اى وقت لتحتفظ بمبلغ آخر سؤال اجبت عنه.";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// The panel is inset 5% on each side, takes 90% of the width and height, and is dark blue.
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (60)));
mostCurrent._rulelbl.Initialize(mostCurrent.activityBA,"");
// The label sits 10 dip inside the panel on every side, hence the 20 dip taken from each
// dimension; it reads the panel's size just after AddView has set it.
_pnl.AddView((android.view.View)(mostCurrent._rulelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._rulelbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// Right alignment with vertical centring suits the right-to-left text.
mostCurrent._rulelbl.setGravity(android.view.Gravity.RIGHT|anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._rulelbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("DroidNaskh-Regular.ttf"));
mostCurrent._rulelbl.setText(_rules);
// Fitting must come after the text and typeface are set, because it measures the text the label
// holds with its font.
_fittext(mostCurrent._rulelbl);
return "";
}
/**
 * The largest text size from 10 to 24 whose text still fits the label's height.
 */
public static String  _fittext(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
// Starts at 24 and steps down by 1; text that needs size 20 is tried at 24, 23, 22 and 21 and
// stops at 20.
int _i = 24;
_lbl.setTextSize((float) (_i));
// The i > 10 test stops at 10 even if the text still overflows, so the size never drops below 10.
while (_i>10 && _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),_lbl.getText())>_lbl.getHeight()) {
_i = (int) (_i-1);
_lbl.setTextSize((float) (_i));
 }
return "";
}
public static String  _globals() throws Exception{
// Runs before _activity_create for every instance, so each activity gets its own label.
mostCurrent._rulelbl = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
