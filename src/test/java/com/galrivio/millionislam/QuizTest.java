/*
 * Drives the quiz and result activities through AppDriver and checks them against quz.db and the
 * activities' fields. Before the program starts, a fresh copy of the asset database gets an UPDATE
 * that marks questions as used, which decides which question can come up. Time passes only through
 * app.idle, so every wait in the tests follows the quiz's own delays. A sound is identified by its
 * file-descriptor start offset: play installs a transform that turns each descriptor into its
 * offset string, and plays compares a player's data source with that string. The tests share the
 * driver in app and read qshow's static fields _crrans, _tqid and _qlevelid.
 */
package com.galrivio.millionislam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/** The quiz (qshow) from main's Play button to the result (myresult). */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * Set by play, or directly by tests that start myresult; every helper that clicks or idles
	 * goes through it.
	 */
	AppDriver app;

	/** The quiz's quz.db; given sql, first a fresh copy of the asset with that sql run on it (the used marks of earlier games). */
	static SQLiteDatabase db(String sql) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "quz.db");
		// null opens the file already there, "" makes a fresh copy and runs nothing (a game with
		// nothing yet marked), and any other text makes a fresh copy and runs that text as a
		// statement.
		if (sql != null) {
			f.getParentFile().mkdirs();
			try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("quz.db")) {
				Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// There is no create flag, so the file must already exist; number calls db(null) and so
		// relies on an earlier copy.
		SQLiteDatabase d = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		if (sql != null && !sql.isEmpty())
			d.execSQL(sql);
		return d;
	}

	/**
	 * Returns column 0 of the first row, so the query must yield a row: on an empty result
	 * moveToFirst is false and getInt fails.
	 */
	static int number(String sql) throws Exception {
		try (SQLiteDatabase d = db(null); Cursor c = d.rawQuery(sql, null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	/** Starts the program, lets the splash go and touches Play; the DB is prepared first when sql is given. */
	qshow play(String sql) throws Exception {
		// The database is prepared and closed before AppDriver starts the program, so the
		// program's first read already sees the marks.
		if (sql != null)
			db(sql).close();
		app = new AppDriver();
		// A transform that returns only the offset makes players that were given different assets
		// differ by their start offset alone; plays builds the same string from openFd to match
		// them.
		DataSource.setFileDescriptorTransform((fd, offset) -> "" + offset);
		main m = app.start(main.class);
		// MainScreenTest shows the splash gone by 20.5 s, so 21 s leaves the menu free to touch.
		app.idle(21_000);
		app.click(MainScreenTest.buttons(m).get(0));
		// The cast fails unless the touch brought qshow to the front.
		return (qshow) app.top();
	}

	/** Plays to the first question (the first level's sound has ended). */
	qshow question(String sql) throws Exception {
		qshow q = play(sql);
		app.idle(1000);
		return q;
	}

	static View answer(qshow q, int n) {
		// n runs from 1 to 4; any other value throws ArrayIndexOutOfBoundsException.
		return new LabelWrapper[] {q._a1lbl, q._a2lbl, q._a3lbl, q._a4lbl}[n - 1].getObject();
	}

	static View panel(qshow q, int n) {
		return new PanelWrapper[] {q._panel1, q._panel2, q._panel3, q._panel4}[n - 1].getObject();
	}

	static int wrong(qshow q) {
		// Returns the lowest visible panel that is not the right answer; with the right answer 1
		// and all four shown it gives 2. If no such panel exists, panel(q, 5) throws instead of
		// looping forever.
		for (int i = 1; ; i++)
			if (i != qshow._crrans && panel(q, i).getVisibility() == View.VISIBLE)
				return i;
	}

	/** Touches the right answer and lets the reveal, its sound and the next level's sound pass. */
	void answerRight(qshow q) {
		app.click(answer(q, qshow._crrans));
		// The step-by-step trace in the next test reaches level 2 at 1,800 + 900 + 800 + 1,000 =
		// 4,500 ms after the touch, so 4,600 ms leaves 100 ms to spare.
		app.idle(4_600);
	}

	/** Whether the player plays one of the given asset sounds. */
	static boolean plays(MediaPlayerWrapper w, String... assets) throws Exception {
		// MediaPlayerWrapper keeps its player in the private field mp, read here by reflection.
		MediaPlayer mp = (MediaPlayer) field(MediaPlayerWrapper.class, "mp", w);
		for (String a : assets)
			try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(a)) {
				// The player must be playing and have been given the offset string that the
				// transform in play produces, so this helper only matches after play has run.
				if (mp.isPlaying() && shadowOf(mp).getDataSource().equals(DataSource.toDataSource("" + fd.getStartOffset())))
					return true;
			}
		return false;
	}

	/**
	 * With of null the field is read as a static field, which is how lock reads
	 * Phone.PhoneWakeState.
	 */
	static Object field(Class<?> c, String name, Object of) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of);
	}

	/** Whether the view shows the asset image as its background. */
	static boolean shows(View v, String asset) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
			// Bitmap.sameAs also compares size and configuration, so a background scaled away from
			// the asset's own size does not count as showing it.
			return v.getBackground() instanceof BitmapDrawable
					&& ((BitmapDrawable) v.getBackground()).getBitmap().sameAs(BitmapFactory.decodeStream(in));
		}
	}

	static String decoded(Cursor c, String column) {
		// Question columns hold Base64 text; decoded as UTF-8 and trimmed, it must equal the
		// labels' text exactly.
		return new String(Base64.getDecoder().decode(c.getString(c.getColumnIndex(column))), java.nio.charset.StandardCharsets.UTF_8).trim();
	}

	@Test
	public void aLevelShowsTheLadderThenTheQuestionFromTheDatabase() throws Exception {
		// Earlier games used every easy question but the one with two answers.
		qshow q = play("UPDATE Que SET Quse=1 WHERE Diff=1 AND QID<>11");
		// Each ladder text is a level and its prize, such as "5 1,000".
		assertTrue(app.texts().containsAll(java.util.List.of("1 100", "5 1,000", "10 32,000", "15 1,000,000")));
		// The current level's rung is red and the others are transparent.
		assertEquals(Color.RED, ((ColorDrawable) app.findText("1 100").getBackground()).getColor());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) app.findText("2 200").getBackground()).getColor());
		assertTrue(plays(q._qplayer1, "qaudio/1.mp3"));
		// The question label stays empty while the ladder is shown; the question appears only
		// after the next second.
		assertEquals("", q._label1.getText());
		app.idle(1000);
		assertNull(app.findText("1 100"));
		// QID 11 is the only easy question left unmarked, so the pick is forced.
		assertEquals(11, qshow._tqid);
		try (SQLiteDatabase d = db(null); Cursor c = d.rawQuery("SELECT * FROM Que WHERE QID=11", null)) {
			c.moveToFirst();
			assertEquals(decoded(c, "Title"), q._label1.getText());
			assertEquals(decoded(c, "1"), q._a1lbl.getText());
			assertEquals(decoded(c, "2"), q._a2lbl.getText());
			assertEquals(c.getInt(c.getColumnIndex("Answer")), qshow._crrans);
			// Choosing a question writes Quse=1 to its row at once.
			assertEquals(1, c.getInt(c.getColumnIndex("Quse")));
		}
		// Question 11 has two answers, so only panels 1 and 2 stay visible.
		assertEquals(View.VISIBLE, panel(q, 2).getVisibility());
		assertEquals(View.GONE, panel(q, 3).getVisibility());
		assertEquals(View.GONE, panel(q, 4).getVisibility());
		assertNotNull(q._pcircle._pnl.getObject().getParent());
		assertEquals(0, q._pcircle._progress);
		// The question sound comes first, and one second later the thinking sound follows.
		assertTrue(plays(q._mediaplayer1, "sound/sound2.mp3"));
		app.idle(1000);
		assertTrue(plays(q._mediaplayer1, "sound/think.mp3"));
	}

	@Test
	public void aRightAnswerLeadsToTheNextLevelAndAWrongOneEndsTheGame() throws Exception {
		qshow q = question(null);
		int right = qshow._crrans;
		app.click(answer(q, right));
		assertTrue(shows(panel(q, right), "img/ansback3-yel.png"));
		// right % 4 + 1 is the next panel round the four, so for right 4 it is panel 1. Right
		// after the touch the other answers are disabled.
		assertFalse(panel(q, right % 4 + 1).isEnabled());
		// 1.8 s in, the answer sound has not started yet; after 2.7 s one of the four right-answer
		// sounds plays.
		app.idle(1_800);
		assertFalse(q._mediaq.IsPlaying());
		app.idle(900);
		assertTrue(plays(q._mediaq, "corsound/1.mp3", "corsound/2.mp3", "corsound/3.mp3", "corsound/4.mp3"));
		app.idle(800);
		assertEquals(Color.RED, ((ColorDrawable) app.findText("2 200").getBackground()).getColor());
		app.idle(1000);
		// 3.5 s in, the ladder marks level 2, and after 4.5 s level 2's question is in place.
		assertEquals(2, qshow._qlevelid);
		int bad = wrong(q), good = qshow._crrans;
		app.click(answer(q, bad));
		app.click(answer(q, good));
		// Once a wrong answer is chosen, a second touch on the right one is ignored: _ansidres
		// keeps the first choice and the right panel never turns yellow.
		assertEquals(bad, qshow._ansidres);
		assertFalse(shows(panel(q, good), "img/ansback3-yel.png"));
		app.idle(3_000);
		// After the pause the right answer is shown in red and a wrong-answer sound plays, and
		// half a second later the result screen is in front.
		assertTrue(shows(panel(q, good), "img/ansback3-red.png"));
		assertTrue(plays(q._mediaq, "wrongsound/1.mp3", "wrongsound/2.mp3"));
		app.idle(500);
		assertTrue(app.top() instanceof myresult);
		assertEquals(1, datasource._finalres);
	}

	@Test
	public void theRingGrowsTheHurrySoundLoopsAndTheTimeRunsOut() throws Exception {
		qshow q = question(null);
		app.idle(10_000);
		// Eleven seconds after play (1 s plus 10 s) the ring's _progress is 60.
		assertEquals(60, q._pcircle._progress);
		assertTrue(plays(q._mediaplayer1, "sound/think.mp3"));
		// By 33.1 s after the question the player has moved on to sound1, and 2.1 s later it still
		// plays sound1, so that sound loops.
		app.idle(22_100);
		assertTrue(plays(q._mediaplayer1, "sound/sound1.mp3"));
		app.idle(2_100);
		assertTrue(plays(q._mediaplayer1, "sound/sound1.mp3"));
		// The answers are still enabled 34.2 s after the question and disabled by 60.2 s, when
		// timeend plays; 1.1 s later the result screen is in front.
		assertTrue(panel(q, 1).isEnabled());
		app.idle(26_000);
		assertFalse(panel(q, 1).isEnabled());
		assertTrue(plays(q._mediaplayer1, "sound/timeend.mp3"));
		app.idle(1_100);
		assertTrue(app.top() instanceof myresult);
	}

	@Test
	public void eachLifelineWorksOnceAGame() throws Exception {
		// A question with four answers: earlier games used the one with two.
		qshow q = question("UPDATE Que SET Quse=1 WHERE QID=11");
		int right = qshow._crrans;
		// The first lifeline leaves exactly two answers, and the right one is always among them.
		app.click(q._imageview1.getObject());
		assertTrue(shows(q._imageview1.getObject(), "img/m1-p.png"));
		assertTrue(plays(q._imgmedia, "sound/remove2.mp3"));
		app.idle(1000);
		int shown = 0;
		for (int i = 1; i <= 4; i++)
			shown += panel(q, i).getVisibility() == View.VISIBLE ? 1 : 0;
		assertEquals(2, shown);
		assertEquals(View.VISIBLE, panel(q, right).getVisibility());

		app.click(q._imageview2.getObject());
		assertTrue(shows(q._imageview2.getObject(), "img/m2-p.png"));
		// While the audience lifeline runs, the answers are disabled; closing its panel enables
		// them again.
		assertFalse(panel(q, right).isEnabled());
		assertTrue(plays(q._imgmedia, "sound/pepole.mp3"));
		app.idle(1000);
		ViewGroup audience = (ViewGroup) q._qwinpnl.getObject();
		assertNotNull(audience.getParent());
		ViewGroup bars = (ViewGroup) audience.getChildAt(0);
		Bitmap drawn = ((BitmapDrawable) bars.getBackground()).getBitmap();
		// Each bar's length is measured as the share of yellow pixels along the row through the
		// middle of its number, counted from 5 px right of the number to the bitmap's edge. For a
		// 300 px bitmap with from = 100, a 120 px bar gives 120 / 200 = 0.6. The right answer must
		// get 0.6 within 0.01, and each other answer from 0.09 up to 0.4.
		for (int i = 1; i <= 4; i++) {
			View number = bars.getChildAt(i - 1);
			int from = number.getRight() + 5, y = number.getTop() + number.getHeight() / 2, yellow = 0;
			for (int x = from; x < drawn.getWidth(); x++)
				yellow += drawn.getPixel(x, y) == Color.YELLOW ? 1 : 0;
			double share = yellow / (double) (drawn.getWidth() - from);
			assertTrue(i + ": " + share, i == right ? Math.abs(share - 0.6) < 0.01 : share >= 0.09 && share < 0.4);
		}
		// The close control is taken to be the last child of the audience panel that has a click
		// listener.
		View close = null;
		for (int i = 0; i < audience.getChildCount(); i++)
			close = audience.getChildAt(i).hasOnClickListeners() ? audience.getChildAt(i) : close;
		app.click(close);
		assertNull(audience.getParent());
		assertTrue(panel(q, right).isEnabled());

		// Changing the question keeps level 1 but shows another question; both the old and the new
		// question stay marked as used.
		int before = qshow._tqid;
		String text = q._label1.getText();
		app.click(q._imageview3.getObject());
		assertTrue(shows(q._imageview3.getObject(), "img/m3-p.png"));
		assertTrue(plays(q._imgmedia, "sound/changq.mp3"));
		app.idle(1000);
		assertEquals(1, qshow._qlevelid);
		assertNotEquals(before, qshow._tqid);
		assertNotEquals(text, q._label1.getText());
		assertEquals(2, number("SELECT count(*) FROM Que WHERE Quse=1 AND QID IN (" + before + "," + qshow._tqid + ")"));

		// Each lifeline works once a game: touching a used one plays no sound, and one second
		// later all four answers are back and the audience panel stays closed.
		for (ViewWrapper<?> used : new ViewWrapper<?>[] {q._imageview1, q._imageview2, q._imageview3}) {
			app.click(used.getObject());
			assertFalse(q._imgmedia.IsPlaying());
		}
		app.idle(1000);
		for (int i = 1; i <= 4; i++)
			assertEquals(View.VISIBLE, panel(q, i).getVisibility());
		assertNull(audience.getParent());
	}

	@Test
	public void withdrawingFlashesTheRightAnswerAndKeepsTheLastLevelAnswered() throws Exception {
		qshow q = question(null);
		// Two right answers put the game on level 3 before the player withdraws.
		answerRight(q);
		answerRight(q);
		assertEquals(3, qshow._qlevelid);
		app.click(q._imageview4.getObject());
		assertTrue(shows(q._imageview4.getObject(), "img/m4-p.png"));
		assertTrue(plays(q._imgmedia, "sound/getout.mp3"));
		app.idle(500);
		// Half a second after withdrawing, the right answer is shown in red, and after 1.1 s the
		// result screen is in front.
		assertTrue(shows(panel(q, qshow._crrans), "img/ansback3-red.png"));
		app.idle(600);
		assertTrue(app.top() instanceof myresult);
		// The prize is level 2's 200 from the ladder, the last level answered, not level 3's.
		assertEquals("200 ريال", ((myresult) app.top())._lbl1.getText());
	}

	@Test
	public void winningTheLastLevelShowsFireworksThenTheMillion() throws Exception {
		qshow q = question(null);
		// Fourteen right answers reach level 15, and the fifteenth is answered by hand to check
		// the ending.
		for (int level = 1; level < 15; level++)
			answerRight(q);
		assertEquals(15, qshow._qlevelid);
		app.click(answer(q, qshow._crrans));
		app.idle(2_800);
		View fire = q._fireimg.getObject();
		assertNotNull(fire.getParent());
		// 2.8 s after the last answer, the fireworks image is attached 640 px wide and the device
		// has vibrated for 50 ms; 0.8 s later the result screen is in front and the image is
		// detached.
		assertEquals(640, fire.getLayoutParams().width);
		assertEquals(50, shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).getMilliseconds());
		app.idle(800);
		assertTrue(app.top() instanceof myresult);
		assertNull(fire.getParent());
		assertEquals("1000000 ريال", ((myresult) app.top())._lbl1.getText());
	}

	@Test
	public void theResultShowsTheChequeSavesTheScoreAndBackClosesIt() throws Exception {
		qshow q = question(null);
		// A wrong answer on level 1 wins nothing; 3.6 s later the result screen is in front.
		app.click(answer(q, wrong(q)));
		app.idle(3_600);
		myresult r = (myresult) app.top();
		assertEquals("لم تربح شيئا", r._lbl1.getText());
		// The cheque's date is today's date in MM/dd/yyyy form.
		assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), r._lbl2.getText());
		assertTrue(plays(r._mediaplayer1, "sound/end1.mp3"));
		// A lost first question saves the LastScore setting as "0".
		assertEquals("0", b4a.score.lib.statemanager._getsetting2(null, "LastScore", ""));
		String[] said = new String[1];
		// The answer must be registered before the touch that opens the dialog. It records the
		// dialog's message and presses its positive button.
		AppDriver.answer(d -> {
			said[0] = shadowOf((android.app.AlertDialog) d).getMessage().toString();
			((android.app.AlertDialog) d).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		});
		app.click(visibleButton(r));
		assertEquals("لايمكنك المشاركة لانك لم تربح شيئا حاول مرة اخرى", said[0]);
		// A full Back press, key down and then key up, closes the result screen and leaves main in
		// front.
		r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		app.idle(100);
		assertTrue(app.top() instanceof main);
	}

	@Test
	public void theSavedChequeIsSharedAsAContentUriTheReceiverCanRead() throws Exception {
		// A fresh, unmarked database is needed even though the result screen is started directly,
		// without a game.
		db("").close();
		app = new AppDriver();
		myresult r = app.start(myresult.class);
		myresult._savecheck();
		// Saving the cheque must come before sharing it; the send intent then appears among the
		// intents that AppDriver records for other apps.
		myresult._share1();
		app.idle(0);
		android.content.Intent send = app.external.get(0);
		android.net.Uri cheque = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
		assertEquals("content", cheque.getScheme());
		// The receiver can read the file only through the read-permission grant on a content URI,
		// so both are asserted, and the picture read back is as wide as the cheque panel.
		assertTrue((send.getFlags() & android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(cheque)) {
			assertEquals(r._chqpnl.getWidth(), BitmapFactory.decodeStream(in).getWidth());
		}
	}

	static View visibleButton(myresult r) {
		View only = null;
		// Exactly one Integer-tagged child may be visible: a second one fails assertNull, and none
		// at all returns null.
		for (int i = 0; i < r.layout.getChildCount(); i++)
			if (r.layout.getChildAt(i).getTag() instanceof Integer && r.layout.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertNull(only);
				only = r.layout.getChildAt(i);
			}
		return only;
	}

	static PowerManager.WakeLock lock(String name) throws Exception {
		// keepAlive and partial are static wake locks of Phone.PhoneWakeState, read by reflection.
		return (PowerManager.WakeLock) field(Phone.PhoneWakeState.class, name, null);
	}

	@Test
	public void theScreenIsKeptOnWhileTheQuizIsInFront() throws Exception {
		play(null);
		assertTrue(lock("keepAlive").isHeld() && lock("partial").isHeld());
		// The locks are kept as objects so that, after the activity is paused and stopped, the
		// ones that were held can be checked, even if resuming creates new ones.
		PowerManager.WakeLock keepAlive = lock("keepAlive"), partial = lock("partial");
		app.stack.peek().pause().stop(); // Home: the quiz goes to the background
		assertFalse(keepAlive.isHeld() || partial.isHeld());
		app.stack.peek().restart().resume();
		app.idle(0);
		assertTrue(lock("keepAlive").isHeld() && lock("partial").isHeld());
		// The locks are read again after resume, because the ones held now are the ones Back must
		// release.
		keepAlive = lock("keepAlive");
		partial = lock("partial");
		app.back();
		assertTrue(app.top() instanceof main);
		assertFalse(keepAlive.isHeld() || partial.isHeld());
	}

	@Test
	public void theEasyPoolServesLevelsOneToFourAndIsRefilledWhenUsedUp() throws Exception {
		// With every easy question marked, the first pick is still Diff 1 and only that question
		// is marked. The used-up pool is therefore cleared before the pick.
		qshow q = question("UPDATE Que SET Quse=1 WHERE Diff=1");
		assertEquals(1, number("SELECT Diff FROM Que WHERE QID=" + qshow._tqid));
		assertEquals(1, number("SELECT count(*) FROM Que WHERE Quse=1"));
		for (int level = 1; level < 5; level++)
			answerRight(q);
		assertEquals(5, qshow._qlevelid);
		// Level 5 draws from another difficulty, and the five questions asked so far are the only
		// ones marked.
		assertNotEquals(1, number("SELECT Diff FROM Que WHERE QID=" + qshow._tqid));
		assertEquals(5, number("SELECT count(*) FROM Que WHERE Quse=1"));
	}

	@Test
	public void checkPricePaysByTheRulesAndTheButtonOpensTheScorePage() throws Exception {
		db("").close();
		app = new AppDriver();
		myresult r = app.start(myresult.class);
		// Each row gives _iamout, the level, the expected label and the expected saved LastScore.
		// With false, the prize drops to the last threshold level reached: 0 to 4 win nothing, 5
		// to 9 give 1000, 10 to 14 give 32000 and 15 gives the million. With true, the level's own
		// prize is paid: 1 gives 100 and 14 gives 500000.
		Object[][] cases = {{false, 0, "لم تربح شيئا", "0"}, {false, 4, "لم تربح شيئا", "0"}, {false, 5, "1000 ريال", "1000"},
				{false, 9, "1000 ريال", "1000"}, {false, 10, "32000 ريال", "32000"}, {false, 14, "32000 ريال", "32000"},
				{false, 15, "1000000 ريال", "1000000"}, {true, 0, "لم تربح شيئا", "0"}, {true, 1, "100 ريال", "100"},
				{true, 7, "4000 ريال", "4000"}, {true, 14, "500000 ريال", "500000"}};
		for (Object[] c : cases) {
			datasource._iamout = (Boolean) c[0];
			myresult._qlevelid = (Integer) c[1];
			myresult._checkprice();
			assertEquals(c[2], r._lbl1.getText());
			assertEquals(c[3], b4a.score.lib.statemanager._getsetting2(null, "LastScore", ""));
		}
		// The last case leaves LastScore at 500000, and the one visible button opens the score
		// page with that score.
		app.click(visibleButton(r));
		assertTrue(app.top() instanceof b4a.score.lib.myscorepage);
		assertEquals(500000, b4a.score.lib.myscoremod._sendscore, 0);
	}
}
