/*
 * Builds a Google Charts map of one region and loads it into a WebView. Both createMap versions
 * inflate the WebView layout into the given group, find the WebView through the activity, load a
 * chart URL and set the activity title from the user name. The region-only version picks a bare
 * URL itself. The list version gets its URL from createRegionMapURL and also turns on zoom
 * controls. Each region maps to a fixed chtm area: ASIAOCEANIA and NAMERICA both use the world
 * map, and any other value falls back to Africa.
 */
package com.cyderex.wtc;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyderex.wtc.WorldTriviaActivity.REGIONS;

import java.util.ArrayList;

class GoogleChartV1Factory implements MapFactory {
	
	@Override
	public View createMap(Activity activity, Context context, ViewGroup vgroup,
			REGIONS region, String userName)
	{
	        // The layout must be inflated into vgroup before the lookup below. Because the WebView
	        // is found through the activity, vgroup has to sit inside the activity's view
	        // hierarchy for findViewById to return it.
	        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        vi.inflate(R.layout.regionmap_webview, vgroup);
	        WebView googleChartView = (WebView)activity.findViewById(R.id.RegionMap_WebView);
	  
	        String mUrl;
	        // Only chtm differs between cases; the background, size, chart type and colour ramp
	        // are the same for every region.
	        switch(region) {
	        case AFRICA:
	        	mUrl = "http://chart.apis.google.com/chart?" +
	        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
	        			"chtm=africa";
	        	break;
	        case EUROPE:
	        	mUrl = "http://chart.apis.google.com/chart?" +
	        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
	        			"chtm=europe";
	        	break;
	        case ASIAOCEANIA:
	        	mUrl = "http://chart.apis.google.com/chart?" +
	        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
	        			"chtm=world";
	        	break;
	        case NAMERICA:
	        	mUrl = "http://chart.apis.google.com/chart?" +
	        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
	        			"chtm=world";
	        	break;
	        case SAMERICA:
	        	mUrl = "http://chart.apis.google.com/chart?" +
	        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
	        			"chtm=south_america";
	        	break;
	        default:
	        	mUrl = "http://chart.apis.google.com/chart?" +
	        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
	        			"chtm=africa";
	        	break;
	        }

	        // The title is set as soon as loadUrl starts, not when the page finishes, since this
	        // version attaches no progress callback.
	        googleChartView.loadUrl(mUrl);
	        activity.setTitle("WorldTrivia: "+ userName);
	        return googleChartView;
	}

	@Override
	public View createMap(Activity activity, Context context, ViewGroup vgroup,
			REGIONS region, ArrayList<String> countryList,
			ArrayList<String> colorList, String userName) {
		
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.regionmap_webview, vgroup);
        WebView googleChartView = (WebView)activity.findViewById(R.id.RegionMap_WebView);
        
        String mUrl = createRegionMapURL(region, countryList, colorList);
        		
        googleChartView.loadUrl(mUrl);
        googleChartView.getSettings().setBuiltInZoomControls(true);
        activity.setTitle("WorldTrivia: "+ userName);
        return googleChartView;
	}
	
	public String createRegionMapURL(REGIONS region, ArrayList<String> countryList,
			ArrayList<String> colorList)
	{
		String url_part1;
		switch(region) {
        case AFRICA:
        	url_part1 =	"http://chart.apis.google.com/chart?" +
        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
        			"chtm=africa";
        	break;
        case EUROPE:
        	url_part1 =	"http://chart.apis.google.com/chart?" +
        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
        			"chtm=europe";
        	break;
        case ASIAOCEANIA:
        	url_part1 =	"http://chart.apis.google.com/chart?" +
        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
        			"chtm=world";
        	break;
        case NAMERICA:
        	url_part1 =	"http://chart.apis.google.com/chart?" +
        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
        			"chtm=world";
        	break;
        case SAMERICA:
        	url_part1 =	"http://chart.apis.google.com/chart?" +
        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
        			"chtm=south_america";
        	break;
        default:
        	url_part1 = "http://chart.apis.google.com/chart?" +
        			"chf=bg,s,EAF7FE&chs=440x220&cht=t&chco=FFFFFF,FF0000,FFFF00,00FF00&" +
        			"chtm=africa";
        	break;
        }
		
		// Countries are joined with no separator into chld. Each country adds a data value of 32
		// to chd, with a comma before every value after the first, so ["FR","DE"] gives the tail
		// "&chld=FRDE&chd=t:32,32".
		int position = 0;
		String countryString = "&chld=";
		String colorString = "&chd=t:";
		
		for (String countryListString : countryList)	{
			countryString = countryString + countryListString;
			position = countryList.indexOf(countryListString);
		    if (position==0)	{
		        colorString = colorString + "32";
		    }	else {
		        colorString = colorString+",32";
		    }
		}
		
		String mUrl;
		// An empty country list returns the base URL alone, so no empty chld or chd parameter is
		// sent.
		if(countryList.isEmpty()) {
			mUrl = url_part1;
		} else {
			mUrl = url_part1 + countryString + colorString;
		}
        return mUrl;
	}
	
}
