/*
 * Builds Google Charts map views framed to one region and shows them in a WebView. The region-only
 * createMap loads a grey base map and sets the title at once. The list version builds its URL with
 * createRegionMapURL, enables zoom and JavaScript, shows load progress in the activity's title and
 * progress bar, and keeps followed links inside the same WebView. Each region selects its own
 * fixed frame at 540x540 with B3BCC0 as the first colour, and any region outside the five cases
 * gets a wider default frame.
 */
package com.cyderex.wtc;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyderex.wtc.WorldTriviaActivity.REGIONS;

import java.util.ArrayList;

class GoogleChartV2Factory implements MapFactory {

	@Override
	public View createMap(Activity activity, Context context, ViewGroup vgroup,
			REGIONS region, String userName)
	{
        // The layout is inflated into vgroup before the WebView is looked up through the activity,
        // so vgroup must already be part of that activity's views.
        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.regionmap_webview, vgroup);
        WebView googleChartView = (WebView)activity.findViewById(R.id.RegionMap_WebView);
  
        String mUrl;
        switch(region) {
        case AFRICA:
        	mUrl = "http://chart.apis.google.com/chart?" +
      			"cht=map:fixed=-35,-20,40,65&chs=540x540"+
      			"&chco=B3BCC0";
        	break;
        case EUROPE:
        	mUrl = "http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=30,-25,71,75&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        case ASIAOCEANIA:
        	mUrl = "http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=-50,20,80,180&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        case NAMERICA:
        	mUrl = "http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=5,-170,80,-45&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        case SAMERICA:
        	mUrl = "http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=-60,-90,15,-30&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        default:
        	mUrl = "http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=-70,-170,85,180&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        }
        // The title is set as soon as loading starts, since this version has no progress callback.
        googleChartView.loadUrl(mUrl);
        activity.setTitle("WorldTrivia: "+ userName);
		return googleChartView;
	}

	@Override
	public View createMap(Activity activity, Context context, ViewGroup vgroup,
			REGIONS region, ArrayList<String> countryList, ArrayList<String> colorList,
			String userName)
	{
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.regionmap_webview, vgroup);
        WebView googleChartView = (WebView)activity.findViewById(R.id.RegionMap_WebView);
        
        String mUrl = createRegionMapURL(region, countryList, colorList);
        		
        googleChartView.getSettings().setBuiltInZoomControls(true);
        // These final copies let the anonymous callbacks below read the activity and user name
        // after this method has returned.
        final Activity myActivity = activity;
        final String mUserName = userName; 
        googleChartView.getSettings().setJavaScriptEnabled(true);
        // Both clients are installed before loadUrl so that the first page load already reports
        // its progress.
        googleChartView.setWebChromeClient(new WebChromeClient() {
           public void onProgressChanged(WebView view, int progress) {

        	   myActivity.setTitle("Loading...");
        	   // WebView reports progress from 0 to 100, while Activity.setProgress takes 0 to
        	   // 10000, so a progress of 45 becomes 4500.
        	   myActivity.setProgress(progress * 100);

        	   // The title shows "Loading..." on every update and goes back to the user's title
        	   // only once progress reaches 100.
        	   if(progress == 100) {
        		   myActivity.setTitle("WorldTrivia: "+ mUserName);
        	   }
          }
        });
        googleChartView.setWebViewClient(new WebViewClient() {
           public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
 
           }
           // Loading the URL here and returning true keeps followed links in this WebView instead
           // of handing them to another app.
           public boolean shouldOverrideUrlLoading(WebView view, String url) {
              view.loadUrl(url);
              return true;
           }
        });
        googleChartView.loadUrl(mUrl);
        return googleChartView;
	}
	
	/**
	 * Returns the base URL with pipe-separated colours added to its chco, followed by the
	 * pipe-separated countries. The first chco value, B3BCC0, colours every region not listed.
	 */
	public String createRegionMapURL(REGIONS region, ArrayList<String> countryList,
			ArrayList<String> colorList)
	{
		String url_part1;
		switch(region) {
        case AFRICA:
        	url_part1 = "http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=-35,-20,40,65&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        case EUROPE:
        	url_part1 = "http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=30,-25,71,75&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        case ASIAOCEANIA:
        	url_part1 = "http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=-50,20,80,180&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        case NAMERICA:
        	url_part1 =	"http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=5,-170,80,-45&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        case SAMERICA:
        	url_part1 =	"http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=-60,-90,15,-30&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        default:
        	url_part1 =	"http://chart.apis.google.com/chart?" +
        			"cht=map:fixed=-70,-170,85,180&chs=540x540"+
        			"&chco=B3BCC0";
        	break;
        }
		
		int position = 0;
		String countryString = "&chld=";
		// The colours extend the chco list of the base part
		String colorString = "";
		
		// Countries are joined with pipes, the first without one, so ["FR","DE"] gives
		// "&chld=FR|DE".
		for (String countryListString : countryList)	{
			position = countryList.indexOf(countryListString);
		    if (position==0)	{
		    	countryString = countryString + countryListString;
		    }	else {
		        countryString = countryString+"|"+countryListString;
		    }
		}
		
		// Each colour gets a leading pipe so it continues the list after B3BCC0, and "0" is turned
		// into that same grey, so ["FF0000","0"] gives "|FF0000|B3BCC0". A null entry throws
		// NullPointerException at equals.
		for(String colorListString : colorList) {
			if(colorListString.equals("0")) {
				colorListString = "B3BCC0";
			}
			colorString = colorString + "|" + colorListString;
		}
		
		String mUrl;
		// With no countries, the colours are dropped too and only the base URL is returned.
		// Otherwise the colours come before chld so they stay attached to chco.
		if(countryList.isEmpty()) {
			mUrl = url_part1;
		} else {
			mUrl = url_part1 + colorString + countryString;
		}
		
        return mUrl;
	}
	
}
