/*
 * Records microphone audio as AMR-NB into timestamped .amr files under RECORD_DIR, capped at one
 * minute each. start sets up and starts the recorder, then updateAmplitude re-posts itself every
 * 100 ms on a static Handler while a recorder exists, feeding the listener a loudness value and
 * elapsed time. stop keeps the file and reports its path through onFinished, cancel deletes it,
 * and reaching the cap or the ERROR_SERVER_DIED error both route into stop.
 */
package com.mimedex.hxxt.util;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class AudioRecorder implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {
	private static final int ERROR_SERVER_DIED = 100;
	private final static int MAX_DURATION_MS = 60 * 1000;// 最长录制一分钟
	public static final String RECORD_DIR = Environment
			.getExternalStorageDirectory() + "/record/";

	private static final int SOURCE_MIC = MediaRecorder.AudioSource.MIC;

	private RecordListener listener;
	private MediaRecorder recorder;
	private long startTime;
	private String outputPath;
	private static Handler handler = new Handler();
	private Runnable updateRunnable = new Runnable() {
		public void run() {
			updateAmplitude();
		}
	};

	private static class InstanceHolder {
		private final static AudioRecorder INSTANCE = new AudioRecorder();
	}

	public AudioRecorder() {
		super();
		// Made when an instance is built, so the output path set in start has an existing parent
		// folder.
		File destDir = new File(RECORD_DIR);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
	}

	public static AudioRecorder getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public void start() {
		if (recorder == null) {
			recorder = new MediaRecorder();
			// Replaced by this class's own listener before prepare.
			recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

				@Override
				public void onError(MediaRecorder mr, int what, int extra) {

				}
			});
		} else {
			recorder.reset();
		}

		try {

			// MediaRecorder needs this order: source, then format, then encoder and output file,
			// then prepare before start.
			recorder.setAudioSource(SOURCE_MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			//amr使用
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			String outputFileName=TimeUtils.getTimestamp()+ ".amr";
			outputPath = RECORD_DIR + outputFileName;
			recorder.setOutputFile(outputPath);
			// 录制最大长度，在onInfo中获取到录制最大长度事件后，取消录制
			recorder.setMaxDuration(MAX_DURATION_MS);
			recorder.setOnInfoListener(this);
			recorder.setOnErrorListener(this);
			recorder.prepare();
			recorder.start();
			// Taken after start succeeds, so reported durations count from when capture began.
			startTime = System.currentTimeMillis();
			updateAmplitude();
		} catch (IOException e) {

			e.printStackTrace();
			recorder.release();
			recorder = null;
		}
	}

	private void updateAmplitude() {
		if (recorder != null) {
			// Dividing by 1 keeps the integer amplitude; e.g. an amplitude of 1000 gives 30 ×
			// log10(1000) = 90. Readings of 0 or 1 send nothing, but polling continues.
			double ratio = recorder.getMaxAmplitude() / 1;
			double db = 0;// 分贝
			if (ratio > 1) {
				db = 30 * Math.log10(ratio);
				if (listener != null) {
					listener.onAmplitude(db, System.currentTimeMillis()
							- startTime);
				}
			}
			// Polling ends by itself once stop, cancel or a failed start leaves recorder null.
			handler.postDelayed(updateRunnable, 100L);
		}
	}

	public void stop() {
		if (recorder != null) {
			boolean stopped = true;
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// No valid audio was captured, so the output file is unusable.
				stopped = false;
			}
			recorder.reset();
			recorder.release();
			recorder = null;
			if (!stopped) {
				// Listeners receive only paths of recordings whose stop succeeded.
				new File(outputPath).delete();
			} else if (null != listener) {
				listener.onFinished(outputPath);
			}
		}
	}

	/**
	 * Discards the recording: the file is deleted and the listener is never told.
	 */
	public void cancel() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// Nothing was captured yet; the file is deleted below anyway.
			}
			recorder.reset();
			recorder.release();
			recorder = null;
			File file = new File(outputPath);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	public void setListener(RecordListener listener) {
		this.listener = listener;
	}

	public interface RecordListener {
		void onAmplitude(double amplitude, long duration);

		void onFinished(String outFile);
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		if (what == ERROR_SERVER_DIED) {
			// stop has already cleared recorder, so this assignment leaves the same state.
			stop();
			recorder = null;
		}
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) { // 录制时长到达上限后 取消录制
			LogUtils.debug("mr=="+mr.toString());
			LogUtils.debug("mediaRecorder=="+recorder.toString());
			stop();
			recorder = null;
		}
	}
}
