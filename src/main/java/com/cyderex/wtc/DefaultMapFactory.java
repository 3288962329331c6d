/*
 * Supplies the bundled static map for the country selector: it inflates
 * R.layout.regionmap_imageview into the given root, sets the image for the given region, with
 * Africa's map for any unmatched region, and titles the activity with the user's name. The
 * overload taking country and colour lists ignores them and delegates to the simple form, and
 * createRegionMapURL returns null because this factory never builds a URL.
 */
package com.cyderex.wtc;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

class DefaultMapFactory implements MapFactory {

	@Override
	public View createMap(Activity activity, Context context,
			ViewGroup rootView, WorldTriviaActivity.REGIONS region, String userName) {
		LayoutInflater layoutInflater = (LayoutInflater) context.
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing rootView attaches the inflated layout, so its ImageView can then be found
		// through the activity.
		layoutInflater.inflate(R.layout.regionmap_imageview, rootView);
	    ImageView mapImage = (ImageView) activity.findViewById(R.id.RegionMap_ImageView);
		switch(region) {
		case AFRICA:
			mapImage.setImageResource(R.drawable.region_africa);
			break;
		case ASIAOCEANIA:
			mapImage.setImageResource(R.drawable.region_asiaoceania);
			break;
		case EUROPE:
		    mapImage.setImageResource(R.drawable.region_europe);
			break;
		case NAMERICA:
		    mapImage.setImageResource(R.drawable.region_namerica);
			break;
		case SAMERICA:
		    mapImage.setImageResource(R.drawable.region_samerica);
			break;
		default:
		    mapImage.setImageResource(R.drawable.region_africa);
			break;
		}
		activity.setTitle("WorldTrivia: " + userName);
	    return mapImage;
	}

	@Override
	public View createMap(Activity activity, Context context,
			ViewGroup rootView, WorldTriviaActivity.REGIONS region, ArrayList<String> countryList,
			ArrayList<String> colorList, String userName) {
		return createMap(activity, context, rootView, region, userName);
	}

	@Override
	public String createRegionMapURL(WorldTriviaActivity.REGIONS region,
			ArrayList<String> countryList, ArrayList<String> colorList) {
		return null;
	}

}
