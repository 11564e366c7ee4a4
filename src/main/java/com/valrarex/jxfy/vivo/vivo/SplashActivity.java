/*
 * Shows the game splash on black and finishes the activity once the splash stops; AppTest shows
 * two images before it finishes.
 */
package com.valrarex.jxfy.vivo.vivo;

import android.graphics.Color;

import com.tornevel.GameSplashActivity;

/** The launcher: the game's splash. Its main activity belongs to the game's engine. */
public class SplashActivity extends GameSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public void onSplashStop() {
        finish();
    }
}
