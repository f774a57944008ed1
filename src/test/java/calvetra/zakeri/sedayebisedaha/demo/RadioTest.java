/*
 * Checks the Radio player screen for the track that Tapes leaves selected. It covers the fasl
 * title and text images, play with the seek bar following the player, pause, close and back. It
 * also covers the menu-key dialog that records the track as the ringtone, both in a
 * test-registered media provider and in Settings.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioTest extends HostSetup {
	private Radio radio;

	/** The selection that a tap on the fasl track leaves in Tapes' statics. */
	@Before
	public void selectFasl() throws Exception {
		// Radio reads these statics when it is created, so they must be set before setupActivity.
		// 2,400,001 bytes is one byte over the 2,400,000 that TapesTest shows being refused.
		Tapes.trackName = "fasl";
		Tapes.fileAdress = track("fasl", 2400001).getPath();
		radio = Robolectric.setupActivity(Radio.class);
	}

	@Test
	public void playsPausesAndClosesTheTrack() throws Exception {
		assertEquals(R.drawable.faslt, drawableRes(radio.findViewById(R.id.title)));
		assertEquals(R.drawable.faslm, drawableRes(radio.findViewById(R.id.matn)));

		radio.findViewById(R.id.ply).performClick();
		assertEquals(DataSource.toDataSource(Tapes.fileAdress), shadowOf(radio.mp).getDataSource());
		assertTrue(radio.mp.isPlaying());
		// The bar's max comes from the player's duration, which HostSetup fixes at 60000 ms.
		assertEquals(DURATION, radio.sb.getMax());
		idle(20); // a frame, so that the player's seek completes
		idle(3000);
		int position = radio.mp.getCurrentPosition();
		assertTrue(position >= 2980);
		// The player position stays frozen while no idle() runs. So this loop only waits, for up
		// to 300 × 10 ms of real time, for the bar's own timer to copy it.
		for (int wait = 0; radio.sb.getProgress() != position && wait < 300; wait++) {
			Thread.sleep(10); // the bar follows on its timer, once a second
		}
		assertEquals(position, radio.sb.getProgress());

		radio.findViewById(R.id.pause).performClick();
		assertEquals(State.PAUSED, shadowOf(radio.mp).getState());
		radio.findViewById(R.id.close).performClick();
		assertEquals(State.STOPPED, shadowOf(radio.mp).getState());
		assertTrue(radio.isFinishing());
	}

	@Test
	public void backStopsAndFinishes() {
		radio.findViewById(R.id.ply).performClick();
		radio.onBackPressed();
		assertEquals(State.STOPPED, shadowOf(radio.mp).getState());
		assertTrue(radio.isFinishing());
	}

	private Cursor ringtones() {
		// Finds the rows that mark this exact file as a ringtone: none after a cancel, one after a
		// confirm.
		return radio.getContentResolver().query(MediaStore.Audio.Media.getContentUriForPath(Tapes.fileAdress),
				null, "is_ringtone=1 AND _data=?", new String[] { Tapes.fileAdress }, null);
	}

	/** Registers the media-store stand-in and opens the ringtone dialog with the menu key. */
	private Dialog ringtoneDialog() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// The provider must be registered before the key, since the confirm writes to it; true
		// shows that the key was handled.
		assertTrue(radio.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void menuKeyConfirmSetsTheTrackAsRingtone() {
		Dialog setting = ringtoneDialog();
		setting.findViewById(R.id.btnDownload).performClick();
		assertFalse(setting.isShowing());
		try (Cursor row = ringtones()) {
			assertEquals(1, row.getCount());
			row.moveToFirst();
			assertEquals("fasl", row.getString(row.getColumnIndexOrThrow("title")));
			// Column 0 is _id, because the projection is null and the table declares _id first. So
			// the setting must be the collection uri plus that id.
			assertEquals(MediaStore.Audio.Media.getContentUriForPath(Tapes.fileAdress) + "/" + row.getLong(0),
					Settings.System.getString(radio.getContentResolver(), Settings.System.RINGTONE));
		}
	}

	@Test
	public void ringtoneCancelStoresNothing() {
		Dialog setting = ringtoneDialog();
		setting.findViewById(R.id.btncancel).performClick();
		assertFalse(setting.isShowing());
		try (Cursor row = ringtones()) {
			assertEquals(0, row.getCount());
		}
		assertNull(Settings.System.getString(radio.getContentResolver(), Settings.System.RINGTONE));
	}
}
