package com.cyderex.wtc;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/*
 * Class to allow user to select a region to visit and 
 * implements a handler for touch events on the world map
 * 
 */
public class SelectorActivity extends WorldTriviaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selector);

		// Set title bar to include the user's name
		setTitle("WorldTrivia: " + USER_NAME);
		loadGameSettings();
		// create access to the user's preferences
		mGameSettings = getSharedPreferences(GAME_SETTINGS_STRING + USER_NAME, MODE_PRIVATE);
		
		// Creates region buttons for user navigation between regions
		createRegionButtons();
		// Updates each region summary for user progress
		updateRegionTotals();
		// Creates the world challenge button if the user has completed all the regions
		createWorldChallengeButton();	
		
		// Captures the tap events on the world map for region selection
		ImageView mapImage = (ImageView)findViewById(R.id.worldmap_image);
		mapImage.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
	            float xcoord = event.getX();
	            float ycoord = event.getY();
				float width = v.getWidth();
				float height = v.getHeight();
				// Tap coordinates are divided by the view size inside mapPixeltoRegion so the
				// region bounds work at any display size.
				int regionInt = mapPixeltoRegion(xcoord, ycoord, width, height);
				if (regionInt == 1) {
					REGION_CATEGORY = REGIONS.AFRICA;
					startActivity(new Intent(SelectorActivity.this, CountrySelectorActivity.class));
				} else if (regionInt == 2) {
					REGION_CATEGORY = REGIONS.ASIAOCEANIA;
					startActivity(new Intent(SelectorActivity.this, CountrySelectorActivity.class));
				} else if (regionInt == 3) {
					REGION_CATEGORY = REGIONS.EUROPE;
					startActivity(new Intent(SelectorActivity.this, CountrySelectorActivity.class));
				} else if (regionInt == 4) {
					REGION_CATEGORY = REGIONS.NAMERICA;
					startActivity(new Intent(SelectorActivity.this, CountrySelectorActivity.class));
				} else if (regionInt == 5) {
					REGION_CATEGORY = REGIONS.SAMERICA;
					startActivity(new Intent(SelectorActivity.this, CountrySelectorActivity.class));
				}
				// Returning false leaves the touch unconsumed; a single tap can deliver several
				// events (down, up), each of which starts the activity.
				return false;
			}
		});
		
	}
	
    protected void onResume() {
        super.onResume();
        // On resume, update the world challenge button if it was not created on load
		loadGameSettings();
		
        // Preferences are reopened on resume because USER_NAME may have changed while the activity
        // was paused.
        mGameSettings = getSharedPreferences(GAME_SETTINGS_STRING + USER_NAME, MODE_PRIVATE);
        updateRegionTotals();		
        // The button is shown or hidden again for the current user.
        createWorldChallengeButton();	
        
    }
	
    /*
     * Map a particular pixel x, y, coordinate and width and height values
     * onto one of the world region map locations
     */
	private int mapPixeltoRegion(float xcoord, float ycoord, float width, float height) {
		
		// Fractions run from 0 at the left/top edge to 1 at the right/bottom; e.g. x 250 on a 500
		// px wide view gives 0.5.
		float xpos = xcoord / width; // Normalize the coordinate for different size screens
		float ypos = ycoord / height; // Normalize the coordinate for different size screens
		// Boxes are tested in order and the first match wins, so shared edges such as xpos
		// .605158731 resolve to the earlier region.
		int region = 0;
		// Determine the proper region based on the coordinate values
		if ((xpos >= .390873016F) && (xpos <= .605158731F) && ypos >= .420289855F && ypos <= 1.0F)
			region = 1;
		else if ((xpos >= .605158731F) && (xpos <= 1.0F) && (ypos >= .0F) && (ypos <= 1.0F))
			region = 2;
		else if ((xpos >= .396825397F) && (xpos <= .605158731F) && (ypos >= .0F) && (ypos <= .420289855F))
			region = 3;
		else if ((xpos >= .0F) && (xpos <= .396825397F) && (ypos >= .0F) && (ypos <= .543478261F))
			region = 4;
		else if ((xpos >= .198412698F) && (xpos <= .390873016F) && (ypos >= .543478261F) && (ypos <= 1.0F))
			region = 5;
		return region;
		
	}
	
	/*
	 * Captures the user's selection of WorldTrivia to take the final challenge
	 * Sets the region and country codes for accessing the world trivia quiz
	 * 
	 */
	public void worldClickHandler(View v) {
		
		QUESTION_CATEGORY = "Earth";
		COUNTRY_CODE = "Earth";
		if (SETTINGS_ANIMATIONS)
			startActivity(new Intent(this, CountryAnimActivity.class));
		else
			startActivity(new Intent(this, GameActivity.class));
	}
	
	/*
	 * Creates the WorldTrivia button on the region selector screen to allow
	 * users that have completed all the regions to take a final challenge
	 */
	private void createWorldChallengeButton() {
		
		// A missing key counts as 0 completed regions; a non-numeric stored value throws
		// NumberFormatException.
		int regionsComplete = Integer.parseInt(mGameSettings.getString(SCORES_STRING + "Regions", "0"));
		if (regionsComplete >= REGIONS_CUTOFF) {
			Button b = (Button)findViewById(R.id.World_Button);
			b.setVisibility(View.VISIBLE);
			b.setText("Take the Final Challenge!");
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) { worldClickHandler(v);}
			});
		} else {
			findViewById(R.id.World_Button).setVisibility(View.GONE);
		}
		
	}
	
	/*
	 * Updates the number of countries left to complete within each region for the 
	 * user through their play on WorldTrivia.
	 */
	private void updateRegionTotals() {
		
		int countriesComplete = 0;
		int countriesLeft = 0;
		for (int i = 0; i < REGION_STRINGS.length; i++) {
			//Determine the number of countries the user has completed for a region
			countriesComplete = Integer.parseInt(mGameSettings.getString(SCORES_STRING + "Countries" +  
					getRegionStringAbbrev(REGION_STRINGS[i]), "0"));
			TextView regionTextView = null;
			// Uses reference equality, so only matches when REGION_STRINGS holds these same
			// literal instances; an unmatched entry leaves the view null and is skipped.
			if (REGION_STRINGS[i] == "Africa") {
				// Retrieve the africa text view for updating
				regionTextView = (TextView)findViewById(R.id.AfricaNumber_TextView);
			}
			else if (REGION_STRINGS[i] == "Europe") {
				// Retrieve the europe text view for updating
				regionTextView = (TextView)findViewById(R.id.EuropeNumber_TextView);
			}
			else if (REGION_STRINGS[i] == "North America") {
				// Retrieve the north america text view for updating
				regionTextView = (TextView)findViewById(R.id.NAmericaNumber_TextView);
			}
			else if (REGION_STRINGS[i] == "South America") {
				// Retrieve the south america text view for updating
				regionTextView = (TextView)findViewById(R.id.SAmericaNumber_TextView);
			}
			else if (REGION_STRINGS[i] == "Asia and Oceania") {
				// Retrieve the asia and oceania text view for updating
				regionTextView = (TextView)findViewById(R.id.AsiaOceaniaNumber_TextView);
			}
			// Update the region's text view displaying the number of countries left
			if (regionTextView != null) {
				// Once the country cutoff is reached, a stored regional score below 16 means the
				// regional challenge is still pending.
				if (countriesComplete < COUNTRIES_CUTOFF) {
					// Example: cutoff 10 with 7 completed shows " 3 countries left".
					countriesLeft = COUNTRIES_CUTOFF - countriesComplete;
					regionTextView.setText(" " + countriesLeft + " countries left");
				}
				else
					// Determine if the user has a score for the regional challenge
					if (Integer.parseInt(mGameSettings.getString(SCORES_STRING + 
							getRegionStringAbbrev(REGION_STRINGS[i]), "0")) < REGION_QUIZ_CUTOFF)
						regionTextView.setText(" Regional challenge left");
					else
						regionTextView.setText(" Complete!");
			}
			
		}
		
	}
	
	/*
	 * Creates the region navigation buttons associated with the
	 * world regions displayed on the world map
	 */
	private void createRegionButtons() {
		
		Button b =(Button)findViewById(R.id.Selector_AfricaButton);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				REGION_CATEGORY = REGIONS.AFRICA;
				startActivity(new Intent(SelectorActivity.this, CountrySelectorActivity.class));
			}
		});
	
		Button b1 =(Button)findViewById(R.id.Selector_AsiaOceaniaButton);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				REGION_CATEGORY = REGIONS.ASIAOCEANIA;
				startActivity(new Intent(SelectorActivity.this, CountrySelectorActivity.class));
			}
		});

		Button b2 =(Button)findViewById(R.id.Selector_EuropeButton);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				REGION_CATEGORY = REGIONS.EUROPE;
				startActivity(new Intent(SelectorActivity.this, CountrySelectorActivity.class));
			}
		});
		
		Button b3 =(Button)findViewById(R.id.Selector_NamericaButton);
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				REGION_CATEGORY = REGIONS.NAMERICA;
				startActivity(new Intent(SelectorActivity.this, CountrySelectorActivity.class));
			}
		});

		Button b4 =(Button)findViewById(R.id.Selector_SamericaButton);
		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				REGION_CATEGORY = REGIONS.SAMERICA;
				startActivity(new Intent(SelectorActivity.this, CountrySelectorActivity.class));
			}
		});
	
	}
	
	/*
	 * Capture the user clicking on the menu
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		
		Intent intent = new Intent(SelectorActivity.this, MenuActivity.class);
		startActivity(intent);
		// No menu is shown, so the next press comes here again
		return false;
	
	}
	
}
