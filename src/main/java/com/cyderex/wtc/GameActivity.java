/*
 * Runs one trivia quiz screen on top of a bundled SQLite question database. Before querying, it
 * replaces that database from the app assets whenever the stored version is lower than the version
 * string resource. onCreate builds a WHERE clause from the chosen category or practice filters and
 * asks for a random ordering limited to the quiz size. A cursor over the result then acts as the
 * quiz pointer: displayQuestion renders the row under it, a choice click marks the verdict, and
 * the Next button scores the answer and advances. After the last row, printSummary either shows
 * practice results or saves scores to SharedPreferences and hands off to an animation activity. On
 * rotation, the question IDs, cursor position, counters and selection are saved, so the same
 * questions come back in the same order.
 */
package com.cyderex.wtc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads quiz settings such as QUESTION_CATEGORY, USER_NAME, PRACTICE_REGION and the SETTINGS_
 * flags, none of which are declared here. It writes LAST_QUIZ_PASSED, LAST_QUIZ_SCORE,
 * LAST_QUIZ_BONUS and LATEST_TOTAL_SCORE before starting the next activity.
 */
@SuppressWarnings("deprecation")
public class GameActivity extends WorldTriviaActivity {
	
	public static final String DEBUG_TAG = "Trivia Quiz Log";
	/**
	 * Id handed to showDialog when a restricted menu item is picked, and matched in onCreateDialog
	 * to build the "choose a user name" alert.
	 */
	public static final int PRACTICE_NOLOGIN_DIALOG_ID = 0;
	
	private final String TAG = this.getClass().getSimpleName();
	
	//Timer is not used; questionTimer is never created
	private static boolean useTimer = false;
	private static CountDownTimer questionTimer;
	private static TextView timerText;
	
	/**
	 * Static, so each onCreate reassigns these to the switchers in the newly inflated layout;
	 * later methods reach them without another findViewById.
	 */
	private static TextSwitcher questionTextSwitcher;
	private static ViewSwitcher questionChoicesSwitcher;
	
	/**
	 * The row under this cursor is the current question: Next moves it forward, and once it is
	 * after the last row the quiz is over.
	 */
	private Cursor mCursor;
	private int cursorPosition;
	/**
	 * Static counters, restored from the saved bundle after a configuration change;
	 * mNumberOfQuestions is the cursor's row count, at most QUESTIONS_PER_QUIZ.
	 */
	private static int mNumberOfQuestions;
	private static int mNumberCorrect;
	private static int mNumberIncorrect;
	
	/**
	 * Zero means the current question has not been answered yet; 1 to 4 are the radio button IDs,
	 * compared directly with the correct-answer column (13).
	 */
	private static int selectedAnswerInt=0;
	
	/**
	 * Same name is used for the asset file copied in and the database file it overwrites.
	 */
	private static String DB_NAME = "WorldTriviaQuestions";
	private SQLiteDatabase mDb;
	/**
	 * Kept as fields so onDestroy can dismiss the progress dialog and cancel a map download that
	 * is still running.
	 */
	private GetMapTask mGetMapTask;
	private ProgressDialog mProgressDialog;
	
	private Context myContext;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		setContentView(R.layout.game);

		// Practice runs keep the default title; every other quiz shows the user name.
		if(!QUESTION_CATEGORY.equalsIgnoreCase("Practice"))
		{
			setTitle("WorldTrivia: " + USER_NAME );
		}
		
		loadGameSettings();
		
		//Simple fade in and fade out animations for transitions between
		//questions
		Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		// One fade-in/fade-out pair is shared by the question text switcher and the answer choices
		// switcher.
		Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		
		questionTextSwitcher = (TextSwitcher) findViewById(R.id.TextSwitcher_QuestionText);
		questionTextSwitcher.setInAnimation(in);
		questionTextSwitcher.setOutAnimation(out);
		// A TextSwitcher needs its factory before any text is set, because the factory creates the
		// two TextViews it alternates between.
		questionTextSwitcher.setFactory(new MyTextSwitcherFactory());
		
		questionChoicesSwitcher = (ViewSwitcher) findViewById(R.id.ViewSwitcher_AnswerChoices);
		questionChoicesSwitcher.setInAnimation(in);
		questionChoicesSwitcher.setOutAnimation(out);
		
		//Open the question database		
		mDb = openOrCreateDatabase("WorldTriviaQuestions", 
                SQLiteDatabase.CREATE_IF_NECESSARY, null);
		
	    // Integer.parseInt below throws if this resource is not a plain integer.
	    String dbVer = getResources().getString(R.string.database_version_str); 
	    
	    //Overwrites the old database with the new one
	    if(mDb.getVersion() < Integer.parseInt(dbVer))
	    {
	    	try { 
	    		// A handle opened before the copy keeps seeing the old database
	    		mDb.close();
	    		copyDatabase();
	    	} catch (IOException e) {
		e.printStackTrace();
	    	}
	    	mDb = openOrCreateDatabase("WorldTriviaQuestions", SQLiteDatabase.CREATE_IF_NECESSARY, null);
	    }
	   
	    // Left null only when a saved bundle carries no question IDs; the query then has no filter
	    // and falls back to RANDOM() ordering.
	    String whereClause = null;
		// The quiz size becomes the query's LIMIT, passed as a string.
		QUESTIONS_PER_QUIZ = determineNumQuestions();
		String questionBatchSizeStr = "" + QUESTIONS_PER_QUIZ;
		
