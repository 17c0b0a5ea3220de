/*
 * Starts main under Robolectric and checks its first screen: the four menu panels, the privacy
 * text and a splash panel laid over them. The splash must still be attached after 19 s of idle
 * time and be detached by 20.5 s, with main's static _stimer stopped by then.
 */
package com.galrivio.millionislam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/** The panels tagged 1 to 4: the menu's buttons. */
	static List<View> buttons(main m) {
		List<View> out = new ArrayList<>();
		ViewGroup root = m.layout;
		// Tags are the outer loop and children the inner one, so the list is ordered by tag and
		// element 0 is always the panel tagged 1, whatever the child order. A tag stored as a
		// String "1" rather than an Integer never matches.
		for (int tag = 1; tag <= 4; tag++)
			for (int i = 0; i < root.getChildCount(); i++)
				if (Integer.valueOf(tag).equals(root.getChildAt(i).getTag()))
					out.add(root.getChildAt(i));
		return out;
	}

	@Test
	public void startShowsTheMenuUnderTheSplashUntilItGoes() throws Exception {
		AppDriver app = new AppDriver();
		main m = app.start(main.class);
		assertEquals(4, buttons(m).size());
		assertNotNull(app.findText("Privacy Policy"));
		assertTrue(m._spnl.IsInitialized() && m._spnl.getObject().getParent() != null);
		app.idle(19_000);
		assertNotNull("the splash stays while no ad is ready", m._spnl.getObject().getParent());
		app.idle(1_500);
		assertEquals(null, m._spnl.getObject().getParent());
		assertFalse(main._stimer.getEnabled());
	}
}
