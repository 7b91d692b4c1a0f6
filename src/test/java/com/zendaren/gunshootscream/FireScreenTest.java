/*
 * Robolectric tests that reach the fire screen the way a user does. open picks weapon k in the
 * main screen's grid and presses the select button, and Host.next builds whatever activity that
 * click started. Each test then acts through clicks, key events, accelerometer events sent by
 * Host.shake or touches on the target. It reads results from the screen's text views, from its
 * bullet grid written as an o/x string, from Robolectric's toast and canvas records and from the
 * MediaPlayers that Host recorded. setUp must record sounds and add the accelerometer before any
 * screen is built, so both are in place when it starts.
 */
package com.zendaren.gunshootscream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** The fire screen, reached by picking a weapon and pressing Fire. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zendaren.gunshootscream")
public class FireScreenTest {

	private Sensor accelerometer;

	@Before
	public void setUp() {
		// Clears players left from earlier tests and lets MediaPlayer.create succeed, so lastSound
		// and players.size() count only this test.
		Host.recordSounds();
		// Added before any screen starts, so a screen's sensor lookup finds it; the field lets
		// tests send events from this sensor.
		accelerometer = Host.addAccelerometer();
	}

	/** Picks weapon k on the main screen, then opens the fire screen with its button. */
	private static Activity open(int k) {
		Activity main = Host.launch();
		((GridView) main.findViewById(R.id.list_weapon_grid)).performItemClick(null, k, k);
		// The grid click selects and saves weapon k first, so the select button opens the fire
		// screen with that weapon. Host.next then destroys the finishing main screen and builds
		// the one it started.
		main.findViewById(R.id.btn_select).performClick();
		return Host.next(main);
	}

	private static String text(Activity fire, int id) {
		return ((TextView) fire.findViewById(id)).getText().toString();
	}

