/*
 * Shows the result of the last quiz from shared state inherited from WorldTriviaActivity: pass or
 * fail with QUESTION_CATEGORY, then scrolling score, bonus and total lines, plus the quiz's flag.
 * When the total-score scroll ends after a passed EARTH quiz, it hands off to WorldAnimActivity.
 * For any other category it offers buttons to pick a country, a region or the main menu. Every
 * button and every handled menu item finishes this activity after starting its target.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ScoreAnimActivity extends WorldTriviaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_anim);

        setTitle("WorldTrivia: " + USER_NAME);

        startAnimating();
    }

    private void startAnimating(){

        final TextView txtPassView = (TextView) findViewById(R.id.TextView_PassFail);
        if(LAST_QUIZ_PASSED)
            txtPassView.setText("PASSED " + QUESTION_CATEGORY +"!");
        else
            txtPassView.setText("FAILED " + QUESTION_CATEGORY +"!");

        // The score, bonus and total lines use separate scroll resources, so each runs on its own
        // timing.
        final Animation TextView_HorizAnimation = AnimationUtils.loadAnimation(this, R.anim.score_horiz_scroll);
        final TextView txtCatView = (TextView) findViewById(R.id.TextView_CategoryScore);
        txtCatView.setText("Score="+LAST_QUIZ_SCORE);
        txtCatView.startAnimation(TextView_HorizAnimation);

        final Animation TextView_HorizAnimation2 = AnimationUtils.loadAnimation(this, R.anim.bonus_horiz_scroll);
        final TextView txtBonusView = (TextView)findViewById(R.id.TextView_BonusScore);
        txtBonusView.setText("Bonus=" + LAST_QUIZ_BONUS);
        txtBonusView.startAnimation(TextView_HorizAnimation2);

        final Animation ImageView_Flag_Animation = AnimationUtils.loadAnimation(this, R.anim.flag_scale);

        final ImageView imgFlagView = (ImageView) findViewById(R.id.ImageView_Flag);
        // getQuizCode maps the category to its quizCodes row. A negative result keeps the generic
        // world image; otherwise column 4 of the row, a decimal string, gives the flag drawable
        // id.
        int quizCode = getQuizCode(QUESTION_CATEGORY);
        int flagID = R.drawable.world_colorful;
        if (quizCode >= 0)
        {
            flagID = Integer.parseInt(quizCodes[quizCode][4]);
        }

        imgFlagView.setImageResource(flagID);


        final Animation TextView_TotalScoreAnimation = AnimationUtils.loadAnimation(this, R.anim.total_score_fade_in);
        final Animation TextView_HorizAnimation3 = AnimationUtils.loadAnimation(this, R.anim.totalscore_horiz_scroll);
        final TextView txtTotScoreView = (TextView) findViewById(R.id.TextView_TotalScore);
        txtTotScoreView.setText("Total Score=" + LATEST_TOTAL_SCORE);
        txtTotScoreView.startAnimation(TextView_HorizAnimation3);

        // Only the total-score scroll is observed; its end is the point at which a passed EARTH
        // quiz moves on.
        TextView_HorizAnimation3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {

                // The check ignores case, so "earth" matches too. A failed EARTH quiz stays on
                // this screen with no buttons shown below, which leaves the options menu as the
                // way on.
                if(LAST_QUIZ_PASSED && QUESTION_CATEGORY.equalsIgnoreCase("EARTH"))
                {
                    Intent worldAnimIntent = new Intent(ScoreAnimActivity.this, WorldAnimActivity.class);
                    ScoreAnimActivity.this.startActivity(worldAnimIntent);
                    ScoreAnimActivity.this.finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }

        });

        // For EARTH the buttons stay as the layout defines them; for every other category they are
        // made visible, and each one replaces this screen with its target.
        if(!QUESTION_CATEGORY.equalsIgnoreCase("EARTH")){
            final Button b1 = (Button) findViewById(R.id.SelectCountry_Button);
            b1.setVisibility(View.VISIBLE);
            b1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Intent countryIntent = new Intent(ScoreAnimActivity.this, CountrySelectorActivity.class);
                    ScoreAnimActivity.this.startActivity(countryIntent);
                    ScoreAnimActivity.this.finish();
                }

            });

            final Button b2 = (Button) findViewById(R.id.SelectRegion_Button);
            b2.setVisibility(View.VISIBLE);
            b2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    Intent regionIntent = new Intent(ScoreAnimActivity.this, SelectorActivity.class);
                    ScoreAnimActivity.this.startActivity(regionIntent);
                    ScoreAnimActivity.this.finish();

                }
            });

            final Button b3 = (Button) findViewById(R.id.SelectMainMenu_Button);
            b3.setVisibility(View.VISIBLE);
            b3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    Intent menuIntent = new Intent(ScoreAnimActivity.this, MenuActivity.class);
                    ScoreAnimActivity.this.startActivity(menuIntent);
                    ScoreAnimActivity.this.finish();

                }
            });

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { //create a menu for navigation
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.tri_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.tri_menu_main:
                Intent menuIntent = new Intent(this, MenuActivity.class);
                startActivity(menuIntent);
                finish();
                return true;
            // Each region item first sets the shared REGION_CATEGORY, then opens
            // CountrySelectorActivity; tri_menu_country opens it without changing the region.
            case R.id.tri_menu_Africa:
                REGION_CATEGORY = REGIONS.AFRICA;
                Intent africaIntent = new Intent(this, CountrySelectorActivity.class);
                startActivity(africaIntent);
                finish();
                return true;
            case R.id.tri_menu_AsiaOceania:
                REGION_CATEGORY = REGIONS.ASIAOCEANIA;
                Intent asiaOceaniaIntent = new Intent(this, CountrySelectorActivity.class);
                startActivity(asiaOceaniaIntent);
                finish();
                return true;
            case R.id.tri_menu_Europe:
                REGION_CATEGORY = REGIONS.EUROPE;
                Intent europeIntent = new Intent(this, CountrySelectorActivity.class);
                startActivity(europeIntent);
                finish();
                return true;
            case R.id.tri_menu_Namerica:
                REGION_CATEGORY = REGIONS.NAMERICA;
                Intent namericaIntent = new Intent(this, CountrySelectorActivity.class);
                startActivity(namericaIntent);
                finish();
                return true;
            case R.id.tri_menu_Samerica:
                REGION_CATEGORY = REGIONS.SAMERICA;
                Intent samericaIntent = new Intent(this, CountrySelectorActivity.class);
                startActivity(samericaIntent);
                finish();
                return true;
            case R.id.tri_menu_country:
                Intent countryIntent = new Intent(this, CountrySelectorActivity.class);
                startActivity(countryIntent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
