/*
 * Appends log lines to a date-named text file on external storage, off the calling thread. One
 * shared instance opens the file and starts a background HandlerThread. post queues each message,
 * and the queued task writes it with any stack trace and then flushes, so lines land in the order
 * they were posted.
 */
package com.jalmerel.shoespedometer.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogWriter {
	private static LogWriter instance;
	private static final String TAG = "jalmerel";
	private File file;
	private BufferedWriter out;
	private HandlerThread handlerThread;
	private Handler handler;
	/**
	 * Folder under the external storage root. The file name is the yyyy-MM-dd- date at
	 * construction followed by FILE_NAME, so one instance keeps writing to the same file after the
	 * date changes.
	 */
	private static String STORE_PATH = "/icwlog/";
	private static String FILE_NAME = "JalmerelLog.txt";

	private LogWriter(Context context) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-");
		Date now = new Date();
		String nowDate = format.format(now);
		// 启动工作线程
		handlerThread = new HandlerThread("LogBacngroundHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());

		File storageDirectory = Environment.getExternalStorageDirectory();
		File path = new File(storageDirectory + STORE_PATH);
		try {

			if (!path.exists()) {
				// mkdir creates only this last folder level.
				path.mkdir();
			}

			File logText = new File(path, nowDate + FILE_NAME);
			if (!logText.exists()) {
				logText.createNewFile();
			}

			// true opens the file in append mode, so restarts on the same day add to the existing
			// file. If anything here throws, out stays null, every later write fails inside
			// write's catch, and the message is dropped.
			out = new BufferedWriter(new FileWriter(logText, true));

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

	}

	public static LogWriter getInstance(Context context) {
		if (instance == null) {
			synchronized (LogWriter.class) {
				if (instance == null) {
					instance = new LogWriter(context);
				}
			}
		}
		return instance;
	}

	public void post(String msg, Throwable throwable) {
		// Only queues the message; the caller never waits for disk I/O.
		handler.post(new LogWriterRunnable(msg, throwable));
	}

	private class LogWriterRunnable implements Runnable {
		private String msg;
		private Throwable throwable;

		public LogWriterRunnable(String msg, Throwable throwable) {
			this.msg = msg;
			this.throwable = throwable;
		}

		@Override
		public void run() {
			write(msg, throwable);
		}

		private void write(String msg, Throwable throwable) {
			try {

				out.write(msg);
				out.newLine();

				// The stack trace also goes to logcat, and into the file after the message line.
				if (throwable != null) {
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					throwable.printStackTrace(printWriter);
					String stacktrace = writer.toString();
					android.util.Log.e(TAG, stacktrace);
					printWriter.close();

					out.write(stacktrace);
					out.newLine();
				}

				// Flushed after each message so the file stays current; any write failure is
				// ignored.
				out.flush();

			} catch (Exception e) {
			}
		}

	}

}
