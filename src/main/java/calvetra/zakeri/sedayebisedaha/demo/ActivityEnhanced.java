/*
 * Empty Activity subclass that the app's other screens extend instead of Activity itself.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.app.Activity;

public class ActivityEnhanced extends Activity {
}
