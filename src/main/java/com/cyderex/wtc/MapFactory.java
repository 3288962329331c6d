/*
 * Declares how a map screen is built: an implementation inflates a WebView into the given group
 * and loads a region chart URL. It can also build that URL from a country list and a matching
 * colour list.
 */
package com.cyderex.wtc;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyderex.wtc.WorldTriviaActivity.REGIONS;

import java.util.ArrayList;

public interface MapFactory {

	public View createMap(Activity activity, Context context, ViewGroup vgroup,
			REGIONS region, String userName);

	public View createMap(Activity activity, Context context, ViewGroup vgroup,
			REGIONS region, ArrayList<String> countryList, ArrayList<String> colorList,
			String userName);
	
	public String createRegionMapURL(REGIONS region, ArrayList<String> regionMapCountryList,
			ArrayList<String> buttonColorValues);
}
