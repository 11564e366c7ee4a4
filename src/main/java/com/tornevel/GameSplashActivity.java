/*
 * Plays a full-screen slideshow of splash drawables and then hands control to the subclass through
 * onSplashStop. When Extend reports SPLASH support, the splash is delegated there instead.
 * Otherwise startSplash collects the images and builds a fresh layout, and showSplash chains one
 * fade animation per image, each end listener starting the next. The animating flag and the
 * identity of splashLayout keep a single animation chain driving the current layout, while
 * subclasses supply the background colour and decide what follows the splash.
 */
package com.tornevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class GameSplashActivity extends Activity
{
    private List<Integer> splashImageIds = new ArrayList<Integer>();
    private RelativeLayout splashLayout;
    private ImageView splashImage;
    private boolean animating = false;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before any content view is set, which happens later
        // in initSplashLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("BaseLib", "splashActivity onCreate");

        if (Extend.getInstance().isFunctionSupported(FuncType.SPLASH))
        {
            Extend.getInstance().callFunction(this, FuncType.SPLASH);
        }
        else
        {
            startSplash();
        }
    }

    public void startSplash()
    {
        // Without a splash_img_0 drawable there is nothing to show, so the subclass is told at
        // once that the splash is over.
        if (getResources().getIdentifier("splash_img_0", "drawable", getPackageName()) != 0)
        {
            // A restart begins a new sequence; an earlier layout's animation no longer drives it.
            splashImageIds.clear();
            animating = false;
            int i = 0;
            int id;
            // Probes splash_img_0, splash_img_1 and so on until getIdentifier returns 0; the
            // numbering must be contiguous, so with images 0, 1 and 3 only the first two are
            // shown.
            while (true)
            {
                id = getResources().getIdentifier("splash_img_" + i, "drawable", getPackageName());
                if (id == 0)
                {
                    break;
                }
                splashImageIds.add(id);
                i++;
            }

            // A new layout is built on every start, which is what lets listeners from an earlier
            // start recognise they belong to an older layout.
            initSplashLayout();
            showSplash(0);
        }
        else
        {
            onSplashStop();
        }
    }

    public void stopSplash()
    {
        onSplashStop();
    }

    private void initSplashLayout()
    {
        splashLayout = new RelativeLayout(this);
        // The layout starts invisible; showSplash makes it visible only as each image's animation
        // begins.
        splashLayout.setBackgroundColor(getBackgroundColor());
        splashLayout.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams screenParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        splashImage = new ImageView(this);
        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        splashLayout.addView(splashImage, imageParams);
        setContentView(splashLayout, screenParams);
    }

    private static Animation createFadeAnimation()
    {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(500);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(1500);
        fadeOut.setDuration(500);

        // With shareInterpolator false each fade keeps its own curve: fade-in over 0–500 ms, a
        // hold, then fade-out from 1500 to 2000 ms, so each image lasts about two seconds.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);

        return animation;
    }

    private void showSplash(final int index)
    {
        // Once index passes the last image, for example index 3 with three images, the sequence
        // ends through onSplashStop.
        if (splashImageIds.size() > index)
        {
            // A call while an animation is running is ignored, so only one chain advances at a
            // time.
            if (!animating)
            {
                animating = true;
                splashImage.setImageResource(splashImageIds.get(index));
                // The layout captured here is compared when the animation ends; if startSplash has
                // since replaced splashLayout, this older chain stops instead of advancing the new
                // one.
                final RelativeLayout layout = splashLayout;
                Animation splashAnim = createFadeAnimation();
                splashAnim.setAnimationListener(new Animation.AnimationListener()
                {
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                    public void onAnimationEnd(Animation animation)
                    {
                        if (layout != splashLayout)
                        {
                            return;
                        }
                        // Hidden between images; the next showSplash makes it visible again as its
                        // animation starts.
                        splashLayout.setVisibility(View.INVISIBLE);
                        animating = false;
                        showSplash(index + 1);
                    }
                });
                splashLayout.startAnimation(splashAnim);
                splashLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            onSplashStop();
        }
    }

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    protected void onResume()
    {
        super.onResume();
    }

    private void showSplashLayout(){
        splashLayout = new RelativeLayout(this);
        splashLayout.setBackgroundColor(getBackgroundColor());
        splashLayout.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams screenParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        splashImage = new ImageView(this);
        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        splashLayout.addView(splashImage, imageParams);
        setContentView(splashLayout, screenParams);

        showSplash(0);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    // Any result delivered to this activity restarts the image sequence from the first drawable.
    startSplash();
    }
}
