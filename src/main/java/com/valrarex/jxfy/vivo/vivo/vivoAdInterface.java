/*
 * Receives a rewarded ad's outcome: success when the reward is verified, otherwise failure.
 */
package com.valrarex.jxfy.vivo.vivo;

public interface vivoAdInterface {
    public void onRewardSucceed();

    public void onRewardFailed();
}
