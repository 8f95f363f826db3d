/*
 * Base class for the screen tests. A class-wide server is started before each test class and
 * stopped after it, and helpers create activities, click views, read the next started intent and
 * drain the main looper. The app's work runs on real threads whose results are posted to the main
 * looper. waitFor therefore alternates idling the looper and sleeping until a condition holds.
 * workersEnded uses the same loop to check that no thread other than a HandlerThread is still
 * inside Looper.loop. Request checks read the server's request log under its lock.
 */
package com.ixvevio.kdtg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kdtgserver.KdtgServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/** Shared test setup: the server replacement on the configured port, and waits for the app's worker threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	/**
	 * Static and shared by every test in a class, so tests that change a server setting put it
	 * back themselves.
	 */
	protected static KdtgServer server;

	/** Robolectric 4.18.1's legacy ImageDecoder lacks SDK 35's nCreate(fd, length, ...) that MediaStore.insertImage(path) reaches: read the file as a stream. */
	@Implements(ImageDecoder.class)
	public static class FileImageDecoder extends ShadowImageDecoder {
		@Implementation
		protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source src)
				throws IOException {
			// Hands the descriptor to the stream overload of nCreate through a FileInputStream and
			// a 16384-byte buffer.
			return nCreate(new FileInputStream(fd), new byte[16384], animated, src);
		}
	}

	@BeforeClass
	public static void startServer() {
		server = KdtgServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	protected static pubapplication app() {
		return (pubapplication) RuntimeEnvironment.getApplication();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (the app's worker threads really run). */
	protected static boolean waitFor(BooleanSupplier done) {
		// 200 rounds with a 50 ms sleep give roughly ten seconds before returning false, so a
		// condition that never holds fails an assertion instead of hanging.
		for (int i = 0; i < 200; i++) {
			idle();
			if (done.getAsBoolean()) return true;
			// An interrupt ends the wait as a failure.
			try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
		}
		return false;
	}

	/** Whether the app's worker threads have all ended, none left waiting in its own message loop (bounded wait). */
	protected static boolean workersEnded() {
		return waitFor(() -> {
			for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
				if (!(t.getKey() instanceof HandlerThread) && t.getKey() != Thread.currentThread())
					for (StackTraceElement f : t.getValue())
						if (f.getClassName().equals("android.os.Looper") && f.getMethodName().equals("loop")) return false;
			return true;
		});
	}

	/** Starts a screen with its intent and runs what it posted. */
	protected static <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup drives the activity through create, start and resume with the given intent.
		T a = Robolectric.buildActivity(c, intent).setup().get();
		// idle then runs what those lifecycle calls posted to the main looper.
		idle();
		return a;
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** The last request the server replacement received on that path. */
	protected static Map<String, String> lastRequest(String path) {
		synchronized (server.requests) {
			// Searches from newest to oldest so the latest matching request wins; null when the
			// server never saw that path.
			for (int i = server.requests.size() - 1; i >= 0; i--)
				if (path.equals(server.requests.get(i).get("_path"))) return server.requests.get(i);
		}
		return null;
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static boolean shown(View v) {
		// Only VISIBLE counts: INVISIBLE and GONE both read as not shown, and the parent's
		// visibility is not considered.
		return v.getVisibility() == View.VISIBLE;
	}
}
