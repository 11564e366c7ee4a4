package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's reward-video callbacks (an ad service, not rebuilt). */
public interface UnifiedVivoRewardVideoAdListener {
    void onAdFailed(VivoAdError vivoAdError);

    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onRewardVerify();
}
