/*
 * Runs the program for a person, not as a check. The main method runs this class through
 * JUnitCore, so the Robolectric runner sets up the Android environment before run starts. run
 * brings up the score server and routes the proxy settings to it, starts main, lets the splash
 * pass, then applies each step and prints the screen after it. print keeps state between steps in
 * static fields: the last intent sent to another app (which photo answers) and the last dialog and
 * toast already printed, so each of these is reported once. At the end it saves a screenshot,
 * reports what the server holds and stops the server.
 */
package com.galrivio.millionislam;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scoreserver.ScoreServer;

import java.io.File;

/**
 * The README's start: runs the program from its launcher activity under Robolectric, with the
 * score server stand-in up and the proxy settings pointing at it. It lets the splash finish,
 * then does the steps given in the environment variable STEPS (-Dsteps=... of the start command) (separated by ';'): "tap:<text>",
 * "button:<1-4>", "menu:<n>", "back", "wait:<ms>", "answer:<n>" (answers the next modal dialog
 * with the list item or button n: -1 positive, -3 cancel), "type:<text>" (answers the next dialog
 * by typing text in its edit box), "photo" (the camera app returns a picture for the last
 * IMAGE_CAPTURE intent), "setting:<key>=<value>" (saves a setting, e.g. LastScore as a finished
 * game leaves it), "touch:<x>,<y>" (touches the screen there). "button:<n>" taps the view tagged n
 * on the screen in front. With steps "-" it reads the steps from standard input as they come (one
 * a line, up to an empty line), so that each can follow what the screen shows. After each step it
 * prints the screen's texts; at the end it writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		// Any failure prints its trace and ends the process with status 1; success ends it with 0.
		Result r = new JUnitCore().run(Start.class);
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ScoreServer server = new ScoreServer(0, new File("target/score-server"));
		server.useAsProxy();
		AppDriver app = new AppDriver();
		app.start(main.class);
		// MainScreenTest shows the splash gone by 20.5 s.
		app.idle(21_000);
		print(app, "started");
		String steps = System.getenv().getOrDefault("STEPS", "");
		// The reader is always built, but standard input is only read, one line per step, when
		// STEPS is "-".
		java.util.Iterator<String> input = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, "UTF-8")).lines().iterator();
		// The Iterable returns the same iterator every time, so the input can be walked only once,
		// which is all this loop needs.
		for (String step : steps.equals("-") ? (Iterable<String>) () -> input : java.util.Arrays.asList(steps.split(";"))) {
			// An empty line ends input from standard input. In STEPS, empty pieces such as the
			// middle of "a;;b" are skipped; a trailing ';' leaves none, because split drops
			// trailing empty strings.
			if (step.isEmpty() && steps.equals("-"))
				break;
			if (step.isEmpty())
				continue;
			// The limit of 2 keeps later colons in the argument, so "tap:a:b" looks for the text
			// "a:b". Only "back" works without a colon; any other command without one throws
			// ArrayIndexOutOfBoundsException.
			String[] s = step.split(":", 2);
			switch (s[0]) {
				case "tap": app.click(app.findText(s[1])); break;
				case "button": app.click(app.tagged(Integer.parseInt(s[1]))); break;
				case "menu": AppDriver.menu(app.top(), Integer.parseInt(s[1])); app.idle(0); break;
				case "back": app.back(); break;
				case "wait": wait(app, Long.parseLong(s[1])); break;
				// answer and type only register a reply for the next dialog, so they must come
				// before the step that opens it.
				case "answer": AppDriver.answerWith(Integer.parseInt(s[1])); break;
				case "type": AppDriver.type(s[1]); break;
				case "touch": app.touch(Integer.parseInt(s[1].split(",")[0]), Integer.parseInt(s[1].split(",")[1])); break;
				// captured is the last intent that print saw go to another app, and it stays null
				// until one has been sent.
				case "photo": app.photo(captured, 0xFF3050C0); break;
				case "setting": setting(s[1].split("=", 2)); break;
				default: throw new IllegalArgumentException(step);
			}
			print(app, step);
		}
		app.idle(100);
		app.screenshot(new File("target/screen.png"));
		System.out.println("screenshot: target/screen.png; scores on the server: " + server.scores()
				+ "; files on the server: " + String.join(",", server.folder().list()));
		server.stop();
	}

	private static android.content.Intent captured;
	private static android.app.Dialog dialog;
	private static android.widget.Toast toast;

	/** Lets the time pass in real time too, so that the answers from the network come in. */
	private static void wait(AppDriver app, long ms) throws InterruptedException {
		// Time moves in 50 ms steps, each also slept in real time, and the count rounds up:
		// wait:120 runs three steps and lets 150 ms pass.
		for (long t = 0; t < ms; t += 50) {
			app.idle(50);
			Thread.sleep(50);
		}
	}

	/** Saves a setting as the program does, e.g. LastScore=32000 as a finished game leaves it. */
	private static void setting(String[] kv) throws Exception {
		// The setting is written and then saved at once, so a later step already reads it.
		b4a.score.lib.statemanager._setsetting(null, kv[0], kv[1]);
		b4a.score.lib.statemanager._savesettings(null);
	}

	private static void print(AppDriver app, String step) {
		System.out.println("== " + step + ": " + app.top().getClass().getSimpleName() + " ==");
		for (String t : app.texts())
			System.out.println("  " + t);
		// Every intent sent to another app is printed and the last one becomes captured; clearing
		// the list keeps the next print to new intents only.
		for (android.content.Intent i : app.external) {
			System.out.println("  [started for another app] " + i);
			captured = i;
		}
		app.external.clear();
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// A dialog is reported only when it differs from the one seen at the last print, since the
		// latest dialog stays the latest until another opens.
		if (d != null && d != dialog && d instanceof android.app.AlertDialog)
			System.out.println("  [dialog] " + org.robolectric.Shadows.shadowOf((android.app.AlertDialog) d).getMessage());
		android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (t != null && t != toast)
			System.out.println("  [toast] " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		dialog = d;
		toast = t;
	}
}
