package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the AppLovin ad SDK's banner view, inflated from the layout. Loading an ad shows a
 * plain grey "Ad" box in its place.
 */
public class AppLovinAdView extends TextView {
    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadNextAd() {
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}
