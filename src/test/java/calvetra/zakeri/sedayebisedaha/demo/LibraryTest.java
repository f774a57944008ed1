/*
 * Checks the Library menu screen and the Letter screen it leads to. It covers which entries only
 * show a toast and which open Letter, a browser link or nothing. It also checks how Letter hands
 * its text to a messaging intent and resets it.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends HostSetup {

	@Test
	public void menuEntries() {
		Library library = Robolectric.setupActivity(Library.class);
		assertTrue(library.findViewById(R.id.noor).getAnimation() instanceof TranslateAnimation);
		for (int id : new int[] { R.id.pishvaz, R.id.biography, R.id.mic }) {
			library.findViewById(id).performClick();
			assertEquals(NO_ACCESS, toast());
		}
		library.findViewById(R.id.delneveshte).performClick();
		assertEquals("در دست احداث", toast());
		// None of the four toast clicks above opened a screen, or started() would return its name
		// here.
		assertNull(started(library));
		library.findViewById(R.id.baztab).performClick();
		assertEquals(Letter.class.getName(), started(library));
		library.findViewById(R.id.site).performClick();
		// The link intent has no component, so it is read through shadowOf rather than started().
		Intent site = shadowOf(library).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.artist-music.example", site.getDataString());
		library.findViewById(R.id.btnexit).performClick();
		assertTrue(library.isFinishing());
	}

	@Test
	public void letterHandsTheTextToMessagingAndClears() {
		Letter letter = Robolectric.setupActivity(Letter.class);
		EditText et = letter.findViewById(R.id.et);
		// The field starts as a single space, not empty, and mj resets it to that same value.
		assertEquals(" ", et.getText().toString());
		et.setText("سلام");
		letter.findViewById(R.id.er).performClick();
		Intent sms = shadowOf(letter).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("30001234567890", sms.getStringExtra("address"));
		assertEquals("سلام", sms.getStringExtra("sms_body"));
		letter.findViewById(R.id.mj).performClick();
		assertEquals(" ", et.getText().toString());
	}
}
