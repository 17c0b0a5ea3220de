/*
 * A B4A class whose _initialize adds a square panel to the given activity and binds a canvas to
 * it. After that, every change of progress clears and repaints the whole panel through _draw. The
 * ring and the arc share one oval inset by half the stroke, and an optional centre bitmap is drawn
 * inside the stroke.
 */
package com.galrivio.millionislam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The quiz's countdown ring: a ring drawn on a square panel, with an arc of the progress colour
 * that grows clockwise from the top as the progress goes from 0 to 360 degrees.
 */
public class progresscircle extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
            // The BA is built once per instance; the first instance loads the method table, and
            // later ones share it through the static htSubs.
            if (ba == null) {
                ba = new BA(_ba,this, htSubs, "com.galrivio.millionislam.progresscircle");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
            }
            // Raising class_globals resets every field, so _initialize sets its values only after
            // this call.
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public Common __c = null;
public PanelWrapper _pnl = null;
public CanvasWrapper _cvs = null;
public int _size = 0;
public float _strokewidth = 0f;
public int _ringcolor = 0;
public int _progresscolor = 0;
public CanvasWrapper.BitmapWrapper _centre = null;
/**
 * The progress drawn, in degrees from 0 to 360.
 */
public int _progress = 0;
public String  _class_globals() throws Exception{
_pnl = new PanelWrapper();
_cvs = new CanvasWrapper();
_size = 0;
_strokewidth = 0f;
_ringcolor = 0;
_progresscolor = 0;
_centre = new CanvasWrapper.BitmapWrapper();
_progress = 0;
return "";
}
public String  _initialize(BA _ba,ActivityWrapper _parent,int _left,int _top,int _diameter,int _stroke,int _ringclr,int _progressclr,CanvasWrapper.BitmapWrapper _centrebmp) throws Exception{
innerInitialize(_ba);
_size = _diameter;
_strokewidth = _stroke;
_ringcolor = _ringclr;
_progresscolor = _progressclr;
_centre = _centrebmp;
_pnl.Initialize(ba,"");
_parent.AddView((android.view.View)(_pnl.getObject()),_left,_top,_size,_size);
_cvs.Initialize((android.view.View)(_pnl.getObject()));
_draw();
return "";
}
public String  _bringtofront() throws Exception{
_pnl.BringToFront();
return "";
}
public String  _clearprogress() throws Exception{
_progress = 0;
_draw();
return "";
}
public String  _setprogress(int _degrees) throws Exception{
// Clamped to 0..360: 400 draws a full ring and -5 draws none.
_progress = (int) (Math.max(0,Math.min(360,_degrees)));
_draw();
return "";
}
public String  _draw() throws Exception{
android.graphics.Paint _p = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
// Insetting by half the stroke keeps the stroke inside the panel: size 100 with stroke 10 gives an
// oval from 5 to 95.
float _half = _strokewidth/(float)2;
android.graphics.RectF _oval = new android.graphics.RectF(_half,_half,_size-_half,_size-_half);
// CLEAR mode erases earlier frames to full transparency, so a shorter arc does not leave the old
// one behind.
_cvs.canvas.drawColor(Common.Colors.Transparent,android.graphics.PorterDuff.Mode.CLEAR);
if (_centre!=null && _centre.IsInitialized()) { 
// The bitmap fills the square inside the stroke, from 10 to 90 in the example above.
_cvs.DrawBitmap(_centre.getObject(),null,new android.graphics.Rect((int) (_strokewidth),(int) (_strokewidth),(int) (_size-_strokewidth),(int) (_size-_strokewidth)));};
_p.setStyle(android.graphics.Paint.Style.STROKE);
_p.setStrokeWidth(_strokewidth);
_p.setColor(_ringcolor);
_cvs.canvas.drawOval(_oval,_p);
_p.setColor(_progresscolor);
// -90 degrees is the top, and a positive sweep goes clockwise, so 90 fills the first quarter.
_cvs.canvas.drawArc(_oval,-90,_progress,false,_p);
// Invalidate asks the panel to redraw with the new canvas content.
_pnl.Invalidate();
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
