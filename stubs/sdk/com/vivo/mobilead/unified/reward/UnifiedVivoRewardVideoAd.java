package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's reward video (an ad service, not rebuilt): loading answers
 * onAdReady on the main thread, and showing plays the ad through to its reward and close,
 * unless a test's own failNext call fails the next load or video.
 */
public class UnifiedVivoRewardVideoAd {
    private static VivoAdError loadError, videoError;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** For tests: the next load fails with error, or its video does if inVideo. */
    public static void failNext(VivoAdError error, boolean inVideo) {
        if (inVideo) {
            videoError = error;
        } else {
            loadError = error;
        }
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdError error = loadError;
        loadError = null;
        // Answers without any request unless failNext set an error, while the vivo SDK fetches the
        // ad over the network and can fail on its own.
        new Handler(Looper.getMainLooper()).post(error == null ? listener::onAdReady : () -> listener.onAdFailed(error));
    }

    /**
     * Plays the whole ad inside this call, unlike the SDK, whose callbacks follow real playback
     * later.
     */
    public void showAd(Activity activity) {
        VivoAdError error = videoError;
        videoError = null;
        listener.onAdShow();
        mediaListener.onVideoStart();
        if (error != null) {
            mediaListener.onVideoError(error);
        } else {
            mediaListener.onVideoPlay();
            mediaListener.onVideoCompletion();
            listener.onRewardVerify();
        }
        listener.onAdClose();
    }
}
