/*
 * Plays one audio clip at a time through a single shared MediaPlayer, from a recorded Amr file
 * path or from a URI string, and can also prepare a URI just to read its length. Each play or
 * loadDuration call resets and reuses the current player, or builds a new one with an error
 * handler when the field is null after release or an error. Because every call shares that one
 * player, loadDuration stops whatever is playing. pause and resume pair through the paused flag,
 * and the optional ProgressListener hears duration and position once, right after playback starts.
 */
package com.mimedex.hxxt.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.mimedex.hxxt.bean.Amr;

import java.io.IOException;

public class AudioPlayer {

	private MediaPlayer player;

	private ProgressListener progressListener;

	/**
	 * Static, so it is shared across calls; resume acts only after pause has set it.
	 */
	private static boolean paused;

	private AudioPlayer() {
		// A player built here gets no error listener; only players created inside play or
		// loadDuration get one.
		player = new MediaPlayer();
	}

	private static class InstanceHolder {
		private final static AudioPlayer INSTANCE = new AudioPlayer();
	}

	public final static AudioPlayer getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public void play(Amr amrInfo, MediaPlayer.OnCompletionListener listener) {
		if (player == null) {
			player = new MediaPlayer();
			// Releases the broken player and clears the field so the next call builds a fresh one;
			// returning false makes MediaPlayer also call the completion listener.
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.stop();
					mp.reset();
					mp.release();
					if (player == mp) {
						player = null;
					}
					return false;
				}
			});
		} else {
			player.reset();
		}
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnCompletionListener(listener);
			player.setDataSource(amrInfo.filePath);
			// prepare is synchronous, so the calling thread waits until the source is ready, and
			// it must finish before start.
			player.prepare();
			player.start();
			// Reports only once; nothing here repeats the callback during playback.
			notifyProgress();
		} catch (IllegalArgumentException | SecurityException
				| IllegalStateException | IOException e1) {
			e1.printStackTrace();
		}
	}

	public void play(Context mContext, String url,
					 MediaPlayer.OnCompletionListener listener) {
		if (player == null) {
			player = new MediaPlayer();
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.stop();
					mp.reset();
					mp.release();
					if (player == mp) {
						player = null;
					}
					return false;
				}
			});
		} else {
			player.reset();
		}
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnCompletionListener(listener);
			player.setDataSource(mContext,Uri.parse(url));
			player.prepare();
			player.start();
			notifyProgress();
			// getDuration is in milliseconds, so the log shows whole seconds, e.g. 95400 ms logs
			// as 95 s.
			LogUtils.debug("duration,play,play==="+player.getDuration()/1000+" s");
		} catch (IllegalArgumentException | SecurityException
				| IllegalStateException | IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Prepares without starting and returns the length in milliseconds, or 0 when any step throws.
	 */
	public long loadDuration(Context mContext, String url) {
		long duration = 0;
		if (player == null) {
			player = new MediaPlayer();
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.stop();
					mp.reset();
					mp.release();
					if (player == mp) {
						player = null;
					}
					return false;
				}
			});
		} else {
			player.reset();
		}
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(mContext,Uri.parse(url));
			player.prepare();
			LogUtils.debug("duration,play,play==="+player.getDuration()/1000+" s");
			duration = getDuration();
		} catch (IllegalArgumentException | SecurityException
				| IllegalStateException | IOException e1) {
			e1.printStackTrace();
		}
		return duration;
	}

	private void notifyProgress() {
		if (progressListener != null && player != null) {
			progressListener.onProgress(getDuration(),
					player.getCurrentPosition());
		}
	}

	public void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public void resume() {
		if (player != null && paused) {
			player.start();
			paused = false;
		}
	}

	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
	
	public int getDuration() {
		return player != null ? player.getDuration() : 0;
	}
	
	public int getCurrentPosition() {
		return player != null ? player.getCurrentPosition() : 0;
	}

	public void setProgressListener(ProgressListener listener) {
		this.progressListener = listener;
	}

	public interface ProgressListener {
		public void onProgress(int duration, int current);
	}
}
