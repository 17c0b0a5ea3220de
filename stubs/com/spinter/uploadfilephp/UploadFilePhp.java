/*
 * Upload library stand-in (stubs/): sends a file as a multipart POST with okhttp3 and raises
 * Name_sendfile(answer) with the server's answer text, or the error's text.
 */
package com.spinter.uploadfilephp;

import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadFilePhp {
	public static boolean B4A_log;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void doFileUpload(final BA ba, ProgressBar bar, TextView text, String filePath, String url) {
		File f = new File(filePath);
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("uploadedfile", f.getName(), RequestBody.create(MediaType.parse("image/png"), f)).build();
		final String event = eventName + "_sendfile";
		new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				ba.raiseEventFromDifferentThread(null, null, 0, event, false, new Object[] {String.valueOf(e)});
			}

			public void onResponse(Call call, Response r) throws IOException {
				String answer = r.body().string().trim();
				r.close();
				if (B4A_log)
					BA.LogInfo("upload " + r.code() + ": " + answer);
				ba.raiseEventFromDifferentThread(null, null, 0, event, false, new Object[] {answer});
			}
		});
	}
}
