/*
 * Drives the program's activities under Robolectric the way the system and a user would. Launched
 * activities sit in stack with the front one at the head. idle advances the main looper, and
 * follow then launches intents for this package, keeps the others in external, and pops finishing
 * activities while resuming the one below. Dialog helpers post an answer that runs on the next
 * looper pass against the latest dialog, so they are called before the action that shows it. View
 * lookups walk the front window depth first and skip any view that is not visible.
 */
package com.galrivio.millionislam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;

/**
 * Plays the part of Android's activity manager under Robolectric: it starts the program's
 * activities as their intents ask, finishes them, and keeps the intents for other apps.
 */
public class AppDriver {
	/** Every sound lasts this long under the media player's shadow. */
	public static final int SOUND_MS = 1000;
	/**
	 * push and peek work at the head, so the head is the activity in front.
	 */
	public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/**
	 * Intents without a component, or for another package, kept in the order they were started;
	 * tests read them to check sends, the camera and links.
	 */
	public final List<Intent> external = new ArrayList<>();

	/** Resets the state that the program keeps in statics, as a new process would start. */
	public AppDriver() throws Exception {
		// Each listed class has these statics cleared; set ignores a field the class does not
		// declare.
		for (Class<?> c : new Class<?>[] {main.class, qshow.class, myresult.class, gamehelp.class,
				b4a.score.lib.myscorepage.class, b4a.score.lib.myscoreshow.class}) {
			set(c, "isFirst", true);
			set(c, "processGlobalsRun", false);
			set(c, "afterFirstLayout", false);
			set(c, "mostCurrent", null);
			set(c, "previousOne", null);
			set(c, "processBA", null);
		}
		anywheresoftware.b4a.BA.resetProcess();
		// FileProvider keeps the folders of the test before in its cache of roots.
		Field roots = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
		roots.setAccessible(true);
		((java.util.Map<?, ?>) roots.get(null)).clear();
		// Every sound reports SOUND_MS length, so a sound completes after that much looper time.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
		// A fixed ANDROID_ID, which the score tests expect as the device id.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5eed1d");
		// Registered under MediaStore's authority, so calls to that authority reach MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, android.provider.MediaStore.AUTHORITY);
	}

