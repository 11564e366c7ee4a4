/*
 * Robolectric tests of app start, the splash and the vivo reward video. Starting the test
 * application must load config.json, register the .SDK receiver and send the startup plugin event,
 * after which Connect must be ready to post. The splash test pauses the Choreographer and advances
 * time itself. The ad test counts reward and failure callbacks for each load. RecordingPlugin's
 * list is static and shared with PaymentTest.
 */
package com.tornevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornevel.net.Connect;
import com.tornevel.plugin.IPlugin;
import com.tornevel.plugin.PluginNode;
import com.tornevel.plugin.PluginStatus;
import com.tornevel.utility.AppConfig;
import com.valrarex.jxfy.vivo.R;
import com.valrarex.jxfy.vivo.vivo.MyVivoAdParams;
import com.valrarex.jxfy.vivo.vivo.SplashActivity;
import com.valrarex.jxfy.vivo.vivo.vivoAdInterface;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** Listed in META-INF/services: records each plugin call. */
    public static class RecordingPlugin implements IPlugin {
        /**
         * Static, so it is shared by every plugin instance and every test. Each entry is the node
         * followed by the arguments, e.g. [ONAPPLICATION_ONCREATE, app,
         * PluginStatus.ONAPPLICATION_ONCREATE].
         */
        static final List<Object[]> calls = new ArrayList<>();

        @Override
        public void onPluginCall(PluginNode node, Object... args) {
            // The node goes first, then the call's arguments in order.
            List<Object> call = new ArrayList<>(List.of(node));
            call.addAll(List.of(args));
            calls.add(call.toArray());
        }
    }

    @Test
    public void appStartRunsEachStep() {
        Application app = RuntimeEnvironment.getApplication();
        // The runner uses the app's own application class, so its onCreate has already run before
        // the test body starts.
        assertTrue(app instanceof GameApplication);
        assertEquals("http://127.0.0.1:18280/pay", AppConfig.getInstance().getConfigValue("pay_url"));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("com.valrarex.jxfy.vivo.SDK")));
        // The startup event is expected to be the latest call recorded.
        Object[] call = RecordingPlugin.calls.get(RecordingPlugin.calls.size() - 1);
        assertEquals(PluginNode.ONAPPLICATION_ONCREATE, call[0]);
        assertSame(app, call[1]);
        assertEquals(PluginStatus.ONAPPLICATION_ONCREATE, call[2]);
        // The network is set up: with no pay server listening, the request fails with code "".
        List<String> answers = PaymentTest.recordPayAnswers();
        // The order is null, so cpOrderID is null and the line starts "failed null". The code is
        // "", which leaves the trailing space the assertion checks.
        Connect.getInstance().requestPay(null, "u", "n", "t", null, null, "", Platform.getInstance().getPayNotifier());
        // Connect answers through the main Looper, so the test must keep idling it while it waits.
        PaymentTest.idleUntil(() -> !answers.isEmpty());
        assertTrue(answers.get(0), answers.get(0).startsWith("failed null ") && answers.get(0).endsWith(" "));
    }

    /** Plays ms of animation frame by frame (16 ms each); the test pauses the Choreographer, so only this moves it. */
    static void playFrames(int ms) {
        // The loop runs while t < ms, so 2300 ms takes 144 steps of 16 ms, 2304 ms in all.
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void splashShowsEachImageThenStops() {
        // While paused, frames run only when playFrames advances the Looper.
        ShadowChoreographer.setPaused(true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash image is the first child of the content view's first child.
        ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.splash_img_0, shadowOf(image.getDrawable()).getCreatedFromResId());
        // After about 2.3 s the second image shows and the activity is still open.
        playFrames(2300);
        assertEquals(R.drawable.splash_img_1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertFalse(activity.isFinishing());
        // A second 2.3 s ends the splash, and onSplashStop finishes the activity.
        playFrames(2300);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardVideoRewardsOrFailsOncePerLoad() {
        // Slot 0 counts rewards and slot 1 counts failures.
        int[] results = {0, 0};
        MyVivoAdParams.getInstance().initAdParams(Robolectric.buildActivity(SplashActivity.class).get(), new vivoAdInterface() {
            public void onRewardSucceed() {
                results[0]++;
            }

            public void onRewardFailed() {
                results[1]++;
            }
        });
        MyVivoAdParams.getInstance().loadAd("extra");
        assertEquals(0, results[0]);
        // The reward arrives only when the main Looper runs, not during loadAd.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results[0]);
        MyVivoAdParams.getInstance().loadAd("extra");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results[0]);
        // A failed load, then a failed video: each reports a failure and no reward.
        for (boolean inVideo : new boolean[] {false, true}) {
            // The stub fails the next load, first at load time and then during the video; each
            // failure adds one to slot 1 and gives no reward.
            UnifiedVivoRewardVideoAd.failNext(new VivoAdError(1, "no fill"), inVideo);
            MyVivoAdParams.getInstance().loadAd("extra");
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two rewards from the good loads and two failures from the failed ones.
        assertArrayEquals(new int[] {2, 2}, results);
    }
}
