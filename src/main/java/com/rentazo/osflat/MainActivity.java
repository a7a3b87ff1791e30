/*
 * Opens the app screen and adds the navigation drawer fragment under the tag "navigation_drawer".
 */
package com.rentazo.osflat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rentazo.osflat.fragments.NavigationDrawerFragment;

public class MainActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the drawer by itself, so adding it again
		// would stack a duplicate.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.add(new NavigationDrawerFragment(), "navigation_drawer")
					.commit();
	}
}
