/*
 * Collects practice-game options and then starts a practice game. Two spinners map their selected
 * position to PRACTICE_BATCH and PRACTICE_QTYPE, and six radio buttons each store a region name in
 * PRACTICE_REGION. The start button sets QUESTION_CATEGORY to PRACTICE, opens GameActivity and
 * closes this screen. The Intent carries no extras; the choices are held only in fields inherited
 * from WorldTriviaActivity.
 */
package com.cyderex.wtc;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

public class PracticeSettingsActivity extends WorldTriviaActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice_settings);
		
		//Set the Number of Questions Spinner
		Spinner spinner1 = (Spinner) findViewById(R.id.Practice_Spinner1);
		// Options come from a string array resource and are read back by position only, so the
		// array's order must match the position cases in MyOnItemSelectedListener1.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
		        this, R.array.numQuestions_string_array, android.R.layout.simple_spinner_item);

		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adapter1);
		// A Spinner reports its initial selection to this listener once it is laid out, so
		// PRACTICE_BATCH becomes 10 even if the user never opens it.
		spinner1.setOnItemSelectedListener(new MyOnItemSelectedListener1());
		
		//Set the Question Type Spinner
		Spinner spinner2 = (Spinner) findViewById(R.id.Practice_Spinner2);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
		        this, R.array.qtype_string_array, android.R.layout.simple_spinner_item);

		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner2.setAdapter(adapter2);
		// The same position mapping applies to question types, which the initial selection sets to
		// "ALL".
		spinner2.setOnItemSelectedListener(new MyOnItemSelectedListener2());
		
		//Setup Radio Buttons
		setupRadioButtons();
		
		//Set up the Game Start Button
		Button b = (Button) findViewById(R.id.Practice_Button);
	        b.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                    QUESTION_CATEGORY = "PRACTICE";
	                    startActivity(new Intent(PracticeSettingsActivity.this, GameActivity.class));
	                    // finish removes this screen, so going back from the game skips past the
	                    // settings.
	                    PracticeSettingsActivity.this.finish();
	                }
	            });
	        

	}
	
	private class MyOnItemSelectedListener1 implements AdapterView.OnItemSelectedListener {
		  public void onItemSelected(AdapterView<?> parent,
		      View view, int pos, long id) {
		    switch (pos) {
				case 0:
					PRACTICE_BATCH = 10;
					break;
				case 1:
					PRACTICE_BATCH = 25;
					break;
				case 2:
					PRACTICE_BATCH = 50;
					break;
				case 3:
					PRACTICE_BATCH = 100;
					break;
				default:
					PRACTICE_BATCH = 10;
					break;
		    }
		  }
		
		  /**
		   * Leaving the value untouched means the last chosen count stays in effect.
		   */
		  public void onNothingSelected(AdapterView<?> parent) {
		    // Do nothing.
		  }
	}
	
	private class MyOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
		  public void onItemSelected(AdapterView<?> parent,
		      View view, int pos, long id) {
		    // The position must follow the order of qtype_string_array; an unknown position falls
		    // back to "ALL".
		    switch (pos) {
				case 0:
					PRACTICE_QTYPE = "ALL";
					break;
				case 1:
					PRACTICE_QTYPE = "FLAG";
					break;
				case 2:
					PRACTICE_QTYPE = "CHART";
					break;
				case 3:
					PRACTICE_QTYPE = "TEXT";
					break;
				default:
					PRACTICE_QTYPE = "ALL";
					break;
		    }
		  }
		
		  public void onNothingSelected(AdapterView<?> parent) {
		    // Do nothing.
		  }
	}
	
	/**
	 * Each button writes its region name into PRACTICE_REGION only when clicked, so if none is
	 * clicked the field keeps whatever value it already held. The names are display strings, not
	 * REGIONS values.
	 */
	private void setupRadioButtons() {
        RadioButton allRegionsRB = (RadioButton) findViewById(R.id.Practice_All_RB);
        allRegionsRB.setOnClickListener(new View.OnClickListener() {
  
            @Override
            public void onClick(View v) {
            	handleRadioClick("ALL REGIONS");
            }
        });
        
        RadioButton africaRB = (RadioButton) findViewById(R.id.Practice_Africa_RB);
        africaRB.setOnClickListener(new View.OnClickListener() {
  
            @Override
            public void onClick(View v) {
            	handleRadioClick("Africa");
            }
        });
        
        RadioButton asiaOceaniaRB = (RadioButton) findViewById(R.id.Practice_AsiaOceania_RB);
        asiaOceaniaRB.setOnClickListener(new View.OnClickListener() {
  
            @Override
            public void onClick(View v) {
            	handleRadioClick("Asia and Oceania");
            }
        });
        
        RadioButton europeRB = (RadioButton) findViewById(R.id.Practice_Europe_RB);
        europeRB.setOnClickListener(new View.OnClickListener() {
  
            @Override
            public void onClick(View v) {
            	handleRadioClick("Europe");
            }
        });

        RadioButton namericaRB = (RadioButton) findViewById(R.id.Practice_NAmerica_RB);
        namericaRB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	handleRadioClick("North America");
            }
        });

        RadioButton samericaRB = (RadioButton) findViewById(R.id.Practice_SAmerica_RB);
        samericaRB.setOnClickListener(new View.OnClickListener() {
  
            @Override
            public void onClick(View v) {
            	handleRadioClick("South America");
            }
        });              
    }

	private void handleRadioClick (String regionStr) {
		PRACTICE_REGION = regionStr;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		//opening the options menu returns to the main menu
		startActivity(new Intent(this, MenuActivity.class));
		// finish takes this screen off the back stack, so Back from the main menu does not return
		// here.
		finish();
		
		return true;
	}
}