		//Default random query sort order. It will be modified to CASE statement
		//if savedInstanceState != null to account for the fact that if
		//orientation changes, we still need to return back to the QUestion
		//we were on.
		String randomStr = "RANDOM()";
		// A fresh start filters by category, while a restart rebuilds the exact set of questions
		// already drawn.
		if(savedInstanceState == null)
		{
			if(!QUESTION_CATEGORY.equalsIgnoreCase("PRACTICE"))
			{
				// These six names are challenge quizzes matched on the Challenge column; any other
				// name is matched on Category, e.g. "Europe" gives Challenge="Europe" COLLATE
				// NOCASE.
				if(QUESTION_CATEGORY.equalsIgnoreCase("Africa") || 
		    		QUESTION_CATEGORY.equalsIgnoreCase("Asia and Oceania") ||
		    		QUESTION_CATEGORY.equalsIgnoreCase("Europe") ||
		    		QUESTION_CATEGORY.equalsIgnoreCase("North America") ||
		    		QUESTION_CATEGORY.equalsIgnoreCase("South America") ||
		    		QUESTION_CATEGORY.equalsIgnoreCase("Earth"))
				{		
					whereClause = "Challenge=" +  '\"' + QUESTION_CATEGORY + '\"' + 
					" COLLATE NOCASE";
				}
				else //Not PRACTICE or Challenge, just country multi-question quiz mode
				{
					whereClause = "Category=" +  '\"' + QUESTION_CATEGORY + '\"' + 
					" COLLATE NOCASE";
				}
				
				// With chart questions switched off, rows whose QTYPE is "chart" are excluded by
				// an extra AND term.
				if(!SETTINGS_GOOGLE_CHARTS){
					whereClause = whereClause + " AND QTYPE!=" + '\"' + "chart" + '\"';
				}
			}
			else //PRACTICE MODE
			{
				whereClause = getPracticeWhereClause();
			}
		}
		else //savedInstanceState != null
		{
			mNumberOfQuestions = 
	    		savedInstanceState.getInt("mNumberOfQuestions");
	    	mNumberCorrect = 
	    		savedInstanceState.getInt("mNumberCorrect");
	    	mNumberIncorrect = 
	    		savedInstanceState.getInt("mNumberIncorrect");

	    	//Question ID = Random question order
	    	//Question Position = Row position within SQLite query
	    	ArrayList<Integer> questionIDlist = 
	    		savedInstanceState.getIntegerArrayList("questionIDarrayList");
	    	
	    	// Turns the saved IDs into a filter plus a CASE sort key. For example, [17, 4, 9]
	    	// gives ID in (17,4,9) and CASE ID WHEN 17 THEN 0 WHEN 4 THEN 1 WHEN 9 THEN 2 END, so
	    	// rows come back in the order they were first shown.
	    	if(questionIDlist.size() >0)
	    	{
		    	whereClause = "ID in (";
		    	randomStr = "CASE ID ";
		    	
		    	for(int i=0;i<questionIDlist.size();i++)
		    	{
		    		if(i!=0)
		    		{
		    			whereClause = whereClause + ",";
		    		}
		    		whereClause = whereClause + questionIDlist.get(i).toString(); //append qID's 
		    		randomStr = randomStr + " WHEN " + questionIDlist.get(i).toString() + " THEN " + i;
		    	}

				whereClause = whereClause + ")";
				randomStr = randomStr + " END";
	    	}
		}		
		
		// Passing null columns selects every column; later code reads them by index (0 ID, 2 type,
		// 3 text, 4–7 choices, 8–12 images, 13 answer, 14 chart URL).
		mCursor = mDb.query(
        	"Questions", //Table Name
        	null, //Column names - '*', select everything
            whereClause, //whereClause, 
            null, //selectionArgs
            null, //groupBy, 
            null, //having, 
            randomStr, //sortOrder            
            questionBatchSizeStr); //limit
	    
		// On an empty result, moveToFirst fails and isAfterLast reports true, so the code below
		// goes straight to printSummary.
		mCursor.moveToFirst();
	    
	    if(savedInstanceState == null)
	    {
	    	mCursor.moveToFirst();
	    	// Counters are reset only on a fresh start; after a restart they keep the values
	    	// restored from the bundle.
	    	initializeStats();
	    	selectedAnswerInt=0;
	    }
	    else
	    {	    	
	    	// Returns to the question the user was on; a non-zero restored selection makes
	    	// displayQuestion show that answer's verdict again.
	    	int cpos = savedInstanceState.getInt("cursorPosition");

	    	mCursor.moveToPosition(cpos);
	    	selectedAnswerInt = savedInstanceState.getInt("selectedAnswerInt");
	    }
	    
