/* Runtime stand-in (stubs/): builds an Intent for StartActivity. */
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public final String ACTION_VIEW = Intent.ACTION_VIEW;
	public final String ACTION_SEND = Intent.ACTION_SEND;
	public final String EXTRA_TEXT = Intent.EXTRA_TEXT;
	public final String EXTRA_STREAM = Intent.EXTRA_STREAM;

	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	public void SetType(String type) {
		Intent i = getObject();
		if (i.getData() != null)
			i.setDataAndType(i.getData(), type);
		else
			i.setType(type);
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		if (value instanceof Parcelable)
			i.putExtra(name, (Parcelable) value);
		else if (value instanceof Integer)
			i.putExtra(name, (Integer) value);
		else if (value instanceof Boolean)
			i.putExtra(name, (Boolean) value);
		else
			i.putExtra(name, String.valueOf(value));
	}
}
