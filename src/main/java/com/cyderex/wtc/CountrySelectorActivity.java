/*
 * Lets the user pick a country quiz within the current REGION_CATEGORY: it builds a flag button
 * for each listed country of that region, puts them in a horizontal strip, and shows a map of the
 * region. Tapping a flag, or the whole-region button shown once enough countries are complete,
 * writes QUESTION_CATEGORY and COUNTRY_CODE into the shared static state and opens
 * CountryAnimActivity or GameActivity depending on SETTINGS_ANIMATIONS. Scores come from per-user
 * preferences; countries scoring at or above COUNTRY_QUIZ_CUTOFF get grey text and are handed,
 * with rotating colours, to the map factory. The random-pick button scrolls the strip and, after a
 * delay, clicks a flag that is not yet complete.
 */
package com.cyderex.wtc;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Random;

public class CountrySelectorActivity extends WorldTriviaActivity {
	/**
	 * Buttons in quizCodes order for the region; the random pick indexes into this list.
	 */
	private ArrayList<Button> mFlagButtons;
	/**
	 * Codes of completed countries only, kept index-aligned with mMapColorList by setMapColorList.
	 */
	private ArrayList<String> mCountryList;
	private ArrayList<String> mMapColorList;
	private ButtonAdapter mButtonAdapter;	

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_selector);
		initializeLayout();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// onCreate and onResume both call initializeLayout, so on first launch it runs twice; each
		// run starts from fresh lists and a cleared strip, and scores changed in a game show on
		// return.
		initializeLayout();
	}

	private void initializeLayout() {
		//Get the shared preferences
		mGameSettings = this.getSharedPreferences(GAME_SETTINGS_STRING + USER_NAME, MODE_PRIVATE);
		// Fresh lists each run, since createButtons and setMapColorList only append.
		mCountryList = new ArrayList<String>();		
		mMapColorList = new ArrayList<String>();		
		createButtons();
		// Fill the flag strip with this region's buttons
		LinearLayout myGallery = (LinearLayout) findViewById(R.id.mygallery);
		// Clearing is needed because a resumed activity still holds the previous run's buttons in
		// the strip.
		if (myGallery.getChildCount() > 0) {
			myGallery.removeAllViews();
		}
		for (int i=0; i<mFlagButtons.size(); i++) {
			myGallery.addView(mFlagButtons.get(i));
		}
		// Randomly select a country button
		Button b = (Button) findViewById(R.id.SelectCountry_Button);
		b.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {
					HorizontalScrollView gal = (HorizontalScrollView) findViewById(R.id.horizgallery);
	
					Random randInt  = new Random();
					final int nextSelection;
					nextSelection = randInt.nextInt(mFlagButtons.size());
	
					// Scroll the gallery if the selection is past the first few buttons
					if (nextSelection > 3) {
						// The scroll is relative to the current position, e.g. index 6 scrolls a
						// further 900 pixels, so repeated presses move the strip further each
						// time.
						gal.smoothScrollBy(nextSelection*150, 0);
					}
					
					// Put in a delay so the gallery can be scrolled before selection
					Handler handler = new Handler(); 
					// The 500 ms delay lets the smooth scroll play before the click; nextSelection
					// is final so the Runnable can capture it.
					handler.postDelayed(new Runnable() { 
						public void run() { 
							selectRandomCountry(nextSelection);
						} 
					}, 500);
	
				}
			});
		LinearLayout mapLayout = (LinearLayout) findViewById(R.id.Map_Layout);
		MapFactory mapFactory = new DefaultMapFactory();
		// Must run after createButtons, because it builds one colour per entry already in
		// mCountryList.
		setMapColorList();
		if (SETTINGS_GOOGLE_CHARTS) {
			mapFactory = new GoogleChartV2Factory();
		}
		// The factory gets the completed country codes and their colours; DefaultMapFactory
		// ignores both lists and shows a fixed region image.
		mapFactory.createMap(CountrySelectorActivity.this, 
				CountrySelectorActivity.this, mapLayout, REGION_CATEGORY, mCountryList, mMapColorList,
				USER_NAME);
	}

	/**
	 * Assigns colours by cycling the 12-entry palette, e.g. with 14 completed countries the 13th
	 * and 14th (i = 12, 13) get "0000FF" and "FF0000" again.
	 */
	public void setMapColorList() {
		int numCountries = mCountryList.size();
		String[] colorList = {"0000FF", "FF0000", "FFA500", 
				"800000", "FFFF00", "008000", "800080", 
				"A52A2A", "C58917", "254117", "41A317", "EE9A4D" };
		
		for (int i=0;i<numCountries; i++) {
			int colorIndex = i % colorList.length;
			mMapColorList.add(colorList[colorIndex]);
		}
	}	
	
	public void flagClickHandler(View v) {
		// Get the text of the flag that was clicked on
		Button countryButton = (Button) v;
		// Button text is the display name, which getCountryCode turns back into a code through
		// quizCodes.
		String countryName = countryButton.getText().toString();		
		// Check if the country is complete and if so strip off the str
		if (countryName.contains(": COMPLETE")) {
			countryName = countryName.replace(": COMPLETE", "");
		}		
		QUESTION_CATEGORY = countryName;
		// An unmatched name leaves COUNTRY_CODE as an empty string.
		COUNTRY_CODE = getCountryCode(countryName);
		// If animations are on display an animation before beginning
		if(SETTINGS_ANIMATIONS) {
			startActivity(new Intent(this, CountryAnimActivity.class));
			finish();
		} else {
			// Animations turned off
			startActivity(new Intent(this, GameActivity.class));
			finish();
		}		
	}

	public void regionClickHandler(View v) {
		// The whole region becomes the quiz: the category is the region's name and the code its
		// abbreviation.
		QUESTION_CATEGORY = getRegionString();
		COUNTRY_CODE = getRegionStringAbbrev();
		// If animations are on display an animation before beginning
		if(SETTINGS_ANIMATIONS) {
			startActivity(new Intent(this, CountryAnimActivity.class));
			finish();
		} else {
			// Animations turned off
			startActivity(new Intent(this, GameActivity.class));
			finish();
		}		
	}

	private void createRegionButton() {
		// Completed counts are stored as strings under SCORES_STRING + "Countries" + region
		// abbreviation; a missing key counts as 0.
		int countriesComplete = Integer.parseInt(mGameSettings.getString(
		  		SCORES_STRING + "Countries" + getRegionStringAbbrev(), "0"));
		// The whole-region button only appears once enough countries are complete, and is hidden
		// again for a user who has fewer.
		if (countriesComplete >= COUNTRIES_CUTOFF) {
			Button b = (Button) findViewById(R.id.region_Button);
			b.setVisibility(View.VISIBLE);
			b.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {
					regionClickHandler(v);
				}
			});
		} else {
			findViewById(R.id.region_Button).setVisibility(View.GONE);
		}
	}

	private void createButtons() {
		// Create an array of flag buttons
		mFlagButtons = new ArrayList<Button>();
		
		// See if we need to add "Entire Region" button
		createRegionButton();
		
		// mFlagButtons is already a new list here, so createFlagButtonsByRegion adds to an empty
		// strip.
		createFlagButtonsByRegion();
	}
	

	private void createFlagButtonsByRegion() {
		// A row is used when its column 2 equals the current region's name and column 3 equals
		// "true"; a REGION_CATEGORY outside these five cases adds no buttons.
		for (int i=0; i<quizCodes.length; i++) {
			switch (REGION_CATEGORY) {
			  case AFRICA:
				if (quizCodes[i][2] == "AFRICA" && quizCodes[i][3] == "true")
					createFlagButton(quizCodes[i][1], Integer.parseInt(quizCodes[i][4]));
				break;
			  case ASIAOCEANIA:
				if (quizCodes[i][2] == "ASIAOCEANIA" && quizCodes[i][3] == "true")
					createFlagButton(quizCodes[i][1], Integer.parseInt(quizCodes[i][4]));
				break;
			  case EUROPE:
				if (quizCodes[i][2] == "EUROPE" && quizCodes[i][3] == "true")
					createFlagButton(quizCodes[i][1], Integer.parseInt(quizCodes[i][4]));
				break;
			  case NAMERICA:
				if (quizCodes[i][2] == "NAMERICA" && quizCodes[i][3] == "true")
					createFlagButton(quizCodes[i][1], Integer.parseInt(quizCodes[i][4]));
				break;
			  case SAMERICA:
				if (quizCodes[i][2] == "SAMERICA" && quizCodes[i][3] == "true")
					createFlagButton(quizCodes[i][1], Integer.parseInt(quizCodes[i][4]));
				break;
			}
		}
	}

	// create a flag button 
	private void createFlagButton(String countryName, int drawableID) {
		// A country whose drawable ID is 0 or less gets no button and so never reaches the map
		// list either.
		if (drawableID > 0) {
			Button newButton = new Button(this);
			newButton.setCompoundDrawablesWithIntrinsicBounds(0, drawableID, 0, 0);
			newButton.setBackgroundColor(Color.BLACK);
			newButton.setTextColor(Color.WHITE);
			// Completed countries go onto the map list and get grey text; others keep white text,
			// the colour selectRandomCountry uses to tell incomplete flags apart.
			if (getScore(countryName) >= COUNTRY_QUIZ_CUTOFF)
			{
				mCountryList.add(getCountryCode(countryName));
				newButton.setText(countryName);
				newButton.setTextColor(Color.parseColor("#888888"));			
			} else {
				newButton.setText(countryName);
			}				
			newButton.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {
						flagClickHandler(v);
					}
				});
			mFlagButtons.add(newButton);
		}
	}

	// get country code from country name
	private String getCountryCode(String countryName) {
		// Returns an empty string when no row matches; the loop does not stop early, so the last
		// matching row wins.
		String countryCode = "";
		for (int i=0; i<quizCodes.length; i++) {
			if (countryName.equalsIgnoreCase(quizCodes[i][1])) {
				countryCode = quizCodes[i][0];
			}
		}
		return countryCode;
	}
	
    private int getScore(String stringID) {
    	int score = 0;
    	String countryCode = getCountryCode(stringID);
		// Scores are stored as strings under SCORES_STRING plus the country code; a missing key
		// reads as 0.
		score = Integer.parseInt(mGameSettings.getString(SCORES_STRING+countryCode, "0"));
    	return score;
    }

    private String getMapColor(int score) {
    	String color = "0";
    	if (score >= 8) {
    		color = "FF0000";
    	} else 	if (score >= 6) {
    		color = "FF5959";
    	} else 	if (score >= 4) {
    		color = "FC9E9E";
    	} else 	if (score >= 2) {
    		color = "FFBFBF";
    	} 
    	return color;
    }
	
    /** Function to get the menu options
	 * 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.tri_menu, menu);
		return true;
	}

	/** Function to handle menu selection
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnVal = true;
		switch (item.getItemId()) {
		case R.id.tri_menu_main: 
			startActivity(new Intent(this, MenuActivity.class));
			break;
		case R.id.tri_menu_Africa: 
			// Each region item sets the shared REGION_CATEGORY and starts a new selector for it,
			// without finishing this one.
			REGION_CATEGORY = REGIONS.AFRICA; 
			startActivity(new Intent(this, CountrySelectorActivity.class));
			break;
		case R.id.tri_menu_AsiaOceania: 
			REGION_CATEGORY = REGIONS.ASIAOCEANIA; 
			startActivity(new Intent(this, CountrySelectorActivity.class));
			break;
		case R.id.tri_menu_Europe: 
			REGION_CATEGORY = REGIONS.EUROPE; 
			startActivity(new Intent(this, CountrySelectorActivity.class));
			break;
		case R.id.tri_menu_Namerica: 
			REGION_CATEGORY = REGIONS.NAMERICA; 
			startActivity(new Intent(this, CountrySelectorActivity.class));
			break;
		case R.id.tri_menu_Samerica: 
			REGION_CATEGORY = REGIONS.SAMERICA; 
			startActivity(new Intent(this, CountrySelectorActivity.class));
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

	
	/** Function to select a random country
    *
    */
	private void selectRandomCountry(int nextSelection) {
		// Prefers the random index if its flag has white (incomplete) text, else the first white
		// flag in strip order, else the random one anyway. Example: colours [grey, white, grey]
		// with nextSelection 2 skip index 2 and click index 1.
		Button tmpButton;
    	int defaultChoice = -1;

		// If the next selection isn't completed, perform the click on it
		tmpButton = mFlagButtons.get(nextSelection);
		if (tmpButton != null) {
			if (tmpButton.getTextColors().getDefaultColor() == Color.WHITE) {
				// performClick runs the flag's listener, i.e. flagClickHandler, just as a tap
				// would.
				tmpButton.performClick();
				return;
			}
		}

		// The initial selection was complete so select the first
		// non-completed one
		for (int i=0; i<mFlagButtons.size(); i++) {
			tmpButton = mFlagButtons.get(i);
			// See if we can select this one
			if (tmpButton != null)	
			{
				if (tmpButton.getTextColors().getDefaultColor() == Color.WHITE)
				{
					defaultChoice = i;
					break;
				}
			}
		}
		
		// If all entries were complete just perform the random click
		if (defaultChoice == -1) { 
			// Every flag is complete, so the original random choice is replayed.
			defaultChoice = nextSelection;
		}
		
		// Perform the click
		tmpButton = mFlagButtons.get(defaultChoice);
		if (tmpButton != null)	
		{
			tmpButton.performClick();
		}
	}


    // **************************************************
	/**
     *  @class ButtonAdapter
     *  Custom class that implements our standard Adapter class
     */
    // **************************************************
    public class ButtonAdapter extends BaseAdapter {
        int mGalleryItemBackground;
        private Context mContext;

        public ButtonAdapter(Context c) {
            mContext = c;
            
            TypedArray attr = mContext.obtainStyledAttributes(R.styleable.FlagGallery);
            mGalleryItemBackground = attr.getResourceId(0, 0);
            attr.recycle();
        }

        public int getCount() {
            return Integer.MAX_VALUE;
        }

        public Object getItem(int position) {
            return checkPosition(position);
        }

        public long getItemId(int position) {
			return checkPosition(position);
        }

        // Check if the position is out of bound
        public int checkPosition(int position) {
			int rc = position;
			if (position >= mFlagButtons.size()) {
				rc = position % mFlagButtons.size();
			}
			return rc;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
        	position = checkPosition(position);
            Button flagButton = mFlagButtons.get(position); 
            flagButton.setLayoutParams(new LinearLayout.LayoutParams(150, 120));
            flagButton.setBackgroundResource(mGalleryItemBackground);
            flagButton.setTextColor(Color.WHITE);	
            return flagButton;
        }
    }
}
