/*
 * Robolectric tests of the score page. Each test builds a fresh AppDriver through open, which
 * writes saved settings, starts main and taps the button tagged 2 to reach myscorepage. Network
 * cases either start a ScoreServer or point the JDK's HTTP proxy properties at a local HttpServer
 * whose handler the test supplies, and stopServers undoes both after every test. Helpers do three
 * jobs: share taps the button tagged 1 and waits for the toast, rows reads the score tables
 * through myscorepage._sql1, and insert writes rows straight into score.db. Dialog answers are
 * queued with AppDriver.answerWith or AppDriver.type before the click that opens the dialog,
 * because they run on the next looper pass.
 */
package b4a.score.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import com.galrivio.millionislam.AppDriver;
import com.galrivio.millionislam.main;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The score page, opened from main's Scores button as a user would, with the score server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScorePageTest {
	/**
	 * The three toasts a share can end with, compared whole against ShadowToast: the tests expect
	 * the first after a send, the second when the score is not above one already shared, and the
	 * third when the connection fails.
	 */
	static final String SHARED = "تم مشاركة النتيجة", BETTER = "هناك نتيجة مسجلة اعلى من هذة النتيجة",
			FAILED = "تعذر مشاركة النتيجة تحقق من الاتصال بالانترنت ثم حاول مرة أخرى";
	/**
	 * The device id the server must receive as deviceid, and the base name of the uploaded profile
	 * picture; it equals the ANDROID_ID that AppDriver's constructor writes.
	 */
	static final String ID = "5eed1d";
	AppDriver app;
	myscorepage page;
	ScoreServer server;
	HttpServer other;

	/**
	 * Runs after every test, failed ones included, so that a server or proxy setting does not leak
	 * into the next test; clearing a property that was never set does nothing.
	 */
	@After
	public void stopServers() {
		if (server != null)
			server.stop();
		if (other != null)
			other.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Port 0 lets the server take a free port, and its files go under the cache dir's server
	 * folder. Some tests stop it straight away so that the program's requests fail.
	 */
	void serve() throws Exception {
		server = new ScoreServer(0, new File(RuntimeEnvironment.getApplication().getCacheDir(), "server"));
		server.useAsProxy();
	}

	/** Points the proxy at a server of the test's own that answers with handler. */
	void serveOther(com.sun.net.httpserver.HttpHandler handler) throws Exception {
		// The loopback address and port 0 give a free local port, which is read back below for
		// http.proxyPort.
		other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		other.createContext("/", handler);
		other.start();
		// These are the standard java.net proxy properties, so plain http requests that honour
		// them reach this handler whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(other.getAddress().getPort()));
	}

	/** Saves the settings a finished game leaves (key, value, ...), starts main and taps Scores. */
	void open(String... settings) throws Exception {
		// A new AppDriver resets the program's statics, so the settings are written after it.
		// _settings is nulled first so that settings held in memory by an earlier test do not
		// carry over.
		app = new AppDriver();
		BA.applicationContext = RuntimeEnvironment.getApplication();
		statemanager._settings = null;
		// settings must be key, value pairs of even length; for example open("LastScore", "1000")
		// writes one setting.
		for (int i = 0; i < settings.length; i += 2)
			statemanager._setsetting(null, settings[i], settings[i + 1]);
		// Saved before main starts, since main and the page are expected to see them at launch.
		statemanager._savesettings(null);
		app.start(main.class);
		scores();
	}

	void scores() {
		app.click(app.tagged(2));
		// The cast fails if the tap put anything other than the score page in front.
		page = (myscorepage) app.top();
	}

	void waitFor(BooleanSupplier done) throws Exception {
		// Polls for up to five seconds. Each round runs 50 ms of looper time and sleeps 20 ms of
		// real time, so that HTTP replies on other threads can arrive. On timeout it returns
		// quietly and leaves the caller's asserts to fail.
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
			app.idle(50);
			Thread.sleep(20);
		}
	}

	/** Taps share, confirms, and waits for the toast. */
	void share(String toast) throws Exception {
		// Cleared so that the wait below sees only this share's toast.
		ShadowToast.reset();
		// Queued before the tap: -1 is DialogInterface.BUTTON_POSITIVE, pressed on the confirm
		// dialog once it shows.
		AppDriver.answerWith(-1);
		app.click(app.tagged(1));
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// Extra looper time lets the page close its dialog after the toast, which the last assert
		// checks.
		app.idle(100);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	static List<String> rows(String table) {
		List<String> out = new ArrayList<>();
		// Scores come back as doubles; NumberToString prints whole values without a fraction,
		// giving entries such as name:32000.
		try (Cursor c = myscorepage._sql1.ExecQuery("SELECT cname, Score FROM " + table)) {
			while (c.moveToNext())
				out.add(c.getString(0) + ":" + BA.NumberToString(c.getDouble(1)));
		}
		return out;
	}

	static void insert(String table, Object... row) {
		// Opens the program's own score.db in the files dir, which must already exist, so callers
		// open the page first.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(), "score.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
			// Builds one placeholder per value: four values give (?, ?, ?, ?), bound from row.
			// Only the table name is spliced into the SQL.
			db.execSQL("INSERT INTO " + table + " VALUES (" + "?, ".repeat(row.length - 1) + "?)", row);
		}
	}

	/** Opens the profile, touches the picture, says yes to the camera and returns with a picture. */
	Intent takePicture(int color) throws Exception {
		// The button tagged 3 opens the profile panel.
		app.click(app.tagged(3));
		// Answers the camera prompt with the positive button, queued before the picture is
		// touched.
		AppDriver.answerWith(-1);
		app.click(page._profimg1.getObject());
		// The first intent AppDriver kept for outside the app is the capture. photo writes a
		// one-colour PNG to its output file and resumes the page.
		Intent capture = app.external.get(0);
		app.photo(capture, color);
		return capture;
	}

	static Bitmap bitmap(ImageView v) {
		// Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	@Test
	public void pageOpensWithTheRibbonThreeButtonsAndTheClearItem() throws Exception {
		open();
		// The ribbon image sits directly in the page layout with a drawable and ends at or before
		// x 320, while the three tagged buttons start at or after it with state-list backgrounds.
		assertTrue(page._img1.getObject().getParent() == page.layout && page._img1.getObject().getDrawable() != null);
		assertTrue(page._img1.getObject().getRight() <= 320);
		for (int tag = 1; tag <= 3; tag++)
			assertTrue(app.tagged(tag).getLeft() >= 320 && app.tagged(tag).getBackground() instanceof StateListDrawable);
		RoboMenu menu = new RoboMenu(page);
		// The page is expected to offer a single menu item, the one AppDriver.menu(page, 1) picks
		// in clearEmptiesBothTablesOnlyWhenConfirmed.
		page.onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());
		assertEquals("مسح النتائج المسجلة على الجهاز", menu.getItem(0).getTitle().toString());
	}

	@Test
	public void shareAsksTheNameThenSendsTheScore() throws Exception {
		serve();
		open("LastScore", "32000");
		// Queues the name dialog's answer. The first tap only saves LastName and sends nothing, as
		// the empty server list shows, and share then makes the real send.
		AppDriver.type("علي");
		app.click(app.tagged(1));
		assertEquals("علي", statemanager._getsetting2(null, "LastName", ""));
		assertEquals(0, server.scores().size());
		share(SHARED);
		assertEquals(1, server.scores().size());
		assertEquals("علي", server.scores().get(0).get("cname"));
		assertEquals("32000", server.scores().get(0).get("Score"));
		// 1001 is the game id main hands to the page, which MainMenuTest checks through _mygameid.
		assertEquals("1001", server.scores().get(0).get("gamedid"));
		assertEquals(ID, server.scores().get(0).get("deviceid"));
		assertEquals(List.of("علي:32000"), rows("SendScore"));
		assertEquals(List.of("علي:32000"), rows("ScoreData"));
		// Half a second more for any upload: the server folder stays empty because no profile
		// picture was taken.
		app.idle(500);
		assertEquals(0, server.folder().list().length);
	}

	@Test
	public void aZeroScoreOrAnEmptyNameIsNotShared() throws Exception {
		serve();
		open();
		// A one-element array lets the lambda hand the dialog's message back for the assert.
		String[] said = {null};
		AppDriver.answer(d -> {
			said[0] = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
			((AlertDialog) d).getButton(-1).performClick();
		});
		app.click(app.tagged(1));
		assertEquals("لايمكنك المشاركة لانك لم تربح شيئا حاول مرة اخرى", said[0]);
		// Back returns to main, and scores() reopens the page so that it picks up the new
		// LastScore of 1000.
		app.back();
		statemanager._setsetting(null, "LastScore", "1000");
		scores();
		// An empty name brings a toast and leaves LastName empty, so nothing reaches the server or
		// ScoreData.
		AppDriver.type("");
		app.click(app.tagged(1));
		assertEquals("لابد من اضافة الاسم للاستمرار", ShadowToast.getTextOfLatestToast());
		assertEquals("", statemanager._getsetting2(null, "LastName", ""));
		app.idle(500);
		assertEquals(0, server.scores().size());
		assertEquals(List.of(), rows("ScoreData"));
	}

	@Test
	public void boardListsTheStoredScoresHighestFirst() throws Exception {
		open();
		// Rows hold name, score, a date text and a fourth column. They are inserted out of order,
		// so the board must sort them by score: 1000000, then 32000, then 500.
		insert("ScoreData", "Ali", 500, "01/02/2026 10:00:00", 0);
		insert("ScoreData", "Omar", 1000000, "01/03/2026 11:00:00", 1);
		insert("ScoreData", "Sara", 32000, "01/04/2026 12:00:00", 0);
		// On the score page, tag 2 opens the board.
		app.click(app.tagged(2));
		assertTrue(app.top() instanceof myscoreshow);
		assertEquals(List.of("1. Omar   1000000   01/03/2026 11:00:00", "2. Sara   32000   01/04/2026 12:00:00",
				"3. Ali   500   01/02/2026 10:00:00"), app.texts());
		app.back();
		assertTrue(app.top() instanceof myscorepage);
	}

	@Test
	public void profileShowsTheRoundPlaceholderTheNameToChangeAndCloses() throws Exception {
		open("LastName", "Ali");
		app.click(app.tagged(3));
		View panel = page._profilepnl.getObject();
		assertTrue(panel.getParent() == page.layout);
		Bitmap round = bitmap(page._profimg1.getObject());
		// Pixel (1, 1) lies outside the round mask and is fully transparent, while the centre is
		// opaque.
		assertEquals(0, Color.alpha(round.getPixel(1, 1)));
		assertEquals(255, Color.alpha(round.getPixel(round.getWidth() / 2, round.getHeight() / 2)));
		assertEquals("Ali", page._lbl1.getText());
		assertTrue(app.texts().contains("اضغط على الصورة او الاسم للتغيير"));
		AppDriver.type("Sara");
		// Touching the name opens the dialog that type answers; the new name reaches the label,
		// myscoremod and the saved LastName.
		app.click(app.findText("Ali"));
		assertEquals("Sara", page._lbl1.getText());
		assertEquals("Sara", myscoremod._playername);
		assertEquals("Sara", statemanager._getsetting2(null, "LastName", ""));
		// The panel's last child closes it, detaching it from the layout.
		app.click(((ViewGroup) panel).getChildAt(((ViewGroup) panel).getChildCount() - 1));
		assertNull(panel.getParent());
	}

	@Test
	public void aCameraPictureBecomesTheRoundProfilePictureAndIsUploaded() throws Exception {
		serve();
		open();
		Intent capture = takePicture(Color.RED);
		assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
		// The output extra is a file Uri, and the page is expected to write the capture to
		// temp.png in the external files dir.
		File temp = new File(((Uri) capture.getParcelableExtra("output")).getPath());
		assertEquals(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "temp.png"), temp);
		File own = new File(RuntimeEnvironment.getApplication().getFilesDir(), ID + ".png");
		// Reads the property directly, since SendImg only turns "1" after the upload succeeds. By
		// then the picture is kept as ID.png, the temp file is gone and the server holds the same
		// bytes.
		waitFor(() -> "1".equals(statemanager._settings.getProperty("SendImg")));
		assertEquals(ID + ".png", statemanager._getsetting2(null, "ProfileImg", ""));
		assertTrue(own.exists() && !temp.exists());
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(own.toPath()), Files.readAllBytes(new File(server.folder(), ID + ".png").toPath())));
		Bitmap round = bitmap(page._profimg1.getObject());
		// The 64-pixel red capture shows red at the centre of the round picture, and the corner
		// stays transparent.
		assertEquals(Color.RED, round.getPixel(round.getWidth() / 2, round.getHeight() / 2));
		assertEquals(0, Color.alpha(round.getPixel(1, 1)));
		assertEquals("1", statemanager._getsetting2(null, "SendImg", ""));
	}

	@Test
	public void clearEmptiesBothTablesOnlyWhenConfirmed() throws Exception {
		open();
		insert("ScoreData", "Ali", 500, "01/02/2026 10:00:00", 0);
		insert("SendScore", "Ali", 500, 1);
		// -3 is BUTTON_NEUTRAL and leaves both tables as they were; only -1, the positive button,
		// empties them.
		AppDriver.answerWith(-3);
		AppDriver.menu(page, 1);
		assertEquals(List.of("Ali:500"), rows("ScoreData"));
		assertEquals(List.of("Ali:500"), rows("SendScore"));
		AppDriver.answerWith(-1);
		AppDriver.menu(page, 1);
		assertEquals(List.of(), rows("ScoreData"));
		assertEquals(List.of(), rows("SendScore"));
	}

	@Test
	public void onlyAScoreAboveTheOneSharedIsSent() throws Exception {
		serve();
		open("LastScore", "1000", "LastName", "Ali");
		// Trace: 1000 is sent. Sharing 1000 again, then 500, is not above it and gets BETTER
		// without a send. 2000 is sent, giving two server rows and two SendScore rows.
		share(SHARED);
		share(BETTER);
		app.back();
		statemanager._setsetting(null, "LastScore", "500");
		scores();
		share(BETTER);
		app.back();
		statemanager._setsetting(null, "LastScore", "2000");
		scores();
		share(SHARED);
		assertEquals(2, server.scores().size());
		assertEquals("2000", server.scores().get(1).get("Score"));
		assertEquals(List.of("Ali:1000", "Ali:2000"), rows("SendScore"));
	}

	@Test
	public void scoreDataKeepsANameAndScoreOnceWhileTheServerIsDown() throws Exception {
		serve();
		// With the server stopped every share fails. ScoreData keeps one row per name and score
		// pair: repeating the same pair adds nothing, a new name adds a second row, and SendScore
		// stays empty.
		server.stop();
		open("LastScore", "1000", "LastName", "Ali");
		share(FAILED);
		share(FAILED);
		assertEquals(List.of("Ali:1000"), rows("ScoreData"));
		app.click(app.tagged(3));
		AppDriver.type("Sara");
		app.click(app.findText("Ali"));
		share(FAILED);
		assertEquals(List.of("Ali:1000", "Sara:1000"), rows("ScoreData"));
		assertEquals(List.of(), rows("SendScore"));
	}

	@Test
	public void aRefusingServerLeavesTheScoreUnshared() throws Exception {
		// Held in an array so that the handler sees the status changed between shares. A 200
		// carrying an error body and a 500 both count as failures.
		int[] status = {200};
		serveOther(ex -> {
			byte[] b = "error: database busy".getBytes();
			ex.sendResponseHeaders(status[0], b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		open("LastScore", "1000", "LastName", "Ali");
		share(FAILED);
		status[0] = 500;
		share(FAILED);
		assertEquals(List.of(), rows("SendScore"));
		assertEquals(List.of("Ali:1000"), rows("ScoreData"));
	}

	@Test
	public void anAnswerThatArrivesInPartsIsReadWhole() throws Exception {
		serveOther(ex -> {
			ex.getRequestBody().readAllBytes();
			// Declares six bytes, sends four and then two more after 300 ms. The share succeeds
			// only if the page reads the body to its end, "dataok".
			ex.sendResponseHeaders(200, 6);
			ex.getResponseBody().write("data".getBytes());
			ex.getResponseBody().flush();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
			ex.getResponseBody().write("ok".getBytes());
			ex.close();
		});
		open("LastScore", "1000", "LastName", "Ali");
		share(SHARED);
		assertEquals(List.of("Ali:1000"), rows("SendScore"));
	}

	@Test
	public void aPictureNotUploadedGoesWithTheNextShare() throws Exception {
		serve();
		server.stop();
		open("LastScore", "1000", "LastName", "Ali");
		takePicture(Color.GREEN);
		// About 1.4 s of looper and real time with the server down leaves SendImg at "0". A new
		// server then receives the picture along with the next share.
		for (int i = 0; i < 20; i++) {
			app.idle(50);
			Thread.sleep(20);
		}
		assertEquals("0", statemanager._getsetting2(null, "SendImg", ""));
		serve();
		share(SHARED);
		waitFor(() -> "1".equals(statemanager._settings.getProperty("SendImg")));
		assertTrue(new File(server.folder(), ID + ".png").exists());
	}
}
