/*
 * Compresses the recorded video resume from a fixed input file to a fixed output file in a
 * "video_resume" folder under the app image directory, using the library's ProgressListener
 * callbacks. The latest progress value is kept in a static field that a screen can read through
 * getProgress, and one static listener receives the forwarded callbacks. On finish, progress goes
 * back to 0 and the listener is cleared, so a screen must register again before the next run.
 */
package com.bellalor.core.data.local;

import android.util.Log;

import com.bellalor.core.App;
import com.bellalor.core.util.FileUtils;
import com.bellalor.core.util.Logger2;
import com.yovenny.videocompress.VideoCompressor;
import com.yovenny.videocompress.VideoCompressor.ProgressListener;

import java.io.File;

public class VideoResumeCompressor {

	public static final String TAG = "j0";

	private static int progress;
	/**
	 * Holds only one listener; each setProgressListener call replaces the previous one.
	 */
	private static ProgressListener listener;

	public static void compressVideo() {
		File compressedVideoFileDir = new File(FileUtils.getOrCreateImageDir(App.getInstance()), "video_resume");
		String compressedVideoFilePath = new File(compressedVideoFileDir, "videoresume_compressed.mp4").getAbsolutePath();
		String notCompressedVideoFilePath = new File(compressedVideoFileDir, "videoresume_notcompressed.mp4").getAbsolutePath();
		// Reads videoresume_notcompressed.mp4, which this method does not write, so it has to be
		// in the folder before the call.
		VideoCompressor.compressVideo(App.getInstance(), notCompressedVideoFilePath, compressedVideoFilePath, new ProgressListener() {
			@Override
			public void onProgress(int progress) {
				Log.d(TAG, "progress:" + progress);

				setProgress(progress);
				if (getListener() != null) {
					getListener().onProgress(progress);
				}
			}

			@Override
			public void onFinish(boolean isConverted, String path) {
				// The result is forwarded before the reset so the current listener still receives
				// it.
				if (getListener() != null) {
					getListener().onFinish(isConverted, path);
				}

				setProgress(0);
				resetListener(null);

				if (isConverted) {
					Log.d(TAG, "Compression successfully!");
				} else {
					// Failure is only logged as an exception; the listener has already received
					// onFinish with false.
					Logger2.logException(new RuntimeException("compressVideo error"));
				}
			}
		});
	}

	public static void deleteCompressedFile() {
		File compressedVideoFileDir = new File(FileUtils.getOrCreateImageDir(App.getInstance()), "video_resume");
		if (compressedVideoFileDir.exists()) {
			// Removes the compressed file first; File.delete on a directory only succeeds when it
			// is empty, so the folder stays if the uncompressed file is still there.
			new File(compressedVideoFileDir, "videoresume_compressed.mp4").delete();
			compressedVideoFileDir.delete();
		}
	}

	public static int getProgress() {
		return progress;
	}

	public static void setProgressListener(ProgressListener videoProgressListener) {
		listener = videoProgressListener;
	}

	static ProgressListener getListener() {
		return listener;
	}

	static void setProgress(int progress) {
		VideoResumeCompressor.progress = progress;
	}

	static void resetListener(ProgressListener listener) {
		VideoResumeCompressor.listener = listener;
	}
}
