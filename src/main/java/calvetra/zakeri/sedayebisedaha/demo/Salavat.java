package calvetra.zakeri.sedayebisedaha.demo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;

/**
 * Plays the salavat sound in portrait, then moves on to SafeMainActivity after 75 seconds unless
 * the user backs out first.
 */
public class Salavat extends ActivityEnhanced {

    public static Boolean safe = false;
    MediaPlayer mp;
    int backPressed = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salavat);

        this.setRequestedOrientation(

                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mp = MediaPlayer.create(getBaseContext(), R.raw.salavat);
        try {
            mp.prepare();
        } catch (IllegalStateException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        mp.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            // Using handler with postDelayed called runnable run method
            @Override
            public void run() {
                // The delayed task is never cancelled and still runs after back is pressed or the
                // screen is destroyed, so this flag keeps it from reopening a screen.
                if (backPressed == 0) {
                    Intent intent = new Intent(Salavat.this, SafeMainActivity.class);
                    startActivity(intent);
                    mp.stop();
                    finish();
                }

            }
        }, 75 * 1000); // 75 seconds

    }

    public void onBackPressed() {

        mp.stop();
        finish();
        // Tells the pending 75-second task to skip its navigation.
        backPressed = 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen ends, the pending task skips its navigation and the player is freed.
        backPressed = 1;
        mp.release();
    }
}
