/*
 * Plays a slideshow of the countries in the current REGION_CATEGORY whose saved score reaches
 * COUNTRY_QUIZ_CUTOFF, once a region is done. loadAnimationData fills animArrayList first, because
 * startAnimating checks the shared numIterations index against its size. Each pass of
 * startAnimating does four things: it sets the region banner and background, drops in that
 * country's flag, and scrolls its "name: score" label. When the label scroll ends, the counter
 * advances and startAnimating runs again. After the last country, ScoreAnimActivity replaces this
 * activity.
 */
package com.cyderex.wtc;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RegionAnimActivity extends WorldTriviaActivity {

    /**
     * Holds the index into animArrayList of the country being shown. It is static, so onCreate
     * resets it to 0 for each new run.
     */
    private static int numIterations = 0;

    /**
     * Holds one entry per qualifying country, in quizCodes row order; loadAnimationData fills it
     * once.
     */
    private ArrayList<AnimationInput> animArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.region_anim);

        setTitle("WorldTrivia: " + USER_NAME);

        numIterations = 0;
        animArrayList = new ArrayList<AnimationInput>();

        this.loadAnimationData();

        startAnimating();
    }

    private void startAnimating(){

        // If no country of the region reached the cutoff, the list is empty: nothing is set up, no
        // listener is attached, and this activity does not advance on its own.
        if(numIterations < animArrayList.size())
        {
            TextView txtView1 = (TextView) findViewById(R.id.Region_Banner_TextView);
            String messageStr = this.getRegionString() + " Complete!";
            txtView1.setText(messageStr);

            final ImageView img1 = (ImageView) findViewById(R.id.Region_ImageView_BG);
            // The background follows the shared REGION_CATEGORY; any value not listed falls back
            // to the Africa image.
            switch (REGION_CATEGORY) {
                case AFRICA:
                    img1.setImageResource(R.drawable.region_africa);
                    break;
                case ASIAOCEANIA:
                    img1.setImageResource(R.drawable.region_asiaoceania);
                    break;
                case EUROPE:
                    img1.setImageResource(R.drawable.region_europe);
                    break;
                case NAMERICA:
                    img1.setImageResource(R.drawable.region_namerica);
                    break;
                case SAMERICA:
                    img1.setImageResource(R.drawable.region_samerica);
                    break;
                default:
                    img1.setImageResource(R.drawable.region_africa);
                    break;
            }

            final ImageView img2 = (ImageView) findViewById(R.id.Region_Flag_ImageView);
            img2.setImageResource(animArrayList.get(numIterations).getFlagID());
            Animation vertAnimation = AnimationUtils.loadAnimation(this, R.anim.region_vert_scroll);
            img2.startAnimation(vertAnimation);

            final TextView txtView2 = (TextView) findViewById(R.id.Region_TextView2);
            txtView2.setText(animArrayList.get(numIterations).getCountryScore());
            txtView2.setTextColor(getResources().getColor(R.color.standard_red_color));

            Animation textAnimation = AnimationUtils.loadAnimation(this, R.anim.region_horiz_scroll);
            txtView2.startAnimation(textAnimation);

            final Animation leftAnimation = AnimationUtils.loadAnimation(this, R.anim.region_left_scroll);

            // Only the text scroll drives the sequence. The flag animation's end is not observed,
            // so the length of region_horiz_scroll sets the time spent on each country.
            textAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    // Example: with three qualifying countries the counter goes 1, 2, 3. At 3 it
                    // equals the list size, so the label is hidden and ScoreAnimActivity takes
                    // over.
                    numIterations += 1;
                    if(numIterations >= animArrayList.size())
                    {
                        txtView2.setVisibility(View.INVISIBLE);

                        Intent animIntent = new Intent(RegionAnimActivity.this, ScoreAnimActivity.class);
                        RegionAnimActivity.this.startActivity(animIntent);
                        RegionAnimActivity.this.finish();
                    }
                    else
                    {
                        startAnimating();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                }
            });

        }
    }

    private void loadAnimationData()
    {
        // Scores live in a per-user preference file named GAME_SETTINGS_STRING plus USER_NAME; the
        // result is also kept in the inherited mGameSettings field.
        mGameSettings = getSharedPreferences(GAME_SETTINGS_STRING + USER_NAME, MODE_PRIVATE);

        String regionStr = getRegionStringAbbrev();
        for(int nHelper = 0; nHelper<quizCodes.length; nHelper++)
        {
            // Column 2 of a quizCodes row holds the region abbreviation, compared ignoring case.
            // Column 0 keys the stored score, column 1 is the displayed name and column 4 is the
            // flag drawable id as a decimal string.
            if(quizCodes[nHelper][2].equalsIgnoreCase(regionStr))
            {
                // Scores are stored as strings. A missing entry reads as "0", and a stored value
                // that is not an integer makes parseInt throw NumberFormatException.
                int nScore = Integer.parseInt(mGameSettings.getString( SCORES_STRING + quizCodes[nHelper][0], "0"));

                // The cutoff is inclusive. Example: a country named X with a stored score of 90
                // and a cutoff of 80 adds the label "X: 90pts".
                if(nScore >= COUNTRY_QUIZ_CUTOFF)
                {
                    String countryScoreStr = quizCodes[nHelper][1] + ": " + nScore + "pts";

                    animArrayList.add(new AnimationInput(nHelper, Integer.parseInt(quizCodes[nHelper][4]), countryScoreStr));
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.tri_menu, menu);
        return true;
    }

    /**
     * Each item opens its screen on top without finishing this activity; unknown items go to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.tri_menu_main:
                Intent menuIntent = new Intent(this, MenuActivity.class);
                startActivity(menuIntent);
                return true;
            case R.id.tri_menu_region:
                Intent regionIntent = new Intent(this, SelectorActivity.class);
                startActivity(regionIntent);
                return true;
            case R.id.tri_menu_country:
                Intent countryIntent = new Intent(this, CountrySelectorActivity.class);
                startActivity(countryIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Holds one country for the slideshow: its quizCodes row index, flag drawable id and score
     * label, all fixed at construction.
     */
    private class AnimationInput{

        private int countryIndex;
        private int FlagID;
        private String countryScore;

        private AnimationInput(int mIndex, int mFlagID, String mCountryScore)
        {
            countryIndex = mIndex;
            FlagID = mFlagID;
            countryScore = mCountryScore;
        }

        public int getCountryIndex() { return countryIndex;}
        public int getFlagID()       { return FlagID;}
        public String getCountryScore() {   return countryScore; }

    }
}
