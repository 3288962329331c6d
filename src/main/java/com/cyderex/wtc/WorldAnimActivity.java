/*
 * Plays a closing celebration screen: onCreate resets the slideshow counters, loads the layout and
 * image lists, then setupBackground fills in fixed flag images and fades out a congratulations
 * banner. When that fade ends, two independent slideshows start, one on a top image view and one
 * on a bottom one. Each slideshow advances only from its own animation-end callback, which bumps a
 * counter and calls its start method again until the list is used up. The end of the bottom
 * slideshow reuses the banner to show final stats. The counters are static, so they are shared
 * across instances and must be reset before the slideshows start.
 */
package com.cyderex.wtc;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class WorldAnimActivity extends WorldTriviaActivity
{
	/**
	 * Index of the next top-row image. It is static, so it outlives the activity, which is why
	 * onCreate zeroes it.
	 */
	private static int numIterationsTop = 0;
	private static int numIterationsBottom = 0;
	private static int nextFlagIndex = 0;
	
	private ArrayList<Integer> topImageIDList;
	private ArrayList<Integer> bottomImageIDList;
	/**
	 * Drawable ids read from quiz rows; filled in loadAnimationData.
	 */
	private ArrayList<Integer> flagImageList;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Reinitialize on entry
		numIterationsTop = 0;
		// Without this reset, a second visit would find both counters at their end values, so the
		// slideshow guards would skip every image and the final stats would never appear.
		numIterationsBottom = 0;
		
		// Create animation layout
		setContentView(R.layout.world_anim);		
		setTitle("WorldTrivia: "+USER_NAME);
		// Both lists are built here, before the fade-end callback can start the slideshows that
		// read them.
		loadAnimationData();
		setupBackground();
	}
	
	// Load the data we will use for the background animation
	private void loadAnimationData()
	{
		topImageIDList = new ArrayList<Integer>();
		topImageIDList.add(R.drawable.laos);
		topImageIDList.add(R.drawable.casa_batllo);
		topImageIDList.add(R.drawable.hampi);
		topImageIDList.add(R.drawable.thai_sunset);
		
		bottomImageIDList = new ArrayList<Integer>();
		bottomImageIDList.add(R.drawable.angkor);
		bottomImageIDList.add(R.drawable.nepal);
		bottomImageIDList.add(R.drawable.kaieteur);
				
		flagImageList = new ArrayList<Integer>();
		// A quiz row adds its fifth column, parsed as an int, only when its fourth column reads
		// "true" in any letter case. parseInt throws NumberFormatException if that column isn't a
		// decimal integer, which would abort onCreate.
		for(int i = 0; i < quizCodes.length; i++)
		{
			if(quizCodes[i][3].equalsIgnoreCase("true"))
				flagImageList.add(Integer.parseInt(quizCodes[i][4]));	
		}
	}
	
	private void setupBackground()
	{
		final ImageView earthImage = (ImageView) findViewById(R.id.WAnim_EarthImage);
		// ImageView.setAlpha(int) takes 0 to 255, so 40 draws the earth at roughly 16 percent
		// opacity behind the flags.
		earthImage.setAlpha(40);
		// Fourteen flag views get fixed drawables here, independent of flagImageList.
		final ImageView flagImage1 = (ImageView) findViewById(R.id.WAnim_Flag1);
		flagImage1.setImageResource(R.drawable.flag_tz);
		final ImageView flagImage2 = (ImageView) findViewById(R.id.WAnim_Flag2);
		flagImage2.setImageResource(R.drawable.flag_fr);
		final ImageView flagImage3 = (ImageView) findViewById(R.id.WAnim_Flag3);
		flagImage3.setImageResource(R.drawable.flag_ar);
		final ImageView flagImage4 = (ImageView) findViewById(R.id.WAnim_Flag4);
		flagImage4.setImageResource(R.drawable.flag_ca);
		final ImageView flagImage5 = (ImageView) findViewById(R.id.WAnim_Flag5);
		flagImage5.setImageResource(R.drawable.flag_br);
		final ImageView flagImage6 = (ImageView) findViewById(R.id.WAnim_Flag6);
		flagImage6.setImageResource(R.drawable.flag_ug);
		final ImageView flagImage7 = (ImageView) findViewById(R.id.WAnim_Flag7);
		flagImage7.setImageResource(R.drawable.flag_jp);
		final ImageView flagImage11 = (ImageView) findViewById(R.id.WAnim_Flag11);
		flagImage11.setImageResource(R.drawable.flag_kr);
		final ImageView flagImage12 = (ImageView) findViewById(R.id.WAnim_Flag12);
		flagImage12.setImageResource(R.drawable.flag_gh);
		final ImageView flagImage13 = (ImageView) findViewById(R.id.WAnim_Flag13);
		flagImage13.setImageResource(R.drawable.flag_au);
		final ImageView flagImage14 = (ImageView) findViewById(R.id.WAnim_Flag14);
		flagImage14.setImageResource(R.drawable.flag_in);
		final ImageView flagImage15 = (ImageView) findViewById(R.id.WAnim_Flag15);
		flagImage15.setImageResource(R.drawable.flag_cd);
		final ImageView flagImage16 = (ImageView) findViewById(R.id.WAnim_Flag16);
		flagImage16.setImageResource(R.drawable.flag_de);
		final ImageView flagImage17 = (ImageView) findViewById(R.id.WAnim_Flag17);
		flagImage17.setImageResource(R.drawable.flag_mx);
		
		final TextView message = (TextView) findViewById(R.id.WAnim_Banner_TextView);
		message.setText("Congratulations "+USER_NAME+"!!!");
		final Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.world_fade);
		message.startAnimation(fadeOut);
        
        // The slideshows wait for this fade to finish, so the banner and the sliding images never
        // animate at the same time.
        fadeOut.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationEnd(Animation animation)
            {
            	// The banner is hidden rather than removed, so the bottom slideshow can later
            	// reuse the same TextView for the final stats.
            	message.setVisibility(View.INVISIBLE);
            	// The two rows start together and then run on separate callback chains, each with
            	// its own counter.
            	startAnimatingTop();
            	startAnimatingBottom();            	
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationStart(Animation animation)
            {
            }
        });
	}
	
	private void startAnimatingTop()
	{
		// Top Row
        if(numIterationsTop < topImageIDList.size())
        {
        	final ImageView slideImageTop = (ImageView) findViewById(R.id.WAnim_SlideImageTop);
        	// The counter picks the image. For example, a counter of 2 shows the third entry,
        	// hampi.
        	slideImageTop.setImageResource(topImageIDList.get(numIterationsTop));
			final Animation horizScroll1 = AnimationUtils.loadAnimation(this, R.anim.world_horiz_scroll);
	        slideImageTop.startAnimation(horizScroll1);
	        
	        horizScroll1.setAnimationListener(new Animation.AnimationListener()
	        {

	            @Override
	            public void onAnimationEnd(Animation animation)
	            {
	                // With four top images, the fourth end sets the counter to 4, the check fails,
	                // and the view is removed from layout instead of restarting.
	                numIterationsTop++;
	                if(numIterationsTop < topImageIDList.size())
	                {
	                	startAnimatingTop();
	                }
	                else
	                {
	                	slideImageTop.setVisibility(View.GONE);
	                }
	            }

	            @Override
	            public void onAnimationRepeat(Animation animation)
	            {
	            }

	            @Override
	            public void onAnimationStart(Animation animation)
	            {
	            }
	        });
        }
	}
	
	private void startAnimatingBottom()
	{
        // Bottom Row
        if(numIterationsBottom < bottomImageIDList.size())
        {
        	final ImageView slideImageBottom = (ImageView) findViewById(R.id.WAnim_SlideImageBottom);
        	slideImageBottom.setImageResource(bottomImageIDList.get(numIterationsBottom));
			// This uses its own scroll resource, world_horiz_scroll2, so the bottom row can move
			// differently from the top one.
			final Animation horizScroll2 = AnimationUtils.loadAnimation(this, R.anim.world_horiz_scroll2);
			slideImageBottom.startAnimation(horizScroll2);
	        horizScroll2.setAnimationListener(new Animation.AnimationListener()
	        {

	            @Override
	            public void onAnimationEnd(Animation animation)
	            {
	                // With three bottom images, the third end sets the counter to 3, and this row
	                // alone then triggers the final stats, whether or not the top row has
	                // finished.
	                numIterationsBottom++;
	                if(numIterationsBottom < bottomImageIDList.size())
	                {
	                	startAnimatingBottom();
	                }
	                else
	                {
	                	slideImageBottom.setVisibility(View.GONE);
	                	
	                	// Show Final Stats
	                	final TextView banner = (TextView) findViewById(R.id.WAnim_Banner_TextView);
	                	int numCountries = getNumCountriesTotal();
	                	// Only the country count and the total score come from inherited state.
	                	// The regions and planet lines are fixed text.
	                	banner.setText("Final Stats:\n\n"+numCountries+" Countries\n5 Regions\n1 Planet\n----------------\n"+LATEST_TOTAL_SCORE+" Total Points");
	                	banner.setVisibility(View.VISIBLE);
	                }                
	            }

	            @Override
	            public void onAnimationRepeat(Animation animation)
	            {
	            }

	            @Override
	            public void onAnimationStart(Animation animation)
	            {
	            }
	        });
        }
	}
	
	private void newAnimation(int viewNum, int resId)
	{
		TranslateAnimation horizScroll = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		horizScroll.setDuration(10000);
		horizScroll.setRepeatCount(100);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	      // Pressing the menu key opens MenuActivity instead of inflating an options menu.
	      // Returning false shows no menu, so the next press comes here again.
	      Intent my_intent = new Intent(this, MenuActivity.class);
	      startActivity(my_intent);
	      return false;
	}
}
