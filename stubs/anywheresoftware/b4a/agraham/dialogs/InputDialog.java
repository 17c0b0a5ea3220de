/* Runtime stand-in (stubs/): modal text and number input dialogs that return the button pressed. */
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
	private String input = "";

	public void setInput(String value) {
		input = value;
	}

	public String getInput() {
		return input;
	}

	/** Shows the dialog with an edit box holding Input; after the answer Input is the box's text. */
	static int show(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, EditText edit) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setView(edit);
		if (message != null)
			b.setMessage(message);
		return Msgbox.ask(ba, b, positive, cancel, negative, icon);
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = new EditText(ba.context);
		edit.setText(input);
		int r = show(ba, message, title, positive, cancel, negative, icon, edit);
		input = edit.getText().toString();
		return r;
	}

	public static class NumberDialog {
		private int digits = 3, decimal, number;
		private boolean showSign;

		public void setDigits(int value) {
			digits = value;
		}

		public void setDecimal(int value) {
			decimal = value;
		}

		public void setShowSign(boolean value) {
			showSign = value;
		}

		public void setNumber(int value) {
			number = value;
		}

		public int getNumber() {
			return number;
		}

		/** The number typed, of at most Digits digits; it is kept only when the answer is positive. */
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			EditText edit = new EditText(ba.context);
			edit.setInputType(InputType.TYPE_CLASS_NUMBER | (showSign ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0)
					| (decimal > 0 ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0));
			edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(digits + (showSign ? 1 : 0))});
			edit.setText(String.valueOf(number));
			int r = InputDialog.show(ba, null, title, positive, cancel, negative, icon, edit);
			if (r == Common.DialogResponse.POSITIVE) {
				String text = edit.getText().toString().trim();
				number = text.length() == 0 ? 0 : (int) Math.round(Double.parseDouble(text));
			}
			return r;
		}
	}
}
