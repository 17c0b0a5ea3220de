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
 * then does the steps given in the system property "steps" (separated by ';'): "tap:<text>",
 * "button:<1-4>", "menu:<n>", "back", "wait:<ms>", "answer:<n>" (answers the next modal dialog
 * with the list item or button n: -1 positive, -3 cancel). With steps "-" it reads the steps from
 * standard input as they come (one a line, up to an empty line), so that each can follow what the
 * screen shows. After each step it prints the screen's texts; at the end it writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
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
		app.idle(21_000);
		print(app, "started");
		String steps = System.getProperty("steps", "");
		java.util.Iterator<String> input = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, "UTF-8")).lines().iterator();
		for (String step : steps.equals("-") ? (Iterable<String>) () -> input : java.util.Arrays.asList(steps.split(";"))) {
			if (step.isEmpty() && steps.equals("-"))
				break;
			if (step.isEmpty())
				continue;
			String[] s = step.split(":", 2);
			switch (s[0]) {
				case "tap": app.click(app.findText(s[1])); break;
				case "button": app.click(MainScreenTest.buttons((main) app.top()).get(Integer.parseInt(s[1]) - 1)); break;
				case "menu": AppDriver.menu(app.top(), Integer.parseInt(s[1])); app.idle(0); break;
				case "back": app.back(); break;
				case "wait": app.idle(Long.parseLong(s[1])); break;
				case "answer": AppDriver.answerWith(Integer.parseInt(s[1])); break;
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

	private static void print(AppDriver app, String step) {
		System.out.println("== " + step + ": " + app.top().getClass().getSimpleName() + " ==");
		for (String t : app.texts())
			System.out.println("  " + t);
		for (android.content.Intent i : app.external)
			System.out.println("  [started for another app] " + i);
		app.external.clear();
	}
}
