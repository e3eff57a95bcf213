/*
 * The harness shared by the Robolectric tests. A started instance holds the activity controller
 * and the activity. frame, frames and until advance the looper and the engine. tap and touch feed
 * input through the engine. field reads private state by reflection. secondStart and
 * restoreSavedData carry the app's data directory into a fresh JVM, so a later start finds saved
 * data.
 */
package com.telmerel.guessword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import org.andengine.c.SceneGeometry;
import org.andengine.c.Shape;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game as Android and the engine would under Robolectric: creates and resumes
 * MainActivity, runs the main looper and ticks the engine one 50 ms frame at a time, and touches
 * the scene through the engine's touch entry. It adds no behaviour of its own.
 */
public final class GameDriver {

	/** Names the saved data directory for a second start's process. */
	private static final String SAVED_DATA = "guessword.savedData";

	/** One frame of the game's 20 FPS engine. */
	private static final long FRAME_NANOS = 50000000L;

	/**
	 * Kept so tests can drive later lifecycle steps such as pause, resume and destroy.
	 */
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	private GameDriver(ActivityController<MainActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Starts MainActivity and runs frames until the loaded game is ready (splash gone). */
	public static GameDriver start() {
		// setup() takes the activity through create, start and resume. until then keeps ticking
		// until sceneReady is true.
		final GameDriver driver = new GameDriver(Robolectric.buildActivity(MainActivity.class).setup());
		driver.until(() -> driver.activity.sceneReady);
		return driver;
	}

	/** Runs what the main looper has queued, then one engine frame. */
	public void frame() {
		// Idling first delivers work posted before the frame. Idling afterwards delivers what the
		// frame itself posted.
		shadowOf(Looper.getMainLooper()).idle();
		try {
			activity.engine().a(FRAME_NANOS);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/** Runs frames (letting worker threads go on) until the condition holds; fails after 60 s. */
	public void until(BooleanSupplier condition) {
		// The deadline is 60,000 ms of wall-clock time from now and is checked before each frame,
		// so a condition that never holds fails instead of hanging.
		final long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the game did not get there in time");
			}
			frame();
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A finger down and up at scene x, y, then frames enough for a button's press to end. */
	public void tap(float x, float y) {
		touch(x, y, org.andengine.input.a.a_2.ACTION_DOWN);
		touch(x, y, org.andengine.input.a.a_2.ACTION_UP);
		// 25 frames of 50 ms each are 1.25 s of engine time.
		frames(25);
	}

	/** Taps the middle of a shape. */
	public void tap(Object shape) {
		// Callers pass objects read with field(), so a name that refers to something other than a
		// Shape fails here with ClassCastException.
		final Shape s = (Shape) shape;
		tap(SceneGeometry.sceneX(s) + s.b_() / 2, SceneGeometry.sceneY(s) + s.c_() / 2);
	}

	/** Passes one touch event to the engine, as the render surface would. */
	public boolean touch(float x, float y, int action) {
		return activity.engine().a(org.andengine.input.a.a_2.obtain(x, y, action));
	}

	/**
	 * Stops the game, keeps its data directory and runs the runner class in a new process, as
	 * Android starts the app again after onDestroy; fails with the runner's output unless it passes.
	 */
	public void secondStart(Class<?> runner) throws Exception {
		// Pause, stop and destroy run in the order Android uses, so whatever the activity writes
		// in those callbacks is on disk before the copy.
		controller.pause().stop().destroy();
		final File data = Files.createTempDirectory("guessword-data").toFile();
		copy(activity.getDataDir(), data);
		// Under Maven Surefire the test class path is in surefire.test.class.path. Otherwise the
		// JVM's own class path is used.
		final String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// The child JVM runs JUnitCore on the runner class. It gets the copied directory as a
		// system property, and its stderr is merged into stdout.
		final Process second = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
				"-Drobolectric.usePreinstrumentedJars=false", "-D" + SAVED_DATA + "=" + data,
				"org.junit.runner.JUnitCore", runner.getName()).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot block on a full pipe. On a
		// non-zero exit the output becomes the assertion message.
		final String output = new String(second.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(output, 0, second.waitFor());
	}

	/** In the second process, before the start: the data directory that the first process left. */
	public static void restoreSavedData() throws IOException {
		// Must run before start so that the activity finds the copied files. The property is set
		// only by secondStart.
		copy(new File(System.getProperty(SAVED_DATA)), RuntimeEnvironment.getApplication().getDataDir());
	}

	/** Copies a directory tree, as a data directory stays between two processes of the app. */
	private static void copy(File from, File to) throws IOException {
		// mkdirs creates a missing target. Files already there with the same name are replaced,
		// and files found only in the target are left alone.
		to.mkdirs();
		for (File f : from.listFiles()) {
			if (f.isDirectory()) {
				copy(f, new File(to, f.getName()));
			} else {
				Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/** Reads a field of any visibility, declared on the object's class or a superclass. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// The search walks from the runtime class up through each superclass, so a name declared
		// in a subclass hides the same name further up.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field f = type.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// declared higher up
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// Reached only when no class in the chain declares the name.
		throw new IllegalArgumentException(name);
	}
}
