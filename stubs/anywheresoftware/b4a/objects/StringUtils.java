/* Runtime stand-in (stubs/): measures the height that a text takes in a label of its width. */
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	public int MeasureMultilineTextHeight(TextView label, String text) {
		android.view.ViewGroup.LayoutParams lp = label.getLayoutParams();
		int width = lp != null && lp.width >= 0 ? lp.width : label.getWidth();
		width = Math.max(1, width - label.getPaddingLeft() - label.getPaddingRight());
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(label.getIncludeFontPadding()).build();
		return layout.getHeight();
	}
}
