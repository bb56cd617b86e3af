/*
 * Builds a level-select screen at runtime: twelve buttons in a grid of six rows by two columns,
 * placed by hand in a RelativeLayout and sized from the screen height. Which levels are open comes
 * from the shared-preferences key "levels_findcoupless", which holds the highest unlocked level
 * number. Open levels start FindCouples with their number as the "Level" extra and close this
 * screen, while locked ones get a shadow image and ignore taps. A level with a nonzero value
 * stored under its own number also shows that value over a clock icon. Back returns to
 * FindCouples_menu.
 */
package net.welnoro.findcouples;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.zalbezo.memorygames.R;

public class FindCouples_Levels extends Activity {
    /**
     * Drawable name for the button being built, rewritten on each pass of the loop.
     */
    String uri = "";
    float ratio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.findcouples_levels);
        displayInterstitial();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Double h = Double.valueOf(metrics.heightPixels);
        Double w = Double.valueOf(metrics.widthPixels);
        // Scale against a 1080x1920 reference, keeping the smaller factor so the text fits both
        // ways; for example 1080x2400 gives 1.0 and 1.25, so ratio is 1.0.
        float ratioW = (float) (w / 1080);
        float ratioH = (float) (h / 1920);
        if (ratioW > ratioH) {
            ratio = ratioH;
        } else {
            ratio = ratioW;
        }
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.Relative10);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/digital.TTF");
        SharedPreferences levelsInfo = getSharedPreferences("levels_findcouples", MODE_PRIVATE);
        Integer accumulate = 1;
        // Each button is h/6 tall and 1.71 times that wide; the width left after two buttons is
        // split into three equal gaps. For example, w=720 and h=1080 give a width of 307.8 and a
        // gap of (720-615.6)/3, which is 34.
        int left_margin = (int) ((w - ((((h / 6) * 1.71) * 2))) / 3);
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 2; j++) {
                final Button button = new Button(this);
                // The id is the level number from 1 to 12, and the click listener reads it back as
                // the level to play.
                button.setId(accumulate);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ((h / 6) * 1.71), (int) (h / 6));
                // Column j is shifted right by one gap plus one button width per column, and row i
                // is shifted down by one sixth of the height.
                params.leftMargin = (int) (left_margin + ((left_margin + ((h / 6) * 1.71)) * j));
                params.topMargin = (int) ((h / 6 * i));

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
                        myIntent.putExtra("Level", button.getId());
                        FindCouples_Levels.this.startActivity(myIntent);
                        FindCouples_Levels.this.finish();
                    }
                });

                // A level is open when the stored highest level is at least its number; with
                // nothing stored the default 0 locks every level.
                if (levelsInfo.getInt("levels_findcoupless", 0) >= accumulate) {
                    // The background picks one of three tiers: levels 1–4, 5–8 and 9–12.
                    if (accumulate < 5) {
                        uri = "@drawable/nivel_1_1";
                    } else if (accumulate < 9) {
                        uri = "@drawable/nivel_2_2";
                    } else {
                        uri = "@drawable/nivel_3_3";
                    }
                } else {
                    uri = "@drawable/nivel_bloq_sombra";
                    // This must follow setOnClickListener, which makes the view clickable again.
                    button.setClickable(false);
                }

                button.setText("Level " + accumulate.toString());
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (95 * ratio));
                button.setTypeface(font);
                button.setGravity(Gravity.CENTER);
                button.setTextColor(Color.WHITE);
                // Turns the "@drawable/..." name into a resource id at run time.
                int imageResource = getResources()
                        .getIdentifier(uri, "drawable", getPackageName());

                button.setBackgroundResource(imageResource);

                rl.addView(button, params);
                // Levels with a stored time show it next to a clock icon
                if (levelsInfo.getInt(String.valueOf(accumulate), 0) != 0) {
                    TextView seconds = new TextView(FindCouples_Levels.this);
                    seconds.setTypeface(font2);
                    seconds.setTextColor(Color.WHITE);
                    seconds.setText(String.valueOf(levelsInfo.getInt(String.valueOf(accumulate), 0)));
                    seconds.setTextSize(TypedValue.COMPLEX_UNIT_PX, 72 * ratio);

                    seconds.setGravity(Gravity.CENTER);
                    ImageView clock = new ImageView(FindCouples_Levels.this);
                    clock.setBackgroundDrawable(getResources().getDrawable(R.drawable.reloj));


                    // The clock is 0.36 of a row's height, with a width 0.922 times that. It sits
                    // 72% of the way across the button and 10% of the row height below its top.
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) (((h / 6) * 0.36) * 0.922), (int) ((h / 6) * 0.36));
                    params1.leftMargin = (int) (left_margin + ((left_margin + ((h / 6) * 1.71)) * j) + ((h / 6 * 1.71) * 0.720));
                    params1.topMargin = (int) ((h / 6 * i) + ((h / 6) * 0.10));
                    rl.addView(clock, params1);
                    // The number gets the same params as the clock, so its centred text lies on
                    // the icon.
                    rl.addView(seconds, params1);

                }
                // Numbers go row by row, so row i and column j give level i*2+j+1.
                accumulate++;
            }
        }

    }

    /**
     * Posts the interstitial to the UI thread, and any exception thrown while posting is
     * swallowed.
     */
    public void displayInterstitial() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    AppLovinInterstitialAd.show(FindCouples_Levels.this);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Back goes to the menu and finishes this screen instead of returning to an older one.
     */
    public void onBackPressed() {
        Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples_menu.class);
        FindCouples_Levels.this.startActivity(myIntent);
        FindCouples_Levels.this.finish();
    }

}
