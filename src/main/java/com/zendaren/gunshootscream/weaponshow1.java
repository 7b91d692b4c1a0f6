/*
 * Shows one weapon from WeaponData.weapons, chosen by the "POSITION" index in the "daguanka"
 * preferences, and fires it when the weapon image is tapped or the phone is shaken hard enough.
 * The remaining round count is kept as text in the shengdan1 view: each shot parses it, lowers it
 * by one, writes it back, flashes the screen, plays the fire sound and redraws the bullet grid
 * through gridlist or gridlist1. Reload refills the grid and resets the text to the weapon's
 * capacity. The weapon's raw sound can be copied to /sdcard and registered through MediaStore as
 * the default ringtone. onResume acquires the wake lock and registers the accelerometer listener,
 * and onPause releases and unregisters them.
 */
package com.zendaren.gunshootscream;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zendaren.gunshootscream.util.ALog;
import com.zendaren.gunshootscream.util.SoundPlayer;
import com.zendaren.gunshootscream.util.WakeLocker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * The activity is its own sensor and click listener, so onSensorChanged and onClick below receive
 * the accelerometer events and the button taps registered in onCreate.
 */
public class weaponshow1 extends Activity implements SensorEventListener,
		OnClickListener {
	// anim
	Animation am;
	private AnimationSet animationSet;
	private Animation animation_translate;

	private Handler handler;
	private Handler handler1;
	private InterstitialAd interstitial;
	private Timer timer;

	AlertDialog alertDialog3;
	private SharedPreferences sp;
	private Vibrator mVbr;
	static String TAG = "weaponshow";
	private static int index = 0;

	public int flag = 0;

	// debug
	boolean isDebug = false;
	private static final String[] packagename = {
			"com.zendaren.Animalsounds.free", "com.guess.datagame1",
			"com.ledtimebomb.free", "com.cutebabysounds.free2014",
			"com.zendaren.fartsound1.free", "com.fireworkblast.free" };
	// wake locker
	private WakeLocker mWakeLocker;
	private SensorManager mSensorMgr;

	private Sensor mSensor;
	private long lastTime;

	/**
	 * Minimum size, in the accelerometer's m/s² units, of the reading minus its low-passed gravity
	 * estimate before a shake counts as a shot.
	 */
	private static final float EraseAccelerationThreshold = 22.0f;
	/**
	 * Minimum milliseconds between two accepted shakes, compared against a float interval.
	 */
	private static final float AccelerationTimeThreshold = 400.0f;

	private SharedPreferences mPrefs;
	private Weapon mWeapon;
	private SoundPlayer mSPlayer;

	private ImageView m_Switcher;
	/**
	 * Holds the count computed by the latest shot; it can be -1 after firing on an empty magazine,
	 * because only the text is clamped to "0".
	 */
	public int n;

	private int mcount = 0;
	/**
	 * Raised only by the two shake handlers, not by taps.
	 */
	private int fireCount = 0;
	private int savedTime = 0;

	/**
	 * Gravity estimate for handleShakeByAcceleration's low-pass filter; handleShakeBySpeed
	 * overwrites these with raw readings.
	 */
	private float x, y, z;

	GestureDetector gestureDetector = null;
	DialogInterface.OnCancelListener listener = null;

	/**
	 * Rows behind the bullet grid, one map per slot with an "image" drawable id; gridlist and
	 * gridlist1 clear and refill it, while onCreate and reload replace it.
	 */
	private List<Map<String, Object>> list;
	// grid
	private GridView localGridView;
	ViewGroup.LayoutParams para;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it applies when the window is created, and
		// requestWindowFeature must come before setContentView or Android throws.
		setTheme(R.style.Theme_Small);
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.showweapon1);
		// ads

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		sp = getSharedPreferences("daguanka", Context.MODE_PRIVATE);
		mVbr = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		// Index into WeaponData.weapons, 0 when nothing is stored; a stored value outside the
		// array would throw here.
		int curSelectedIndex = sp.getInt("POSITION", 0);
		savedTime = sp.getInt("TIME", 0);

		mWeapon = WeaponData.weapons[curSelectedIndex];

		// The player is created and attached before selectWeapon because selectWeapon ends by
		// playing the weapon's select sound.
		mSPlayer = new SoundPlayer(this);
		mWeapon.setSoundPlayer(mSPlayer);

		selectWeapon(curSelectedIndex);

		ImageView btn_reload = findViewById(R.id.reload);
		ImageButton btn_test2 = findViewById(R.id.btn_test1);

		ImageButton btn_shareit = findViewById(R.id.share1);

		ImageView btn_info = findViewById(R.id.info1);
		ImageButton btn_moreapp = findViewById(R.id.moreapp1);
		ImageView btn_saveringtone = findViewById(R.id.ringsound1);

		btn_reload.setOnClickListener(this);
		btn_test2.setOnClickListener(this);
		btn_shareit.setOnClickListener(this);
		btn_info.setOnClickListener(this);
		btn_saveringtone.setOnClickListener(this);
		// test timer
		Button btn_test = findViewById(R.id.testtimer1);
		btn_test.setOnClickListener(this);

		btn_moreapp.setOnClickListener(this);

		// wake lock
		mWakeLocker = new WakeLocker(this, this.getClass().getName());

		mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// Registered here and again in onResume; onPause removes every registration of this
		// listener.
		mSensorMgr.registerListener(
				this,
				mSensor,
				SensorManager.SENSOR_DELAY_GAME);

		m_Switcher = findViewById(R.id.weapon_img1);
		// change bk color
		View lt = findViewById(R.id.root_layout1);
		lt.setBackgroundColor(mWeapon.mBgColor);
		am = AnimationUtils.loadAnimation(this, R.anim.shaking);

		// bullet slots
		GridView localGridView = findViewById(R.id.game_gridView);
		// Capacity is stored as a string and parsed, so a non-numeric value throws
		// NumberFormatException; each slot is 20 pixels wide, so a 30-round weapon gets a
		// 600-pixel grid with 30 columns.
		int danrong = Integer.parseInt(mWeapon.mDanrong);

		para = localGridView.getLayoutParams();
		para.width = danrong * 20;
		para.height = 100;
		localGridView.setLayoutParams(para);
		localGridView.setNumColumns(danrong);
		list = new ArrayList<Map<String, Object>>();

		// A fresh magazine shows every slot with the full bullet drawable.
		for (int i = 0; i < danrong; i++) {
			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", R.drawable.bullet);
			list.add(listitem);
		}
		localGridView.postInvalidate();
		localGridView.invalidate();
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });
		simpleAdapter.notifyDataSetChanged();
		localGridView.setAdapter(simpleAdapter);

		// A tap fires one round; the work is posted to the image's queue so it runs after the
		// current click handling.
		m_Switcher.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				m_Switcher.post(new Runnable() {
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						m_Switcher = findViewById(R.id.weapon_img1);
						TextView shengdan = findViewById(R.id.shengdan1);
						// The count is read back from the text rather than from a field, so the
						// reload button and selectWeapon reset it just by writing the capacity
						// text.
						n = Integer.parseInt(shengdan.getText()
								.toString());
						n = n - 1;
						// Example: text "0" gives n = -1, so the text stays "0", every slot is
						// drawn spent, and a "reload" toast shows with no sound or animation.
						if (n < 0) {
							shengdan.setText("0");

							gridlist1();

							Toast msg1 = Toast.makeText(
									weaponshow1.this.getApplicationContext(),
									"reload", Toast.LENGTH_SHORT);
							msg1.setGravity(Gravity.CENTER, 100, 180);
							msg1.show();

						} else {
							/*
							 * add fire animation
							 */
							View lt = findViewById(R.id.root_layout1);
							// The fire frame is shown on black until the recoil animation ends.
							lt.setBackgroundColor(Color.BLACK);
							m_Switcher.setImageResource(mWeapon.mFireResId);
							m_Switcher.setBackgroundColor(Color.BLACK);

							// shengdan
							shengdan.setText(n + "");

							/*
							 * add recoil animation
							 */
							animation_translate = new TranslateAnimation(0, 0,
									50, 0);
							animation_translate
									.setInterpolator(new DecelerateInterpolator());
							animation_translate.setFillEnabled(true);
							animation_translate.setFillAfter(true);
							animation_translate.setDuration(50);
							animationSet = new AnimationSet(true);
							animationSet.addAnimation(animation_translate);
							m_Switcher.startAnimation(animationSet);
							animationSet
									.setAnimationListener(new AnimationListener() {
										@Override
										public void onAnimationStart(
												Animation animation) {

										}

										@Override
										public void onAnimationRepeat(
												Animation animation) {

										}

										@Override
										public void onAnimationEnd(
												Animation animation) {
									/*
									 * reset
									 */
											View lt = findViewById(R.id.root_layout1);
											// On end the weapon's own background colour and idle
											// image come back and the animation is cleared.
											lt.setBackgroundColor(mWeapon.mBgColor);
											m_Switcher
													.setImageResource(mWeapon.mImgResId);
											m_Switcher
													.setBackgroundColor(Color.BLACK);

											m_Switcher.clearAnimation();
										}
									});
							mWeapon.playFightSound();
							// Redraws the grid with n rounds left, e.g. capacity 6 and n 4 gives
							// two spent slots then four full ones.
							gridlist(n);
						}
					}
				});
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Rebuilds the full grid the same way onCreate does, then restores the count text so the
		// next shot parses the full capacity.
		case R.id.reload: {
			// bullet slots
			GridView localGridView = findViewById(R.id.game_gridView);
			int danrong = Integer.parseInt(mWeapon.mDanrong);

			para = localGridView.getLayoutParams();
			para.width = danrong * 20;
			para.height = 100;
			localGridView.setLayoutParams(para);
			localGridView.setNumColumns(danrong);
			list = new ArrayList<Map<String, Object>>();

			for (int i = 0; i < danrong; i++) {
				Map<String, Object> listitem = new HashMap<String, Object>();
				listitem.put("image", R.drawable.bullet);
				list.add(listitem);
			}
			localGridView.postInvalidate();
			localGridView.invalidate();
			SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
					R.layout.game_gridview_item, new String[] { "image" },
					new int[] { R.id.image });
			simpleAdapter.notifyDataSetChanged();
			localGridView.setAdapter(simpleAdapter);

			TextView danrongtext = findViewById(R.id.shengdan1);
			danrongtext.setText(mWeapon.mDanrong);

			mWeapon.playSelectedSound();
		}

			break;

		// Returns to the weaponshow screen and finishes this one, so it is not left on the back
		// stack.
		case R.id.btn_test1:
			Intent intent = new Intent();
			intent.setClass(weaponshow1.this, weaponshow.class);
			startActivity(intent);
			finish();
			break;

		case R.id.share1:
			// Shares plain text through the system chooser, with the share_url string as the
			// subject.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.share_url));
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Example text");
			startActivity(Intent.createChooser(shareIntent,
					getString(R.string.share_title)));
			break;

		// The raw sound is read into a buffer sized by available() and written to /sdcard under
		// the weapon name; only after that does the ringtone dialog appear.
		case R.id.ringsound1:
			// Save the selected weapon's sound to the SD card
			InputStream inputStr = null;

			try {
				inputStr = getResources().openRawResource(mWeapon.mSSound);
				byte[] buffer = new byte[inputStr.available()];
				while ((inputStr.read(buffer)) != -1) {
				}
				writefile(buffer, "/sdcard/" + mWeapon.mName);
			} catch (IOException e) {
				// Without the saved sound there is nothing to offer as a ringtone.
				Toast.makeText(this, "'" + mWeapon.mName + "’ could not be saved",
						Toast.LENGTH_SHORT).show();
				// Leaves the switch so no dialog is offered; the finally block still closes the
				// stream first.
				break;
			} finally {
				try {
					if (inputStr != null)
						inputStr.close();
				} catch (IOException e) {
				}
			}

			// YES runs setMyRingtone and reports its result; NO has no listener and only
			// dismisses.
			AlertDialog alertDialog1 = new AlertDialog.Builder(this)
					.setTitle("Remind")
					.setMessage("Sure to download as Ringtone? ")
					.setPositiveButton("YES",

					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							if (!setMyRingtone()) {
								Toast.makeText(weaponshow1.this, "'" + mWeapon.mName
										+ "’ could not be set as Ringtone",
										Toast.LENGTH_SHORT).show();
								return;
							}

							Toast msg1 = Toast.makeText(weaponshow1.this, "'"
									+ mWeapon.mName
									+ "’ has been set as default Ringtone",
									Toast.LENGTH_SHORT);
							msg1.setGravity(Gravity.CENTER, 10, 10);
							msg1.show();

						}
					}).setNegativeButton("NO", null).create();
			alertDialog1.show();
			break;

		case R.id.info1:
			// Kept in a field so the OK listener, created before the dialog exists, can dismiss
			// it.
			alertDialog3 = new AlertDialog.Builder(this)
					.setTitle(mWeapon.mName)
					.setMessage(mWeapon.mInfo)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									alertDialog3.dismiss();
								}
							}).create();
			alertDialog3.show();
			break;

		}
	}

	/**
	 * Swaps in the weapon at the index, attaches the shared SoundPlayer, writes the capacity into
	 * both count texts, shows the name in the asset font, and slides the image in with right_in.
	 * It does not touch the bullet grid, which onCreate builds after calling it.
	 */
	private void selectWeapon(int _position) {

		mWeapon = WeaponData.weapons[_position];

		mWeapon.setSoundPlayer(mSPlayer);

		TextView shengdan = findViewById(R.id.shengdan1);

		TextView danrong = findViewById(R.id.danrong1);

		ImageView m_Switcher = findViewById(R.id.weapon_img1);

		TextView tv1 = findViewById(R.id.weaponinfo1);
		Animation am1 = AnimationUtils.loadAnimation(this, R.anim.right_in);
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/distress.ttf");

		m_Switcher.startAnimation(am1);
		m_Switcher.setImageResource(mWeapon.mImgResId);
		tv1.setText(mWeapon.mName);
		tv1.setTypeface(typeFace);
		shengdan.setText(mWeapon.mDanrong);
		danrong.setText(mWeapon.mDanrong);
		mWeapon.playSelectedSound();
	}

	/**
	 * Every key, volume keys included, goes back to weaponshow and is consumed by returning true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent = new Intent();
		intent.setClass(weaponshow1.this, weaponshow.class);
		startActivity(intent);
		finish();
		return true;

	}

	/*
	 * Shows spent bullets first, then the remaining ones
	 */
	private void gridlist(int bulletsLeft) {
		// Expects bulletsLeft between 0 and the capacity; the two loops then produce exactly
		// capacity slots, spent ones first.
		int i;
		list.clear();
		int danrong = Integer.parseInt(mWeapon.mDanrong);

		for (i = 0; i < (danrong - bulletsLeft); i++) {
			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", R.drawable.bullet1);
			list.add(listitem);
		}
		for (i = (danrong - bulletsLeft); i < danrong; i++) {
			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", R.drawable.bullet);
			list.add(listitem);
		}

		GridView localGridView = findViewById(R.id.game_gridView);
		// Layout and column count are reapplied and a new adapter is set over the same list on
		// every call.
		para = localGridView.getLayoutParams();
		para.width = danrong * 20;
		para.height = 100;
		localGridView.setLayoutParams(para);
		localGridView.setNumColumns(danrong);
		localGridView.postInvalidate();
		localGridView.invalidate();
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });
		simpleAdapter.notifyDataSetChanged();
		localGridView.setAdapter(simpleAdapter);

	}

	/**
	 * Draws every slot as spent; it runs when a shot finds the count already at zero.
	 */
	private void gridlist1() {
		list.clear();
		int danrong = Integer.parseInt(mWeapon.mDanrong);

		for (int i = 0; i < danrong; i++) {
			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", R.drawable.bullet1);
			list.add(listitem);
		}
		GridView localGridView = findViewById(R.id.game_gridView);
		para = localGridView.getLayoutParams();
		para.width = danrong * 20;
		para.height = 100;
		localGridView.setLayoutParams(para);
		localGridView.setNumColumns(danrong);
		localGridView.postInvalidate();
		localGridView.invalidate();
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });
		simpleAdapter.notifyDataSetChanged();
		localGridView.setAdapter(simpleAdapter);
	}

	/**
	 * Creates or overwrites the file. An IOException goes to the caller, so a failed write is
	 * known; the stream is closed either way.
	 */
	public void writefile(byte[] buffer, String fileName) throws IOException {
		File file = new File(fileName);
		// createNewFile leaves an existing file alone, and FileOutputStream then truncates it, so
		// an old copy is overwritten.
		file.createNewFile();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(buffer);
		} finally {
			out.close();
		}

	}

	/**
	 * Deletes a single file, or a directory's direct children and then the directory; delete
	 * results are ignored, and a child directory that still has files is not removed, so the
	 * parent then stays too.
	 */
	public void deletefile(String fileDir) {
		File file = new File(fileDir);
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					files[i].delete();
				}
			}
			file.delete();
		}
	}

	/**
	 * Adds a MediaStore row for the file saved under the weapon name, then makes that row the
	 * default ringtone. The order matters because the default is set from the Uri the insert
	 * returns. Returns false, with the default left as it was, when no row was added.
	 */
	public boolean setMyRingtone() {
		File sdfile = new File("/sdcard/" + mWeapon.mName);

		ContentValues values = new ContentValues();
		// The row describes the file as it is now on disk; length() gives 0 when the file does not
		// exist.
		values.put(MediaStore.MediaColumns.DATA, sdfile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
		values.put(MediaStore.MediaColumns.SIZE, sdfile.length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(MediaStore.MediaColumns.ARTIST, "Madonna");
		values.put(MediaStore.MediaColumns.DURATION, 230);
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// Insert it into the database
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile
				.getAbsolutePath());
		Uri newUri = this.getContentResolver().insert(uri, values);
		if (newUri == null) {
			return false;
		}

		// Make it the default ringtone

		RingtoneManager.setActualDefaultRingtoneUri(this,
				RingtoneManager.TYPE_RINGTONE, newUri);
		return true;
	}

	/**
	 * Threshold for handleShakeBySpeed's scaled speed value.
	 */
	private static final int SHAKE_THRESHOLD = 600;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		handleShakeByAcceleration(event);
	}

	/**
	 * Counts a shot when the reading minus a low-passed gravity estimate is large enough and more
	 * than 400 ms have passed since the last accepted shake.
	 */
	private void handleShakeByAcceleration(SensorEvent event) {
		if (event.sensor == mSensor) {
			float x1 = event.values[0];
			float y1 = event.values[1];
			float z1 = event.values[2];

			// low-pass filter to isolate gravity
			final float alpha = 0.9f;
			// The estimate is updated before the difference is taken, so the difference is 0.9 ×
			// (raw − old estimate); e.g. estimate 9.8 on z and raw 35 gives a new estimate of
			// 12.32 and a difference of 22.68, just over 22.
			x = 0.1f * x1 + alpha * x;
			y = 0.1f * y1 + alpha * y;
			z = 0.1f * z1 + alpha * z;

			float acceleration = (float) Math.sqrt((x1 - x) * (x1 - x)
					+ (y1 - y) * (y1 - y) + (z1 - z) * (z1 - z));

			// lastTime starts at 0, so the first event's interval is the whole clock value and
			// always passes the time test.
			float timeInterval = System.currentTimeMillis() - lastTime;

			if (acceleration >= EraseAccelerationThreshold
					&& timeInterval > AccelerationTimeThreshold) {
				ALog.d(TAG,
						"AR shake detected w/ accel: " + acceleration
								+ ", sinceLast: " + timeInterval);

				Animation shakeAnim = AnimationUtils.loadAnimation(this,
						R.anim.shaking);

				ImageView m_Switcher = findViewById(R.id.weapon_img1);

				TextView shengdan = findViewById(R.id.shengdan1);

				n = Integer.parseInt(shengdan.getText().toString());
				n = n - 1;
				// An empty magazine only clamps the text, shows the toast and draws all slots
				// spent, but still vibrates and restarts the 400 ms gap below.
				if (n < 0) {
					shengdan.setText("0");

					Toast msg1 = Toast.makeText(
							this.getApplicationContext(), "reload",
							Toast.LENGTH_SHORT);
					msg1.setGravity(Gravity.CENTER, 100, 180);
					msg1.show();

					gridlist1();

				} else {
					fireCount++;

					/*
					 * add fire animation
					 */
					View lt = findViewById(R.id.root_layout1);
					// Shake shots flash white, unlike taps, which flash black.
					lt.setBackgroundColor(Color.WHITE);
					m_Switcher.setImageResource(mWeapon.mFireResId);
					m_Switcher.setBackgroundColor(Color.WHITE);

					// shengdan
					shengdan.setText(n + "");

					mWeapon.playFightSound();
					// The idle look is restored once the shake animation has run, so the fire
					// frame shows meanwhile.
					m_Switcher.startAnimation(shakeAnim);

					// reset
					m_Switcher.postDelayed(new Runnable() {
						@Override
						public void run() {
							lt.setBackgroundColor(mWeapon.mBgColor);
							m_Switcher.setImageResource(mWeapon.mImgResId);
							m_Switcher.setBackgroundColor(Color.BLACK);
						}
					}, shakeAnim.computeDurationHint());
					gridlist(n);
				}
				mVbr.vibrate(100);

				lastTime = System.currentTimeMillis();

			}
		}
	}

	private long lastUpdate;
	private float last_x, last_y, last_z;
	private static final int SHAKE_DURATION_THRESHOLD = 200;

	/**
	 * Samples at most every 200 ms and scores the change in the summed axes per millisecond, times
	 * 10000; e.g. the sum moving from 9.8 to 30 over 250 ms scores 20.2 / 250 × 10000 = 808, above
	 * 600. Nothing fires while the weapon's sound is still playing.
	 */
	public void handleShakeBySpeed(SensorEvent event) {
		if (event.sensor == mSensor) {
			long currentTime = System.currentTimeMillis();
			long sinceLast = currentTime - lastUpdate;
			if (sinceLast > SHAKE_DURATION_THRESHOLD) {
				long diffTime = (currentTime - lastUpdate);
				lastUpdate = currentTime;
				x = event.values[SensorManager.DATA_X];
				y = event.values[SensorManager.DATA_Y];
				z = event.values[SensorManager.DATA_Z];
				// diffTime is promoted to float, so the division keeps its fraction.
				float speed = Math.abs(x + y + z - last_x - last_y - last_z)
						/ diffTime * 10000;
				if (speed > SHAKE_THRESHOLD) {

					if (!mWeapon.mSPlayer.isPlaying()) {
						ALog.d(TAG, "shake detected w/ speed: " + speed
								+ ", sinceLast: " + sinceLast
								+ ", diffTime: " + diffTime);

						Animation shakeAnim = AnimationUtils.loadAnimation(
								this, R.anim.shaking);

						ImageView m_Switcher = findViewById(R.id.weapon_img1);

						TextView shengdan = findViewById(R.id.shengdan1);

						n = Integer.parseInt(shengdan.getText()
								.toString());
						n = n - 1;
						if (n < 0) {
							shengdan.setText("0");
							Toast msg1 = Toast.makeText(
									this.getApplicationContext(), "reload",
									Toast.LENGTH_SHORT);
							msg1.setGravity(Gravity.CENTER, 100, 180);
							msg1.show();

							gridlist1();

						} else {
							fireCount++;

							/*
							 * add fire animation
							 */
							View lt = findViewById(R.id.root_layout1);
							lt.setBackgroundColor(Color.WHITE);
							m_Switcher.setImageResource(mWeapon.mFireResId);
							m_Switcher.setBackgroundColor(Color.WHITE);

							// shengdan
							shengdan.setText(n + "");

							mWeapon.playFightSound();
							m_Switcher.startAnimation(shakeAnim);

							// reset
							lt.setBackgroundColor(mWeapon.mBgColor);
							// The idle look is put back straight after the animation starts, in
							// the same pass.
							m_Switcher.setImageResource(mWeapon.mImgResId);
							m_Switcher.setBackgroundColor(Color.BLACK);

						}
						// Called for both branches here, so after an empty shot it receives n =
						// -1.
						gridlist(n);
						mVbr.vibrate(100);
					}
				}

				// The previous readings advance on every sampled event, whether or not a shot was
				// fired.
				last_x = x;
				last_y = y;
				last_z = z;

			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// Paired with onPause, so the screen stays awake and shakes are read only while the
		// activity is in the foreground.
		mWakeLocker.acquire();
		mSensorMgr.registerListener(
				this,
				mSensor,
				SensorManager.SENSOR_DELAY_GAME);
		super.onResume();
		ALog.d(TAG, "onResume(), finish.");
	}

	@Override
	protected void onPause() {
		mWakeLocker.release();
		// Unregisters this listener from every sensor, including the registration made in
		// onCreate.
		mSensorMgr.unregisterListener(this);

		if (isFinishing()) {

		}
		super.onPause();
		ALog.d(TAG, "onPause().");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ALog.d(TAG, "onDestroy().");
	}
}
