/*
 * Robolectric tests of how Weapon picks its sounds, run on a real SoundPlayer while Host records
 * each MediaPlayer made. One test fires weapon 1 302 times and checks the pattern of picks; the
 * other builds a weapon with no selected sound.
 */
package com.zendaren.gunshootscream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zendaren.gunshootscream.util.SoundPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sound rules that picking and firing a weapon rest on. */
@RunWith(RobolectricTestRunner.class)
public class WeaponTest {

	@Before
	public void setUp() {
		Host.recordSounds();
	}

	@Test
	public void fightSoundNeverPlaysTheSameIndexThreeTimesRunning() {
		// weapons is a shared static array, so the sound player set here stays on this weapon
		// object for later code in the same run.
		Weapon colt = WeaponData.weapons[1];
		colt.setSoundPlayer(new SoundPlayer(RuntimeEnvironment.getApplication()));
		// playFightSound returns the raw resource id it loaded, and lastSound confirms that on
		// every shot.
		int before = colt.playFightSound();
		int last = colt.playFightSound();
		boolean bothPlayed = before != last;
		for (int shot = 0; shot < 300; shot++) {
			int sound = colt.playFightSound();
			// Over 302 shots no id comes three times running, and bothPlayed shows that at least
			// two different ids came up.
			assertFalse("three in a row at shot " + shot, sound == last && last == before);
			assertEquals(sound, Host.lastSound());
			bothPlayed |= sound != last;
			before = last;
			last = sound;
		}
		assertTrue(bothPlayed);
	}

	@Test
	public void selectedSoundCanBeNone() {
		// With NO_SOUND as the selected sound, playSelectedSound returns it and creates no
		// MediaPlayer.
		Weapon silent = new Weapon.Builder().setSelectedSound(Weapon.NO_SOUND).create();
		silent.setSoundPlayer(new SoundPlayer(RuntimeEnvironment.getApplication()));

		assertEquals(Weapon.NO_SOUND, silent.playSelectedSound());
		assertTrue(Host.players.isEmpty());
	}
}
