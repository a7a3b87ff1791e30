/*
 * An empty support-library Fragment with no state or behavior of its own.
 */
package com.rentazo.osflat.fragments;

import android.support.v4.app.Fragment;

public class NavigationDrawerFragment extends Fragment {

}
