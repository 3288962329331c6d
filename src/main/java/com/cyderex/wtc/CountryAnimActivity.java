/*
 * Shows an intro screen before a quiz: the chosen country's or region's name, the country's flag
 * and the question count scroll in while a map fades in, and the end of that map fade opens
 * GameActivity and finishes this screen. loadAnimation fills the views from the shared static quiz
 * state (QUESTION_CATEGORY, quizCodes). For a single country with SETTINGS_GOOGLE_CHARTS on and a
 * chart URL available, it also starts a GetMapTask that downloads the map image behind a progress
 * dialog. Without that task onCreate starts the animations at once; with it, the task's
 * onPostExecute starts them after the download. onDestroy dismisses the dialog and cancels a
 * download still running.
 */
package com.cyderex.wtc;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class CountryAnimActivity extends WorldTriviaActivity {
	private Animation mText1Scroll;
	private Animation mText2Scroll;
	/**
	 * Loaded only for single countries; it stays null for regions, so every use is guarded by
	 * mIsRegion.
	 */
	private Animation mFlagMove;
	/**
	 * This fade is the timer for leaving the screen: its end listener, set in startAnimations,
	 * launches the game whatever the other animations are doing.
	 */
	private Animation mMapFade;
	private boolean mIsRegion;
	/**
	 * Non-null only when a map download was started, which is how onCreate and onDestroy know one
	 * exists.
	 */
	private GetMapTask mGetMapTask;
	/**
	 * Shared between the task's callbacks and onDestroy so whichever runs can dismiss it.
	 */
	private ProgressDialog mProgressDialog;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_anim);
		setTitle("WorldTrivia: " + USER_NAME);
		loadAnimation();
		// With a download pending, GetMapTask.onPostExecute calls startAnimations instead, so the
		// animations are started exactly once on either path.
		if(mGetMapTask == null) {
			startAnimations();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	    if(mProgressDialog != null) {
	    	mProgressDialog.dismiss();
	    }
		// Only a running task is cancelled; AsyncTask then skips onPostExecute, so startAnimations
		// is not called on a destroyed activity.
		if(mGetMapTask != null && mGetMapTask.getStatus() == AsyncTask.Status.RUNNING){
			mGetMapTask.cancel(true);
			mGetMapTask = null;
		}  		
	}

	private void loadAnimation() {
		// mGetMapTask is started by this call, so it must run before the check in onCreate.
		int quizCodeIndex = getQuizCode(QUESTION_CATEGORY);
		// region if either a region is selected, or we select Earth as questions
		mIsRegion = false;
		if(getRegionStringAbbrev(QUESTION_CATEGORY) != null || QUESTION_CATEGORY.equalsIgnoreCase("Earth"))
			mIsRegion = true;
		// text 1 country name
		TextView countryName = (TextView) findViewById(R.id.TextView_CountryName);
		// Each view starts invisible and is only shown by startAnimations together with its
		// animation, so nothing appears before the map is ready.
		countryName.setVisibility(View.INVISIBLE);
		if(mIsRegion) {
			countryName.setText(QUESTION_CATEGORY);
		} else {
			// For a single country QUESTION_CATEGORY is the country name, and column 1 of its
			// quizCodes row is the display name.
			countryName.setText(quizCodes[quizCodeIndex][1]);
		}
		mText1Scroll = AnimationUtils.loadAnimation(this, R.anim.horizontal_scroll);
		// flag image scroll
		ImageView flagImg = (ImageView) findViewById(R.id.ImageView_Flag);
		flagImg.setVisibility(View.INVISIBLE);
		if(mIsRegion == false) {
			// Column 4 holds the flag's drawable resource ID as a decimal string; an ID of 0 falls
			// back to R.drawable.flag_af so the view always gets an image.
			int resID = Integer.parseInt(quizCodes[quizCodeIndex][4]);
			if (resID == 0) resID = R.drawable.flag_af;
			flagImg.setImageResource(resID);
			// flag animation
			mFlagMove = AnimationUtils.loadAnimation(this, R.anim.selected_country_anim);
		}
		// text 2 # questions
		TextView numQuestions = (TextView) findViewById(R.id.TextView_NumQuestions);
		numQuestions.setVisibility(View.INVISIBLE);
		// The count comes from the inherited determineNumQuestions, e.g. 10 shows "10 questions".
		numQuestions.setText(determineNumQuestions() + " questions");
		mText2Scroll = AnimationUtils.loadAnimation(this, R.anim.vertical_scroll);
		// google chart maps
		ImageView regionMap = (ImageView) findViewById(R.id.ImageView_RegionMap);
		mMapFade = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		// Three cases: a country with the chart setting off hides the map but still runs the fade
		// on it, a region or Earth gets a bundled image, and a country with the setting on
		// downloads its map.
		if(SETTINGS_GOOGLE_CHARTS == false && mIsRegion == false) { // fade an empty map
			regionMap.setVisibility(View.INVISIBLE);
		} else if (mIsRegion == true) { // just load the regular map for regions
		    regionMap.setVisibility(View.VISIBLE);
		    // Matching is case-insensitive; a region name not listed here leaves the map hidden
		    // while the fade still times the transition.
		    if(QUESTION_CATEGORY.equalsIgnoreCase("Africa"))
		    	regionMap.setImageResource(R.drawable.region_africa);
		    else if(QUESTION_CATEGORY.equalsIgnoreCase("Asia and Oceania"))
		    	regionMap.setImageResource(R.drawable.region_asiaoceania);
		    else if(QUESTION_CATEGORY.equalsIgnoreCase("Europe"))
		    	regionMap.setImageResource(R.drawable.region_europe);
		    else if(QUESTION_CATEGORY.equalsIgnoreCase("North America"))
		    	regionMap.setImageResource(R.drawable.region_namerica);
		    else if(QUESTION_CATEGORY.equalsIgnoreCase("South America"))
		    	regionMap.setImageResource(R.drawable.region_samerica);
		    else if(QUESTION_CATEGORY.equalsIgnoreCase("Earth"))
		     	regionMap.setImageResource(R.drawable.earth);
		    else
		    	regionMap.setVisibility(View.INVISIBLE);
		} else {
		    String gChartString = getCountryChartURL(quizCodeIndex);
		    // A null URL or the setting being off takes the same hidden-map path, and mGetMapTask
		    // stays null so onCreate starts the animations directly.
		    if (gChartString != null && SETTINGS_GOOGLE_CHARTS == true) {
				mGetMapTask = new GetMapTask();
		        mGetMapTask.execute(gChartString); 
		    } else {
			    regionMap.setVisibility(View.INVISIBLE);
		    }
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.tri_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true; any other ID is passed to the superclass and its answer
		// returned.
		boolean returnVal = true;
		
		switch (item.getItemId()) {
		case R.id.tri_menu_main: 
			startActivity(new Intent(this, MenuActivity.class));
			break;
		case R.id.tri_menu_region: 
			startActivity(new Intent(this, SelectorActivity.class));
			break;
		case R.id.tri_menu_country: 
			startActivity(new Intent(this, CountrySelectorActivity.class));
			break;
		default:
			returnVal = super.onOptionsItemSelected(item);
			break;
		}
		
		return returnVal;
	}

	// Look up the bundled chart drawable for the country
	private int getCountryChartID(int quizCodeIndex) {
	    String chartNameStr = "chart_" + quizCodes[quizCodeIndex][0].toLowerCase();
		int chartResID = getResources().getIdentifier(chartNameStr, "drawable", "com.cyderex.wtc");
		return chartResID;
	}
	
	private void startAnimations() {
		ImageView qImageView = (ImageView) findViewById(R.id.ImageView_RegionMap);
	    qImageView.startAnimation(mMapFade);
	    // Because this listener launches GameActivity and finishes, the text and flag animations
	    // below only run for as long as the map fade lasts.
	    mMapFade.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				startActivity(new Intent(CountryAnimActivity.this, GameActivity.class));
			    finish();
			}
			public void onAnimationRepeat(Animation animation) {
				// nothing
			}
			public void onAnimationStart(Animation animation) {
				// nothing
			}        	
	    });
		// These will start after the map is finished loading
		TextView countryName = (TextView) findViewById(R.id.TextView_CountryName);
		countryName.setVisibility(View.VISIBLE);
		countryName.startAnimation(mText1Scroll);
		// Regions never load mFlagMove, so the flag is left hidden for them.
		if(mIsRegion == false) {
			ImageView flagImg = (ImageView) findViewById(R.id.ImageView_Flag);
			flagImg.setVisibility(View.VISIBLE);
			flagImg.startAnimation(mFlagMove);
		}
		TextView numQuestions = (TextView) findViewById(R.id.TextView_NumQuestions);
		numQuestions.setVisibility(View.VISIBLE);
		numQuestions.startAnimation(mText2Scroll);
	}
	
	/**
	 * Fetches the map image from the URL in strings[0] on a background thread and hands the
	 * Drawable to the UI thread; any failure yields null.
	 */
	private class GetMapTask extends AsyncTask<String, Integer, Drawable>
	{
		@Override
		protected Drawable doInBackground(String... strings)  {
	        URL url;
			Drawable returnDrawable = null;
			try {
				url = new URL(strings[0]);
				// try-with-resources closes the stream even if decoding throws; the result is null
				// if the stream does not decode as an image.
				try (InputStream in = (InputStream) url.getContent()) {
					returnDrawable = Drawable.createFromStream(in, "src");
				}
			} catch (MalformedURLException e) {
				// A bad URL or an I/O error is only logged, leaving returnDrawable null so
				// onPostExecute hides the map.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

	        return returnDrawable;
		}

		@Override
		protected void onPreExecute() {
 			// Runs on the UI thread before the download, so the dialog is up while doInBackground
 			// works.
 			mProgressDialog = new ProgressDialog(CountryAnimActivity.this);
 			mProgressDialog.setTitle("Loading map...");
 			mProgressDialog.setMessage("Please wait...");
 			mProgressDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				    // Cancelling skips the intro animations entirely and goes straight to the
				    // game.
				    mGetMapTask.cancel(true);
					startActivity(new Intent(CountryAnimActivity.this, GameActivity.class));
				    finish();
				}
 			});
 			mProgressDialog.show();
		}

		@Override
        protected void onPostExecute(Drawable result) {
			// The dialog created in onPreExecute is closed first, whether or not an image arrived.
			mProgressDialog.dismiss();

			ImageView qImageView = (ImageView) findViewById(R.id.ImageView_RegionMap);
			if (result != null) {
				qImageView.setImageDrawable(result);
				qImageView.setAdjustViewBounds(true);
				qImageView.setVisibility(View.VISIBLE);
			} else {
				// A failed download still reaches startAnimations below, so the fade on the hidden
				// map still starts the game.
				qImageView.setVisibility(View.INVISIBLE);
			}

			startAnimations();
        }
    }
}
