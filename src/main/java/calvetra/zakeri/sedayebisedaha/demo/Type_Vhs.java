/*
 * Shows a portrait-locked screen with three text entries. Tapping the tape entry opens the Tapes
 * screen. Both vhs entries only show the same short toast and open nothing.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Type_Vhs extends ActivityEnhanced {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tape_vhs);

        this.setRequestedOrientation(

                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // These lookups assume the tape_vhs layout defines all three ids. A missing id yields
        // null, and setting its listener below would then throw.
        TextView vhs1 = (TextView) findViewById(R.id.vhs1);
        TextView vhs2 = (TextView) findViewById(R.id.vhs2);
        TextView tape = (TextView) findViewById(R.id.tape);
        tape.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each tap starts a new Tapes screen on top without finishing this one, so back
                // returns here.
                Intent intent = new Intent(Type_Vhs.this, Tapes.class);
                startActivity(intent);

            }
        });
        vhs1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Toast.makeText(Type_Vhs.this, "\u0627\u0645\u06a9\u0627\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f", Toast.LENGTH_SHORT).show();

            }
        });
        // Uses the same message literal as vhs1, so changing the text means editing both.
        vhs2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Toast.makeText(Type_Vhs.this, "\u0627\u0645\u06a9\u0627\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f", Toast.LENGTH_SHORT).show();

            }
        });

    }
}
