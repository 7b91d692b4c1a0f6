/*
 * Drives the app under Robolectric as a device would, and holds in static fields the state that
 * tests share. launch builds the activity the launcher intent resolves to and starts a fresh list
 * of controllers. next follows the intent a screen started last, tearing that screen down first if
 * it is finishing, and builds the new one. recordSounds must run before a screen is built, so
 * every MediaPlayer the screen makes lands in players. addAccelerometer must run before a screen
 * registers its listener, so that shake reaches it.
 */
package com.zendaren.gunshootscream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as its host does: started from the launcher, with sounds and sensors to record. */
final class Host {
	/**
	 * Shadows of every MediaPlayer created since the last recordSounds, in order of creation;
	 * being static, the list is cleared there.
	 */
	static final List<ShadowMediaPlayer> players = new ArrayList<>();
	/**
	 * Controllers of the screens built since the last launch, kept so next can pause, stop and
	 * destroy a finishing one.
	 */
	private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	/** Lets the raw sounds play (Robolectric knows no media info by itself) and records them. */
	static void recordSounds() {
		players.clear();
		// Reports every data source as 60,000 ms long with no preparation delay, so
		// MediaPlayer.create can prepare it instead of failing.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
	}

	/** The resource id of the sound loaded last. */
	static int lastSound() {
		// Throws if no player was created since recordSounds.
		return players.get(players.size() - 1).getSourceResId();
	}

	/** Clicks a dialog's button and runs what the click posts. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// A click on a dialog button posts its work, so the looper is drained before the caller
		// checks results.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The app saves sounds in /sdcard, as on a device: made here if missing, gone when the run ends. */
	static File sdcard(String name) {
		File dir = new File("/sdcard");
		// mkdir is true only when this call made the folder, so only such a folder is deleted at
		// exit; the file registered later is deleted first, leaving the folder empty.
		if (dir.mkdir()) {
			dir.deleteOnExit();
		}
		File file = new File(dir, name);
		// Removes a copy left by an earlier test, so the app has to write the file again.
		file.delete();
		file.deleteOnExit();
		return file;
	}

	static Sensor addAccelerometer() {
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager()).addSensor(sensor);
		return sensor;
	}

	static void shake(Sensor sensor, float x, float y, float z) {
		shadowOf(sensorManager()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(sensor, new float[] { x, y, z }).build());
	}

	static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
	}

	/** Builds the activity that the manifest's launcher entry resolves to. */
	static Activity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// Forgets controllers from earlier tests, so next never drives an activity from another
		// run.
		screens.clear();
		return build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Builds the activity that the given one started last; a finished one leaves, as on a device. */
	static Activity next(Activity from) {
		for (ActivityController<? extends Activity> screen : screens) {
			// Only the screen being left goes through pause, stop and destroy, and only if it is
			// finishing; a screen that stays open keeps running.
			if (screen.get() == from && from.isFinishing()) {
				screen.pause().stop().destroy();
			}
		}
		// getNextStartedActivity takes the intent off the queue; if nothing was started it is null
		// and build fails with a NullPointerException.
		return build(shadowOf(from).getNextStartedActivity());
	}

	private static Activity build(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup creates, starts and resumes the activity, so work done on resume, such as
			// registering sensor listeners, has run before it is returned.
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
			screens.add(screen);
			return screen.get();
		} catch (ClassNotFoundException e) {
			// A class name the test classpath lacks fails the test as an assertion rather than as
			// a checked exception.
			throw new AssertionError(e);
		}
	}
}
