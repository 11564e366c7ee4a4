package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK's request params (an ad service, not rebuilt). */
public class AdParams {
    public static class Builder {
        /**
         * Ignores positionId and backUrlInfo, unlike the vivo SDK, whose params carry them into
         * the ad request.
         */
        public Builder(String positionId) {
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
