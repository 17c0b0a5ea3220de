/* Runtime stand-in (stubs/): the screen's size and scale. */
package anywheresoftware.b4a.keywords.constants;

public class LayoutValues {
	public final int width, height;
	public final float scale;

	public LayoutValues(int width, int height, float scale) {
		this.width = width;
		this.height = height;
		this.scale = scale;
	}

	/** The screen's diagonal in inches, at 160 pixels an inch for scale 1. */
	public double getApproximateScreenSize() {
		return Math.sqrt((double) width * width + (double) height * height) / (160 * scale);
	}
}
