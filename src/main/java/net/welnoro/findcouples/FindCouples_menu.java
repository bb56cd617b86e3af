/*
 * Builds the main menu. On first run it writes 1 to "levels_findcoupless" so that level 1 is open
 * on the levels screen. It adds a centred play button that opens FindCouples_Levels and closes the
 * menu. It also sets rate and more-games images that open the store page of this package or a
 * store web link. A single loaded animation is started on all three views.
 */
package net.welnoro.findcouples;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalbezo.memorygames.R;

public class FindCouples_menu extends Activity {
    Animation ani;				// animation to start play
    private ImageView ivRate;   // rate the application on Android Market
    private ImageView ivMore;	// more games object link
    float ratio;
    private String MORE_GAME_LINK = "https://play.google.com/store/apps/developer?id=Sample%20Studio";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.findcouples_menu);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Double h = Double.valueOf(metrics.heightPixels);
        Double w = Double.valueOf(metrics.widthPixels);
        float ratioW = (float) (w / 1080);
        float ratioH = (float) (h / 1920);
        if (ratioW > ratioH) {
            ratio = ratioH;
        } else {
            ratio = ratioW;
        }
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.Relative1);
        SharedPreferences levelsInfo = getSharedPreferences("levels_findcouples", MODE_PRIVATE);
        SharedPreferences.Editor editor = levelsInfo.edit();
        // FindCouples_Levels reads this key as the highest open level, and a value of 0 would lock
        // all of them. commit() writes at once, so the value is there before the levels screen
        // reads it.
        if (levelsInfo.getInt("levels_findcoupless", 0) == 0) {
            Log.w("prueba", "entro");
            editor.putInt("levels_findcoupless", 1);
            editor.commit();
        }

        ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
        ImageButton play = new ImageButton(this);
        // The play button is 12% of the height tall and 1.46 times that wide, centred across and
        // 41% down. For h=1920 and w=1080 it is 336x230 at left 371 and top 787.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ((h * 0.12) * 1.46), (int) (h * 0.12));
        params.leftMargin = (int) ((w - ((h * 0.12) * 1.46)) / 2);
        params.topMargin = (int) (h * 0.41);
        play.setBackgroundResource(R.drawable.button_flat_c);

        rl.addView(play, params);

        play.startAnimation(ani);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(FindCouples_menu.this, FindCouples_Levels.class);
                myIntent.putExtra("cards", 9);
                FindCouples_menu.this.startActivity(myIntent);
                // Finishing drops the menu from the stack; the levels screen opens a new menu when
                // back is pressed.
                FindCouples_menu.this.finish();
            }
        });

        ivRate = (ImageView) findViewById(R.id.ivRate);
        ivMore = (ImageView) findViewById(R.id.ivShare);
        ivRate.startAnimation(ani);
        ivMore.startAnimation(ani);
        //rateus cklick listener
        ivRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarket();
            }
        });

        //more cklick listener
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreGames();
            }
        });
    }


    /**
     * Opens the market app at the page of this application, found by its package name
     */
    private void launchMarket() {
        // A market: URI built from this package's name opens its details page in an installed
        // store app.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // Shown when no app can handle the market: URI.
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the web link in a viewer app, and any exception from startActivity is swallowed.
     */
    public void moreGames() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAME_LINK)));
        } catch (Exception e) {
        }
    }

}
