/*
 * One test follows a first start from the launcher. It checks the manifest's application class,
 * the reload1 sound played at once, a grid of 23 weapons, weapon 0 saved with 6 rounds before any
 * pick, and a promotion dialog shown with a title.
 */
package com.zendaren.gunshootscream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app the way the launcher does: from the manifest's launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherEntryOpensTheMainScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// Set before launch, so the sound played on start is recorded.
		Host.recordSounds();
		Activity activity = Host.launch();
		assertEquals(R.raw.reload1, Host.lastSound());
		// The first player is in the STARTED state, so the sound was played, not just loaded.
		assertEquals(ShadowMediaPlayer.State.STARTED, Host.players.get(0).getState());

		GridView grid = activity.findViewById(R.id.list_weapon_grid);
		assertEquals(23, grid.getAdapter().getCount());
		SharedPreferences prefs = activity.getSharedPreferences("daguanka", Context.MODE_PRIVATE);
		// Saved on start without a pick: position 0 and its 6-round magazine.
		assertEquals(0, prefs.getInt("POSITION", -1));
		assertEquals("6", prefs.getString("DAN", null));

		Dialog promotion = ShadowDialog.getLatestDialog();
		assertTrue(promotion.isShowing());
		assertTrue(((TextView) promotion.findViewById(R.id.ti)).getText().length() > 0);
	}
}
