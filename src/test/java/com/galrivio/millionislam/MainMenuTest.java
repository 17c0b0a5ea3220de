/*
 * Robolectric tests of main's four menu buttons, its privacy link and its options menu once the
 * splash has gone. startMain builds a fresh AppDriver before each test, starts main and passes 21
 * seconds of looper time, then reads the buttons through MainScreenTest.buttons. Each test clicks
 * one control and checks what comes to the front, the statics that the score page reads, or the
 * intents kept in app.external.
 */
package com.galrivio.millionislam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import b4a.score.lib.myscoremod;
import b4a.score.lib.myscorepage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.List;

/** Main's menu as a user uses it once the splash has gone. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * The link that both the label and menu item 4 must open with ACTION_VIEW.
	 */
	private static final String PRIVACY = "https://docs.google.com/document/d/DOCUMENT_ID/pub";
	AppDriver app;
	main m;
	List<View> buttons;

	@Before
	public void startMain() throws Exception {
		app = new AppDriver();
		m = app.start(main.class);
		// Looper time passed before the buttons are read, so that the splash has left;
		// helpShowsTheRulesAndBackReturnsToTheMenu checks that _spnl is detached.
		app.idle(21_000);
		buttons = MainScreenTest.buttons(m);
	}

	@Test
	public void playOpensTheQuizAtLevelOne() {
		app.click(buttons.get(0));
		assertTrue(app.top() instanceof qshow);
		// _qlevelid counts from 0, so level one is stored as 0.
		assertEquals(1, qshow._qlevelid + 1);
		// 0xFFFF0000 is opaque red, the colour expected behind the first prize row.
		assertEquals(0xFFFF0000, ((android.graphics.drawable.ColorDrawable) app.findText("1 100").getBackground()).getColor());
	}

	@Test
	public void scoresOpensTheScorePageWithTheSavedScore() throws Exception {
		app.click(buttons.get(1));
		assertTrue(app.top() instanceof myscorepage);
		// With no LastScore the page gets 0; after 32000 is saved and the page is reopened it gets
		// 32000, so main passes the saved score each time it opens the page.
		assertEquals(0, myscoremod._sendscore, 0);
		app.back();
		b4a.score.lib.statemanager._setsetting(null, "LastScore", "32000");
		app.click(buttons.get(1));
		assertEquals(32000, myscoremod._sendscore, 0);
		assertEquals(1, myscoremod._scorelangid);
		assertEquals(2, myscoremod._screenori);
		assertEquals(1001, myscoremod._mygameid);
	}

	@Test
	public void helpShowsTheRulesAndBackReturnsToTheMenu() {
		app.click(buttons.get(2));
		assertTrue(app.top() instanceof gamehelp);
		String rules = String.join("\n", app.texts());
		assertTrue(rules, rules.contains("60 ثانية") && rules.contains("1,000,000") && rules.contains("32,000"));
		app.back();
		assertTrue(app.top() instanceof main);
		assertTrue(m._spnl.getObject().getParent() == null && app.findText("Privacy Policy") != null);
	}

	@Test
	public void shareSendsTheInvitationWithTheLogo() throws Exception {
		app.click(buttons.get(3));
		Intent send = app.external.get(0);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("*/*", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.galrivio.millionislam"));
		Uri logo = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", logo.getScheme());
		// The read grant lets the receiving app open the content Uri, and the bytes read through
		// it must equal the asset mlogo.png.
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("mlogo.png");
				InputStream shared = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(logo)) {
			assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
		}
	}

	@Test
	public void privacyLabelAndMenuItemOpenThePrivacyPage() {
		app.click(app.findText("Privacy Policy"));
		// Menu item 4, counted from 1. idle(0) follows the start, so the label's intent and this
		// one are both in external.
		AppDriver.menu(m, 4);
		app.idle(0);
		assertEquals(2, app.external.size());
		for (Intent i : app.external) {
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals(PRIVACY, i.getDataString());
		}
	}

	@Test
	public void pressedButtonStarsAndReturnWithoutSplash() throws Exception {
		View play = buttons.get(0);
		// getCurrent returns the drawable for the present state, so setting pressed swaps it for
		// the pressed image.
		Bitmap normal = ((BitmapDrawable) play.getBackground().getCurrent()).getBitmap();
		play.setPressed(true);
		Bitmap pressed = ((BitmapDrawable) play.getBackground().getCurrent()).getBitmap();
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("img/bt1-p.png")) {
			Bitmap asset = BitmapFactory.decodeStream(in);
			assertEquals(asset.getPixel(5, 5), pressed.getPixel(5, 5));
			assertTrue(normal.getPixel(5, 5) != pressed.getPixel(5, 5));
		}
		play.setPressed(false);

		View star = m._motionimg.getObject();
		// After one second a star is attached and sits within the middle 80% of the layout width.
		app.idle(1_000);
		assertTrue("a star shows while main is in front", star.getParent() == m.layout && star.getVisibility() == View.VISIBLE);
		int x = m._motionimg.getLeft(), w = m.layout.getWidth();
		assertTrue(x >= w * 0.1 && x < w * 0.9);

		app.click(play);
		// Opening the quiz pauses main, and the star timer stops. Back resumes main, which
		// restarts the timer with no second splash and still shows four buttons.
		assertFalse("the stars stop while main is paused", main._motiontimer.getEnabled());
		app.back();
		assertTrue(app.top() == m && main._motiontimer.getEnabled());
		assertNull("no second splash", m._spnl.getObject().getParent());
		assertEquals(4, MainScreenTest.buttons(m).size());
	}
}
