/*
 * Drives MainActivity through its two kinds of start, told apart by databesedemo.sqlite in
 * G.DIR_APP. On a first start, a describe dialog shows, and its ok creates that file before the
 * intro runs. On a later start, the intro runs at once. The tests also check the links, the exit
 * dialog, and the Exit me extra that SafeMainActivity sends to close the app.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends HostSetup {

	/**
	 * Creating the marker file before setup makes MainActivity treat this as a later start.
	 */
	private MainActivity laterStart() throws Exception {
		new File(G.DIR_APP, "databesedemo.sqlite").createNewFile();
		return Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void firstStartDescribesThenRunsIntro() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Dialog describe = ShadowDialog.getLatestDialog();
		assertTrue(describe.isShowing());
		assertNull(main.logo.getAnimation());

		describe.findViewById(R.id.ok).performClick();
		assertTrue(new File(G.DIR_APP, "databesedemo.sqlite").exists());
		assertFalse(describe.isShowing());
		assertNotNull(main.logo.getAnimation());
		// Times count from the ok click: sound starts between 499 and 519 ms, logo01 shows by 1519
		// ms and logob by 7519 ms. A later start reaches logob within the 7520 ms used below.
		idle(499);
		assertFalse(main.snd.isPlaying());
		idle(20); // the running rotation holds posted work until its next frame
		assertTrue(main.snd.isPlaying());
		idle(1000);
		assertEquals(View.VISIBLE, main.logo01.getVisibility());
		assertEquals(View.INVISIBLE, main.logo02.getVisibility());
		idle(6000);
		assertEquals(View.VISIBLE, main.logob.getVisibility());
	}

	@Test
	public void laterStartRunsIntroWithoutDialog() throws Exception {
		MainActivity main = laterStart();
		assertNull(ShadowDialog.getLatestDialog());
		assertNotNull(main.logo.getAnimation());
		idle(7520);
		assertEquals(View.VISIBLE, main.logob.getVisibility());
	}

	@Test
	public void exitMeFinishesAtOnce() {
		Intent exit = new Intent().putExtra("Exit me", true);
		// setup() runs the whole start with the extra, and the activity is already finishing when
		// it returns.
		assertTrue(Robolectric.buildActivity(MainActivity.class, exit).setup().get().isFinishing());
	}

	@Test
	public void homeLinksOpenTheirScreens() throws Exception {
		MainActivity main = laterStart();
		main.findViewById(R.id.btnradio).performClick();
		assertEquals(Type_Vhs.class.getName(), started(main));
		main.findViewById(R.id.tablo).performClick();
		assertEquals(Salavat.class.getName(), started(main));
		main.findViewById(R.id.btnbook).performClick();
		assertEquals(Library.class.getName(), started(main));
		main.findViewById(R.id.about).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("cafebazaar.ir", store.getData().getHost());

		assertAnimatesFor600ms(main.findViewById(R.id.about2));
	}

	@Test
	public void exitAsksThenCancelRestoresOrConfirmCloses() throws Exception {
		MainActivity main = laterStart();
		main.findViewById(R.id.btnkey).performClick();
		assertExitOpenThenCancel(main.ln, main.desk2);

		assertBackOpensExitAlone(main, main.ln);
		// Confirming here finishes MainActivity directly, whereas SafeMainActivity hands off to
		// MainActivity instead.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload).performClick();
		assertTrue(main.isFinishing());
	}
}
