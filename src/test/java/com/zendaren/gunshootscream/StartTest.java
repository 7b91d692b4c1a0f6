package com.zendaren.gunshootscream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app the way the launcher does: from the manifest's launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherEntryOpensTheMainScreen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();

		GridView grid = activity.findViewById(R.id.list_weapon_grid);
		assertEquals(23, grid.getAdapter().getCount());
		SharedPreferences prefs = activity.getSharedPreferences("daguanka", 0);
		assertEquals(0, prefs.getInt("POSITION", -1));
		assertEquals("6", prefs.getString("DAN", null));

		Dialog promotion = ShadowDialog.getLatestDialog();
		assertTrue(promotion.isShowing());
		assertTrue(((TextView) promotion.findViewById(R.id.ti)).getText().length() > 0);
	}
}
