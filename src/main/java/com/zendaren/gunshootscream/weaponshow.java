/*
 * Runs the weapon screen. A grid built from WeaponData.weapons lets the user pick a weapon:
 * selectWeapon stores the pick, plays its selection sound and saves it to preferences, and the
 * grid taps also drive the ad calls. The buttons open an exit dialog, a share chooser, an info
 * dialog, a ringtone export and a cross-promotion dialog, or switch to weaponshow1. The ringtone
 * export copies the raw sound to external storage and then registers that file through
 * setMyRingtone. A SeekBar sets the music stream volume, and an accelerometer listener restarts
 * this activity when it detects a strong enough shake. onCreate and onResume register that
 * listener and onPause removes it; onResume and onPause also acquire and release the wake lock as
 * a pair.
 */
package com.zendaren.gunshootscream;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.AppodealCallbacks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zendaren.gunshootscream.util.ALog;
import com.zendaren.gunshootscream.util.SoundPlayer;
import com.zendaren.gunshootscream.util.WakeLocker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class weaponshow extends Activity implements SensorEventListener,
		OnClickListener {

	/**
	 * Tag passed to every ALog.d call in this class.
	 */
	static String TAG = "weaponshow";

	/**
	 * Speed threshold for handleShakeBySpeed. The speed is scaled by 10000 per millisecond, so
	 * this is not a physical unit.
	 */
	private static final int SHAKE_THRESHOLD = 600;
	/**
	 * handleShakeBySpeed samples only after more than this many milliseconds.
	 */
	private static final int SHAKE_DURATION_THRESHOLD = 200; // milliseconds;
	/**
	 * Time in ms of the last sample taken by handleShakeBySpeed. It starts at 0, so the first
	 * event always passes the 200 ms gate.
	 */
	private long lastUpdate;
	/**
	 * Kept as a field so the SeekBar listener created in onCreate can set and read the music
	 * stream volume later.
	 */
	public AudioManager audiomanage;
	/**
	 * Time in ms of the last accepted shake in handleShakeByAcceleration. It starts at 0, so the
	 * first strong shake is never held back by the time gap.
	 */
	private long lastTime;
	/**
	 * Minimum milliseconds between two accepted shakes in handleShakeByAcceleration.
	 */
	private static final float AccelerationTimeThreshold = 400f;
	/**
	 * Minimum length, in the accelerometer's m/s², of the raw sample minus its running average
	 * that counts as a shake.
	 */
	private static final float EraseAccelerationThreshold = 22f;
	private int maxVolume, currentVolume;// 最大音量和当前音量

	/**
	 * Preferences file that selectWeapon writes with the chosen position, the tap counter and the
	 * weapon's mDanrong string.
	 */
	private SharedPreferences sp;
	private FloatView floatView;

	private MediaPlayer mediaPlayer01;
	private Timer timer;
	/**
	 * Counts grid taps. Every fourth tap tries an Appodeal banner and the others request an AdMob
	 * interstitial; selectWeapon also saves it as TIME.
	 */
	private int mcount = 0;
	private SharedPreferences mPrefs;
	private SensorManager mSensorMgr;
	private Sensor mSensor;
	GestureDetector gestureDetector = null;
	private Handler handler;
	AlertDialog alertDialog3;

	private GridView localGridView;

	/**
	 * handleShakeByAcceleration keeps the low-pass average of the samples in x, y and z.
	 * handleShakeBySpeed writes the raw sample into them instead, and keeps its previous sample in
	 * last_x, last_y and last_z.
	 */
	private float x, y, z, last_x, last_y, last_z;
	private WindowManager windowManager;
	private WindowManager.LayoutParams floatLayoutParams;
	private WakeLocker mWakeLocker;
	private SoundPlayer mSPlayer;
	private Weapon mWeapon;
	public int flag = 0;
	boolean isDebug = false;
	private int counter = 0;
	private Handler handler1;
	private int selectCount = 0;
	public SeekBar soundBar;
	private Vibrator mVbr;
	/**
	 * Static so the static showAdmobInterstitial can reach it; it holds the instance made by the
	 * most recent onCreate.
	 */
	private static InterstitialAd interstitial;
	DialogInterface.OnCancelListener listener = null;
	public int n;

	private float mx[] = new float[1000];
	private float my[] = new float[1000];
	private float mX[] = new float[1000];
	private float mY[] = new float[1000];
	private Paint mPaint = new Paint();
	private static int index = 0;
	private Canvas canvas;
	private Bitmap alterBitmap;
    private Paint paint;
    private ImageView m_Switcher;
    /**
     * Created when the class is initialized. showAdmobInterstitial posts to it, so the ad calls
     * run on the thread whose looper it bound to at that time.
     */
    public static Handler handler2 = new Handler();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: sp and mSPlayer must exist before selectWeapon(0), and
		// selectWeapon(0) must run before any button click reads mWeapon.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.showweapon);
		// The promotion dialog is offered each time this screen is created, before the ad SDKs
		// start.
		promtapp();
		// A load starts at once, so admobAD and showAdmobInterstitial find an interstitial that is
		// already loading or ready.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequestBuilder = new AdRequest.Builder().build();
		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequestBuilder);
		String appKey = "YOUR_APPODEAL_APP_KEY";
		// Appodeal caches the next ad by itself. All callbacks below are empty, so load, show,
		// click and close events cause no action here.
		Appodeal.setAutoCache(true);
		Appodeal.setOnLoadedTriggerBoth(false);
		Appodeal.initialize(this, appKey, new AppodealCallbacks() {

			private Toast mToast;

			@Override
			public void onAdLoaded(boolean type) {
			}

			@Override
			public void onAdFailedToLoad() {
			}

			@Override
			public void onAdShown() {
			}

			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdClosed() {
			}

		});

		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Private preferences file; it has to be assigned before selectWeapon(0) below writes to
		// it.
		sp = getSharedPreferences("daguanka", Context.MODE_PRIVATE);

		mVbr = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		ImageView imgselect = findViewById(R.id.btn_select);
		ImageButton button1 = findViewById(R.id.btn_test);
		ImageView button2 = findViewById(R.id.info);
		ImageButton button3 = findViewById(R.id.share);
		ImageButton more = findViewById(R.id.moreapp);
		ImageView button4 = findViewById(R.id.ringsound);

		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		imgselect.setOnClickListener(this);
		more.setOnClickListener(this);
		// The class name is the lock tag; onResume acquires the lock and onPause releases it.
		mWakeLocker = new WakeLocker(this, this.getClass().getName());
		mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Registered here and again in each onResume; onPause removes it, so no shake events
		// arrive while the screen is paused.
		mSensorMgr
				.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);

		// One player shared by every weapon; selectWeapon hands it to whichever weapon is chosen.
		mSPlayer = new SoundPlayer(this);

		// Selects the first weapon before the grid exists, so mWeapon is set before the info,
		// ringsound or shake code can read it.
		selectWeapon(0);

		localGridView = findViewById(R.id.list_weapon_grid);
		// One cell per entry of WeaponData.weapons. convertView is ignored, so each getView call
		// inflates a new TextView.
		localGridView.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView localTextView = (TextView) getLayoutInflater().inflate(
						R.layout.weapon_thumbnail, null);
				Weapon wp = WeaponData.weapons[position];
				Drawable localDrawable = getResources().getDrawable(
						wp.mIconResId);

				// The icon is set to a fixed 240x120 pixel box whatever the drawable's own size,
				// and shown as the top compound drawable on a white cell.
				localDrawable.setBounds(new Rect(0, 0, 240,120));
				localTextView.setBackgroundColor(getResources().getColor(android.R.color.white));
				localTextView
						.setCompoundDrawables(null, localDrawable, null, null);
				return localTextView;
			}

			public Object getItem(int position) {
				return null;
			}

			// The row id is simply the position.
			public long getItemId(int position) {
				return position;
			}

			public int getCount() {
				return WeaponData.weapons.length;
			}
		});
		localGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				// Ad choice by tap count: on taps 4, 8, 12… a banner is shown only if Appodeal has
				// one loaded; on taps 1, 2, 3, 5… admobAD runs. Either way, the tapped weapon is
				// then selected.
				mcount++;
				if (mcount % 4 == 0) {
					if (Appodeal.isLoaded()) {
						Appodeal.showBanner(weaponshow.this);
					}
				} else {
					admobAD();
				}


				selectWeapon(position);
			}
		});

		// The listener below captures this local SeekBar, not the public field of the same name.
		SeekBar soundBar = findViewById(R.id.sound);// 找到控制音量的控件

		audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// 得到audiomanage对象所对应媒体的最大音量
		maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// One bar step per volume index: with a maximum of 15 the bar runs 0 to 15.
		soundBar.setMax(maxVolume);// 设置SeekBar的最大值为maxVolume

		// 得到audiomanage对象所对应媒体的当前音量
		currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);

		soundBar.setProgress(currentVolume);// 设置SeekBar当前值为currentVolume
		soundBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
					}

					// Writes the progress as the music volume with flags 0, so no system volume
					// panel shows. It then reads back the value the system kept and moves the bar
					// to it, so the bar shows the real volume.
					@Override
                    public void onProgressChanged(SeekBar seekBar,
                            int progress, boolean fromUser) {
						// 将seekbar的当前值设置为当期音量
						audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
								progress, 0);
						// 获取当前音量
						currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);// 得到当前音量
						soundBar.setProgress(currentVolume);

					}
				});

	}

	/**
	 * Starts a new interstitial load and shows the ad as soon as it loads. setAdListener replaces
	 * any listener set by an earlier call, and a failed load leaves the user with no ad that time.
	 */
	private void admobAD() {
		AdRequest adRequestBuilder = new AdRequest.Builder().build();
		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequestBuilder);
		interstitial.setAdListener(new AdListener() {
			@Override
            public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}

			@Override
            public void onAdFailedToLoad(int errorCode) {
			}

		});
	}

	/**
	 * Posts a one-shot check to handler2: a loaded ad is shown, and both branches then start a new
	 * load for the next call. It relies on onCreate having set interstitial.
	 */
	public static void showAdmobInterstitial() {
		Runnable rev = new Runnable() {
			@Override
			public void run() {
				if (interstitial.isLoaded()) {
					Log.d("AdmobAD","Onload");
					interstitial.show();
					AdRequest adRequestBuilder = new AdRequest.Builder().build();
					interstitial.loadAd(adRequestBuilder);
				}else{
					Log.d("AdmobAD","loadFail");
					AdRequest adRequestBuilder = new AdRequest.Builder().build();
					interstitial.loadAd(adRequestBuilder);
				}
			}

		};
		handler2.post(rev);
	}

	public void onClick(View paramView) {
		// Dispatches on the clicked view's id; every case ends in break.
		switch (paramView.getId()) {

		case R.id.btn_test:

			// Same exit dialog as the back key: Ok finishes the activity, Rate App goes to rate,
			// and Cancel only closes the dialog.
			new AlertDialog.Builder(this)
					.setTitle("Are you sure to exit this game?")
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
									finish();
								}
							})
					.setNeutralButton("Rate App",
							new DialogInterface.OnClickListener() {

								@Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
									rate();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {

								@Override
                                public void onClick(DialogInterface dialog,
                                        int which) {// 单击事件
								}
							}).show();
			break;
		case R.id.share:
			// Plain-text share through a chooser: the subject is the share_url string and the body
			// is fixed text.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.share_url));
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Example text");
			startActivity(Intent
					.createChooser(shareIntent, getString(R.string.share_title)));
			break;

		case R.id.ringsound:
			InputStream inputStream = null;
			try {
				// The raw sound is copied to /sdcard/ under the weapon's name before the dialog
				// opens. The file is written whether the user answers YES or NO. On a read or
				// write error a toast tells it and no dialog opens.
				inputStream = getResources().openRawResource(mWeapon.mSSound);
				// The buffer is sized by available(). The loop reads into it until read returns
				// -1, and each read starts again at offset 0.
				byte[] reader = new byte[inputStream.available()];
				while (inputStream.read(reader) != -1) {
				}
				// The target path is "/sdcard/" plus the weapon name, so a weapon named AK would
				// be written to /sdcard/AK.
				writefile(reader, "/sdcard/" + mWeapon.mName);
			} catch (IOException e) {
				Toast.makeText(this, "'" + mWeapon.mName + "’ could not be saved",
						Toast.LENGTH_SHORT).show();
				// break leaves the switch, so the finally block closes the stream and no dialog is
				// built.
				break;
			} finally {
				if (inputStream != null)
					try {
						inputStream.close();
					} catch (IOException e) {
					}
			}

			// YES calls setMyRingtone, which reads the file at the same path. A false result gives
			// an error toast and returns before the success toast; NO only closes the dialog.
			AlertDialog alertDialog = new AlertDialog.Builder(this)
					.setTitle("Remind").setMessage("Sure to download as Ringtone? ")
					.setPositiveButton("YES",new DialogInterface.OnClickListener() {

								@Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
									if (!setMyRingtone()) {
										Toast.makeText(weaponshow.this, "'" + mWeapon.mName
												+ "’ could not be set as Ringtone",
												Toast.LENGTH_SHORT).show();
										return;
									}
									Toast msg = Toast.makeText(weaponshow.this,
											"'" + mWeapon.mName
													+ "’ has been set as default "
															+ "Ringtone",
											Toast.LENGTH_SHORT);

									// The success toast is centred and shifted 10 px right and 10
									// px down.
									msg.setGravity(Gravity.CENTER, 10,
											10);
									msg.show();
								}
							}).setNegativeButton("NO", null).create();
			alertDialog.show();
			break;
		case R.id.info:
			// Kept in a field so the OK listener, which is created before the dialog exists, can
			// dismiss it.
			alertDialog3 = new AlertDialog.Builder(this)
					.setTitle(mWeapon.mName).setMessage(mWeapon.mInfo)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
                        public void onClick(DialogInterface dialog,
                                int which) {
							alertDialog3.dismiss();
						}
					}).create();
			alertDialog3.show();
			break;
		case R.id.moreapp:
			// Runs the same promotion chain as onCreate; nothing appears when every listed package
			// is installed.
			promtapp();
			break;

		case R.id.btn_select:
			// The count lives only in this instance, which finishes just below.
			selectCount++;
			Intent intent = new Intent();
			intent.setClass(this, weaponshow1.class);
			startActivity(intent);
			// Finishing removes this screen from the back stack, so going back from weaponshow1
			// does not return here.
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Takes the weapon at position from the shared table, gives it the shared player and plays its
	 * selection sound. It then commits the position, mcount and the weapon's mDanrong to sp. A
	 * position outside WeaponData.weapons throws ArrayIndexOutOfBoundsException.
	 */
	private void selectWeapon(int position) {
		mWeapon = WeaponData.weapons[position];
		mWeapon.setSoundPlayer(mSPlayer);
		mWeapon.playSelectedSound();
		Editor et = sp.edit();
		et.putInt("POSITION", position);
		et.putInt("TIME", mcount);
		et.putString("DAN", mWeapon.mDanrong);
		// commit writes synchronously before returning, so the saved values are on disk by the
		// time the next screen reads them.
		et.commit();
	}

	/**
	 * Adds the aim image as a 50x50 overlay window at x 100, y 100 from the top-left corner. It
	 * edits the LayoutParams object that MyApplication returns, so those changes stay on that
	 * shared object.
	 */
	private void createFloatView() {
		floatView = new FloatView(getApplicationContext());
		floatView.setImageResource(R.drawable.aim);
		windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		floatLayoutParams = ((MyApplication) getApplication())
				.getLayoutParams();
		floatLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		floatLayoutParams.format = PixelFormat.RGBA_8888;
		// OR-ing FLAG_NOT_FOCUSABLE keeps the flags already set while letting key input go to the
		// window below the overlay.
		floatLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		floatLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		floatLayoutParams.x = 100;
		floatLayoutParams.y = 100;
		floatLayoutParams.width = 50;
		floatLayoutParams.height = 50;
		windowManager.addView(floatView, floatLayoutParams);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of the back key opens the dialog, so holding the key, with a
		// repeat count above 0, does not stack more dialogs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			new AlertDialog.Builder(this)
					.setTitle("Are you sure to exit this game?")
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
									finish();
								}
							})
					.setNeutralButton("Rate App",
							new DialogInterface.OnClickListener() {

								@Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
									rate();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {

								@Override
                                public void onClick(DialogInterface dialog,
                                        int which) {// 单击事件
								}
							}).show();
		}
		// Returns true for every key code, so each key is reported as handled here.
		return true;
	}

	private void rate() {// rate app in google play
		// Tries the market: scheme first; if no app handles it, the ActivityNotFoundException
		// leads to the web store page for the same package name.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}
	}

	/**
	 * createNewFile followed by FileOutputStream overwrites an existing file from the start. An
	 * IOException goes to the caller, so a failed write is known; the stream is closed either way.
	 */
	public void writefile(byte[] data, String MyFile) throws IOException {
		FileOutputStream out;
		File myfile = new File(MyFile);
		myfile.createNewFile();
		out = new FileOutputStream(myfile);
		try {
			out.write(data);
		} finally {
			// close runs even when write throws; if close also fails, its IOException is the one
			// that reaches the caller.
			out.close();
		}
	}

	/**
	 * Deletes a file, or a directory's direct entries followed by the directory itself. A missing
	 * path does nothing. File.delete removes only empty directories, so a subdirectory that still
	 * has content stays, and so does its parent.
	 */
	public void deletefile(String file) {
		File f = new File(file);
		if (f.exists()) {
			if (f.isFile()) {
				f.delete();
			} else if (f.isDirectory()) {
				File[] fs = f.listFiles();
				for (int i = 0; i < fs.length; i++) {
					fs[i].delete();
				}
			}
			f.delete();
		}
	}

	/**
	 * Uses the file that the ringsound click wrote at the same path. A MediaStore row is added,
	 * flagged only as a ringtone, and that row becomes the default ringtone. Duration, artist and
	 * MIME type are fixed values, not read from the file. Returns false, with the default left as
	 * it was, when no row was added.
	 */
	public boolean setMyRingtone() {
		File k = new File("/sdcard/" + mWeapon.mName);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, k.getName());
		// File.length gives 0 for a missing file, and the insert is still attempted with that
		// size.
		values.put(MediaStore.MediaColumns.SIZE, k.length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(MediaStore.Audio.Media.ARTIST, "Madonna");
		values.put(MediaStore.Audio.Media.DURATION, 230);
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		// getContentUriForPath picks the internal or the external audio table from the path's
		// prefix.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(k
				.getAbsolutePath());
		Uri newUri = this.getContentResolver().insert(uri, values);
		if (newUri == null) {
			return false;
		}
		// Makes the new row the system default ringtone; notification and alarm defaults are not
		// touched.
		RingtoneManager.setActualDefaultRingtoneUri(this,
				RingtoneManager.TYPE_RINGTONE, newUri);
		return true;

	}

	/**
	 * Checked in array order by promtapp; index i matches the i-th branch there.
	 */
	private static final String[] packagename = { "cn.guns.sounds.simulator.free","com.riddle.me.that.relax2015",
			"com.gunsshooting.weapon.bestrelax", "puzzlegame2048.free2015.bestralax",
			"cn.ralaxgame.keptrunning", "cn.crackscreen.prank2015.relax",
			"cn.guns.shootsound.free2015", "com.guns.shooting.free2015",
			"cn.guns.shooting.weapon.free15",
			 "cn.electricscreen.prank.free2015", "com.zendaren.Animalsounds.free",
			"cn.free2015.weapon.sound", "com.ledtimebomb.free",
			"com.cutebabysounds.free2014", "com.funnyfireworks.free" };

	private void promtapp() {
		// Shows the promotion for the first entry of packagename that is not installed and stops
		// there, so each call shows at most one dialog. For example, with entries 0 and 1
		// installed and 2 missing, showguns runs.
		if (!isAvilible(this, packagename[0])) {
			showgunsound1();
		}
		else
			if (!isAvilible(this, packagename[1])) {
			showriddle();
		} else
		if (!isAvilible(this, packagename[2])) {
			showguns();
		} else if (!isAvilible(this, packagename[3])) {
			show2048();
		} else if (!isAvilible(this, packagename[4])) {
			showstickman();
		} else if (!isAvilible(this, packagename[5])) {
			showcrackscreen();
		} else if (!isAvilible(this, packagename[6])) {
			showgunshooting();
		} else if (!isAvilible(this, packagename[7])) {
			showgunshoot();
		} else if (!isAvilible(this, packagename[8])) {
			showgunsound();
		}  else if (!isAvilible(this, packagename[9])) {
			showelectricscreen();
		} else if (!isAvilible(this, packagename[10])) {
			showanimal();
		} else if (!isAvilible(this, packagename[11])) {
			showweaponsound();
		} else if (!isAvilible(this, packagename[12])) {
			showledbomb();
		} else if (!isAvilible(this, packagename[13])) {
			showcutebaby();
		} else if (!isAvilible(this, packagename[14])) {
			showfirework();
		}

	}

	// 判断某个包名是否安装
	private boolean isAvilible(Context context, String packageName) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		// 用于存储所有已安装程序的包名
		List<String> pName = new ArrayList<String>();
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			// Each isAvilible call lists every installed package and copies the names into a list.
			// promtapp therefore rescans all packages for each entry it tests, up to fifteen
			// times.
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}

	/**
	 * Inflates the shared grid layout, sets its text and icon, shows it in a mydialogshow with
	 * style dialog1, and only then wires the buttons. That works because the listeners run only on
	 * later taps.
	 */
	private void showgunsound1() {

		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Realistic simulator guns shooting sound game, Now link and download it?");
		img.setBackgroundResource(R.drawable.gunsound1);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Unlike most of the other promotion dialogs, YES here leaves the dialog open
				// behind the store; only NO dismisses it.
				Uri uri = Uri
						.parse("market://details?id=cn.guns.sounds.simulator.free");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "cn.guns.sounds.simulator.free")));
				}
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});

	}

	/**
	 * Same pattern as showgunsound1, with its own text, icon and target package.
	 */
	private void showriddle() {

		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Challenge your brain, Funny and addictive riddle game, Now link and download it?");
		img.setBackgroundResource(R.drawable.riddle);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// As in showgunsound1, YES opens the store page without dismissing the dialog.
				Uri uri = Uri
						.parse("market://details?id=com.riddle.me.that.relax2015");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "com.riddle.me.that.relax2015")));
				}
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});

	}

	/**
	 * Reached from promtapp for entry 4. It follows the shared promotion pattern, but YES
	 * dismisses the dialog after starting the store.
	 */
	private void showstickman() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Funny stickman line cool running game, Now link and download it?");
		img.setBackgroundResource(R.drawable.stickman_runner);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=cn.ralaxgame.keptrunning");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "cn.ralaxgame.keptrunning")));
				}
				// Dismissed after the store intent starts, so the dialog is gone when the user
				// comes back.
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 2; YES opens the store, then closes the dialog.
	 */
	private void showguns() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Realistic guns shooting simulation app , Now link and download it?");
		img.setBackgroundResource(R.drawable.guns);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=com.gunsshooting.weapon.bestrelax");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "com.gunsshooting.weapon.bestrelax")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 3; YES and NO both end by dismissing the dialog.
	 */
	private void show2048() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Funny and addictive 2048 puzzle game , Now link and download it?");
		img.setBackgroundResource(R.drawable.data2048);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=puzzlegame2048.free2015.bestralax");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "puzzlegame2048.free2015.bestralax")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 5, built the same way as the others.
	 */
	private void showcrackscreen() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Funny crack screen prank app, Now link and download it?");
		img.setBackgroundResource(R.drawable.crackscreen);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=cn.crackscreen.prank2015.relax");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "cn.crackscreen.prank2015.relax")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 6; the store target matches packagename[6].
	 */
	private void showgunshooting() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Realistic shocking guns shooting app, Now link and download it?");
		img.setBackgroundResource(R.drawable.gunshooting);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=cn.guns.shootsound.free2015");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "cn.guns.shootsound.free2015")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 7; the store target matches packagename[7].
	 */
	private void showgunshoot() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Realistic shocking gun shoot sounds, Now link and download it?");
		img.setBackgroundResource(R.drawable.gunshoot);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=com.guns.shooting.free2015");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "com.guns.shooting.free2015")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 11, shown only when entries 0 to 10 are all installed.
	 */
	private void showweaponsound() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("shocking weapon fight sounds, Now link and download it?");
		img.setBackgroundResource(R.drawable.weaponsound);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=cn.free2015.weapon.sound");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "cn.free2015.weapon.sound")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 9.
	 */
	private void showelectricscreen() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Simulator fantanstic electric shock screen app, Now link and download it?");
		img.setBackgroundResource(R.drawable.electricscreen);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=cn.electricscreen.prank.free2015");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "cn.electricscreen.prank.free2015")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 8.
	 */
	private void showgunsound() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Shocking gun fire sounds, Now link and download it?");
		img.setBackgroundResource(R.drawable.gunsound);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=cn.guns.shooting.weapon.free15");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "cn.guns.shooting.weapon.free15")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 10.
	 */
	private void showanimal() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Funny animal sounds for children, Now link and download it?");
		img.setBackgroundResource(R.drawable.animalsound);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=com.zendaren.Animalsounds.free");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "com.zendaren.Animalsounds.free")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 12.
	 */
	private void showledbomb() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Realitisc animated led time bomb, Now link and download it?");
		img.setBackgroundResource(R.drawable.ledbomb);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=com.ledtimebomb.free");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "com.ledtimebomb.free")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Same text style and icon as show2048, but its buttons point to a package that is not in
	 * packagename.
	 */
	private void showdata2048() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Popular 2048 number game, Now link and download it?");
		img.setBackgroundResource(R.drawable.data2048);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=cn.numberpuzzle.game2048.free2015");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "cn.numberpuzzle.game2048.free2015")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 13.
	 */
	private void showcutebaby() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Cute baby sounds, Now link and download it?");
		img.setBackgroundResource(R.drawable.cutebaby);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=com.cutebabysounds.free2014");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "com.cutebabysounds.free2014")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Promotion for entry 14, the last in the chain, shown only when every earlier entry is
	 * installed.
	 */
	private void showfirework() {
		View view = getLayoutInflater().inflate(R.layout.grid, null);
		TextView tile = view.findViewById(R.id.ti);
		ImageView img = view.findViewById(R.id.imageicon);
		tile.setText("Beautiful fireworks blast, Now link and download it?");
		img.setBackgroundResource(R.drawable.fireworks);

		Button btnYes = view.findViewById(R.id.OK);
		Button btlNo = view.findViewById(R.id.NO);

		final mydialogshow builder = new mydialogshow(this, 0, 0, view,
				R.style.dialog1);
		builder.show();

		btnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("market://details?id=com.funnyfireworks.free");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "com.funnyfireworks.free")));
				}
				builder.dismiss();
			}
		});

		btlNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Accuracy changes need no action; only sample values are used.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each accelerometer event goes to the acceleration-based detector.
		handleShakeByAcceleration(event);
	}

	/**
	 * Worked example: with the x average at 0, a sample x of 26 moves the average to 2.6, leaving
	 * dx 23.4. That is at least 22, so it counts as a shake if more than 400 ms have passed. At
	 * rest, the z average approaches gravity and dz approaches 0.
	 */
	private void handleShakeByAcceleration(SensorEvent event) {
		if (event.sensor == mSensor) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			// Low-pass filter: vector times alpha
			float alpha = 0.1f;

			// Moving average: each sample pulls the estimate 10% of the way toward itself, so the
			// estimate follows gravity and slow tilts.
			this.x = alpha * x + (1 - alpha) * this.x;
			this.y = alpha * y + (1 - alpha) * this.y;
			this.z = alpha * z + (1 - alpha) * this.z;

			// Taking away the average leaves only the quick part of the motion.
			float dx = x - this.x;
			float dy = y - this.y;
			float dz = z - this.z;

			float accel = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
			// Computed in float; while lastTime is 0 this is the whole epoch time, far above 400.
			float sinceLast = System.currentTimeMillis() - this.lastTime;

			// accel大于EraseAccelerationThreshold，且与上次时间间隔大于AccelerationTimeThreshold才算做是晃动
			if (accel >= EraseAccelerationThreshold
					&& sinceLast > AccelerationTimeThreshold) {
				ALog.d(TAG, "AR shake detected w/ accel: " + accel
						+ ", sinceLast: " + sinceLast);

				// 切换
				Intent intent = new Intent();
				// Starts a fresh copy of this activity and finishes this one. lastTime is then
				// stamped on the finishing instance, so the new one starts with lastTime 0.
				intent.setClass(weaponshow.this, weaponshow.class);
				startActivity(intent);
				finish();
				mVbr.vibrate(100); // vibrate 0.1s
				lastTime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Samples at most once per 200 ms and compares the sums of the axes. Example: a change of 20
	 * in x+y+z over 250 ms gives 20/250*10000 = 800, which is above 600. The first event, while
	 * lastUpdate is 0, divides by the whole epoch time and gives a speed near 0.
	 */
	public void handleShakeBySpeed(SensorEvent event) {
		if (event.sensor == mSensor) {
			long current = System.currentTimeMillis();
			long sinceLastUpdate = current - lastUpdate;
			if (sinceLastUpdate > SHAKE_DURATION_THRESHOLD) {
				long diffTime = current - lastUpdate;
				lastUpdate = current;
				x = event.values[SensorManager.DATA_X];
				y = event.values[SensorManager.DATA_Y];
				z = event.values[SensorManager.DATA_Z];
				// Float divided by long gives a float, so short intervals keep their fraction
				// before the scale of 10000.
				float speed = Math.abs(x + y + z - last_x - last_y - last_z)
						/ diffTime * 10000;
				if (speed > SHAKE_THRESHOLD) {
					// A shake is ignored while the weapon's sound player reports that it is
					// playing.
					if (!mWeapon.mSPlayer.isPlaying()) {
						ALog.d(TAG, "shake detected w/ speed: " + speed
								+ ", sinceLast: " + sinceLastUpdate
								+ ", diffTime: " + diffTime);

						Intent intent = new Intent();
						intent.setClass(weaponshow.this, weaponshow.class);
						startActivity(intent);
						finish();
						mVbr.vibrate(100); // vibrate 0.1s
					}
				}
				// The previous sample changes only when the 200 ms gate opens, so each speed
				// compares two samples at least that far apart.
				last_x = x;
				last_y = y;
				last_z = z;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Keeps the Activity default, which finishes this screen.
		super.onBackPressed();
	}

	@Override
	protected void onResume() {

		 // The wake lock and the listener are taken on every resume and released in onPause, so
		 // each pair balances.
		 mWakeLocker.acquire();
		 mSensorMgr.registerListener(this, mSensor,
		 SensorManager.SENSOR_DELAY_GAME);

		super.onResume();
		ALog.d(TAG, "onResume(), finish.");
	}

	@Override
	protected void onPause() {
		// Releasing here lets the screen sleep, and unregistering stops shake detection while
		// another screen is in front.
		mWakeLocker.release();
		mSensorMgr.unregisterListener(this);

		this.isFinishing();
		super.onPause();
		ALog.d(TAG, "onPause().");
	}

	@Override
	protected void onDestroy() {
		// Only logs after the superclass teardown.
		super.onDestroy();
		ALog.d(TAG, "onDestroy().");
	}

}
