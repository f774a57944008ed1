/*
 * Plays one audio file from the path and name inherited from Tapes, using play, pause and close
 * image buttons and a seek bar. Each button also plays the short sn75 clip and runs the translate
 * animation. The first play tap loads, prepares and starts the file, sets the bar's maximum to the
 * track length in milliseconds, and schedules a one-second timer task. That task moves the player
 * to where the bar was dragged and then sets the bar to the player's position. The menu key opens
 * a dialog that can register the file in MediaStore and make it the default ringtone.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class Radio extends Tapes {
	  private static final String DEBUG_TAG =null;
	int timerStarted;
	TextView txtt;
	SeekBar sb;
	String mImageName;
	String tImageName;
	   Timer mTimer;
		TimerTask mTimerTask;
		String fileAddress;
		/**
		 * The track player; only the play handler gives it a data source, so the other handlers
		 * act on whatever state play left it in.
		 */
		MediaPlayer mp = new MediaPlayer();
		MediaPlayer sn75 = new MediaPlayer();
		MediaPlayer sn77 = new MediaPlayer();
		/**
		 * Millisecond offset saved by the pause handler and used by the play handler as a seek
		 * target before a fresh load.
		 */
		int pausedPosition=0;
	  @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.radio);
	        
	              
		// Drawable names are trackName plus "m" for the body image and "t" for the title, matching
		// pairs such as faslm and faslt.
		mImageName= trackName+"m";
		tImageName=trackName+"t";
		fileAddress=fileAdress;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		sb=(SeekBar)findViewById(R.id.seekBar1);
		
		

		
		
		   // Timer tasks run on the timer's own background thread, so the task below reads and
		   // writes the player and bar off the UI thread.
		   mTimer = new Timer();
		 // keeps the seek bar and the player position in sync once per second
		 TimerTask mTimerTask= new TimerTask()
			{
				@Override
				public void run() {

					// A gap of more than 5000 ms between bar and player is treated as a user drag;
					// for example, progress 30000 with the player at 10000 seeks to 30000.
					// Progress of 1000 or less never causes a seek.
					if ((sb.getProgress()>1000)&&((sb.getProgress()<mp.getCurrentPosition()-5000)||((sb.getProgress()>mp.getCurrentPosition()+5000))))
					{
						mp.seekTo(sb.getProgress());
					}
						// Bar units match player units because the play handler sets the maximum
						// to the duration in milliseconds.
						sb.setProgress(mp.getCurrentPosition());
				}
			};	
						
		final Animation translate= AnimationUtils.loadAnimation(this, R.anim.translate);
		final ImageView pause=(ImageView)findViewById(R.id.pause);
		final ImageView close=(ImageView)findViewById(R.id.close);
		final ImageView ply=(ImageView)findViewById(R.id.ply);
		final ImageView title=(ImageView)findViewById(R.id.title);
		final ImageView matn=(ImageView)findViewById(R.id.matn);
		
		// Both ids come from drawable names built from trackName, so each track needs a matching
		// "t" and "m" image.
		int t = getResources().getIdentifier(trackName+"t", "drawable",getApplicationContext().getPackageName());
		int m = getResources().getIdentifier(trackName+"m", "drawable",getApplicationContext().getPackageName());
		matn.setImageResource(m);
		title.setImageResource(t);

			 // The player that the field was built with is replaced here, so it is freed first.
			 sn75.release();
			 sn75 = MediaPlayer.create(getBaseContext() , R.raw.sn75);
		
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			ply.setOnClickListener(new OnClickListener(){
				public void onClick(View arg0){
					// A running animation is not restarted on repeated taps.
					if (ply.getAnimation()==null)
					{
						ply.startAnimation(translate);
					}
					
				sn75.start();
				pause.clearAnimation();
				
				
				// If the track is already playing, a tap only plays the click and clears the pause
				// button's animation.
				if (mp.isPlaying()==false)
				{
					// Progress under 100 ms counts as a first start, so the file is loaded here;
					// any further position resumes from the bar.
					if (sb.getProgress()<100 )
					{
					mp.seekTo(pausedPosition);
					try {
						// IllegalArgumentException and IOException end the tap early, but
						// IllegalStateException is only logged and the code goes on to prepare.
						mp.setDataSource(fileAddress);				
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						return;
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						// a missing or unreadable file: there is nothing to start
						e.printStackTrace();
						return;
					}
					}
					
					else{mp.seekTo(sb.getProgress());}
					try {
						// An IllegalStateException here is only logged, so start and setMax still
						// run; an IOException ends the tap.
						mp.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
					mp.start();
					sb.setMax(mp.getDuration());
					// The flag keeps the same TimerTask from being scheduled a second time, which
					// Timer rejects with an exception.
					if (timerStarted==0)
					mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
					timerStarted=1;
										
				}
				
				}
			});
			
			pause.setOnClickListener(new OnClickListener(){
				public void onClick(View arg0){
					if (pause.getAnimation()==null)
					{
						pause.startAnimation(translate);
					}
					sn75.start();
					ply.clearAnimation();
					mp.pause();
					 // Saved so a later fresh load can seek back to this offset.
					 pausedPosition=mp.getCurrentPosition();
				}
			});
			close.setOnClickListener(new OnClickListener(){
				public void onClick(View arg0){
					
					if (close.getAnimation()==null)
					{
						close.startAnimation(translate);
					}
					
					ply.clearAnimation();
					pause.clearAnimation();
					
					
					// The timer is cancelled before the player stops, so no scheduled task runs
					// against a stopped player.
					mTimer.cancel();
					mp.stop();
					sn75.start();
					finish();
				}
				});
			}	
	 
	    
	  // asks whether the current track should become the default ringtone
	  public void dialog_setting()
	  {
		  // The dialog is not cancellable, so only its two buttons close it.
		  final Dialog dialog = new Dialog(Radio.this );
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);    
			dialog.setContentView(R.layout.dilog_setting);
			dialog.setCancelable(false);

			  final Button btnDownload = ( Button )dialog.findViewById( R.id.btnDownload );
			  final Button btncancel = ( Button )dialog.findViewById( R.id.btncancel );
				  			
			Typeface  tf = Typeface.createFromAsset(this.getAssets(), "font/e1.TTF");
		     		
			   btnDownload.setTypeface(tf);
			   btncancel.setTypeface(tf);
			   

		dialog.show();
		btnDownload.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
						ContentValues values = new ContentValues();
						 
						// The row is keyed by the file path, marked as a ringtone only, with the
						// track name as its title.
						values.put(MediaStore.MediaColumns.DATA, fileAdress);
						values.put(MediaStore.MediaColumns.TITLE, trackName );
						values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
						values.put(MediaStore.Audio.AudioColumns.ARTIST, "SBS2");
						values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
						values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
						values.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
						values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
						
						
						Uri uri = MediaStore.Audio.Media.getContentUriForPath(
								fileAdress);
						
						// Any existing row with this path is deleted first, so repeated use
						// replaces the entry instead of adding another.
						getContentResolver().delete(uri,
								MediaStore.MediaColumns.DATA + "=?", new String[] { fileAdress });

						Uri newUri = getContentResolver().insert(uri, values);

						// The newly inserted row's URI becomes the system default ringtone; the
						// dialog closes after that.
						RingtoneManager.setActualDefaultRingtoneUri(Radio.this,RingtoneManager.TYPE_RINGTONE, newUri);
					  	   		   		   
					   	   		   		  
					  dialog.dismiss();
	   		 
					     }});
		
		btncancel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
		
				 dialog.dismiss();
		     }
		 });
	  }
	  @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    boolean retVal=false;

	    // Only the menu key is consumed here; every other key goes to the parent handler.
	    switch(keyCode) {

	    case KeyEvent.KEYCODE_MENU:
	     dialog_setting();
	     retVal=true;
	    break;
	    default:
	     retVal= super.onKeyUp(keyCode, event);
	    break;
	    }

	    return retVal;
	   }
	  @Override
	public void onBackPressed() {
		// The super handler is not called; the player stops, the timer is cancelled and the screen
		// finishes directly.
		mp.stop();
		mTimer.cancel();
		finish();
	}

	  @Override
	protected void onDestroy() {
		super.onDestroy();
		// However the screen ends, the timer stops before the players that it reads are freed.
		mTimer.cancel();
		mp.release();
		sn75.release();
		sn77.release();
	}
	  
	  }
