/*
 * Runtime stand-in (stubs/): plays a sound file; a sound that ends (not looping) raises Name_Complete.
 * A looping sound is started again when it ends (Robolectric's own looping piles up its playback
 * events, doubling them with every loop).
 */
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper {
	private MediaPlayer mp;
	private boolean looping;

	public void Initialize2(final BA ba, String eventName) {
		mp = new MediaPlayer();
		final String event = eventName.toLowerCase(BA.cul) + "_complete";
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer m) {
				if (looping) {
					m.start();
					return;
				}
				ba.raiseEvent2(MediaPlayerWrapper.this, false, event, false);
			}
		});
	}

	public boolean IsInitialized() {
		return mp != null;
	}

	public void Load(String dir, String fileName) throws java.io.IOException {
		mp.reset();
		looping = false;
		if (dir.equals(File.getDirAssets())) {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
		} else {
			mp.setDataSource(new java.io.File(dir, fileName).getAbsolutePath());
		}
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}

	public void Pause() {
		if (mp.isPlaying())
			mp.pause();
	}

	public void Stop() {
		if (mp.isPlaying())
			mp.stop();
	}

	public boolean IsPlaying() {
		return mp.isPlaying();
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void SetVolume(float left, float right) {
		mp.setVolume(left, right);
	}

	public int getPosition() {
		return mp.getCurrentPosition();
	}
}
