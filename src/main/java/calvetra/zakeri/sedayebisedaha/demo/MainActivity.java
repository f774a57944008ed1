/*
 * Home screen: on an exit request it finishes at once; otherwise it builds a menu of images that
 * open other screens. A database file in the app directory decides the first step. When the file
 * exists the logo animation runs; otherwise an intro dialog appears, and confirming it creates
 * that file and then starts the animation. The animation plays a sound after half a second and
 * fades in five logo images one after another. The back key and the key image both open a
 * non-cancelable exit dialog, which either finishes the screen or undoes the layout changes made
 * when it opened.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.Timer;

public class MainActivity extends ActivityEnhanced {
	AnimationSet rotate;
	/**
	 * Made in onCreate, stopped by each navigation button and by the exit dialog, then released
	 * and set to null in onDestroy.
	 */
	MediaPlayer snd;
	ImageView logo, logo01, logo02, logo03, logo04, logob, btnkey;
	SQLiteDatabase database;
	File file;
	AlphaAnimation alpha;
	AlphaAnimation alpha2;
	LinearLayout desk2, ln, noor2;
	Timer myTimer = new Timer();
	int x = 0;
	int y;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// With the "Exit me" extra true, the screen finishes before any view or the sound is set
		// up, so those fields stay null.
		if (getIntent().getBooleanExtra("Exit me", false)) {
			finish();
		} else {
			ln = (LinearLayout) findViewById(R.id.ln);
			desk2 = (LinearLayout) findViewById(R.id.desk2);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			ImageView btnradio = (ImageView) findViewById(R.id.btnradio);
			ImageView btnbook = (ImageView) findViewById(R.id.btnbook);
			logo = (ImageView) findViewById(R.id.logo);
			// MediaPlayer.create returns null when the player cannot be made; the delayed start in
			// animation() checks for that.
			snd = MediaPlayer.create(getBaseContext(), R.raw.snd);
			ImageView btnkey = (ImageView) findViewById(R.id.btnkey);
			logo01 = (ImageView) findViewById(R.id.logo01);
			logo02 = (ImageView) findViewById(R.id.logo02);
			logo03 = (ImageView) findViewById(R.id.logo03);
			logo04 = (ImageView) findViewById(R.id.logo04);
			logob = (ImageView) findViewById(R.id.logob);
			final TextView about = (TextView) findViewById(R.id.about);
			ImageView tablo = (ImageView) findViewById(R.id.tablo);
			final ImageView about2 = (ImageView) findViewById(R.id.about2);
			// Each cast requires the animation resource to have a matching root element (set or
			// alpha); otherwise it throws ClassCastException.
			rotate = (AnimationSet) AnimationUtils.loadAnimation(this,
					R.anim.rotate);
			alpha = (AlphaAnimation) AnimationUtils.loadAnimation(this,
					R.anim.alpha);
			alpha2 = (AlphaAnimation) AnimationUtils.loadAnimation(this,
					R.anim.alpha2);
	        final AnimationSet rezoom_fade = (AnimationSet) AnimationUtils.loadAnimation(
	                this, R.anim.rezoom_fade);
	        final AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(
	                this, R.anim.zoom_fade);
	        about.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent myWebLink = new Intent(
							android.content.Intent.ACTION_VIEW);
					myWebLink.setData(Uri
							.parse("http://cafebazaar.ir/app/?id=YOUR_APP_ID"));
					startActivity(myWebLink);
					
				}});
	        about2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
						about2.startAnimation(rezoom_fade);
						Handler handler8 = new Handler();
						// After 600 ms the animation is cleared, so the image returns to its
						// untransformed state whether or not the animation has finished.
						handler8.postDelayed(new Runnable() {
							public void run() {
								about2.clearAnimation();
							}
						}, 600);
					
				}
			});
			btnkey.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Shows ln and swaps desk2 to the off background while the exit dialog is up;
					// the dialog's cancel button reverses both.
					MainActivity.this.ln.setVisibility(LinearLayout.VISIBLE);
					desk2.setBackgroundResource(R.drawable.sbs2_off);
					dialog_exit();
				}
			}); 
			// the database file marks that the intro dialog was already confirmed
			file = new File(G.DIR_APP+"/databesedemo.sqlite");
		    if(file.exists()){
		    	animation();
		    }
		    else{
		    	describe();
		    }					
		    btnradio.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Opening another screen stops the intro sound, and this screen stays in the
					// back stack.
					Intent intent = new Intent(MainActivity.this,
							Type_Vhs.class);
					startActivity(intent);
					snd.stop();
				}
			});
			tablo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(MainActivity.this,
							Salavat.class);
					startActivity(intent);
					snd.stop();
				}
			});
			btnbook.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(MainActivity.this, Library.class);
					startActivity(intent);
					snd.stop();
				}
			});
		}
	}
	public void dialog_exit() {
		final Dialog dialog = new Dialog(MainActivity.this);
		// requestFeature must come before setContentView, or the window throws.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dilog_exit);
		// Not cancelable, so the back key and outside touches leave it open; only its two buttons
		// act on it.
		dialog.setCancelable(false);
		Button btnDownload = (Button) dialog.findViewById(R.id.btnDownload);
		Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
		ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.prgDownload);
		TextView view = (TextView) dialog.findViewById(R.id.txtDownload);
		Typeface e1 = Typeface.createFromAsset(getAssets(),
				"font/e1.TTF");
		btnDownload.setTypeface(e1);
		btncancel.setTypeface(e1);
		snd.stop();
		dialog.show();
		btnDownload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming exit finishes this activity, and its onDestroy then releases the
				// sound.
				finish();
			}
		});
		btncancel.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Undoes what the key button did before opening the dialog, then closes it.
				MainActivity.this.ln.setVisibility(LinearLayout.INVISIBLE);
				desk2.setBackgroundResource(R.drawable.sbs2);
				dialog.dismiss();
			}
		});
	}
	/**
	 * First-run intro dialog, shown only while the marker database file is missing.
	 */
	public void describe(){
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dilog_describe);
		dialog.setCancelable(false);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		TextView txt = (TextView) dialog.findViewById(R.id.txt);
		TextView txt1 = (TextView) dialog.findViewById(R.id.txt1);
		TextView txt2 = (TextView) dialog.findViewById(R.id.txt2);
		final Typeface lotus = Typeface.createFromAsset(getAssets(),
				"font/lotus.TTF");
		txt.setTypeface(lotus);
		txt1.setTypeface(lotus);
		Typeface e1 = Typeface.createFromAsset(getAssets(),
				"font/e1.TTF");
		ok.setTypeface(e1);
		txt2.setTypeface(e1);
		dialog.show();
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Creating the file is what marks the dialog as confirmed on later starts; the
				// returned database is closed at once.
				SQLiteDatabase.openOrCreateDatabase(file,null).close();
				// Starts the same animation that a later launch runs directly from onCreate.
				animation();
				dialog.dismiss();
			}
		});
	}
	

	@Override
	public void onBackPressed() {
		// The back key never leaves this screen directly; it always goes through the exit dialog.
		dialog_exit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myTimer.cancel();
		// snd is never made when "Exit me" finished the screen at once. Once freed it is
		// cleared, so an intro step still pending skips it.
		if (snd != null) {
			snd.release();
			snd = null;
		}
	}

	/**
	 * Schedules the whole intro on the calling (main) thread, each delay counted from this call.
	 * The logo rotates now and the sound starts at 500 ms. Then logo01, logo02, logo03, logo04 and
	 * logob fade in at 1500, 3000, 4500, 6000 and 7500 ms, each step clearing the previous image's
	 * animation.
	 */
	public void animation() {
		logo.startAnimation(rotate);
		Handler handler0 = new Handler();
		handler0.postDelayed(new Runnable() {
			public void run() {
				if (snd != null) {
					snd.start();
				}
				
			}
		}, 500);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				logo01.startAnimation(alpha);
				// Made visible along with the fade, so the image stays shown after its animation
				// is cleared at the next step.
				logo01.setVisibility(View.VISIBLE);
			}
		}, 1500);
		Handler handler2 = new Handler();
		handler2.postDelayed(new Runnable() {
			public void run() {
				logo02.startAnimation(alpha);
				logo02.setVisibility(View.VISIBLE);
				logo01.clearAnimation();
			}
		}, 3000);
		Handler handler3 = new Handler();
		handler3.postDelayed(new Runnable() {
			public void run() {
				logo03.startAnimation(alpha);
				logo03.setVisibility(View.VISIBLE);
				logo02.clearAnimation();
			}
		}, 4500);
		Handler handler4 = new Handler();
		handler4.postDelayed(new Runnable() {
			public void run() {
				logo04.startAnimation(alpha);
				logo04.setVisibility(View.VISIBLE);
				logo03.clearAnimation();
			}
		}, 6000);
        Handler handler5 = new Handler();
		handler5.postDelayed(new Runnable() {
			public void run() {
				logob.startAnimation(alpha);
				logob.setVisibility(View.VISIBLE);
				logo04.clearAnimation();
			}
		}, 7500);
	}

}