	/** The bullet grid, one letter a slot: x spent, o left. */
	private static String slots(Activity fire) {
		GridView grid = fire.findViewById(R.id.game_gridView);
		StringBuilder slots = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each adapter item is a Map whose "image" entry is a drawable id: bullet for a round
			// left, bullet1 for a spent one. Any other image shows as '?', so the string compare
			// fails visibly.
			Object image = ((Map<?, ?>) grid.getAdapter().getItem(i)).get("image");
			slots.append(image.equals(R.drawable.bullet) ? 'o' : image.equals(R.drawable.bullet1) ? 'x' : '?');
		}
		return slots.toString();
	}

	private static void tap(Activity fire) {
		fire.findViewById(R.id.weapon_img1).performClick();
		// Runs the work the click posted on the main looper, so the count, grid and toast are
		// updated before the caller asserts.
		Host.idle();
	}

	@Test
	public void opensTheSavedWeaponWithAFullMagazine() {
		// Weapon 17 is the XM8 with a 30-round magazine, so both number texts read 30 and all 30
		// slots are o.
		Activity fire = open(17);

		assertEquals("XM8", text(fire, R.id.weaponinfo1));
		assertEquals("30", text(fire, R.id.shengdan1));
		assertEquals("30", text(fire, R.id.danrong1));
		assertEquals("o".repeat(30), slots(fire));
		ImageView image = fire.findViewById(R.id.weapon_img1);
		// getCreatedFromResId gives the resource the drawable was loaded from, so this checks the
		// weapon's picture by id.
		assertEquals(R.drawable.xm8, shadowOf(image.getDrawable()).getCreatedFromResId());
		Animation rightIn = AnimationUtils.loadAnimation(fire, R.anim.right_in);
		// Durations are compared because loadAnimation builds a new object each time; the first
		// animation started on the image must last as long as right_in.
		assertEquals(rightIn.getDuration(), shadowOf(image).getAnimations().get(0).getDuration());
		Typeface face = ((TextView) fire.findViewById(R.id.weaponinfo1)).getTypeface();
		// A typeface other than the default shows that the info text got a custom font.
		assertNotEquals(Typeface.DEFAULT, face);
	}

	@Test
	public void tapsFireUntilTheMagazineIsEmptyThenAskForReload() {
		Activity fire = open(5);
		// Weapon 5 holds 4 rounds: one tap leaves 3, spends the leftmost slot (xooo) and loads the
		// china84 shot.
		tap(fire);
		assertEquals("3", text(fire, R.id.shengdan1));
		assertEquals("xooo", slots(fire));
		assertEquals(R.raw.china84, Host.lastSound());

		tap(fire);
		tap(fire);
		tap(fire);
		assertEquals("xxxx", slots(fire));
		// The player count before the fifth tap stays the same after it, so a tap on an empty
		// magazine loads no sound; instead the count stays 0 and a reload toast shows.
		int sounds = Host.players.size();
		tap(fire);
		assertEquals("0", text(fire, R.id.shengdan1));
		assertEquals("xxxx", slots(fire));
		assertEquals("reload", ShadowToast.getTextOfLatestToast());
		assertEquals(sounds, Host.players.size());
	}

	@Test
	public void shakeFiresAtMostOncePer400msAndAnEmptyShakeShowsEverySlotSpent() {
		Activity fire = open(5);
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication()
				.getSystemService(Context.VIBRATOR_SERVICE);

		// x = 40 counts as a shake: one round is fired (4 to 3) and the phone vibrates for 100 ms.
		// The reverse shake sent straight after falls inside the 400 ms gap, so it fires nothing.
		Host.shake(accelerometer, 40, 0, 0);
		assertEquals("3", text(fire, R.id.shengdan1));
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		Host.shake(accelerometer, -40, 0, 0);
		assertEquals("3", text(fire, R.id.shengdan1));

		// Four more shakes 500 ms apart, each past the gap, with the sign flipping. Three fire the
		// last rounds and the fourth finds the magazine empty, so the count reads 0, the reload
		// toast shows and every slot is spent.
		for (int shake = 0; shake < 4; shake++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Host.shake(accelerometer, shake % 2 == 0 ? 40 : -40, 0, 0);
		}
		assertEquals("0", text(fire, R.id.shengdan1));
		assertEquals("reload", ShadowToast.getTextOfLatestToast());
		assertEquals("xxxx", slots(fire));
	}

	@Test
	public void reloadRefillsTheMagazine() {
		Activity fire = open(5);
		tap(fire);
		tap(fire);
		// Two shots leave 2 of 4 rounds; reload puts the count back to 4, turns every slot to o
		// and loads the reload2 sound.
		fire.findViewById(R.id.reload).performClick();

		assertEquals("4", text(fire, R.id.shengdan1));
		assertEquals("oooo", slots(fire));
		assertEquals(R.raw.reload2, Host.lastSound());
	}

	@Test
	public void backButtonAndAnyKeyReturnToTheMainScreen() {
		Activity fire = open(0);
		// btn_test1 finishes the fire screen and starts the main screen, which Host.next builds so
		// its class can be checked.
		fire.findViewById(R.id.btn_test1).performClick();
		assertTrue(fire.isFinishing());
		Activity main = Host.next(fire);
		assertTrue(main instanceof weaponshow);

		// This screen is built on its own, without the main screen first, so only the intent it
		// starts is checked.
		fire = Robolectric.buildActivity(weaponshow1.class).setup().get();
		// Volume up is not the back key, yet it also finishes the screen and starts the main
		// screen.
		fire.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(fire.isFinishing());
		assertEquals(weaponshow.class.getName(),
				shadowOf(fire).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void targetTapsLeaveHolesCentredOnThemAndPlayTheShot() {
		Activity fire = open(1);
		ViewGroup root = fire.findViewById(R.id.root_layout1);
		MovingView target = null;
		// Weapon 1 puts a MovingView among the root layout's children; if there were several, the
		// loop would keep the last one.
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof MovingView) {
				target = (MovingView) root.getChildAt(i);
			}
		}
		// Down and up at (100,80), then a second down at (200,120); a hole is then expected at
		// both points.
		target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 80, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 80, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 120, 0));
		// Counted only after all three touches, so the rise checked below comes from drawing the
		// target, the only app code run in between.
		int sounds = Host.players.size();

		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
		target.draw(canvas);
		// Robolectric's canvas description lists each bitmap drawn with its top-left position in
		// drawing order, so a later index means painted on top.
		String drawn = shadowOf(canvas).getDescription();
		Bitmap hole = BitmapFactory.decodeResource(fire.getResources(), R.drawable.hole5);
		// Holes are drawn centred on the touch: for a hole 40 by 30 pixels, a tap at (100,80)
		// draws it at (80,65).
		int halfWidth = hole.getWidth() / 2;
		int halfHeight = hole.getHeight() / 2;
		// The background is drawn at (50,0); each hole must come later in the description, so it
		// lies over the background.
		int background = drawn.indexOf("drawable/ba2 at (50,0)");
		assertTrue(drawn, background >= 0);
		assertTrue(drawn, drawn.indexOf("hole5 at (" + (100 - halfWidth) + "," + (80 - halfHeight) + ")") > background);
		assertTrue(drawn, drawn.indexOf("hole5 at (" + (200 - halfWidth) + "," + (120 - halfHeight) + ")") > background);
		assertTrue(Host.players.size() > sounds);
		int shot = Host.lastSound();
		// The shot may be either of this weapon's two sounds.
		assertTrue(shot == R.raw.colt || shot == R.raw.colt1);

		// After 1000 more touches at one point, a hole there is still drawn, so new holes keep
		// appearing after many taps.
		for (int tap = 0; tap < 1000; tap++) {
			target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
		}
		target.draw(canvas);
		drawn = shadowOf(canvas).getDescription();
		assertTrue(drawn.contains("hole5 at (" + (300 - halfWidth) + "," + (200 - halfHeight) + ")"));
	}
}
