/*
 * Shows a portrait list of audio tracks, darkens the row of each track whose mp3 is missing from
 * the app folder, and opens the Radio activity when a tapped track's file is present and complete.
 * Each row's click handler first writes the track's name, expected size, duration, path and File
 * into shared static fields. It then checks the file inline, calls go(), or calls offerDownload(),
 * which can fetch the file through FileDownloader behind a progress dialog. A file counts as
 * complete only when its length is strictly greater than the expected size times 1,000,000 bytes,
 * so a partial file keeps failing the check. When a download reports 100 percent, onCreate runs
 * again, so the list is rebuilt against the files now on disk.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class Tapes extends ActivityEnhanced {
	/**
	 * ARGB colour laid over the row of a missing track: alpha 0x6f (111 of 255) on black, a partly
	 * transparent dark overlay parsed by Color.parseColor on each use.
	 */
	String colort = "#6f000000";
	/**
	 * File of the last tapped track. It stays null until some row is tapped, and go() calls
	 * exists() on it, so go() must only run after a handler has assigned it.
	 */
	public static File fileAdressf;
	/**
	 * filesize is the expected length in units of 1,000,000 bytes, so 2.6 means the file must
	 * exceed 2,600,000 bytes. fileduration is only ever shown as text in the download dialog.
	 */
	public static double fileduration, filesize;
	/**
	 * These values are static, so every tap overwrites them and they outlive this instance.
	 * fileInAdress is assigned only by the handlers that call offerDownload(), so after a tap on
	 * another row it still holds the previous address.
	 */
	public static String fileAdress, fileInAdress, trackName;

	/**
	 * Also invoked with a null bundle from the download callback. Each run inflates the layout
	 * again, so the views, tints and listeners from an earlier run are replaced by fresh ones
	 * built from the current disk state.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tape);
		// Makes the app folder and any missing parents before any exists() check. The boolean
		// result is ignored: an existing folder is fine, and a folder that cannot be made simply
		// leaves every row tinted.
		File direc = new File(G.DIR_APP);
		direc.mkdirs();
		this.setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		final TextView akharin = (TextView) findViewById(R.id.akharin),
				armita = (TextView) findViewById(R.id.armita),
				cheshm = (TextView) findViewById(R.id.cheshm),
				deltang = (TextView) findViewById(R.id.deltang),
				dirooz = (TextView) findViewById(R.id.dirooz),
				farmande = (TextView) findViewById(R.id.farmande),
				fasl = (TextView) findViewById(R.id.fasl),
				gozineh = (TextView) findViewById(R.id.gozineh),
				hemase = (TextView) findViewById(R.id.hemase),
				imamreza = (TextView) findViewById(R.id.imamreza),
				kerkereh = (TextView) findViewById(R.id.kerkereh),
				istadim = (TextView) findViewById(R.id.istadim),
				khak = (TextView) findViewById(R.id.khak),
				mah = (TextView) findViewById(R.id.mah),
				mahasal = (TextView) findViewById(R.id.mahasal),
				mahtab = (TextView) findViewById(R.id.mahtab),
				mashgh = (TextView) findViewById(R.id.mashgh),
				mohamad = (TextView) findViewById(R.id.mohamad),
				parvaz = (TextView) findViewById(R.id.parvaz),
				paydari = (TextView) findViewById(R.id.paydari),
				rabana = (TextView) findViewById(R.id.rabana),
				raz = (TextView) findViewById(R.id.raz),
				shenasname = (TextView) findViewById(R.id.shenasname),
				tahrim = (TextView) findViewById(R.id.tahrim),
				zibayi = (TextView) findViewById(R.id.zibayi),
				zinat = (TextView) findViewById(R.id.zinat),
				dwamrica = (TextView) findViewById(R.id.dwamrica),
				rasool = (TextView) findViewById(R.id.rasool),
				empty1 = (TextView) findViewById(R.id.empty1),
				empty2 = (TextView) findViewById(R.id.empty2);

		// The tint is decided only here, from what is on disk when onCreate runs. A file that
		// arrives later changes its row only when onCreate runs again, as the download callback
		// makes it do. The names must match the trackName values set in the click handlers below.
		if (!new File(G.DIR_APP + "/" + "rasool" + ".mp3").exists())
			rasool.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "akharin" + ".mp3").exists())
			akharin.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "armita" + ".mp3").exists())
			armita.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "cheshm" + ".mp3").exists())
			cheshm.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "deltang" + ".mp3").exists())
			deltang.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "dirooz" + ".mp3").exists())
			dirooz.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "farmande" + ".mp3").exists())
			farmande.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "fasl" + ".mp3").exists())
			fasl.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "gozineh" + ".mp3").exists())
			gozineh.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "hemase" + ".mp3").exists())
			hemase.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "imamreza" + ".mp3").exists())
			imamreza.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "kerkereh" + ".mp3").exists())
			kerkereh.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "istadim" + ".mp3").exists())
			istadim.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "khak" + ".mp3").exists())
			khak.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "mah" + ".mp3").exists())
			mah.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "mahasal" + ".mp3").exists())
			mahasal.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "mahtab" + ".mp3").exists())
			mahtab.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "mashgh" + ".mp3").exists())
			mashgh.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "mohamad" + ".mp3").exists())
			mohamad.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "parvaz" + ".mp3").exists())
			parvaz.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "paydari" + ".mp3").exists())
			paydari.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "rabana" + ".mp3").exists())
			rabana.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "raz" + ".mp3").exists())
			raz.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "shenasname" + ".mp3").exists())
			shenasname.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "tahrim" + ".mp3").exists())
			tahrim.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "zibayi" + ".mp3").exists())
			zibayi.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "zinat" + ".mp3").exists())
			zinat.setBackgroundColor(Color.parseColor(colort));
		if (!new File(G.DIR_APP + "/" + "dwamrica" + ".mp3").exists())
			dwamrica.setBackgroundColor(Color.parseColor(colort));

		// This is the one handler that delegates the size check to go(). go() reads the static
		// fields rather than taking arguments, so these assignments must come before the call.
		rasool.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "rasool";
				filesize = 2.6;
				fileduration = 6.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");
				go();
			}
		});
		// With filesize 2.3, the file must be longer than 2,300,000 bytes. A file of exactly
		// 2,300,000 bytes is treated as incomplete and only shows the toast.
		dwamrica.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "dwamrica";
				filesize = 2.3;
				fileduration = 5.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				// The && short-circuits, so length() is only consulted for a file that exists. A
				// missing file goes straight to the toast branch.
				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					// The Intent carries no extras. The only details of the chosen track this
					// screen leaves behind are the static fields set just above.
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					// Shown both for a missing file and for one at or below the threshold. This
					// row has no download address, so nothing else is offered.
					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		zinat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Threshold here is 2.1 × 1,000,000 = 2,100,000 bytes.
				trackName = "zinat";
				filesize = 2.1;
				fileduration = 5.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		zibayi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "zibayi";
				filesize = 2.3;
				fileduration = 5.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		tahrim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// filesize 2.0 gives a threshold of 2,000,000 bytes. fileduration 4.5 matters only
				// if a dialog shows it, which this inline path never does.
				trackName = "tahrim";
				filesize = 2.0;
				fileduration = 4.5;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		shenasname.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Threshold 1,600,000 bytes. It is the same size as mahtab's, but this row has no
				// download fallback.
				trackName = "shenasname";
				filesize = 1.6;
				fileduration = 3.5;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		raz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "raz";
				filesize = 2.1;
				fileduration = 4.5;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		rabana.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Threshold 1,300,000 bytes, shared with mahasal.
				trackName = "rabana";
				filesize = 1.3;
				fileduration = 3.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		paydari.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same size and duration as rasool, but checked inline rather than through go().
				// The outcome is identical for the same file.
				trackName = "paydari";
				filesize = 2.6;
				fileduration = 6.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		parvaz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "parvaz";
				filesize = 1.9;
				fileduration = 4.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		mohamad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// filesize 3.5 gives a threshold of 3,500,000 bytes, which is the largest value on
				// this screen together with istadim.
				trackName = "mohamad";

				filesize = 3.5;
				fileduration = 7.5;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");
				// Tracks that carry a download address go through offerDownload(), which starts
				// Radio if the file is already complete and otherwise offers to download it.
				// Tracks without one only get the toast.
				fileInAdress = "http://bayanbox.ir/id/8438711547623704223?download";

				// The current values are passed as arguments, so the dialog and its download keep
				// using them even if a later tap on another row overwrites the statics before the
				// download finishes.
				offerDownload(filesize, fileduration, fileAdressf, fileInAdress,
						fileAdress);
			}
		});
		mashgh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "mashgh";
				filesize = 2.3;
				fileduration = 5.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		mahtab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "mahtab";
				filesize = 1.6;
				fileduration = 3.5;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");
				// A short file leads to the dialog showing 1.6 and 3.5 for this track, printed by
				// plain double-to-string conversion.
				fileInAdress = "http://bayanbox.ir/id/5747727607576231551?download";

				offerDownload(filesize, fileduration, fileAdressf, fileInAdress,
						fileAdress);
			}
		});
		mahasal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "mahasal";
				filesize = 1.3;
				fileduration = 2.5;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		mah.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "mah";
				filesize = 2.0;
				fileduration = 4.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");
				// The dialog shows filesize as "2.0", not "2", because a double concatenated with
				// a string always keeps its decimal part.
				fileInAdress = "http://bayanbox.ir/id/2490164314153623520?download";

				offerDownload(filesize, fileduration, fileAdressf, fileInAdress,
						fileAdress);
			}
		});
		khak.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "khak";
				filesize = 1.5;
				fileduration = 3.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		kerkereh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "kerkereh";
				filesize = 1.1;
				fileduration = 2.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");
				// This row has the smallest threshold on the screen: 1.1 × 1,000,000 = 1,100,000
				// bytes.
				fileInAdress = "http://bayanbox.ir/id/4328437114872976245?download";

				offerDownload(filesize, fileduration, fileAdressf, fileInAdress,
						fileAdress);
			}
		});
		istadim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Shares the 3,500,000-byte threshold with mohamad but gets only the toast when
				// the file is short.
				trackName = "istadim";
				filesize = 3.5;
				fileduration = 7.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});

		imamreza.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "imamreza";
				filesize = 2.4;
				fileduration = 5.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");
				// Threshold 2,400,000 bytes. If the file is shorter, the dialog offers to download
				// it from fileInAdress.
				fileInAdress = "http://bayanbox.ir/id/5184896870727956953?download";

				offerDownload(filesize, fileduration, fileAdressf, fileInAdress,
						fileAdress);
			}
		});
		hemase.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "hemase";
				filesize = 2.4;
				fileduration = 5.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		gozineh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "gozineh";
				filesize = 2.6;
				fileduration = 5.5;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});

		fasl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "fasl";
				filesize = 2.4;
				fileduration = 5.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		farmande.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "farmande";
				filesize = 1.8;
				fileduration = 4.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		dirooz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "dirooz";
				filesize = 1.5;
				fileduration = 3.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		deltang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "deltang";
				filesize = 2.4;
				fileduration = 5.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");
				// Same size and duration as imamreza and fasl. Like imamreza, it gets the download
				// offer instead of fasl's toast.
				fileInAdress = "http://bayanbox.ir/id/3045378309439268365?download";

				offerDownload(filesize, fileduration, fileAdressf, fileInAdress,
						fileAdress);
			}
		});
		cheshm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "cheshm";
				filesize = 2.0;
				fileduration = 4.5;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		akharin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				trackName = "akharin";
				filesize = 1.8;
				fileduration = 4.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");
				// Threshold 1,800,000 bytes. A file left short by an interrupted download brings
				// the offer dialog back on the next tap.
				fileInAdress = "http://bayanbox.ir/id/6947932334838481426?download";

				offerDownload(filesize, fileduration, fileAdressf, fileInAdress,
						fileAdress);
			}
		});
		armita.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This last handler's numbers match akharin's, but it checks inline and has no
				// download path.
				trackName = "armita";
				filesize = 1.8;
				fileduration = 4.0;
				fileAdress = G.DIR_APP + "/" + trackName + ".mp3";
				fileAdressf = new File(G.DIR_APP + "/" + trackName + ".mp3");

				if (fileAdressf.exists()
						&& fileAdressf.length() > (filesize * 1000000)) {
					Intent i = new Intent(Tapes.this, Radio.class);
					startActivity(i);
				} else {

					Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
							Toast.LENGTH_SHORT).show();

				}
			}

		});
	}

	/**
	 * Either starts Radio at once when the file passes the size check, or shows a dialog with the
	 * size and duration whose download button fetches fileInAdress into fileAdress. The parameters
	 * shadow the static fields of the same names, so inside this method and its listeners those
	 * names mean the arguments. fileAdressf need not be final because only the synchronous check
	 * reads it.
	 */
	public void offerDownload(final double filesize, final double fileduration,
			File fileAdressf, final String fileInAdress, final String fileAdress) {
		final Dialog dialog = new Dialog(Tapes.this);
		// Must run before setContentView, since Android rejects a window feature requested after
		// content has been added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dilog);
		// Starts cancelable so back or an outside tap can dismiss the offer. The progress callback
		// turns this off while a download is running.
		dialog.setCancelable(true);
		final Button btnDownload = (Button) dialog.findViewById(R.id.btnDownload);
		final Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
		final ProgressBar prgDownload = (ProgressBar) dialog.findViewById(R.id.prgDownload);
		final TextView txtDownload, txtdur, txtsize;
		txtDownload = (TextView) dialog.findViewById(R.id.txtDownload);
		txtdur = (TextView) dialog.findViewById(R.id.txtdur);
		txtsize = (TextView) dialog.findViewById(R.id.txtsize);
		final RelativeLayout prg = (RelativeLayout) dialog.findViewById(R.id.prg);
		final LinearLayout Ln = (LinearLayout) dialog.findViewById(R.id.ln);

		// Loaded from assets on each call. createFromAsset throws if the font asset cannot be
		// found.
		Typeface f = Typeface.createFromAsset(getAssets(), "font/e1.TTF");
		btnDownload.setTypeface(f);
		btncancel.setTypeface(f);

		Log.i("", fileAdressf + "");
		// This is the same strict test as in the handlers. For mah (2.0), a download that stopped
		// at 1,500,000 bytes fails it and reopens this dialog instead of starting Radio.
		if (fileAdressf.exists()
				&& fileAdressf.length() > (filesize * 1000000)) {
			Intent i = new Intent(Tapes.this, Radio.class);
			startActivity(i);
		} else {
			// Concatenation with "" prints the doubles in Java's default form, for example 1.1 as
			// "1.1", with no unit added here.
			txtsize.setText(filesize + "");
			txtdur.setText(fileduration + "");
			// Ln holds the download and cancel buttons and prg the progress view. The two are
			// toggled so that only one of them is visible at a time.
			Ln.setVisibility(View.VISIBLE);
			prg.setVisibility(View.GONE);
			btncancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only closes the dialog. At this point no download has been started.
					dialog.dismiss();

				}
			});
			btnDownload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// INVISIBLE rather than GONE keeps Ln's space in the layout while prg is shown
					// in its place.
					Ln.setVisibility(View.INVISIBLE);
					prg.setVisibility(View.VISIBLE);
					txtDownload.setText("چند لحظه منتظر بمانید ...");
					Log.i("test1", "123");

					// The callbacks reach the dialog's views through the final locals captured
					// above. That is why every view used here is declared final.
					OnProgressDownloadListener progressDownloadListener = new OnProgressDownloadListener() {

						@Override
						public void onProgressDownload(int percent,
								int bytesReadSoFar, int contentLenght) {
							prgDownload.setProgress(percent);
							// Each progress report locks the dialog so it cannot be dismissed
							// mid-download. It becomes cancelable again only at 100 percent or on
							// failure.
							dialog.setCancelable(false);
							// Builds the percentage label, so percent 42 shows as "42% ".
							txtDownload.setText(new StringBuilder().append(percent)
									.append("% ").toString());
							txtDownload.setTextSize(19);

							// Uses >= rather than == so that a report at or past 100 still closes
							// the dialog and triggers the rebuild.
							if (percent >= 100) {
								prgDownload.setProgress(0);
								dialog.setCancelable(true);
								dialog.dismiss();
								// The rebuilt list is checked against the disk as it is now. The
								// row of the file just saved therefore comes up untinted as long
								// as that file exists.
								onCreate(null);
								onRestart();
							}
						}

						@Override
						public void onDownloadFailed() {
							// Back to the download and cancel buttons, so the user can try again
							// or leave.
							dialog.setCancelable(true);
							Ln.setVisibility(View.VISIBLE);
							prg.setVisibility(View.GONE);
							Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد",
									Toast.LENGTH_SHORT).show();
						}

						@SuppressLint("DefaultLocale")
						@SuppressWarnings("unused")
						private String convertByteToMB(int bytes) {
							// Divides by 1024 twice. For example, 2,621,440 bytes becomes 2560 and
							// then 2.5, formatted as "2.5MB". These are binary megabytes, unlike
							// the 1,000,000-byte units in the size checks. The format uses the
							// default locale, so the decimal separator can differ by device.
							float size = bytes / (float) 1024;
							size = size / (float) 1024;
							Log.i("test6", "123");
							return String.format("%.1fMB", size);
						}

					};
					// Writes to fileAdress, the same path that the File check and the row tint
					// read. A finished file there is what lets later taps reach Radio.
					FileDownloader.download(fileInAdress, fileAdress,
							progressDownloadListener);
					Log.i("test4", "123");
				}
			});
			// Only reached in the else branch, so a file that already passes the check never
			// brings up the dialog.
			dialog.show();
		}
	}

	/**
	 * Checks whichever track was tapped last, because it reads the static fileAdressf and filesize
	 * rather than parameters. Called only from the rasool handler, right after those fields are
	 * set.
	 */
	public void go() {
		if (fileAdressf.exists()
				&& fileAdressf.length() > (filesize * 1000000)) {
			Intent i = new Intent(Tapes.this, Radio.class);
			startActivity(i);
		} else {

			// Same toast as the inline handlers. go() never offers a download, even when
			// fileInAdress still holds an address from an earlier tap.
			Toast.makeText(Tapes.this, "امکان دسترسی وجود ندارد", Toast.LENGTH_SHORT)
					.show();

		}
	}
}
