/*
 * Checks that the Muzei source cycles through the wallpaper drawables. Subscribing publishes the
 * first one, each next-artwork command publishes the following one, and the third publish wraps
 * back to the first. Each published artwork is checked for its title, for image bytes that match
 * the drawable file read through the content resolver, and for a view intent that starts
 * MainActivity.
 */
package com.google.android.apps.muzei.api;

import static com.google.android.apps.muzei.api.internal.ProtocolConstants.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.rentazo.osflat.MainActivity;
import com.rentazo.osflat.services.MuzeiWallpaperSource;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MuzeiWallpaperSourceTest {
	@Test
	public void publishesWallpapersInTurn() throws Exception {
		MuzeiWallpaperSource source = Robolectric.setupService(MuzeiWallpaperSource.class);
		Intent intent = new Intent(ACTION_SUBSCRIBE).putExtra(EXTRA_TOKEN, "t")
				.putExtra(EXTRA_SUBSCRIBER_COMPONENT, new android.content.ComponentName("muzei", "m"));
		// These are the expected wallpaper numbers after the subscribe and the two next commands:
		// 1, 2, then back to 1.
		for (int i : new int[] { 1, 2, 1 }) {
			source.onHandleIntent(intent);
			Artwork artwork = source.getCurrentArtwork();
			assertEquals("Wallpaper " + i, artwork.getTitle());
			assertArrayEquals(new FileInputStream("src/main/res/drawable/wallpaper_" + i + ".png")
					.readAllBytes(), source.getContentResolver().openInputStream(artwork.getImageUri())
					.readAllBytes());
			Robolectric.buildActivity(MainActivity.class, artwork.getViewIntent()).setup();
			// Only the first pass subscribes. Later passes send the next-artwork command to the
			// same service instance.
			intent = new Intent(ACTION_HANDLE_COMMAND).putExtra(EXTRA_COMMAND_ID,
					MuzeiArtSource.BUILTIN_COMMAND_ID_NEXT_ARTWORK);
		}
	}
}
