/*
 * Shows the full-screen splash layout for three seconds with a CountDownTimer, then opens
 * FindCouples_menu and finishes. Stopping the screen cancels the timer and restarting starts it
 * again. Back is ignored, so only the timer leaves the splash.
 */
package net.welnoro.findcouples;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import com.zalbezo.memorygames.R;

public class FindCouples_Splash extends Activity {
    CountDownTimer countdown = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.findcouples_splash);

        // 3000 ms in total; the 500 ms ticks do nothing.
        countdown = new CountDownTimer(3000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(FindCouples_Splash.this, FindCouples_menu.class);
                FindCouples_Splash.this.startActivity(intent);
                countdown.cancel();
                FindCouples_Splash.this.finish();
            }
        };
        countdown.start();
    }

    // Leaving or rotating stops the countdown, so the menu opens only from the shown splash.
    @Override
    protected void onStop() {
        super.onStop();
        countdown.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // start() runs the full three seconds again rather than resuming.
        countdown.start();
    }

    /**
     * Empty on purpose, so back cannot dismiss the splash.
     */
    @Override
    public void onBackPressed() {
    }
}
