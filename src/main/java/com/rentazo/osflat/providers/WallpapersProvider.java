/*
 * Serves the app's raw resources to other apps as file descriptors over content URIs. Every other
 * provider operation does nothing and returns null or zero.
 */
package com.rentazo.osflat.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

public class WallpapersProvider extends ContentProvider {
	public static final String URI = "content://com.rentazo.osflat";

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
		// The last path segment must be a decimal resource id. For example, a URI ending in /42
		// opens resource 42. A non-numeric segment throws NumberFormatException.
		return getContext().getResources().openRawResourceFd(
				Integer.parseInt(uri.getLastPathSegment()));
	}

	@Override
	public boolean onCreate() {
		// No setup is needed because resources are read on each request.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
