/*
 * Checks SafeMainActivity, the home screen that Salavat opens. Its links match MainActivity's,
 * except that tablo only shows the NO_ACCESS toast. Confirming exit hands off to MainActivity
 * rather than just finishing.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SafeMainActivityTest extends HostSetup {

	@Test
	public void secondHomeLinks() {
		SafeMainActivity home = Robolectric.setupActivity(SafeMainActivity.class);
		home.findViewById(R.id.btnradio).performClick();
		assertEquals(Type_Vhs.class.getName(), started(home));
		home.findViewById(R.id.btnbook).performClick();
		assertEquals(Library.class.getName(), started(home));
		home.findViewById(R.id.tablo).performClick();
		assertEquals(NO_ACCESS, toast());
		assertNull(started(home));
		home.findViewById(R.id.about).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());

		assertAnimatesFor600ms(home.findViewById(R.id.about2));
	}

	@Test
	public void exitCancelRestoresAndConfirmReturnsToMainToExit() {
		SafeMainActivity home = Robolectric.setupActivity(SafeMainActivity.class);
		home.findViewById(R.id.btnkey).performClick();
		assertExitOpenThenCancel(home.ln, home.desk2);

		assertBackOpensExitAlone(home, home.ln);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload).performClick();
		Intent main = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The mask limits the check to CLEAR_TOP, whatever other flags the intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// MainActivityTest.exitMeFinishesAtOnce shows that MainActivity finishes at once on this
		// extra, which is how the confirm ends the app from here.
		assertTrue(main.getBooleanExtra("Exit me", false));
		assertTrue(home.isFinishing());
	}
}
