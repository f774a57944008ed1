/*
 * Checks that Salavat plays on start and opens SafeMainActivity once, between 74.9 and 75.1 s,
 * unless back stops it first.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalavatTest extends HostSetup {

	@Test
	public void playsThenOpensSecondHomeAfter75Seconds() {
		Salavat salavat = Robolectric.setupActivity(Salavat.class);
		assertTrue(salavat.mp.isPlaying());
		idle(74900);
		assertNull(started(salavat));
		idle(200);
		assertEquals(SafeMainActivity.class.getName(), started(salavat));
		assertTrue(salavat.isFinishing());
	}

	@Test
	public void backStopsAndNothingOpensLater() {
		Salavat salavat = Robolectric.setupActivity(Salavat.class);
		salavat.onBackPressed();
		assertFalse(salavat.mp.isPlaying());
		assertTrue(salavat.isFinishing());
		// A full 75 s passes after back, so a pending hand-off would have run by now.
		idle(75000);
		assertNull(started(salavat));
	}
}
