/*
 * Checks the track list and its download. Type_Vhs leads to Tapes, which tints tracks whose file
 * in G.DIR_APP is missing or too short and opens Radio for complete ones. The kerkereh dialog
 * downloads its track through DownloadHost, with a chunked variant and a failing one. File sizes
 * are one byte over the count the screen accepts, or exactly at it where a test expects refusal.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TapesTest extends HostSetup {
	/**
	 * The exact background color that Tapes gives a missing track; tinted() checks for this color
	 * and nothing else.
	 */
	static final int TINT = 0x6f000000;

	private static boolean tinted(View track) {
		return track.getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) track.getBackground()).getColor() == TINT;
	}

	@Test
	public void tapeOpensTapesAndVhsHasNoAccess() {
		Type_Vhs type = Robolectric.setupActivity(Type_Vhs.class);
		type.findViewById(R.id.tape).performClick();
		assertEquals(Tapes.class.getName(), started(type));
		type.findViewById(R.id.vhs1).performClick();
		assertEquals(NO_ACCESS, toast());
		type.findViewById(R.id.vhs2).performClick();
		assertEquals(NO_ACCESS, toast());
		assertNull(started(type));
	}

	@Test
	public void missingTracksAreTintedAndCompleteOnesPlay() throws Exception {
		track("rasool", 2600001);
		track("fasl", 2400001);
		Tapes tapes = Robolectric.setupActivity(Tapes.class);
		assertFalse(tinted(tapes.findViewById(R.id.rasool)));
		assertFalse(tinted(tapes.findViewById(R.id.fasl)));
		assertTrue(tinted(tapes.findViewById(R.id.zinat)));
		assertEquals("zinat", ((TextView) tapes.findViewById(R.id.zinat)).getText().toString());

		tapes.findViewById(R.id.rasool).performClick();
		assertEquals(Radio.class.getName(), started(tapes));
		// A tap leaves the path and name in Tapes' statics for Radio to read, which is why
		// RadioTest sets them the same way.
		assertEquals(G.DIR_APP + "/rasool.mp3", Tapes.fileAdress);
		tapes.findViewById(R.id.fasl).performClick();
		assertEquals(Radio.class.getName(), started(tapes));
		assertEquals("fasl", Tapes.trackName);
	}

	@Test
	public void missingOrShortTrackHasNoAccess() throws Exception {
		// Exactly 2,400,000 bytes is refused while 2,400,001 plays, so the file must be longer
		// than that count.
		track("fasl", 2400000);
		Tapes tapes = Robolectric.setupActivity(Tapes.class);
		tapes.findViewById(R.id.rasool).performClick();
		assertEquals(NO_ACCESS, toast());
		tapes.findViewById(R.id.fasl).performClick();
		assertEquals(NO_ACCESS, toast());
		assertNull(started(tapes));
	}

	/**
	 * Taps kerkereh and its download while the host serves the given folder, then waits until the
	 * dialog closes or its buttons come back.
	 */
	private static Dialog download(Tapes tapes, File served, boolean chunked) throws Exception {
		try (DownloadHost host = new DownloadHost(served, chunked)) {
			tapes.findViewById(R.id.kerkereh).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			View ln = dialog.findViewById(R.id.ln);
			dialog.findViewById(R.id.btnDownload).performClick();
			assertEquals(View.INVISIBLE, ln.getVisibility());
			assertEquals(View.VISIBLE, dialog.findViewById(R.id.prg).getVisibility());
			// The download runs off the main thread and posts back, so each round sleeps in real
			// time and then idles. The loop stops when the dialog closes on success or the buttons
			// return on failure, and gives up after 1000 rounds.
			for (int wait = 0; dialog.isShowing() && ln.getVisibility() != View.VISIBLE && wait < 1000; wait++) {
				Thread.sleep(10);
				idle(20); // a frame, so that the layout's pending pass lets the posts through
			}
			return dialog;
		}
	}

	private static void assertDownloadSaves(boolean chunked) throws Exception {
		File served = Files.createTempDirectory("host").toFile();
		File remote = new File(served, "id/4328437114872976245");
		remote.getParentFile().mkdirs();
		// This path under served is the one the app requests, so the host answers 200 with these
		// bytes; with no file there it answers 404.
		sized(remote, 1200000);
		Tapes tapes = Robolectric.setupActivity(Tapes.class);
		assertTrue(tinted(tapes.findViewById(R.id.kerkereh)));
		Dialog dialog = download(tapes, served, chunked);
		assertEquals("1.1", ((TextView) dialog.findViewById(R.id.txtsize)).getText().toString());
		assertEquals("2.0", ((TextView) dialog.findViewById(R.id.txtdur)).getText().toString());
		assertFalse(dialog.isShowing());
		assertEquals("100% ", ((TextView) dialog.findViewById(R.id.txtDownload)).getText().toString());
		File saved = new File(G.DIR_APP, "kerkereh.mp3");
		// The saved file must match the served one byte for byte, so a cut-short or padded write
		// fails here.
		assertArrayEquals(Files.readAllBytes(remote.toPath()), Files.readAllBytes(saved.toPath()));
		assertFalse(tinted(tapes.findViewById(R.id.kerkereh)));
	}

	@Test
	public void downloadSavesTheTrackAndClearsItsTint() throws Exception {
		assertDownloadSaves(false);
	}

	@Test
	public void downloadOfUnknownLengthEndsAt100() throws Exception {
		assertDownloadSaves(true);
	}

	@Test
	public void failedDownloadBringsBackTheButtonsAndLeavesNoFile() throws Exception {
		Tapes tapes = Robolectric.setupActivity(Tapes.class);
		// An empty folder makes every request a 404.
		Dialog dialog = download(tapes, Files.createTempDirectory("host").toFile(), false);
		assertTrue(dialog.isShowing());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ln).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.prg).getVisibility());
		assertEquals(NO_ACCESS, toast());
		// No kerkereh.mp3 is left behind, so the track still counts as missing afterwards.
		assertFalse(new File(G.DIR_APP, "kerkereh.mp3").exists());
	}

	@Test
	public void downloadDialogCancelsAndCompleteFileSkipsIt() throws Exception {
		Tapes tapes = Robolectric.setupActivity(Tapes.class);
		tapes.findViewById(R.id.kerkereh).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btncancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(started(tapes));

		// 1,100,001 bytes counts as complete for kerkereh, so the next tap goes straight to Radio.
		track("kerkereh", 1100001);
		// Clears the recorded dialogs, so that null below means the second tap opened none.
		ShadowDialog.reset();
		tapes.findViewById(R.id.kerkereh).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(Radio.class.getName(), started(tapes));
	}
}
