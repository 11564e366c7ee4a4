/*
 * Runs the app's start path once under Robolectric and prints what each step gives, asserting
 * nothing. It starts the local pay server at the configured pay_url, builds the splash activity
 * with the choreographer paused, and records each image resource the splash shows while 16 ms
 * frames are played. It then pays one gold_60 order through Payment and waits until the recorded
 * pay answers are no longer empty. Last it loads a reward video and stops the server, so every
 * request made before that point is still served.
 */
package com.tornevel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornevel.utility.AppConfig;
import com.valrarex.jxfy.vivo.vivo.MyVivoAdParams;
import com.valrarex.jxfy.vivo.vivo.SplashActivity;
import com.valrarex.jxfy.vivo.vivo.vivoAdInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import payserver.PayServer;

/** The README's start: Android (Robolectric) creates the app and its launcher, then the game pays and loads a reward video. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        PayServer server = PayServer.start(AppConfig.getInstance().getConfigValue("pay_url"));
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());

        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        Set<String> shown = new LinkedHashSet<>();
        // The loop makes at most 625 passes (ms runs 0, 16, … 9984), so a splash that never
        // finishes stops it after about ten seconds of played frames.
        for (int ms = 0; ms < 10000 && !splash.isFinishing(); ms += 16) {
            shown.add(splash.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));
            AppTest.playFrames(16);
        }
        System.out.println("splash shown: " + shown + ", finished: " + splash.isFinishing());

        List<String> answers = PaymentTest.recordPayAnswers();
        PaymentTest.logIn(false);
        Payment.getInstance().pay(splash, PaymentTest.order("gold_60", 60, 6), PaymentTest.role());
        PaymentTest.idleUntil(() -> !answers.isEmpty());
        System.out.println("pay server orders: " + server.orders());
        System.out.println("pay notifier: " + answers);

        MyVivoAdParams.getInstance().initAdParams(splash, new vivoAdInterface() {
            public void onRewardSucceed() {
                System.out.println("reward video: onRewardSucceed");
            }

            public void onRewardFailed() {
                System.out.println("reward video: onRewardFailed");
            }
        });
        MyVivoAdParams.getInstance().loadAd("start");
        // Runs the tasks the ad load posted to the main looper before the server stops; the
        // reward-video stub answers loads that way.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
