/*
 * Feedback screen: one button hands the text field's contents to the messaging app, prefilled for
 * a fixed number, and the other resets the field to a single space.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Letter extends ActivityEnhanced {
	EditText et;
	Boolean p = false;
	SmsManager smsmanager;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		et = (EditText) findViewById(R.id.et);
		Button er = (Button) findViewById(R.id.er);
		Button mj = (Button) findViewById(R.id.mj);
		Typeface e1 = Typeface.createFromAsset(getAssets(), "font/e1.TTF");
		Typeface lotus = Typeface.createFromAsset(getAssets(), "font/lotus.TTF");
		et.setTypeface(lotus);
		er.setTypeface(e1);
		mj.setTypeface(e1);
		smsmanager = SmsManager.getDefault();
		// The field starts as one space, not empty, and the clear button restores that same value.
		et.setText(" ");
		er.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Whatever the field holds, even the lone starting space, becomes the message
				// body.
				dialog_sms(et.getText().toString());

			}
		});
		mj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				et.setText(" ");
				
				// Also drops any unfinished input-method composition, so no pending keyboard text
				// is written back into the field.
				et.clearComposingText();
			
				
				
			}
		});
	}

	public void showNoText() {
		Toast.makeText(this, "متنی موجود نیست", Toast.LENGTH_SHORT).show();
	}

	// opens the messaging app with the given text addressed to the feedback number
	public void dialog_sms(String title) {
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		// This MIME type with ACTION_VIEW targets the platform messaging app, which reads the
		// address and sms_body extras to prefill the message.
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address", "30001234567890");
		smsIntent.putExtra("sms_body", title);
		startActivity(smsIntent);
		

	}
}
