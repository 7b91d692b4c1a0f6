/*
 * Robolectric tests of the main screen, each started through Host.launch with sounds recorded.
 * They act through grid picks, button clicks, key events, dialog presses and accelerometer events.
 * They read results from SharedPreferences, the audio service, started intents, toasts, shadow
 * dialogs, the wake lock and the sensor manager. The ringtone tests send the app's media store
 * inserts to MediaProvider and have the sound saved under /sdcard through Host.sdcard. Each test
 * that uses the static state in MediaProvider or Host resets it first.
 */
package com.zendaren.gunshootscream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The main screen, started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Recorded before launch, so lastSound sees the sounds this test causes.
		Host.recordSounds();
	}

	@Test
	public void pickingAWeaponSelectsItAndSavesTheChoice() {
		Activity main = Host.launch();
		GridView grid = main.findViewById(R.id.list_weapon_grid);
		// Picking weapon 17 plays rifle_reload7 and saves its grid position and its magazine size
		// of 30. TIME counts picks: 1 after this one, 2 after the next.
		grid.performItemClick(null, 17, 17);

		assertEquals(R.raw.rifle_reload7, Host.lastSound());
		assertEquals(17, prefs().getInt("POSITION", -1));
		assertEquals("30", prefs().getString("DAN", null));
		assertEquals(1, prefs().getInt("TIME", -1));
		grid.performItemClick(null, 2, 2);
		assertEquals(2, prefs().getInt("TIME", -1));
	}

	@Test
	public void volumeBarSetsTheMusicStream() {
		Activity main = Host.launch();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		SeekBar bar = main.findViewById(R.id.sound);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		// Picks a level that differs from the current one, so the check cannot pass with the
		// volume untouched: 4 if the stream is at 3, else 3.
		int level = audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 3 ? 4 : 3;

		// setProgress from code still calls the bar's change listener, so the app sets the volume
		// whether or not a user moved the bar.
		bar.setProgress(level);
		assertEquals(level, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void exitDialogFinishesOrRatesTheApp() {
		Activity main = Host.launch();
		// Back opens the exit dialog rather than finishing at once.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to exit this game?", shadowOf(exit).getTitle().toString());
		// The negative button closes the dialog and keeps the screen.
		Host.press(exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		main.findViewById(R.id.btn_test).performClick();
		// Neutral opens the app's store page through a market link.
		Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("market://details?id=com.zendaren.gunshootscream",
				shadowOf(main).getNextStartedActivity().getDataString());

		main.findViewById(R.id.btn_test).performClick();
		// Positive finishes the screen.
		Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void rateFallsBackToTheWebWhenNothingTakesMarketLinks() {
		Activity main = Host.launch();
		String web = "http://play.google.com/store/apps/details?id=com.zendaren.gunshootscream";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web page resolves, to an activity registered here. With checkActivities on,
		// starting an intent that nothing resolves throws, so the market link fails and the app
		// opens the web page instead.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf((Application) app).checkActivities(true);

		main.findViewById(R.id.btn_test).performClick();
		Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareOffersAChooserWithTheShareUrl() {
		Activity main = Host.launch();
		main.findViewById(R.id.share).performClick();

		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent itself as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(app.getString(R.string.share_url), send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/** Stands in for the host's media provider: keeps what is inserted, or refuses it; knows the type. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static, so every provider instance sees them; tests clear rows and set refuse before
		 * registering the provider.
		 */
		static final List<ContentValues> rows = new ArrayList<>();
		static boolean refuse;

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// With refuse set, insert returns null, as a provider that takes no row does.
			if (refuse) {
				return null;
			}
			rows.add(values);
			// Ids count the rows kept, so the first insert returns a uri ending in /1.
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public String getType(Uri uri) {
			return "audio/ogg";
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void ringtoneYesFilesTheSoundAsDefaultRingtoneAndNoDoesNot() throws IOException {
		MediaProvider.rows.clear();
		MediaProvider.refuse = false;
		// Registers the provider under the media store authority, so the app's inserts there reach
		// it.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		// M1917 is weapon 0, the one selected after launch; Host.sdcard removes any earlier copy
		// of its file.
		File saved = Host.sdcard("M1917");
		Activity main = Host.launch();

		main.findViewById(R.id.ringsound).performClick();
		// No closes the dialog with nothing inserted.
		Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(MediaProvider.rows.isEmpty());

		main.findViewById(R.id.ringsound).performClick();
		// Yes inserts one row for the saved file marked as a ringtone, sets the returned uri as
		// the system ringtone and names the weapon in a toast.
		Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		ContentValues row = MediaProvider.rows.get(0);
		assertEquals("/sdcard/M1917", row.getAsString(MediaStore.MediaColumns.DATA));
		assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		String ringtone = Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE);
		assertTrue(ringtone, ringtone.startsWith("content://") && ringtone.endsWith("/1"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("M1917"));
		// The file under /sdcard holds exactly the bytes of weapon 0's raw sound.
		assertArrayEquals(app.getResources().openRawResource(WeaponData.weapons[0].mSSound).readAllBytes(),
				Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void ringtoneFailuresOnBothScreensAreToldAndChangeNothing() {
		// Every insert is refused, so setting the ringtone fails on both screens.
		MediaProvider.refuse = true;
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		File saved = Host.sdcard("M1917");
		Activity main = Host.launch();
		// The fire screen built on its own also starts with weapon 0; its ringtone button is
		// ringsound1.
		Activity fire = Robolectric.buildActivity(weaponshow1.class).setup().get();
		for (Activity screen : List.of(main, fire)) {
			int button = screen == main ? R.id.ringsound : R.id.ringsound1;
			// Clears earlier dialogs, so the null check below sees only this round's.
			ShadowAlertDialog.reset();
			saved.delete();
			saved.mkdir(); // a folder where the sound goes: it can't be written
			// The file cannot be written, so no dialog is shown and a toast reports the failure.
			screen.findViewById(button).performClick();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			// The toast opens with a plain quote and closes with a typographic one; the assertion
			// must match both exactly.
			assertEquals("'M1917’ could not be saved", ShadowToast.getTextOfLatestToast());

			// With the folder gone the save succeeds and the dialog appears. Yes then meets the
			// refusing provider, so no ringtone is set and the toast says it could not be set.
			saved.delete();
			screen.findViewById(button).performClick();
			Host.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
			assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
			assertEquals("'M1917’ could not be set as Ringtone", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void infoShowsTheSelectedWeapon() {
		Activity main = Host.launch();
		((GridView) main.findViewById(R.id.list_weapon_grid)).performItemClick(null, 3, 3);
		// Grid index 3 is the P210; the info button shows its name as the title and its mInfo text
		// as the message.
		main.findViewById(R.id.info).performClick();

		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("P210", shadowOf(info).getTitle().toString());
		assertEquals(WeaponData.weapons[3].mInfo, shadowOf(info).getMessage().toString());
		// Positive closes the dialog.
		Host.press(info, DialogInterface.BUTTON_POSITIVE);
		assertFalse(info.isShowing());
	}

	@Test
	public void moreAppsPromotesTheFirstAppNotInstalled() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "cn.guns.sounds.simulator.free";
		// The first promoted app is marked installed, so the promotion dialog offers the next app
		// that is not.
		shadowOf(app.getPackageManager()).installPackage(installed);
		Activity main = Host.launch();

		main.findViewById(R.id.moreapp).performClick();
		Dialog promotion = ShadowDialog.getLatestDialog();
		// OK opens the market page of that app; NO then closes the dialog.
		promotion.findViewById(R.id.OK).performClick();
		assertEquals("market://details?id=com.riddle.me.that.relax2015",
				shadowOf(main).getNextStartedActivity().getDataString());
		promotion.findViewById(R.id.NO).performClick();
		assertFalse(promotion.isShowing());
	}

	@Test
	public void fireButtonOpensTheFireScreen() {
		Activity main = Host.launch();
		// With no pick made, the select button opens the fire screen and finishes the main screen.
		main.findViewById(R.id.btn_select).performClick();

		assertEquals(weaponshow1.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void strongShakeRestartsTheScreenAndVibratesStillPhoneDoesNot() {
		Sensor accelerometer = Host.addAccelerometer();
		Activity main = Host.launch();
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

		// Gravity alone, 9.8 on z, is no shake: nothing starts and the screen stays.
		Host.shake(accelerometer, 0, 0, 9.8f);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());

		// Adding 40 on x makes a shake: the main screen starts itself again, finishes and vibrates
		// for 100 ms.
		Host.shake(accelerometer, 40, 0, 9.8f);
		assertEquals(weaponshow.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void wakeLockAndShakeListenerOnlyInTheForeground() {
		Host.addAccelerometer();
		// Both screens are checked the same way: once resumed, each holds the wake lock and is
		// itself registered as a SensorEventListener.
		for (Class<? extends Activity> screen : List.of(weaponshow.class, weaponshow1.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
			assertTrue(shadowOf(Host.sensorManager()).hasListener((SensorEventListener) controller.get()));

			// Pausing releases the lock and unregisters the listener.
			controller.pause();
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
			assertFalse(shadowOf(Host.sensorManager()).hasListener((SensorEventListener) controller.get()));
		}
	}

	private SharedPreferences prefs() {
		// The preferences file the app saves its picks in.
		return app.getSharedPreferences("daguanka", Context.MODE_PRIVATE);
	}
}
