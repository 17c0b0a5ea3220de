/*
 * Runtime stand-in (stubs/): loads a layout file of res/layout, binds each view whose android:tag
 * names it to the activity's field _name with name_Click events, then runs the layout's designer
 * script (designerscripts.LS_<name>) when the project has one.
 */
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
	private static double scaleRate = 0.3;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every view's place and size by 1 + rate * (density - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		// This stub scales by the device density, while B4A's AutoScaleAll gets its factor from
		// the screen's size.
		double f = 1 + scaleRate * (Common.Density - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * f));
			v.vw.setTop((int) (v.vw.getTop() * f));
			v.vw.setWidth((int) (v.vw.getWidth() * f));
			v.vw.setHeight((int) (v.vw.getHeight() * f));
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		// In this stub a layout is an Android XML resource under res/layout, found by its
		// lowercased name, and views bind through their tags, while B4A's LoadLayout reads the
		// designer's .bal files from the assets.
		String file = name.toLowerCase(BA.cul);
		int id = ba.context.getResources().getIdentifier(file, "layout", ba.context.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		View root = LayoutInflater.from(ba.context).inflate(id, parent, false);
		parent.addView(root, new anywheresoftware.b4a.BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		bind(root, ba, views);
		try {
			Class<?> script = Class.forName(ba.className.substring(0, ba.className.lastIndexOf('.')) + ".designerscripts.LS_" + file);
			script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views,
					parent.getWidth(), parent.getHeight(), Common.Density);
		} catch (ClassNotFoundException e) {
			// no designer script for this layout
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View v, BA ba, Map<String, ViewWrapperAndAnchor> views) throws Exception {
		if (v.getTag() instanceof String) {
			String name = ((String) v.getTag()).toLowerCase(BA.cul);
			Field f = ba.activity.getClass().getField("_" + name);
			Object w = f.get(ba.activity);
			if (w == null)
				f.set(ba.activity, w = f.getType().newInstance());
			((AbsObjectWrapper) w).setObject(v);
			ViewWrapper.listen((ViewWrapper<?>) w, ba, name);
			views.put(name, new ViewWrapperAndAnchor((ViewWrapper<?>) w));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(g.getChildAt(i), ba, views);
		}
	}
}
