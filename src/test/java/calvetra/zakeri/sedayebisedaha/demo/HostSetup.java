/*
 * Gives every screen test the same start and some shared helpers. Before each test, G.DIR_APP is
 * emptied and every media source reports DURATION ms with no preparation delay. A test then
 * creates only the tracks it needs with track() or sized(), and moves time itself with idle(),
 * which runs the main looper's due work. The assert helpers hold the checks that both home screens
 * share.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

/**
 * What the device would give every screen: playable media, an empty G.DIR_APP, and a clock that
 * moves only when a test moves it (not with each animation frame).
 */
abstract class HostSetup {
	static final String NO_ACCESS = "امکان دسترسی وجود ندارد";
	static final int DURATION = 60000;

	@Before
	public void host() {
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
		// G.DIR_APP must already exist, since listFiles() gives null for a missing folder. Only
		// plain files go, because delete() quietly fails on a folder that still holds files.
		for (File f : new File(G.DIR_APP).listFiles()) {
			f.delete();
		}
	}

	static File track(String name, long bytes) throws Exception {
		return sized(new File(G.DIR_APP, name + ".mp3"), bytes);
	}

	/** Writes a file of the given length that starts like an mp3. */
	static File sized(File file, long bytes) throws Exception {
		// The length is set before ID3 is written at offset 0. So for bytes of 3 or more the file
		// is exactly that long, e.g. 2400001 bytes for a fasl that plays.
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
			raf.setLength(bytes);
			raf.write("ID3".getBytes());
		}
		return file;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The class name of the screen that the activity started last, or null. */
	static String started(Activity activity) {
		// getNextStartedActivity() removes the intent it returns, so assertNull(started(...))
		// means nothing new opened since the last read. An intent without a component, such as an
		// ACTION_VIEW link, would throw here.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static int drawableRes(View view) {
		return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground())
				.getCreatedFromResId();
	}

	/** A click plays the view's animation, which is cleared again 600 ms later. */
	static void assertAnimatesFor600ms(View view) {
		view.performClick();
		assertNotNull(view.getAnimation());
		idle(600);
		assertNull(view.getAnimation());
	}

	/** The exit question is open over ln and sbs2_off; its cancel hides ln and restores sbs2. */
	static void assertExitOpenThenCancel(View ln, View desk2) {
		assertEquals(View.VISIBLE, ln.getVisibility());
		assertEquals(R.drawable.sbs2_off, drawableRes(desk2));
		Dialog exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.btncancel).performClick();
		assertFalse(exit.isShowing());
		assertEquals(View.INVISIBLE, ln.getVisibility());
		assertEquals(R.drawable.sbs2, drawableRes(desk2));
	}

	/** Back opens a new exit question and leaves the overlay hidden. */
	static void assertBackOpensExitAlone(Activity screen, View ln) {
		Dialog before = ShadowDialog.getLatestDialog();
		screen.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertNotSame(before, exit);
		assertTrue(exit.isShowing());
		assertNotNull(exit.findViewById(R.id.btnDownload));
		assertEquals(View.INVISIBLE, ln.getVisibility());
	}
}
