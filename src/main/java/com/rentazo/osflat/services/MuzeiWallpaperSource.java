/*
 * Supplies a rotating set of bundled drawable wallpapers to Muzei as artwork. Each update reads
 * drawable names from an XML resource, resolves them to resource IDs, and advances an index saved
 * in the default shared preferences. It then publishes the wallpaper at that index, using a
 * provider URI that ends in the resource ID. It also schedules the next update three hours later,
 * and the built-in next-artwork command is enabled.
 */
package com.rentazo.osflat.services;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;
import com.rentazo.osflat.MainActivity;
import com.rentazo.osflat.R;
import com.rentazo.osflat.providers.WallpapersProvider;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class MuzeiWallpaperSource extends MuzeiArtSource {
	// Rotate every 3 hours
	private static final int ROTATE_TIME_MILLIS = 3 * 60 * 60 * 1000;

	public MuzeiWallpaperSource() {
		super("MoonshineWallpaperSource");
	}

	/**
	 * Walks the parser events up to END_DOCUMENT and takes the first attribute of each <item>
	 * start tag as a drawable name. A name that doesn't resolve gives ID 0, which is still added.
	 * Any exception ends parsing, and the IDs read up to that point are returned.
	 */
	private Integer[] getWallpaperResArray() {
		final List<Integer> ids = new ArrayList<Integer>();
		long start = System.currentTimeMillis();
		try {
			XmlPullParser xpp = getResources().getXml(R.xml.theme_wallpapers);
			while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (xpp.getEventType() == XmlPullParser.START_TAG
						&& xpp.getName().equals("item")) {
					final int resID = getResources().getIdentifier(
							xpp.getAttributeValue(0), "drawable",
							getPackageName());
					Log.v("MoonshineWallpapers", "Lookup "
							+ xpp.getAttributeValue(0) + ": " + resID);
					ids.add(resID);
				}
				xpp.next();
			}
		} catch (Throwable e) {
			Log.e("MoonshineWallpapers", e.getLocalizedMessage());
		}
		Log.v("MoonshineWallpapers", "Read in "
				+ (System.currentTimeMillis() - start) + "ms");

		return ids.toArray(new Integer[ids.size()]);
	}

	 /**
	  * commit() writes synchronously, so the next getActiveIndex call sees this value.
	  */
	 public void setActiveIndex(int index) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		Editor prefs = preferences.edit();
		prefs.putInt("muzei_index", index);
		prefs.commit();
	}

	private int getActiveIndex() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The default of -1 makes the first update land on index 0.
		return preferences.getInt("muzei_index", -1);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		setUserCommands(BUILTIN_COMMAND_ID_NEXT_ARTWORK);
	}

	@Override
	protected void onUpdate(int reason) {
		// Titles are looked up by the same index, so this array must follow the order of the XML
		// list.
		String[] wallpaperNames = getResources().getStringArray(R.array.wallpapers);
		Integer[] allWallpapers = getWallpaperResArray();

		// Wraps to the start; with 5 wallpapers and a stored 4, 5 > 4 gives 0.
		int currentActive = getActiveIndex() + 1;
		if (currentActive > allWallpapers.length - 1)
			currentActive = 0;
		
		setActiveIndex(currentActive);
		
		Uri uri = Uri.withAppendedPath(
				Uri.parse(WallpapersProvider.URI),
				Integer.toString(allWallpapers[currentActive]));
				
		// The token is the resource ID as a string, matching the last segment of the image URI.
		Artwork currentArt = new Artwork.Builder()
				.imageUri(uri)
				.title(wallpaperNames[currentActive])
				.byline("Alex Morgan")
				.viewIntent(
						new Intent(getApplicationContext(),
								MainActivity.class)
								.setAction(Intent.ACTION_SET_WALLPAPER)
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
				.token("" + allWallpapers[currentActive])
				.build();

		publishArtwork(currentArt);

		scheduleUpdate(System.currentTimeMillis() + ROTATE_TIME_MILLIS);
	}
}
