/*
 * Matches the LS_screen1 script: the 0.3 scale rate is set first, then all mapped views are
 * scaled.
 */
package com.galrivio.millionislam.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_test {


public LS_test(){
}

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
