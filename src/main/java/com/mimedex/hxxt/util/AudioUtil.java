/*
 * Reads an audio file's length in milliseconds from its metadata; an empty path or a directory
 * returns 0.
 */
package com.mimedex.hxxt.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

public class AudioUtil {
	public static int getMediaDuration(String path) {
		int duration = 0;
		if (TextUtils.isEmpty(path) || new File(path).isDirectory())
			return duration;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(path);
		LogUtils.debug("path=="+path);
		String temp = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); //时长
		LogUtils.debug("duration=="+temp);
		try {
			// A failure to release is only logged, and the duration is still returned.
			retriever.release();
		} catch (java.io.IOException e) {
			LogUtils.error(e.getMessage());
		}
		// A file with no duration metadata gives null here, and parseInt then throws
		// NumberFormatException.
		duration = Integer.parseInt(temp);

		return duration;
	}

	public static int getMediaDuration(File audioFile) {
		String path = audioFile.getAbsolutePath();
		return getMediaDuration(path);
	}
}
