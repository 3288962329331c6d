package com.cyderex.wtc;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/*
 * Class for retrieving user scores and displaying them on a leader board
 * based on the ranking of the scores
 */
public class ScoresActivity extends WorldTriviaActivity {

	/**
	 * Holds one leaderboard entry; natural ordering is by score descending, user name is not used
	 * in comparisons.
	 */
	private class Score implements Comparable<Score> {
		int mScore;
		String mUserName;
		Score (int _score, String _userName) {
			mScore = _score;
			mUserName = _userName;
		}
		public int getScore() {
			return mScore;
		}
		public String getUserName() {
			return mUserName;
		}
		/* 
		 * comparator method for ranking the scores in descending order
		 */
		public int compareTo(Score s) {
			int compScore = s.getScore();
			// Reversed comparison so Collections.sort yields highest score first, e.g. scores 5,
			// 12, 8 sort to 12, 8, 5; equal scores compare as 0 and keep their map iteration
			// order.
			return (compScore < mScore) ? -1 : (compScore > mScore) ? 1 : 0;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores);
		// Gets the user id and scores from the user settings file
		mGameSettings = getSharedPreferences(SCORES_STRING + "Users", MODE_PRIVATE);
		Map<String, ?> userScoresMap = mGameSettings.getAll();
		// Puts the user scores into an arraylist for sorting
		ArrayList<Score>userScoresArrayList = new ArrayList<Score>();
		// Retrieve the user's id and scores
		for (String username : userScoresMap.keySet()) {
				// Every stored value must be a String holding a decimal integer; any other type
				// throws ClassCastException and a non-numeric string throws NumberFormatException,
				// aborting onCreate.
				String userScoreStr = (String) userScoresMap.get(username);
				int userScore = Integer.parseInt(userScoreStr);
				userScoresArrayList.add(new Score(userScore, username));
		}
		// Sort the user scores using the comparator on the Score class
		Collections.sort(userScoresArrayList);
		// Add the scores to a scores leader board table
		TableLayout scoresTable = (TableLayout)findViewById(R.id.Scores_TableLayout);
		// Header must be added before the score rows since rows are appended in order.
		initializeHeaderRow(scoresTable);
		// Rank counts from 1 and ties still get distinct consecutive ranks.
		int rank = 1;
		for (Score userScore : userScoresArrayList) {
			String rankStr = Integer.toString(rank);
			String userStr = userScore.getUserName();
			String scoreStr = Integer.toString(userScore.getScore());
			insertScoreRow(scoresTable, rankStr, userStr, scoreStr);
			rank++;
		}
		
	}
	
	/*
	 * Initialize the header row for the scores table
	 */
	private void initializeHeaderRow(TableLayout scoreTable) {
		
		TableRow headerRow = new TableRow(this);
		int textColor = getResources().getColor(R.color.standard_yellow_color);
		float textSize = getResources().getDimension(R.dimen.submenu_item_size);

		addTextToRowWithValues(headerRow, "Ranking", textColor, textSize);
		addTextToRowWithValues(headerRow, "User Name", textColor, textSize);
		addTextToRowWithValues(headerRow, "Score", textColor, textSize);
		scoreTable.addView(headerRow);
		
	}
	
	/*
	 * Insert the scores row into the scores table
	 */
	private void insertScoreRow(TableLayout scoreTable, String scoreRank, String scoreUserName, String scoreValue) {
		
		TableRow newRow = new TableRow(this);
		int textColor = getResources().getColor(R.color.standard_white_color);
		float textSize = getResources().getDimension(R.dimen.eight_point_size);

		addTextToRowWithValues(newRow, scoreRank, textColor, textSize);
		addTextToRowWithValues(newRow, scoreUserName, textColor, textSize);
		addTextToRowWithValues(newRow, scoreValue, textColor, textSize);
		scoreTable.addView(newRow);
		
	}
	
	/*
	 * Adds text to a row with setting the color and size values
	 */
	private void addTextToRowWithValues(TableRow tableRow, String text, int textColor, float textSize) {
		
		TextView textView = new TextView(this);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextColor(textColor);
		textView.setText(text);
		tableRow.addView(textView);

	}
	/*
	 * Captures the user clicks on the top menu
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Opening the options menu navigates to MenuActivity instead of showing a menu; returning
		// false shows none, so the next press comes here again.
		Intent intent = new Intent(ScoresActivity.this, MenuActivity.class);
		startActivity(intent);
		return false;
		
	}	
	
}
