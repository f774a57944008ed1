/*
 * Every uri reaches the one audio table, whereas Android's media provider picks the table and
 * volume from the uri. Rows live in memory, so each new provider starts empty.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device's media store (authority "media"), keeping audio rows as the Android
 * that the app was written for did: insert stores the values and returns the row's uri, delete
 * removes the rows that the selection names, query returns the rows, and getType answers a row's
 * audio type. Robolectric's own media provider models a newer Android that refuses the app's
 * delete and its _data insert. A run registers this one in its place:
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data, title, mime_type, artist,"
				+ " is_ringtone, is_notification, is_alarm, is_music)");
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("audio", selection, selectionArgs);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		try (Cursor row = db.query("audio", new String[] { "mime_type" }, "_id=?",
				new String[] { uri.getLastPathSegment() }, null, null, null)) {
			return row.moveToFirst() ? row.getString(0) : null;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("audio", values, selection, selectionArgs);
	}
}
