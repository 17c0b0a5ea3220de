/*
 * Runtime stand-in (stubs/): HTTP requests handed on to okhttp3. The answer arrives on the main
 * looper as Name_ResponseSuccess(response, task id) or Name_ResponseError(response, reason,
 * status code, task id). GetAsynchronously copies the body on a thread of its own, releases the
 * response when the copy ends and then raises Name_StreamFinish(success, task id); Release closes
 * the response at once, cutting a copy that has not ended.
 */
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper {
	private OkHttpClient client;
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		client = new OkHttpClient.Builder().build();
	}

	public boolean IsInitialized() {
		return client != null;
	}

	public boolean Execute(final BA ba, OkHttpRequest request, final int taskId) {
		client.newCall(request.request).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_responseerror", false,
						new Object[] {null, String.valueOf(e), -1, taskId});
			}

			public void onResponse(Call call, Response r) throws IOException {
				OkHttpResponse res = new OkHttpResponse(r);
				if (r.isSuccessful())
					ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_responsesuccess", false, new Object[] {res, taskId});
				else
					ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_responseerror", false,
							new Object[] {res, r.body().string(), r.code(), taskId});
			}
		});
		return true;
	}

	public static class OkHttpRequest {
		Request request;

		public void InitializePost2(String url, byte[] data) {
			request = new Request.Builder().url(url)
					.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), data)).build();
		}
	}

	/** A response whose body is still to be read. */
	public static class OkHttpResponse {
		final Response response;

		OkHttpResponse(Response response) {
			this.response = response;
		}

		public void GetAsynchronously(final BA ba, String eventName, final OutputStream output, final boolean closeOutput, final int taskId) {
			final String event = eventName.toLowerCase(BA.cul) + "_streamfinish";
			new Thread(() -> {
				boolean success = true;
				try (InputStream in = response.body().byteStream()) {
					in.transferTo(output);
				} catch (IOException e) {
					success = false;
				}
				try {
					if (closeOutput)
						output.close();
				} catch (IOException e) {
					success = false;
				}
				response.close();
				ba.raiseEventFromDifferentThread(null, null, 0, event, false, new Object[] {success, taskId});
			}).start();
		}

		public void Release() {
			response.close();
		}
	}
}
