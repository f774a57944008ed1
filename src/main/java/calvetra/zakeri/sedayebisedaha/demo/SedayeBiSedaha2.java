/*
 * Declares no members, so the platform's default Application behaviour applies unchanged.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.app.Application;

public class SedayeBiSedaha2 extends Application {
}
