package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's video callbacks (an ad service, not rebuilt). */
public interface MediaListener {
    void onVideoCached();

    void onVideoStart();

    void onVideoError(VivoAdError vivoAdError);

    void onVideoPlay();

    void onVideoPause();

    void onVideoCompletion();
}