	    if (!mCursor.isAfterLast())
	    {
	    	displayQuestion(); 
	    }
	    else
	    {	        	
	    	printSummary();
	    }
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(TAG, "onRestart");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart");

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		// The progress dialog belongs to this activity's window, so it is dismissed before the
		// activity goes away.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		if(mGetMapTask != null) {
			// Only a running task is cancelled and cleared; a finished or pending task reference
			// is left as is.
			if(mGetMapTask.getStatus() == AsyncTask.Status.RUNNING) {
				mGetMapTask.cancel(true);
				mGetMapTask=null;
			}
		}
		// The quiz's cursor and database handle are opened anew by the next onCreate.
		mCursor.close();
		mDb.close();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		outState.putInt("mNumberOfQuestions", mNumberOfQuestions);
		outState.putInt("mNumberCorrect", mNumberCorrect);
		outState.putInt("mNumberIncorrect", mNumberIncorrect);
		
		// The position is taken before getQuestionIDs, which moves the cursor while collecting IDs
		// but puts it back.
		outState.putInt("cursorPosition", mCursor.getPosition());	
		cursorPosition = mCursor.getPosition();
		
		outState.putInt("selectedAnswerInt",selectedAnswerInt);
		
		// The IDs are saved in current cursor order, which is the order onCreate's CASE clause
		// reproduces.
		ArrayList<Integer> questionIDlist = getQuestionIDs();
		outState.putIntegerArrayList("questionIDarrayList", questionIDlist);

		super.onSaveInstanceState(outState);
		Log.i(TAG, "onSaveInstanceState");
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		Log.i(TAG, "onRestoreInstanceState");
	}

	// Save the random question order and question ID's to
	// represent the order to return to the QUestion the
	//user was on when orientation change occurred.
	private ArrayList<Integer> getQuestionIDs()
	{
		ArrayList<Integer> questionIDlist = new ArrayList<Integer>();
		// Walks every row reading column 0, then returns to the starting position. For example, at
		// row 2 of 5 it visits rows 0 to 4 and then moves back to 2.
		int startPosition = mCursor.getPosition();
		
		for(int rowNum =0; rowNum < mCursor.getCount();rowNum++)
		{
			mCursor.moveToPosition(rowNum);
			questionIDlist.add(mCursor.getInt(0));
		}
		mCursor.moveToPosition(startPosition);
		return questionIDlist;
	}
	
	//Generate the SQLite WhereClause string to return
	//a bunch of questions that satisfy the PRACTICE
	//Region before the quiz begins
	private String getPracticeWhereClause()
	{
		String wClause = null;

		// "All regions" adds no Category term, leaving only the type and ACTIVE filters.
		if(!PRACTICE_REGION.equalsIgnoreCase("All regions"))
		{
			// Matches the region itself plus each quizCodes row whose column 2 equals the region
			// abbreviation and whose column 3 is "true". A region with two such rows gives
			// (Category="Region" OR Category="A" OR Category="B" ).
			wClause = "(Category=" +  '\"' + PRACTICE_REGION + '\"' + " ";
			String regionStr = getRegionStringAbbrev(PRACTICE_REGION);

			for(int i=0;i<quizCodes.length;i++)
			{
				if(quizCodes[i][2].equalsIgnoreCase(regionStr))
				{
					if(quizCodes[i][3].equalsIgnoreCase("true"))
					{
						wClause = wClause + "OR Category=" + '\"' + quizCodes[i][1] + '\"' + " ";			
					}
				}	
			}			
			wClause = wClause + ") ";
		}

		// A specific practice type is matched in lower case; chart exclusion below applies only
		// when all types are allowed.
		if(!PRACTICE_QTYPE.equalsIgnoreCase("ALL"))
		{
			if(wClause != null)
			{
				wClause = wClause + "AND QTYPE=" + '\"' + PRACTICE_QTYPE.toLowerCase()  + '\"' +  " ";
			}
			else
			{
				//Only qtype specified
				wClause = "QTYPE=" + '\"' + PRACTICE_QTYPE.toLowerCase() + '\"' + " ";
			}
		}
		else
		{//Exclude Google Charts questions if the Google Charts setting is off
			if(!SETTINGS_GOOGLE_CHARTS){
				if(wClause != null)
				{
					wClause = wClause + " AND QTYPE!=" + '\"' + "chart" + '\"';
				}
				else
				{
					wClause = "QTYPE!=" + '\"' + "chart" + '\"';
				}
			}
		}
		
		// Every practice query ends with ACTIVE="1". With all regions, all types and charts on,
		// the whole clause is just ACTIVE="1".
		if(wClause != null)
		{
			wClause = wClause + "AND ACTIVE=" + '\"' + "1" + '\"';	
		}
		else
		{
			wClause = "ACTIVE=" + '\"' + "1" + '\"';
		}
		
		return wClause;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.tri_menu, menu);

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// For the default user or a practice run, only the main menu item works; any other item
		// shows the login dialog instead.
		if((USER_NAME.equalsIgnoreCase("DEFAULT_USER")) || 
				QUESTION_CATEGORY.equalsIgnoreCase("PRACTICE"))
		{
			if (item.getItemId() == R.id.tri_menu_main) {
				startActivity(new Intent(this, MenuActivity.class));
				return true;
			}
			showDialog(PRACTICE_NOLOGIN_DIALOG_ID);
			return true;
		}
		// Handle item selection
		switch (item.getItemId()) {
		// Each region item sets REGION_CATEGORY before opening the country selector, while the
		// plain country item leaves it unchanged.
		case R.id.tri_menu_Africa:
			REGION_CATEGORY = REGIONS.AFRICA;
			startActivity(new Intent(this, CountrySelectorActivity.class));
			return true;
		case R.id.tri_menu_AsiaOceania:
			REGION_CATEGORY = REGIONS.ASIAOCEANIA;
			startActivity(new Intent(this, CountrySelectorActivity.class));
			return true;
		case R.id.tri_menu_Europe:
			REGION_CATEGORY = REGIONS.EUROPE;
			startActivity(new Intent(this, CountrySelectorActivity.class));
			return true;
		case R.id.tri_menu_Namerica:
			REGION_CATEGORY = REGIONS.NAMERICA;
			startActivity(new Intent(this, CountrySelectorActivity.class));
			return true;
		case R.id.tri_menu_Samerica:
			REGION_CATEGORY = REGIONS.SAMERICA;
			startActivity(new Intent(this, CountrySelectorActivity.class));
			return true;
		case R.id.tri_menu_country:
			startActivity(new Intent(this, CountrySelectorActivity.class));
			return true;
		case R.id.tri_menu_main:
			startActivity(new Intent(this, MenuActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d;
		AlertDialog.Builder builder;
		switch (id) {
		// The alert cannot be dismissed with Back; only its OK button closes it.
		case PRACTICE_NOLOGIN_DIALOG_ID:
			builder = new AlertDialog.Builder(this);
			builder.setMessage("Please Choose a User Name from Main Menu before Selecting this Option")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
			d = builder.create();
			break;
		default:
			// Unknown ids return null, so showDialog is given no dialog for them.
			d = null;
		}
		return d;
	}	
	
	//WorldTriviaQuestions is a pre-populated database
	//stored in the assets directory. copyDatabase() 
    //finds any old database, and copies over the newest one
    private void copyDatabase() throws IOException {
    	
    	//Open your local db as the input stream (assets)
    	InputStream myInput = getAssets().open(DB_NAME);
    	
    	// Find the old database to overwrite.
    	String outFileName = getDatabasePath(DB_NAME).getPath();
    	// Opening this stream truncates the existing database file, so the asset copy replaces it
    	// byte for byte.
    	OutputStream myOutput = new FileOutputStream(outFileName);
 
    	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
    	// actually read.
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
 
    	//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
    }
    
	//MyTextSwitcherFactory is a private class that creates a 
    //TextView for the TextSwitcher that displays the question text
	private class MyTextSwitcherFactory implements ViewSwitcher.ViewFactory	{
		/**
		 * getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
		 * scaling it a second time.
		 */
		public View makeView()	{
			TextView textView = new TextView(GameActivity.this);
			
			//Sets question text size and color
			Resources res = getResources();
			float dimension = res.getDimension(R.dimen.question_size);
			int questionColor = res.getColor(R.color.standard_white_color);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
			textView.setTextColor(questionColor);
			return textView;
		}
	}
	
	//Reset summary of current quiz (number correct, number incorrect)
	private void initializeStats(){
		
		mNumberCorrect = 0;
		mNumberIncorrect = 0;
		// The LIMIT clause caps this count at QUESTIONS_PER_QUIZ; it can be lower when fewer rows
		// match.
		mNumberOfQuestions = mCursor.getCount();
	}
	
	//Main method that displays the next question (mCursor points to it).
	//Sets the question title, the question text, ViewSwitcher layout for
	//the answer choices.
	private void displayQuestion()
	{
		TextView categoryName = (TextView) findViewById(R.id.TextView_Category);
		categoryName.setText(QUESTION_CATEGORY);
		
		TextView questionNum = (TextView) findViewById(R.id.Game_QuestionNum_TextView);
		// Cursor positions start at 0, so position 0 is shown as "Question 1 of N".
		int currentQuestionNum = mCursor.getPosition()+1;
		questionNum.setText("Question " + currentQuestionNum +" of " + mCursor.getCount());
		questionNum.setVisibility(View.VISIBLE);
		
		// Score covers only the questions already passed with Next. For example, on question 4
		// with 2 correct, 100 × 2 / 3 gives "66.7%"; on question 1 it stays 0.
		float score = 0;
		if (currentQuestionNum > 1)
		{
			score = 100f * mNumberCorrect /(currentQuestionNum-1);
		}
		
		TextView currentScore = (TextView) findViewById(R.id.Game_Score_TextView);
		currentScore.setText(""+ String.format("%.1f", score) + "%");
		currentScore.setVisibility(View.VISIBLE);

		String tmpStr = mCursor.getString(3);

		// Sets the text without running the fade animation.
		questionTextSwitcher.setCurrentText(tmpStr);

		ScrollView scroll = (ScrollView) findViewById(R.id.Game_ScrollView);
		scroll.fullScroll(ScrollView.FOCUS_UP);

		android.widget.RadioGroup.LayoutParams layoutParams =
			new RadioGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

		// Slot 0 is replaced on every question, so the switcher holds just one answer group at a
		// time.
		if(questionChoicesSwitcher.getChildCount()>0)
		{
			questionChoicesSwitcher.removeViewAt(0);
		}

		questionChoicesSwitcher.addView(getAnswerChoices(), 0, layoutParams);
		questionChoicesSwitcher.setDisplayedChild(0);

		// A fresh question hides Next and the verdict; a selection restored after rotation re-runs
		// the verdict with newAnswer false, so the category link is not added again.
		if(selectedAnswerInt==0)
		{
			Button nextButton = (Button) findViewById(R.id.NextQuestion_Button);
			nextButton.setVisibility(Button.INVISIBLE);

			TextView answerVerdict = (TextView) findViewById(R.id.TextView_Verdict);
			answerVerdict.setVisibility(TextView.INVISIBLE);	
		}
		else 
		{
			handleAnswerAndShowNextQuestion(false);
		}

		if(useTimer)
		{
			questionTimer.start();
		}
	}
	
	//getAnswerChoices() builds the 4 radio button choices
	//for the question being displayed. Selecting one shows
	//whether the answer is correct and makes the next
	//Question Button visible.
	private RadioGroup getAnswerChoices()
	{
		// Stays null when the cursor is past the last row.
		RadioGroup answerChoices=null;
		
		Resources res = getResources();
		
		//Dynamically generate the layout with RadioGroup to hold all
		//the content (answer choices). Then dynamically add it to the
		//ViewSwitcher(0)
		if(!mCursor.isAfterLast())
		{
			String qtype = mCursor.getString(2);
			
			String choice1 = mCursor.getString(4);
			String choice2 = mCursor.getString(5);
			String choice3 = mCursor.getString(6);
			String choice4 = mCursor.getString(7);
			
			String qimage = mCursor.getString(8);
			String image1 = mCursor.getString(9);
			String image2 = mCursor.getString(10);
			String image3 = mCursor.getString(11);
			String image4 = mCursor.getString(12);
			
			boolean imageQuestion = false;
			// Any type other than "text" counts as an image question, including "chart".
			if(!qtype.equalsIgnoreCase("text")){
				imageQuestion=true;
			}
			
			ImageView qImageView = (ImageView) findViewById(R.id.ImageQuestion_ImageView);			
			
			// Chart questions download their map from the URL in column 14; GetMapTask shows the
			// image view when the download ends.
			if (qtype.equalsIgnoreCase("chart")){
				String mUrl = mCursor.getString(14);
				mGetMapTask = new GetMapTask();
				mGetMapTask.execute(mUrl);
			}
			else if(imageQuestion && qimage.length()>0)
			{
				String tmpImageStr = qimage.toLowerCase();	
				// getIdentifier returns 0 when no drawable has that lower-cased name, and the
				// image view is then hidden.
				int chartResID = res.getIdentifier(tmpImageStr, "drawable", "com.cyderex.wtc");
				if(chartResID > 0)
				{
					qImageView.setImageResource(chartResID);
					qImageView.setVisibility(View.VISIBLE);
				}
				else
				{
					qImageView.setImageResource(android.R.color.transparent);
					qImageView.setVisibility(View.GONE);
				}
			}
			else
			{
				qImageView.setImageResource(android.R.color.transparent);
				qImageView.setVisibility(View.GONE);
			}

			answerChoices = new RadioGroup(this);

			android.widget.RadioGroup.LayoutParams layoutParams =
				new RadioGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

			float dimension = res.getDimension(R.dimen.question_size);

			//Set up the answer choices in RadioButtons. Add them to the RadioGroup.
			RadioButton newRadioButton1 = new RadioButton(this);
			newRadioButton1.setText(choice1);
			newRadioButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
			// IDs 1 to 4 are the values stored in selectedAnswerInt and compared with the
			// correct-answer column; they are also used, minus one, as child indexes.
			newRadioButton1.setId(1);
			
			// Records the choice before handling it, because the handler reads selectedAnswerInt
			// to pick and colour the chosen button.
			newRadioButton1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					selectedAnswerInt=1;
					handleAnswerAndShowNextQuestion(true);
		        }
		    });
			
			// A choice image is drawn to the left of its text only when the lower-cased name
			// resolves to a drawable.
			if(imageQuestion && image1.length()>0)
			{
				String tmpImageStr = image1.toLowerCase();	
				int chartResID = res.getIdentifier(tmpImageStr, "drawable", "com.cyderex.wtc");
				if(chartResID > 0)
				{
					newRadioButton1.setCompoundDrawablesWithIntrinsicBounds(chartResID,0,0,0);
				}
			}
			answerChoices.addView(newRadioButton1, layoutParams);
			
			RadioButton newRadioButton2 = new RadioButton(this);
			newRadioButton2.setText(choice2);
			newRadioButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
			newRadioButton2.setId(2);
			
			newRadioButton2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					selectedAnswerInt=2;
					handleAnswerAndShowNextQuestion(true);
		        }
		    });
			
			if(imageQuestion && image2.length()>0)
			{
				String tmpImageStr = image2.toLowerCase();	
				int chartResID = res.getIdentifier(tmpImageStr, "drawable", "com.cyderex.wtc");
				if(chartResID > 0)
				{
					newRadioButton2.setCompoundDrawablesWithIntrinsicBounds(chartResID,0,0,0);
				}
			}
			answerChoices.addView(newRadioButton2, layoutParams);
			
			RadioButton newRadioButton3 = new RadioButton(this);	
			newRadioButton3.setText(choice3);
			newRadioButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
			newRadioButton3.setId(3);
			newRadioButton3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					selectedAnswerInt=3;
					handleAnswerAndShowNextQuestion(true);
		        }
		    });
			
			if(imageQuestion && image3.length()>0)
			{
				String tmpImageStr = image3.toLowerCase();	
				int chartResID = res.getIdentifier(tmpImageStr, "drawable", "com.cyderex.wtc");
				if(chartResID > 0)
				{
					newRadioButton3.setCompoundDrawablesWithIntrinsicBounds(chartResID,0,0,0);
				}
			}

			answerChoices.addView(newRadioButton3, layoutParams);
			
			RadioButton newRadioButton4 = new RadioButton(this);
			newRadioButton4.setText(choice4);
			newRadioButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
			newRadioButton4.setId(4);
			newRadioButton4.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					selectedAnswerInt=4;
					handleAnswerAndShowNextQuestion(true);
		        }
		    });
			
			if(imageQuestion && image4.length()>0)
			{
				String tmpImageStr = image4.toLowerCase();	
				int chartResID = res.getIdentifier(tmpImageStr, "drawable", "com.cyderex.wtc");
				if(chartResID > 0)
				{
					newRadioButton4.setCompoundDrawablesWithIntrinsicBounds(chartResID,0,0,0);
				}
			}

			answerChoices.addView(newRadioButton4, layoutParams);		
		}
		return answerChoices;
	}

	//loadWebPage opens the given URL in a browser
	private void loadWebPage(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	//handleAnswerAndShowNextQuestion displays Correct or Incorrect depending upon
	//the answer choice that is chosen. The "NEXT QUESTION" button is made visible.
	private void handleAnswerAndShowNextQuestion(boolean newAnswer)
	{
		
		// newAnswer is true only from a first choice click; restored selections and later taps
		// pass false, which redraws the verdict for the recorded selection.
		TextView answerVerdict = (TextView) findViewById(R.id.TextView_Verdict);
			
		if(!mCursor.isAfterLast())
		{		
			// Child 0 is the RadioGroup added by displayQuestion, holding exactly four buttons.
			RadioGroup answerButtons = (RadioGroup) questionChoicesSwitcher.getChildAt(0);
			
			if(SETTINGS_ANSWER_LINKS){
				// Only on a new answer, outside Practice, Earth and Asia and Oceania, the category
				// title is underlined and linked to a Google Maps search for that text.
				if(!QUESTION_CATEGORY.equalsIgnoreCase("Practice") && 
						!QUESTION_CATEGORY.equalsIgnoreCase("Earth") && 
						!QUESTION_CATEGORY.equalsIgnoreCase("Asia and Oceania") &&
						newAnswer){					
					
					TextView categoryTextView = (TextView) findViewById(R.id.TextView_Category);
					// Guarded by newAnswer, so this cast sees the plain text displayQuestion set
					// rather than the span installed here.
					String categoryText = (String) categoryTextView.getText();
					SpannableString spanCategory = new SpannableString(categoryText);
					spanCategory.setSpan(new UnderlineSpan(), 0, categoryText.length(), 0);
					categoryTextView.setText(spanCategory);

					categoryTextView.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							loadWebPage("http://maps.google.com" + "/maps?q=" + categoryText);
						}
					});
				}
				
				// Each answer starting with an upper-case letter becomes an underlined link to its
				// Wikipedia page, e.g. "Paris" opens /wiki/Paris. Its listener is replaced, so
				// later taps open the page instead of changing the answer.
				for(int i=0; i<4;i++){
					RadioButton answerChoice = (RadioButton) answerButtons.getChildAt(i);
					//Text may already be an underlined span from an earlier call
					String answerText = answerChoice.getText().toString();
					boolean isText = false;
					boolean isUpper = false;
					if(answerText.length()>0){
						isText=true;
						if(Character.isUpperCase(answerText.charAt(0))){
							isUpper=true;
							SpannableString content = new SpannableString(answerText);
							content.setSpan(new UnderlineSpan(), 0, answerText.length(), 0);
							answerChoice.setText(content);
							answerChoice.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									loadWebPage("http://en.m.wikipedia.org" + "/wiki/" + answerText);
								}
							});
						}
					}
					// Answers that are empty or start in lower case get a listener that only
					// redraws the verdict, so the recorded answer cannot be changed.
					if ((!isText) || (!isUpper)){
						answerChoice.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								handleAnswerAndShowNextQuestion(false);
							}
						});
					}
				}
			}
			// Without answer links, every choice is rewired to redraw the verdict, so a later tap
			// leaves selectedAnswerInt unchanged.
			if(!SETTINGS_ANSWER_LINKS){
				for(int i=0; i<4;i++){
					RadioButton rb = (RadioButton) answerButtons.getChildAt(i);
					rb.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							handleAnswerAndShowNextQuestion(false);
						}
					});
				}
			}
			
			// Column 13 holds the correct choice number, 1 to 4.
			int correctAnswer = mCursor.getInt(13);
			
			// Callers reach this only with a selection of 1 to 4, so the index stays inside the
			// four children.
			RadioButton selectedAnswer = (RadioButton) answerButtons.getChildAt(selectedAnswerInt-1);

			// A correct pick gets the highlight background; a wrong pick turns yellow while the
			// correct choice gets the highlight.
			if(correctAnswer==selectedAnswerInt)
			{				
				selectedAnswer.setBackgroundColor(Color.parseColor("#00B9FF"));
			}
			else
			{				
				selectedAnswer.setTextColor(Color.YELLOW);

				RadioButton correctAnswerChoice = (RadioButton) answerButtons.getChildAt(correctAnswer-1);				
				correctAnswerChoice.setBackgroundColor(Color.parseColor("#00B9FF"));				
			}
			
			questionChoicesSwitcher.setDisplayedChild(0);
			answerVerdict.setVisibility(TextView.VISIBLE);
			
			if(correctAnswer==selectedAnswerInt)
			{
				answerVerdict.setText("CORRECT!");				
			}
			else
			{
				// For example, with answer 3 this reads "SORRY, CHOICE #3 IS CORRECT".
				answerVerdict.setText("SORRY, CHOICE #" + correctAnswer + " IS CORRECT");		
			}			
		}
				
		Button nextButton = (Button) findViewById(R.id.NextQuestion_Button);
		nextButton.setVisibility(Button.VISIBLE);
		
		// The listener is set again on each call; it clears the question image before moving on.
		nextButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	

				ImageView qImageView = (ImageView) findViewById(R.id.ImageQuestion_ImageView);
				qImageView.setImageResource(android.R.color.transparent);
				qImageView.setVisibility(View.GONE);
				
				// Counters change only here on Next, so a rotation between answering and Next does
				// not count the question twice.
				if(selectedAnswerInt == mCursor.getInt(13))
				{
					//Correct Answer
					mNumberCorrect++;
				}
				else
				{
					mNumberIncorrect++;
				}
				
        	// Clearing the selection after moving makes the next displayQuestion treat its row as
        	// unanswered.
        	mCursor.moveToNext();
        	selectedAnswerInt=0;
        	
        	if (!mCursor.isAfterLast())
        	{
        		displayQuestion(); 
        	}
        	else
        	{
        		printSummary();
        	}
		    }
		});
	}
	
	private void handleNoQuestions()
	{
		TextView categoryName = (TextView) findViewById(R.id.TextView_Category);
		categoryName.setText(QUESTION_CATEGORY);

		TextSwitcher questionTextSwitcher = (TextSwitcher) findViewById(R.id.TextSwitcher_QuestionText);
		questionTextSwitcher.setText("Sorry, No questions available for " + QUESTION_CATEGORY);

		android.widget.RadioGroup.LayoutParams layoutParams =
			new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

		ViewSwitcher questionChoicesSwitcher = (ViewSwitcher) findViewById(R.id.ViewSwitcher_AnswerChoices);

		if(questionChoicesSwitcher.getChildAt(0)!=null)
		{
			questionChoicesSwitcher.removeViewAt(0);
		}
		questionChoicesSwitcher.addView(new RadioGroup(this), 0, layoutParams);
		questionChoicesSwitcher.setDisplayedChild(0);
		
		if(useTimer)
		{
			questionTimer.cancel();
			timerText.setText("");
		}

		Button nextButton = (Button) findViewById(R.id.NextQuestion_Button);
		nextButton.setVisibility(Button.INVISIBLE);

		TextView answerVerdict = (TextView) findViewById(R.id.TextView_Verdict);
		answerVerdict.setVisibility(TextView.INVISIBLE);
	}

	private void printSummary()
	{
		// The progress and running score lines are hidden once the quiz ends.
		TextView questionNum = (TextView) findViewById(R.id.Game_QuestionNum_TextView);
		questionNum.setVisibility(View.GONE);
		
		TextView currentScore = (TextView) findViewById(R.id.Game_Score_TextView);
		currentScore.setVisibility(View.GONE);
		
		// Percentage of all questions, e.g. 7 correct out of 10 gives 70.0.
		float score = 100 * (float)mNumberCorrect/(float)mNumberOfQuestions;
		int i = (int) score;
		
		Button nextButton;
		TextView answerVerdict;
		ViewGroup.LayoutParams layoutParams;
		ViewSwitcher questionChoicesSwitcher;

		// Practice shows the result on screen with only a main menu button and saves no scores.
		if(QUESTION_CATEGORY.equalsIgnoreCase("PRACTICE"))
		{
			TextView categoryName = (TextView) findViewById(R.id.TextView_Category);
			categoryName.setText("RESULTS");
			
			TextSwitcher questionTextSwitcher = (TextSwitcher) findViewById(R.id.TextSwitcher_QuestionText);
			questionTextSwitcher.setText("You correctly answered " + mNumberCorrect + " out of " + mNumberOfQuestions + " for " + QUESTION_CATEGORY);
			questionTextSwitcher.setText("You correctly answered " + mNumberCorrect + " / " + mNumberOfQuestions + " = " + String.format("%.1f", score) + "% for " + QUESTION_CATEGORY);

			questionChoicesSwitcher = (ViewSwitcher) findViewById(R.id.ViewSwitcher_AnswerChoices);
			
			if(questionChoicesSwitcher.getChildAt(0)!=null)
			{
				questionChoicesSwitcher.removeViewAt(0);
			}
	
			nextButton = (Button) findViewById(R.id.NextQuestion_Button);
			nextButton.setVisibility(Button.INVISIBLE);
	
			answerVerdict = (TextView) findViewById(R.id.TextView_Verdict);
			answerVerdict.setVisibility(TextView.INVISIBLE);

			Button b1;
			b1=(Button) findViewById(R.id.SelectMainMenu_Button);
			b1.setVisibility(Button.VISIBLE);
			b1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(GameActivity.this, MenuActivity.class));			
				}
			});
		}
		else
		{
			//Need to update score files before kicking off animation
			mGameSettings = getSharedPreferences(GAME_SETTINGS_STRING + USER_NAME, MODE_PRIVATE);

			// Best score per quiz is kept as a string under SCORES_STRING plus COUNTRY_CODE in
			// this user's preferences file, defaulting to "0".
			int oldScore = Integer.parseInt(mGameSettings.getString(
					SCORES_STRING+COUNTRY_CODE, "0"));
			
			SharedPreferences.Editor editor = mGameSettings.edit();
			
			//Save highest score to file as well
			if(mNumberCorrect>oldScore)
			{
				editor.putString(SCORES_STRING+COUNTRY_CODE, Integer.toString(mNumberCorrect));
				editor.commit();
			}
			
			// For example, a PASS_PERCENTAGE of 0.7 with 10 questions gives a cutoff of 7.
			SCORE_CUTOFF = Math.round(PASS_PERCENTAGE * mNumberOfQuestions);
			
			if(mNumberCorrect>=(SCORE_CUTOFF))
			{		
				LAST_QUIZ_PASSED=true;
			}
			else
			{
				LAST_QUIZ_PASSED=false;
			}
			LAST_QUIZ_SCORE = mNumberCorrect;
			
			// True only when the stored best was below the cutoff and this run reaches it. With
			// cutoff 7, an old best of 5 and a new 8 count; an old best of 7 does not.
			boolean passForFirstTime = (oldScore<SCORE_CUTOFF) & (mNumberCorrect>=SCORE_CUTOFF);
						
			//Handle updating the Number of Countries or Regions depending on region specified
			if(passForFirstTime)
			{
				// A first pass of one of the five regions raises the Regions count; any other quiz
				// except Earth raises the country count stored under the region abbreviation.
				if(QUESTION_CATEGORY.equalsIgnoreCase("Africa") || 
						QUESTION_CATEGORY.equalsIgnoreCase("Asia and Oceania") ||
						QUESTION_CATEGORY.equalsIgnoreCase("Europe") ||
						QUESTION_CATEGORY.equalsIgnoreCase("North America") ||
						QUESTION_CATEGORY.equalsIgnoreCase("South America"))
				{
					int numRegions = Integer.parseInt(mGameSettings.getString(
							SCORES_STRING+"Regions", "0"));
					numRegions++;
					editor.putString(SCORES_STRING+"Regions", Integer.toString(numRegions));
					editor.commit();			
				}
				else if (!QUESTION_CATEGORY.equalsIgnoreCase("Earth"))
				{
						int numCountries= Integer.parseInt(mGameSettings.getString(
								SCORES_STRING+"Countries" + getRegionStringAbbrev(), "0"));
						numCountries++;
						editor.putString(SCORES_STRING+"Countries"	+ getRegionStringAbbrev(),
											Integer.toString(numCountries));
						editor.commit();	
				}
			}
		
			//Update user score in Users SharedPreferences file
			mGameSettings = getSharedPreferences(SCORES_STRING+"Users", MODE_PRIVATE);

			int totalScore;
			if(mGameSettings.getString(USER_NAME, "false") == "false")
			{
				//Player's first exposure to the game, initialize record with current score
				totalScore = mNumberCorrect;
	        	LAST_QUIZ_BONUS = 0;
			}
			else
			{
				//Figure out the delta between last score and current score,
				//and bonus points accordingly				
				totalScore = Integer.parseInt(mGameSettings.getString(USER_NAME, "0"));
				// Only improvement over the old best is added. For example, a total of 40, an old
				// best of 5 and a new 8 give 43; a lower score adds nothing.
				int differenceInScore =  mNumberCorrect-oldScore;
				
				if(differenceInScore>0) 
				{
					totalScore += differenceInScore;
				}

				//Bonus points to be awarded!
				
				if(passForFirstTime)
				{
					if(QUESTION_CATEGORY.equalsIgnoreCase("Africa")) {
						totalScore += 100;
						LAST_QUIZ_BONUS = 100;
					}
					else if(QUESTION_CATEGORY.equalsIgnoreCase("Asia and Oceania")){
						totalScore += 100;
						LAST_QUIZ_BONUS = 100;
					}
					else if(QUESTION_CATEGORY.equalsIgnoreCase("Europe")){
						totalScore += 100;
						LAST_QUIZ_BONUS = 100;
					}
					else if(QUESTION_CATEGORY.equalsIgnoreCase("North America")){
						totalScore += 100;
						LAST_QUIZ_BONUS = 100;
					}
					else if(QUESTION_CATEGORY.equalsIgnoreCase("South America")){
						totalScore += 100;
						LAST_QUIZ_BONUS = 100;
					}	
					else if(QUESTION_CATEGORY.equalsIgnoreCase("Earth")){
						totalScore += 500;
						LAST_QUIZ_BONUS = 500;
					}
					else {
						LAST_QUIZ_BONUS = 0;
					}
				}		
				else
				{
		        	LAST_QUIZ_BONUS = 0;
				}
			}
			
			LATEST_TOTAL_SCORE = totalScore;
			
			// This editor writes to the Users file, not the per-user file edited above.
			editor = mGameSettings.edit();
			editor.putString(USER_NAME, Integer.toString(totalScore));
			editor.commit();
			
			//GameActivity must start ScoreAnimActivity to handle the dialogs
			//and animations associated with a score
			if(!QUESTION_CATEGORY.equalsIgnoreCase("PRACTICE"))
			{
				// Non-practice quizzes hand off to ScoreAnimActivity and close this screen, so a
				// Back press does not return to the finished quiz. A passed region challenge
				// first shows the region's completed countries when animations are on.
				if(LAST_QUIZ_PASSED && SETTINGS_ANIMATIONS && getRegionStringAbbrev(QUESTION_CATEGORY) != null)
				{
					startActivity(new Intent(this, RegionAnimActivity.class));
				}
				else
				{
					startActivity(new Intent(this, ScoreAnimActivity.class));
				}
				// Finishing removes the quiz from the back stack once the score activity has been
				// started.
				this.finish(); //GameActivity ends here
			}
			else
			{
				layoutParams =
					new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
				
				questionChoicesSwitcher = (ViewSwitcher) findViewById(R.id.ViewSwitcher_AnswerChoices);
				questionChoicesSwitcher.removeViewAt(0);
		
				questionChoicesSwitcher.addView(new RadioGroup(this), 0, layoutParams);
				questionChoicesSwitcher.setDisplayedChild(0);
		
				nextButton = (Button) findViewById(R.id.NextQuestion_Button);
				nextButton.setVisibility(Button.INVISIBLE);
		
				answerVerdict = (TextView) findViewById(R.id.TextView_Verdict);
				answerVerdict.setVisibility(TextView.INVISIBLE);
		
				Button b1;
				b1=(Button) findViewById(R.id.SelectCountry_Button);
				b1.setVisibility(Button.VISIBLE);
				b1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						startActivity(new Intent(GameActivity.this, CountrySelectorActivity.class));
					}
				});
							
				b1=(Button) findViewById(R.id.SelectRegion_Button);
				b1.setVisibility(Button.VISIBLE);
				b1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						startActivity(new Intent(GameActivity.this, SelectorActivity.class));			
					}
				});
				
				b1=(Button) findViewById(R.id.SelectMainMenu_Button);
				b1.setVisibility(Button.VISIBLE);
				b1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						startActivity(new Intent(GameActivity.this, MenuActivity.class));			
					}
				});
			}
		}
	}
	
	//GetMapTask fetches the Google Chart Map in the background while
	//the 4 answer choices are loaded. 
	private class GetMapTask extends AsyncTask<String, Integer, Drawable> {
		
		/**
		 * Runs off the main thread. getContent's result is cast to an InputStream and closed by
		 * try-with-resources; any failure leaves d null, which onPostExecute turns into the
		 * failure image.
		 */
		@Override
    protected Drawable doInBackground(String... strings) {
    	Drawable d = null;
    	try {
				URL url = new URL(strings[0]);
				try (InputStream in = (InputStream) url.getContent()) {
					d = Drawable.createFromStream(in, "src");
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
    	return d;
    }
	
			//GetMapTask displays a message to the user so they know
			//the world map is being downloaded
			@Override
			protected void onPreExecute() {
				// Shown on the main thread before the download starts; onDestroy dismisses it if
				// the activity goes away first.
				mProgressDialog = new ProgressDialog(GameActivity.this);
				mProgressDialog.setTitle("Loading map...");
				mProgressDialog.setMessage("Please wait...");
				mProgressDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int which) {
		        	 	// Cancelling means onPostExecute is not called, so the cancel button shows
		        	 	// the failure image itself.
		        	 	mGetMapTask.cancel(true);									
		        	 	ImageView qImageView = (ImageView) findViewById(R.id.ImageQuestion_ImageView);
						qImageView.setImageResource(R.drawable.load_map_fail);	
						qImageView.setAdjustViewBounds(true);
						qImageView.setVisibility(View.VISIBLE);
		         }
		        });
				mProgressDialog.show();
				return;
			}
			
			//onPostExecute() is called when the map download has finished.
			//Shows the map, or a failure image if none was retrieved.
			@Override
			protected void onPostExecute(Drawable result) {
				// The progress dialog is dismissed whether or not the download produced an image.
				mProgressDialog.dismiss();
				ImageView qImageView = (ImageView) findViewById(R.id.ImageQuestion_ImageView);
				if (result==null) {
					qImageView.setImageResource(R.drawable.load_map_fail);
				}
				else {
					qImageView.setImageDrawable(result);
				}
				qImageView.setAdjustViewBounds(true);
				qImageView.setVisibility(View.VISIBLE);
			}
	}
}
