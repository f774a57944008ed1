/*
 * Opens the app's main menu: image and text buttons start the Type_Vhs and Library screens, open a
 * web page, show a toast or animate an image. Most navigation taps also stop the snd player. The
 * key button and the back key both open an exit dialog that cannot be dismissed with back.
 * Confirming exit sends the user to MainActivity with an exit flag. Cancelling restores the ln
 * overlay and desk2 background.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.Toast;

import java.util.Timer;

public class SafeMainActivity extends ActivityEnhanced {
	LinearLayout ln;
	LinearLayout noor2;
	LinearLayout desk2;
	ImageView btnkey;
	AlphaAnimation alpha2;
	MediaPlayer snd;
	/**
	 * Never scheduled in this class; onDestroy only cancels it.
	 */
	Timer myTimer = new Timer();
	int timerStarted;
	int x = 0;
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main0);
			ln = (LinearLayout) findViewById(R.id.ln);
			desk2 = (LinearLayout) findViewById(R.id.desk2);
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
					final ImageView btnradio = (ImageView) findViewById(R.id.btnradio);
					ImageView btnbook = (ImageView) findViewById(R.id.btnbook);
					
			
		 
					snd = MediaPlayer.create(getBaseContext(), R.raw.snd);
					 ImageView btnkey = (ImageView) findViewById(R.id.btnkey);

			final TextView about = (TextView) findViewById(R.id.about);
			final TextView tablo = (TextView) findViewById(R.id.tablo);

			final ImageView about2 = (ImageView) findViewById(R.id.about2);

			alpha2 = (AlphaAnimation) AnimationUtils.loadAnimation(this,
					R.anim.alpha2);
			AnimationSet rezoom = (AnimationSet) AnimationUtils.loadAnimation(
					this, R.anim.rezoom_fade);
			final AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.zoom_fade);

			about.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					myWebLink.setData(Uri.parse("http://cafebazaar.ir/app/?id=com.example.sedayebisedaha"));
					startActivity(myWebLink);
					
				}
			});
			about2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// The rezoom animation is cleared after 600 ms through a Handler on the UI
					// thread, so the image returns to its normal state.
					about2.startAnimation(rezoom);
			
					Handler handler8 = new Handler();
					handler8.postDelayed(new Runnable(){

					   public void run(){
						   about2.clearAnimation();

					   }
					}, 600 );

				}
			});
			
			btnkey.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The overlay and the sbs2_off background stay until the dialog is cancelled.
					ln.setVisibility(View.VISIBLE);
					desk2.setBackgroundResource(R.drawable.sbs2_off);
					dialog_exit();

				}
			});

			
			btnradio.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// The new screen starts before snd stops, and this activity stays on the back
					// stack.
					Intent intent = new Intent(SafeMainActivity.this,
							Type_Vhs.class);
					startActivity(intent);
					snd.stop();

				}
			});
			
			tablo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {  
					// Shows a fixed message instead of opening a screen for this item.
					Toast.makeText(SafeMainActivity.this,
							"\u0627\u0645\u06a9\u0627\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f",
							Toast.LENGTH_SHORT).show();
					snd.stop();
				}
				});

			btnbook.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {

					Intent intent = new Intent(SafeMainActivity.this,
							Library.class);
					startActivity(intent);
					snd.stop();

				}
			});
		}

	/**
	 * Builds a non-cancellable dialog with custom-font buttons; it stops snd before showing.
	 */
	public void dialog_exit() {
		final Dialog dialog = new Dialog(SafeMainActivity.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);    
		dialog.setContentView(R.layout.dilog_exit);
		dialog.setCancelable(false);
		
		  final Button btnDownload = ( Button ) dialog.findViewById( R.id.btnDownload );
		  final Button btncancel = ( Button )dialog.findViewById( R.id.btncancel );
		  final ProgressBar bar = ( ProgressBar )dialog.findViewById( R.id.prgDownload );
		  final TextView view = ( TextView )dialog.findViewById( R.id.txtDownload );
		  
		  				
		   Typeface  tf = Typeface.createFromAsset(this.getAssets(), "font/e1.TTF");
		     	
		   btnDownload.setTypeface(tf);
		   btncancel.setTypeface(tf);	
		   
		   snd.stop();

			dialog.show();
			btnDownload.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// returns to MainActivity, which closes the app on this extra
					Intent i = new Intent(SafeMainActivity.this , MainActivity.class);
					   // CLEAR_TOP removes activities above MainActivity from the task, and
					   // finish() also ends this one.
					   i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("Exit me", true);
					   startActivity(i);
					   finish();
	   		     
				}

				});
			  			
			btncancel.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
				
					 // This undoes the overlay and background set when the dialog opened.
					 ln.setVisibility(View.INVISIBLE);
					 desk2.setBackgroundResource(R.drawable.sbs2);
					 dialog.dismiss();
					 
				}
				});

			
		}	


	@Override
	public void onBackPressed() {
		// Back opens the exit dialog instead of finishing, but it does not show the ln overlay the
		// way btnkey does; cancel hides it either way.
		dialog_exit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both the timer and the player are released when the activity is destroyed.
		myTimer.cancel();
		snd.release();
	}

}
