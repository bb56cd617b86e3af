/*
 * Runs one level of a pair-matching memory game: it reads the level from the launching intent,
 * picks the card count and time limit, shuffles pairs into a grid of four columns, and lays out a
 * title, a clock and the cards scaled to the screen. Each slot stacks a face image under a cover
 * button, and the click listener, the half-second countdown and the one-second pause timers share
 * the fields let, card_played, points and seconds. A win stores progress and best time in shared
 * preferences; a timeout disables the covers. Either outcome ends in a dialog that returns to the
 * level list or starts this activity again with a "Level" extra.
 */
package net.welnoro.findcouples;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.zalbezo.memorygames.R;

public class FindCouples extends Activity {

	/**
	 * Total card count, a multiple of four, so the grid has cards/four rows and cards/2 pairs.
	 */
	int cards = 4;
	/**
	 * Set from the "Level" extra; only levels 1 to 12 have a case in the switch below.
	 */
	int level = 0;
	float percent_game = 0.6f;
	float percent_white_down = 0.1f;
	ImageButton[][] covers = null;
	/**
	 * Pair value of the first cover turned in the current attempt, or -1 when no card is waiting
	 * for its partner.
	 */
	int card_played = -1;
	/**
	 * Matched pairs so far; the level is won when this reaches cards/2.
	 */
	Integer points = 0;
	Integer seconds = 30;
	/**
	 * Starting time of the level, so seconds_ini - seconds is the elapsed time saved as a best
	 * time.
	 */
	Integer seconds_ini;
	/**
	 * Pair value (0 to cards/2-1) for each slot, same shape as covers; -1 marks a free slot while
	 * shuffling.
	 */
	Integer placing[][];
	/**
	 * Timer length in milliseconds, one second beyond the limit: 10 seconds gives 11000.
	 */
	Integer tiempo = seconds*1000+1000;
	CountDownTimer countdown;
	/** The one second pause before the level complete or lost dialog. */
	CountDownTimer pause;
	/**
	 * False while a second card is being judged or a mismatch is showing, so taps are ignored.
	 */
	boolean let = true;
	/**
	 * Flips on every half-second tick so seconds drops on every other tick.
	 */
	boolean change = false;
	/**
	 * Grid row and column of the first revealed cover, used to turn it back over on a mismatch.
	 */
	int x_played,y_played;
	/**
	 * Scale of this screen against a 1080 by 1920 reference, used for text sizes.
	 */
	float ratio;
	/**
	 * Columns per row, used for both grid shape and decoding cover ids.
	 */
	int four =4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.findcouples);
		
		// The AppLovin SDK is initialized before the ad view below loads an ad.
		AppLovinSdk.initializeSdk(this);

		AppLovinPrivacySettings.setIsAgeRestrictedUser(true, this);
		
		// The launching intent must carry an int extra "Level".
		level = getIntent().getExtras().getInt("Level");
		Typeface font=Typeface.createFromAsset(getAssets(), "fonts/digital.TTF");
		Typeface font2=Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
		
		// Odd levels bring a new card count and even levels keep it with less time; levels 9 to 12
		// keep 20 cards and only shrink the time.
		switch(level)
		{
			case 1:
				cards=4;
				seconds = 10;
				seconds_ini = 10;
				tiempo = seconds*1000+1000;
			break;
			case 2:
				cards=4;
				seconds = 5;
				seconds_ini = 5;
				tiempo = seconds*1000+1000;
			break;
			case 3:
				cards=8;
				seconds = 15;
				seconds_ini = 15;
				tiempo = seconds*1000+1000;
			break;
			case 4:
				cards=8;
				seconds = 10;
				seconds_ini = 10;
				tiempo = seconds*1000+1000;
			break;
			case 5:
				cards=12;
				seconds = 20;
				seconds_ini = 20;
				tiempo = seconds*1000+1000;
			break;
			case 6:
				cards=12;
				seconds = 15;
				seconds_ini = 15;
				tiempo = seconds*1000+1000;
			break;
			case 7:
				cards=16;
				seconds = 25;
				seconds_ini = 25;
				tiempo = seconds*1000+1000;
			break;
			case 8:
				cards=16;
				seconds = 20;
				seconds_ini = 20;
				tiempo = seconds*1000+1000;
			break;
			case 9:
				cards=20;
				seconds = 30;
				seconds_ini = 30;
				tiempo = seconds*1000+1000;
			break;
			case 10:
				cards=20;
				seconds = 25;
				seconds_ini = 25;
				tiempo = seconds*1000+1000;
			break;
			case 11:
				cards=20;
				seconds = 23;
				seconds_ini = 23;
				tiempo = seconds*1000+1000;
			break;
			case 12:
				cards=20;
				seconds = 21;
				seconds_ini = 21;
				tiempo = seconds*1000+1000;
			break;
		}
		DisplayMetrics metrics= new DisplayMetrics();		
		android.view.Display display= getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		
		// 50 px are held back from the height; a 1920 px tall screen gives h = 1870.
		Double h = metrics.heightPixels-50.0;
		Double w = metrics.widthPixels+0.0;
		// Example: a 720 by 1280 screen gives w_r 0.667 and h_r 1230/1920 = 0.641, so ratio is
		// 0.641.
		float w_r=(float) (w/1080.0);
		float h_r=(float) (h/1920.0);

		// scale to the smaller of the two ratios so everything fits
		if(w_r>h_r)
			ratio = h_r;
		else
			ratio = w_r;
		
		AppLovinAdView adView = (AppLovinAdView)findViewById(R.id.adView);
		adView.loadNextAd();
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.Relative3);
		// Background band: levels 1 to 4 yellow, 5 to 8 blue, 9 and above pink.
		if(level<5)
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondoyellow));
		else if(level<9)
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondoblue));
		else
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondopink));
		covers = new ImageButton[cards/four][four];
		placing = new Integer[cards/four][four];
		
		
		// All slots start free so the shuffle can tell which are taken.
		for(int i=0;i<cards/four;i++)
			for(int j=0;j<four;j++)
				placing[i][j]=-1;
		
		// put each pair of equal cards on two random free slots
		for(Integer i = 0;i<cards/2;i++)
		{
			boolean finish = false;
			do{
				// Rejection sampling: draw slot indexes until a free one turns up, then map it to
				// row random/four and column random%four, so 6 is row 1, column 2.
				int random = randomNum(0, cards-1);
				if(placing[random/four][random%four]==-1)
				{
					placing[random/four][random%four] = i;
					finish = true;
				}
			}while(!finish);
			finish = false;
			do{
				int random = randomNum(0, cards-1);
				if(placing[random/four][random%four]==-1)
				{
					placing[random/four][random%four] = i;
					finish = true;
				}
			}while(!finish);
		}
		
		

		
		int size;
		Integer h_size, w_size, left_margin, topMargin;
		
		// Header heights as parts of h: 1% gap, 11% title, 1% gap, 11% clock, 2% gap, 26% in all.
		int up_totext = (int) (h*0.01);
		int text = (int) (h*0.11);
		int text_to_clock = (int) (h*0.01);
		int clock_size = (int) (h*0.11);
		int clock_to_game = (int) (h*0.02);
		
		
		TextView title = new TextView(this);
		
		
		title.setText("Level "+String.valueOf(level));
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTypeface(font2);
		// Sizes in pixels, so text scales with ratio.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 135*ratio);
		
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (w*0.6), text);
		params.leftMargin = (int)(w*0.2);
		params.topMargin = up_totext;
		rl.addView(title,params);
		
		final Button clock = new Button(this);
		clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100*ratio);
		clock.setTypeface(font);
		clock.setTextColor(Color.WHITE);
		clock.setBackgroundDrawable(getResources().getDrawable(R.drawable.reloj));
		
		// Clock width is 0.922 of its height to match its background, and it is centered
		// horizontally.
		params = new RelativeLayout.LayoutParams((int) (clock_size*0.922), clock_size);
		params.leftMargin = (int)((w-clock_size*0.922)/2);
		params.topMargin = up_totext+text+text_to_clock;
		rl.addView(clock,params);
		
		
		
		
		
		// Height left for the grid; with h = 1870 the header takes 18+205+18+205+37, so size is
		// 1387.
		size =(int) (h-up_totext-text-text_to_clock-clock_size-clock_to_game);
		
		// Each row gets size/rows minus a 1% gap, and width is 0.639 of height: 20 cards give
		// 1387/5 - 13.87, so h_size 263 and w_size 168.
		h_size = (int) (size/(cards/four)-size*0.01);
		w_size = (int) (h_size*0.639);
		topMargin = up_totext+text+text_to_clock+clock_size+clock_to_game;
		
		// Centers four cards plus three gaps of 2% of w; with w = 1080 and w_size 168 this is 171,
		// above the 32.4 limit.
		left_margin = (int)((w-w_size*4-w*0.06)/2);
		// too wide for the screen: size the cards by width and center the grid vertically
		if((left_margin)<w*0.03)
		{
			// Reserves 12% of w for two 3% side margins and three 2% gaps: w = 1080 gives w_size
			// 237 and h_size 370.
			w_size = (int) ((w-w*0.06-w*0.06)/4);
			h_size = (int) (w_size/0.639);
			left_margin = (int) (w*0.03);
			int aux = up_totext+text+text_to_clock+clock_size+clock_to_game;
			// Centers the grid in the leftover height; grid height is rows times h_size plus the
			// gaps of 1% of size between rows.
			topMargin = (int) (h-aux-(h_size*(cards/four)+((cards/four)-1)*size*0.01))/2+aux;
		}
		for(Integer i = 0;i<cards/four;i++)
		{
			for(Integer j = 0;j<four;j++)
			{
				covers[i][j] = new ImageButton(this);

				// The face drawable is found by name: band color plus pair value, so level 5 and
				// pair 3 give "@drawable/blue3".
				String uri = "@drawable/yellow0";
				if(level==1||level==2||level==3||level==4)
					uri = "@drawable/yellow"+placing[i][j].toString();
				if(level==5||level==6||level==7||level==8)
					uri = "@drawable/blue"+placing[i][j].toString();
				if(level==9||level==10||level==11||level==12)
					uri = "@drawable/pink"+placing[i][j].toString();
				int imageResource = this.getResources().getIdentifier(uri, null, this.getPackageName());
				ImageView card = new ImageView(this);
				card.setBackgroundDrawable(getResources().getDrawable(imageResource));
				final ImageButton cover = new ImageButton(this);
				// The id encodes the slot as four*i+j, so row 2, column 3 is 11; the listener
				// decodes it with /four and %four.
				cover.setId(four*i+j);
				if(level==1||level==2||level==3||level==4)
					cover.setBackgroundResource(R.drawable.tapa_yellow);
				if(level==5||level==6||level==7||level==8)
					cover.setBackgroundResource(R.drawable.tapa_blue);
				if(level==9||level==10||level==11||level==12)
					cover.setBackgroundResource(R.drawable.tapa_pink);
				
				// Face and cover share the same params so they overlap; the cover is added after
				// the face and so is drawn above it.
				params = new RelativeLayout.LayoutParams(w_size, h_size);
				params.leftMargin=(int) (left_margin+(w_size+w*0.02)*j);
				params.topMargin=(int) (h_size*i+topMargin+size*0.01*i);
				cover.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(let)
						{
							// First card of an attempt: its cover is hidden, so it cannot be
							// tapped again as its own partner.
							if(card_played==-1)
							{
								covers[cover.getId()/four][cover.getId()%four].setVisibility(View.INVISIBLE);
								card_played = placing[cover.getId()/four][cover.getId()%four];
								x_played = cover.getId()/four;
								y_played = cover.getId()%four;
							}
							else
							{
								let = false;
								// A match leaves both covers hidden and counts a pair.
								if(placing[cover.getId()/four][cover.getId()%four]==card_played)
								{
									covers[cover.getId()/four][cover.getId()%four].setVisibility(View.INVISIBLE);
									points++;
									if (points==(cards/2)){
										// Cancelling the countdown keeps its loss dialog from
										// appearing after a win.
										countdown.cancel();
										// save unlocked level and best time
										   SharedPreferences levels =  getSharedPreferences("levels_findcouples", Context.MODE_PRIVATE);
										   SharedPreferences.Editor editor= levels.edit();
										   // Stores the highest unlocked level as level+1 and only
										   // ever raises it.
										   if (levels.getInt("levels_findcoupless", 0) < level+1){editor.putInt("levels_findcoupless",
										   		level+1);editor.commit();}
										   // Best time per level, keyed by the level number as a
										   // string; 0 means none stored, otherwise only a lower
										   // time replaces it.
										   if (levels.getInt(String.valueOf(level), 0) == 0){
											   editor.putInt(String.valueOf(level),
											   		seconds_ini-seconds); editor.commit();
										   }
										   else if(levels.getInt(String.valueOf(level), 0) > seconds_ini-seconds){
											   editor.putInt(String.valueOf(level),
												   		seconds_ini-seconds); editor.commit();
										   }
										// One second of delay so the last match stays visible
										// before the dialog.
										pause = new CountDownTimer(1000, 800) {
						
											@Override
											public void onTick(long millisUntilFinished) {
												
											}
						
											@Override
											public void onFinish() {
												// Level 12 is the last one, so its dialog has no
												// next-level button.
												if(level!=12){
												AlertDialog.Builder dialog = new AlertDialog.Builder(FindCouples.this).setTitle("LEVEL COMPLETE")
										    			.setMessage("You have completed level "+level).setNegativeButton("Menu", new DialogInterface.OnClickListener() {
										 		           public void onClick(DialogInterface dialog, int which) {
										 		                Intent myIntent = new Intent(FindCouples.this, FindCouples_Levels.class);
											    				startActivity(myIntent);
											    				finish();
										 		           }
										 		       }).setPositiveButton("Next level >> "+(level+1), new DialogInterface.OnClickListener() {
										 		           public void onClick(DialogInterface dialog, int which) {
										 		                Intent myIntent = new Intent(FindCouples.this, FindCouples.class);
											    				myIntent.putExtra("Level",level+1);
											    				startActivity(myIntent);
											    				finish();
										 		           }
										 		       });
										 		// Not cancelable, so only the dialog buttons leave
										 		// it.
										 		dialog.setCancelable(false);
										 		dialog.show();
												}
												else{
													AlertDialog.Builder dialog = new AlertDialog.Builder(FindCouples.this).setTitle("LEVEL COMPLETE")
											    			.setMessage("You have completed every level").setNegativeButton("Menu", new DialogInterface.OnClickListener() {
											 		           public void onClick(DialogInterface dialog, int which) {
											 		                Intent myIntent = new Intent(FindCouples.this, FindCouples_Levels.class);
												    				startActivity(myIntent);
												    				finish();
											 		           }
											 		       });
											 		dialog.setCancelable(false);
											 		dialog.show();
													
												}
											}
										};
										pause.start();
									}
									let = true;
								}
								else
								{
									
									// On a mismatch the second face shows for 300 ms before both
									// covers return and taps are allowed again.
									covers[cover.getId()/four][cover.getId()%four].setVisibility(View.INVISIBLE);
									CountDownTimer temp = new CountDownTimer(300, 100) {
										
										@Override
										public void onTick(long millisUntilFinished) {
											
										}
										
										@Override
										public void onFinish() {
											covers[x_played][y_played].setVisibility(View.VISIBLE);
											covers[cover.getId()/four][cover.getId()%four].setVisibility(View.VISIBLE);
											let = true;
										}
									};
									temp.start();
									
								}
								// Cleared for both outcomes while x_played and y_played still hold
								// the first slot for the delayed flip back.
								card_played=-1;
							}
						}
					}
				});
				covers[i][j]=cover;
				rl.addView(card,params);
				rl.addView(covers[i][j],params);
			}

		}
		countdown = new CountDownTimer(tiempo, 500) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				// The clock shows the value before this tick's decrement.
				clock.setText(seconds.toString());
				// ticks every half second, so a second passes every other tick
				change = !change;
				if(change)
					seconds--;
			}
			
			@Override
			public void onFinish() {
				// Time is up, so the covers stop taking taps during the pause and dialog.
				for(int i=0;i<cards/four;i++)
					for(int j=0;j<four;j++)
						covers[i][j].setClickable(false);
				pause = new CountDownTimer(1000, 800) {

					@Override
					public void onTick(long millisUntilFinished) {
						
					}

					@Override
					public void onFinish() {
						clock.setText("0");
						AlertDialog.Builder dialog = new AlertDialog.Builder(FindCouples.this).setTitle("YOU HAVE LOST")
				    			.setMessage("You haven't completed this level").setNegativeButton("Menu", new DialogInterface.OnClickListener() {
				 		           public void onClick(DialogInterface dialog, int which) {
				 		                Intent myIntent = new Intent(FindCouples.this, FindCouples_Levels.class);
					    				startActivity(myIntent);
					    				finish();
				 		           }
				 		       }).setPositiveButton("Retry Level", new DialogInterface.OnClickListener() {
				 		           public void onClick(DialogInterface dialog, int which) {
				 		                Intent myIntent = new Intent(FindCouples.this, FindCouples.class);
					    				myIntent.putExtra("Level",level);
					    				startActivity(myIntent);
					    				finish();
				 		           }
				 		       });
				 		dialog.setCancelable(false);
				 		dialog.show();
					}
				};
				pause.start();
			}
		};
		countdown.start();
		

	}
	/**
	 * Inclusive on both ends: floor(random*(max-min+1)+min), so 0 to 7 yields any of 0 through 7.
	 */
	public int randomNum(int minDim, int maxDim){
        
        return (int) Math.floor(Math.random() * ((maxDim - minDim) + 1)+ minDim);
        
}
	@Override
	public void onBackPressed() {
		// Stops the countdown and the pause, so no dialog can appear after leaving.
		countdown.cancel(); 
		// pause stays null until a win or a timeout creates it.
		if (pause != null)
			pause.cancel();
		Intent myIntent = new Intent(FindCouples.this, FindCouples_Levels.class);
		startActivity(myIntent);
		finish();
	}
}
