/*
 * Runtime stand-in (stubs/): drawing on a bitmap, or on a view (then the bitmap is the view's
 * background), with its bitmap, rectangle and path types.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
	public Canvas canvas;
	private BitmapWrapper bitmap;

	/** Draws on the view: its background becomes a bitmap of its size. */
	public void Initialize(View view) {
		android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
		int w = Math.max(1, lp != null && lp.width > 0 ? lp.width : view.getWidth());
		int h = Math.max(1, lp != null && lp.height > 0 ? lp.height : view.getHeight());
		Initialize2(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap.getObject()));
	}

	public void Initialize2(Bitmap bmp) {
		bitmap = new BitmapWrapper();
		bitmap.setObject(bmp);
		canvas = new Canvas(bmp);
	}

	public BitmapWrapper getBitmap() {
		return bitmap;
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		canvas.drawRect(rect, p);
	}

	public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) {
		canvas.drawBitmap(bmp, src, dest, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
	}

	public void ClipPath(Path path) {
		canvas.clipPath(path);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws java.io.IOException {
			InputStream in = File.openInput(dir, fileName);
			try {
				setObject(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
			if (getObject() == null)
				throw new java.io.IOException("Not a bitmap: " + fileName);
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}

	public static class PathWrapper extends AbsObjectWrapper<Path> {
		public void Initialize(float x, float y) {
			Path p = new Path();
			p.moveTo(x, y);
			setObject(p);
		}
	}
}