	/**
	 * Android's media provider as far as MediaStore.scanFile asks it: starting an IMAGE_CAPTURE
	 * intent has its file output scanned and put in as the content Uri given back, here
	 * content://media/<the file's path>.
	 */
	static class MediaProvider extends android.content.ContentProvider {
		public boolean onCreate() { return true; }
		public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, new android.net.Uri.Builder().scheme("content").authority("media").path(path).build());
			return out;
		}
		/**
		 * The remaining operations are not used here and return null or 0.
		 */
		public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(android.net.Uri u) { return null; }
		public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
		public int delete(android.net.Uri u, String s, String[] a) { return 0; }
		public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
	}

	private static void set(Class<?> c, String field, Object value) throws Exception {
		try {
			Field f = c.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not kept by this class
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T start(Class<T> cls) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
		launch(i);
		return (T) top();
	}

	private void launch(Intent intent) {
		// Follows Android's order: the old front pauses before the new activity is created and
		// resumed, and stops afterwards.
		ActivityController<? extends Activity> prev = stack.peek();
		if (prev != null)
			prev.pause();
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup takes the new activity through create, start and resume and makes it visible.
			stack.push(Robolectric.buildActivity(cls, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		if (prev != null)
			prev.stop();
		// Runs posted work and follows anything the new activity starts at once.
		idle(50);
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Lets time pass on the main looper, following the activities started and finished meanwhile. */
	public void idle(long ms) {
		// Steps of at most 100 ms, so that follow reacts soon after each start or finish. With ms
		// 0 the loop still runs once, running tasks due now.
		long step = Math.min(ms, 100);
		long t = 0;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			follow();
			t += step;
		} while (t < ms);
	}

	private void follow() {
		// Repeats until a pass finds nothing to do, because a launch or a finish can start more.
		for (boolean again = true; again; ) {
			again = false;
			Activity top = top();
			if (top == null)
				return;
			Intent next = shadowOf(top).getNextStartedActivity();
			if (next == null)
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				ComponentName c = next.getComponent();
				// Only intents naming this package launch here; implicit ones such as ACTION_SEND
				// or ACTION_VIEW have no component and go to external.
				if (c != null && c.getPackageName().equals(top.getPackageName()))
					launch(next);
				else
					external.add(next);
				again = true;
			} else if (top.isFinishing()) {
				// The finished activity is paused, stopped and destroyed, and the one below is
				// restarted and resumed.
				ActivityController<? extends Activity> done = stack.pop();
				done.pause().stop().destroy();
				if (!stack.isEmpty())
					stack.peek().restart().resume();
				// Runs what the lifecycle calls posted before looking again.
				shadowOf(Looper.getMainLooper()).idle();
				again = true;
			}
		}
	}

	/** Touches v: the first view holding it that takes clicks gets the click, unless it is disabled. */
	public void click(View v) {
		// Climbs to the nearest ancestor with a click listener, or to the root; a click on a
		// disabled view does nothing.
		while (!v.hasOnClickListeners() && v.getParent() instanceof View)
			v = (View) v.getParent();
		if (v.isEnabled())
			v.performClick();
		idle(0);
	}

	/** Presses Back on the activity in front. */
	public void back() {
		top().onBackPressed();
		idle(50);
	}

	/** Answers the next modal dialog: the answer runs once the dialog shows. */
	public static void answer(Consumer<Dialog> answer) {
		// Posted rather than run now, so it fires after the caller's next click has shown the
		// dialog; ShadowDialog.getLatestDialog returns that dialog.
		new Handler(Looper.getMainLooper()).post(() -> answer.accept(ShadowDialog.getLatestDialog()));
	}

	/** Answers the next modal dialog with list item n (from 0), or with button n (DialogResponse). */
	public static void answerWith(int n) {
		answer(d -> {
			android.app.AlertDialog a = (android.app.AlertDialog) d;
			// n >= 0 is a list row; a negative n is a DialogInterface button constant: -1
			// positive, -2 negative, -3 neutral.
			if (n >= 0) {
				android.widget.ListView l = a.getListView();
				// When row n has no child view yet, null is passed and only the position and id
				// are used.
				l.performItemClick(l.getChildCount() > n ? l.getChildAt(n) : null, n, n);
			} else {
				a.getButton(n).performClick();
			}
		});
	}

	/** Clicks item n (from 1) of the activity's options menu. */
	public static void menu(Activity a, int n) {
		// Built fresh on each call, so the items are whatever onCreateOptionsMenu adds now; n - 1
		// converts to the menu's 0-based index.
		org.robolectric.fakes.RoboMenu m = new org.robolectric.fakes.RoboMenu(a);
		a.onCreateOptionsMenu(m);
		((org.robolectric.fakes.RoboMenuItem) m.getItem(n - 1)).click();
	}

	/** The texts on the screen in front, in the order of the views. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		collect(top().getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// An invisible view hides its whole subtree from the list.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** Answers the next modal dialog by typing text in its edit box and pressing its positive button. */
	public static void type(String text) {
		answer(d -> {
			find(d.getWindow().getDecorView(), v -> v instanceof android.widget.EditText, out -> ((TextView) out).setText(text));
			((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
		});
	}

	/** The first visible view on the screen in front tagged n, as the screens tag their buttons 1, 2, 3... */
	public View tagged(int n) {
		View[] out = {null};
		// The out[0] == null check keeps the first match in traversal order from being replaced by
		// later ones.
		find(top().getWindow().getDecorView(), v -> out[0] == null && Integer.valueOf(n).equals(v.getTag()), v -> out[0] = v);
		return out[0];
	}

	private static void find(View v, java.util.function.Predicate<View> match, Consumer<View> found) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (match.test(v))
			found.accept(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				find(((ViewGroup) v).getChildAt(i), match, found);
	}

	/** Touches the screen in front at x, y (pixels): clicks the topmost clickable view there. */
	public void touch(int x, int y) {
		View[] hit = {null};
		android.graphics.Rect r = new android.graphics.Rect();
		// Parents are visited before children and earlier siblings before later ones, and each
		// match overwrites hit, so the last clickable view drawn at the point wins.
		find(top().getWindow().getDecorView(), v -> v.isClickable() && v.getGlobalVisibleRect(r) && r.contains(x, y), v -> hit[0] = v);
		if (hit[0] != null)
			click(hit[0]);
	}

	/**
	 * Plays the camera app for an IMAGE_CAPTURE intent: the screen in front pauses while a picture
	 * of one colour is written at the intent's output file, then it comes back.
	 */
	public void photo(Intent capture, int color) throws Exception {
		// Only the front activity goes through pause and stop, with nothing launched in between,
		// and it resumes once the file is written.
		ActivityController<? extends Activity> c = stack.peek();
		c.pause().stop();
		Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		// The output extra is a file Uri, so its path names the file to write.
		try (FileOutputStream out = new FileOutputStream(((android.net.Uri) capture.getParcelableExtra("output")).getPath())) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		c.restart().resume();
		idle(50);
	}

	/** The first visible view whose text is text. */
	public TextView findText(String text) {
		return find(top().getWindow().getDecorView(), text);
	}

	private static TextView find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	/** Writes a PNG of the screen in front. */
	public void screenshot(java.io.File file) throws Exception {
		View root = top().getWindow().getDecorView();
		// Needs a laid-out decor view; its size sets the bitmap size.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(b));
		// Creates the folders first so the stream can open in a new directory.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
