/*
 * Menu screen of clickable tiles. One tile closes the screen, one opens the feedback screen and
 * the website text opens a browser; the other tiles only show a toast. The noor tile plays the
 * up_down animation once, when the screen is created.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Library extends ActivityEnhanced {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		final LinearLayout noor = (LinearLayout) findViewById(R.id.noor);
		final LinearLayout pishvaz = (LinearLayout) findViewById(R.id.pishvaz);
		final LinearLayout btnexit = (LinearLayout) findViewById(R.id.btnexit);
		final LinearLayout biography = (LinearLayout) findViewById(R.id.biography);
		final LinearLayout mic = (LinearLayout) findViewById(R.id.mic);
		final LinearLayout delneveshte = (LinearLayout) findViewById(R.id.delneveshte);
		final LinearLayout baztab = (LinearLayout) findViewById(R.id.baztab);
		TextView site = (TextView) findViewById(R.id.site);
		// The cast needs the up_down resource to have a translate animation at its root; anything
		// else throws ClassCastException here.
		TranslateAnimation translate = (TranslateAnimation) AnimationUtils
				.loadAnimation(this, R.anim.up_down);
		noor.startAnimation(translate);
		btnexit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing returns to whichever screen started this one.
				finish();
			}

		});

		pishvaz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The same unavailable message is shown for this tile, biography and mic.
				Toast.makeText(Library.this, "امکان دسترسی وجود ندارد",
						Toast.LENGTH_SHORT).show();
			}
		});

		biography.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Library.this, "امکان دسترسی وجود ندارد",
						Toast.LENGTH_SHORT).show();
			}
		});
		mic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Library.this, "امکان دسترسی وجود ندارد",
						Toast.LENGTH_SHORT).show();

			}
		});
		baztab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the Letter screen on top, and this screen stays in the back stack.
				Intent intent = new Intent(Library.this, Letter.class);
				startActivity(intent);

			}
		});
		delneveshte.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showUnderConstruction();

			}
		});

		site.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_VIEW with an http URI is resolved to a browser; startActivity throws
				// ActivityNotFoundException when no app can handle it.
				Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
				myWebLink.setData(Uri.parse("http://www.artist-music.example"));
				startActivity(myWebLink);

			}
		});
	}

	/**
	 * Shown by the delneveshte tile.
	 */
	public void showUnderConstruction() {
		Toast.makeText(this, "در دست احداث", Toast.LENGTH_SHORT).show();
	}
}
