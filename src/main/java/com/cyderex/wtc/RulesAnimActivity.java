/*
 * Plays the game's rules as a chain of view animations, where each step starts from the previous
 * step's onAnimationEnd. The order is: intro lines, then for each of three levels a title from
 * startAnimationLevel followed by a sample quiz name, question count and map (country, region,
 * planet), and finally the summary built by finishAnimating. Every step reuses the same few views
 * from rules_anim, so each step hides or blanks what the previous one left showing. One button,
 * wired once in startAnimating, leaves for StartGameActivity at any point.
 */
package com.cyderex.wtc;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RulesAnimActivity extends WorldTriviaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rules_anim);

        startAnimating();
    }

    private void startAnimating(){

        // This listener is never replaced. Both the "Skip Animation" label and the later "Proceed
        // to the Challenge" label start StartGameActivity and finish this activity.
        final Button animButton = (Button) findViewById(R.id.Rules_Button);
        animButton.setText("Skip Animation");
        animButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent startIntent = new Intent(RulesAnimActivity.this, StartGameActivity.class);
                RulesAnimActivity.this.startActivity(startIntent);
                RulesAnimActivity.this.finish();
            }
        });

        final TextView txtView1 = (TextView) findViewById(R.id.Rules_TextView1);
        txtView1.setText("To Win You Must Complete:");
        // Two fades from different resources stagger the intro lines; only the end of the second
        // one (textAnimation1) moves the sequence on.
        Animation textAnimation = AnimationUtils.loadAnimation(this, R.anim.rules_fade_in1);
        txtView1.startAnimation(textAnimation);

        final TextView txtView2 = (TextView) findViewById(R.id.Rules_TextView2);
        Animation textAnimation1 = AnimationUtils.loadAnimation(this, R.anim.rules_fade_in2);
        txtView2.setText("...3 Levels of Quizzes");
        txtView2.startAnimation(textAnimation1);

        // Lines three to five start blank here; only finishAnimating fills them.
        final TextView txtView3 = (TextView) findViewById(R.id.Rules_TextView3);
        txtView3.setText("");

        final TextView txtView4 = (TextView) findViewById(R.id.Rules_TextView4);
        txtView4.setText("");

        final TextView txtView5 = (TextView) findViewById(R.id.Rules_TextView5);
        txtView5.setText("");

        // The end of the intro leads to level 1. From then on, the end of each level's map
        // animation hands on to the next level.
        textAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                startAnimationLevel(1);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

    }

    /**
     * Shows the title for level 1, 2 or 3 in the first text line and, when its fade ends, runs
     * that level's sample quiz; any other value does nothing. Level 1 also hides lines two to
     * five, so only the title line remains during the level tour.
     */
    private void startAnimationLevel(int nLevel) {

        // Level 1 is reached from the intro, and levels 2 and 3 from the end of the previous
        // level's map animation.
        if(nLevel == 1)
        {
            final Button animButton = (Button) findViewById(R.id.Rules_Button);

            final TextView txtView2 = (TextView) findViewById(R.id.Rules_TextView2);
            // These lines are blanked and hidden so the intro text does not stay behind the level
            // titles; finishAnimating makes them visible again.
            txtView2.setText("");
            txtView2.setVisibility(View.INVISIBLE);

            final TextView txtView3 = (TextView) findViewById(R.id.Rules_TextView3);
            txtView3.setText("");
            txtView3.setVisibility(View.INVISIBLE);

            final TextView txtView4 = (TextView) findViewById(R.id.Rules_TextView4);
            txtView4.setText("");
            txtView4.setVisibility(View.INVISIBLE);

            final TextView txtView5 = (TextView) findViewById(R.id.Rules_TextView5);
            txtView5.setText("");
            txtView5.setVisibility(View.INVISIBLE);

            final TextView txtView1 = (TextView) findViewById(R.id.Rules_TextView1);
            txtView1.setText("1. Country Level");
            // Each level reuses rules_fade_in1 on the same view, so the titles replace one another
            // in place.
            Animation textAnimation = AnimationUtils.loadAnimation(this, R.anim.rules_fade_in1);
            txtView1.startAnimation(textAnimation);
            textAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    startCountryAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                }
            });

        }
        else if(nLevel == 2)
        {
            final TextView txtView1 = (TextView) findViewById(R.id.Rules_TextView1);
            txtView1.setText("2. Region Level");
            Animation textAnimation = AnimationUtils.loadAnimation(this, R.anim.rules_fade_in1);
            txtView1.startAnimation(textAnimation);
            textAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    startRegionAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                }
            });

        }
        else if(nLevel == 3)
        {
            final TextView txtView1 = (TextView) findViewById(R.id.Rules_TextView1);
            txtView1.setText("3. Planet Level");
            Animation textAnimation = AnimationUtils.loadAnimation(this, R.anim.rules_fade_in1);
            txtView1.startAnimation(textAnimation);
            textAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    startPlanetAnimation();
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

    /**
     * Runs the sample for level 1: a single country quiz whose name, question count and map
     * animate in. The end of the map's animation leads to level 2.
     */
    private void startCountryAnimation() {

        final TextView txtView1 = (TextView) findViewById(R.id.Rules_QuizName);
        txtView1.setText("Brazil");
        Animation t1Animation = AnimationUtils.loadAnimation(this, R.anim.rules_quiz_name);
        txtView1.startAnimation(t1Animation);

        final TextView txtView2 = (TextView) findViewById(R.id.Rules_NumQuestions);
        txtView2.setText("10 questions");
        Animation t2Animation = AnimationUtils.loadAnimation(this, R.anim.rules_num_questions);
        txtView2.startAnimation(t2Animation);

        final ImageView img1 = (ImageView) findViewById(R.id.Rules_QuizMap);
        img1.setImageResource(R.drawable.brazil_map);
        Animation imgAnimation = AnimationUtils.loadAnimation(this, R.anim.rules_map);
        img1.startAnimation(imgAnimation);

        imgAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                // The map is hidden so it does not show while the level 2 title fades in;
                // startRegionAnimation sets it visible again.
                img1.setVisibility(View.INVISIBLE);
                startAnimationLevel(2);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

    }

    /**
     * Runs the sample for level 2, laid out the same way as the country sample but for a region;
     * level 3 follows when its map animation ends.
     */
    private void startRegionAnimation() {

        final TextView txtView1 = (TextView) findViewById(R.id.Rules_QuizName);
        txtView1.setText("South America");
        Animation t1Animation = AnimationUtils.loadAnimation(this, R.anim.rules_quiz_name);
        txtView1.startAnimation(t1Animation);

        final TextView txtView2 = (TextView) findViewById(R.id.Rules_NumQuestions);
        txtView2.setText("20 questions");
        Animation t2Animation = AnimationUtils.loadAnimation(this, R.anim.rules_num_questions);
        txtView2.startAnimation(t2Animation);

        final ImageView img1 = (ImageView) findViewById(R.id.Rules_QuizMap);
        // This is needed because startCountryAnimation left the map view invisible.
        img1.setVisibility(View.VISIBLE);
        img1.setImageResource(R.drawable.region_samerica);
        Animation imgAnimation = AnimationUtils.loadAnimation(this, R.anim.rules_map);
        img1.startAnimation(imgAnimation);

        imgAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                img1.setVisibility(View.INVISIBLE);
                startAnimationLevel(3);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

    }

    /**
     * Runs the sample for level 3; unlike the other two, it leads to finishAnimating rather than
     * to another level.
     */
    private void startPlanetAnimation() {

        final TextView txtView1 = (TextView) findViewById(R.id.Rules_QuizName);
        txtView1.setText("Earth");
        Animation t1Animation = AnimationUtils.loadAnimation(this, R.anim.rules_quiz_name);
        txtView1.startAnimation(t1Animation);

        final TextView txtView2 = (TextView) findViewById(R.id.Rules_NumQuestions);
        txtView2.setText("30 questions");
        Animation t2Animation = AnimationUtils.loadAnimation(this, R.anim.rules_num_questions);
        txtView2.startAnimation(t2Animation);

        final ImageView img1 = (ImageView) findViewById(R.id.Rules_QuizMap);
        // The map is left invisible here; finishAnimating shows it again as a faded backdrop
        // behind the summary.
        img1.setVisibility(View.INVISIBLE);
        img1.setImageResource(R.drawable.earth);
        Animation imgAnimation = AnimationUtils.loadAnimation(this, R.anim.rules_map);
        img1.startAnimation(imgAnimation);
        imgAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                finishAnimating();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });
    }

    /**
     * Builds the closing summary. The quiz name and count lines are hidden, the intro heading and
     * the "3 Levels" line come back, and three rule lines are added, each with its own fade
     * resource so they appear in turn.
     */
    private void finishAnimating(){

        final ImageView img1 = (ImageView) findViewById(R.id.Rules_QuizMap);
        img1.setVisibility(View.VISIBLE);
        // ImageView.setAlpha(int) takes 0 to 255, so 50 leaves the Earth image at about a fifth
        // opacity behind the text.
        img1.setAlpha(50);

        final TextView txtView1 = (TextView) findViewById(R.id.Rules_QuizName);
        txtView1.setVisibility(View.INVISIBLE);

        final TextView txtView2 = (TextView) findViewById(R.id.Rules_NumQuestions);
        txtView2.setVisibility(View.INVISIBLE);

        final Button animButton = (Button) findViewById(R.id.Rules_Button);

        // Here txtView3 to txtView7 refer to Rules_TextView1 to Rules_TextView5.
        final TextView txtView3 = (TextView) findViewById(R.id.Rules_TextView1);
        // The heading is set without an animation, so it appears at once while the lines below
        // fade in.
        txtView3.setText("To Win You Must Complete:");

        final TextView txtView4 = (TextView) findViewById(R.id.Rules_TextView2);
        txtView4.setVisibility(View.VISIBLE);
        txtView4.setText("...3 Levels of Quizzes");
        Animation textAnimation2 = AnimationUtils.loadAnimation(this, R.anim.rules_fade_in1);
        txtView4.startAnimation(textAnimation2);

        final TextView txtView5 = (TextView) findViewById(R.id.Rules_TextView3);
        txtView5.setVisibility(View.VISIBLE);
        Animation textAnimation3 = AnimationUtils.loadAnimation(this, R.anim.rules_fade_in2);
        txtView5.setText("...80% Correct to Pass");
        txtView5.startAnimation(textAnimation3);

        final TextView txtView6 = (TextView) findViewById(R.id.Rules_TextView4);
        txtView6.setVisibility(View.VISIBLE);
        Animation textAnimation4 = AnimationUtils.loadAnimation(this, R.anim.rules_fade_in3);
        txtView6.setText("...8 Countries per Region");
        txtView6.startAnimation(textAnimation4);

        final TextView txtView7 = (TextView) findViewById(R.id.Rules_TextView5);
        txtView7.setVisibility(View.VISIBLE);
        Animation textAnimation5 = AnimationUtils.loadAnimation(this, R.anim.rules_fade_in4);
        txtView7.setText("...5 Regions of the World");

        txtView7.startAnimation(textAnimation5);

        // Only the last line's fade (rules_fade_in4) is observed. When it ends, the button is
        // relabelled and made visible, and it keeps the click listener set in startAnimating.
        textAnimation5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                final Button b = (Button) findViewById(R.id.Rules_Button);
                b.setText("Proceed to the Challenge");
                b.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The options key opens MenuActivity on top without finishing this activity.
        Intent menuIntent = new Intent(this, MenuActivity.class);
        startActivity(menuIntent);
        // No menu is shown, so the next press comes here again
        return false;
    }
}
