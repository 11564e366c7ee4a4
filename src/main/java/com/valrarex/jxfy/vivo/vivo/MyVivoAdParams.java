/*
 * Loads and shows a vivo rewarded video ad and reports the outcome to a vivoAdInterface.
 * initAdParams stores the activity and callback and builds the ad parameters; it must come before
 * loadAd, which creates a new ad object with this instance as both ad and media listener. The ad
 * is shown as soon as it reports ready. The reward verification callback becomes onRewardSucceed,
 * while load and video errors become onRewardFailed.
 */
package com.valrarex.jxfy.vivo.vivo;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import okhttp3.OkHttpClient;

public class MyVivoAdParams implements UnifiedVivoRewardVideoAdListener, MediaListener {

    private vivoAdInterface adInterface;private View adView;
    private Activity myActivity;
    private ViewGroup mContainerView;

    /**
     * The holder class creates the single instance when getInstance first loads it, relying on JVM
     * class initialisation.
     */
    public static MyVivoAdParams getInstance() {
        return SingletonHolder.instance;
    }
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private AdParams adParams;
    private String extras;
    private OkHttpClient httpClient;
    private static class SingletonHolder {
        private static final MyVivoAdParams instance = new MyVivoAdParams();
    }

    /*
     * 激励视频广告初始化
     * */
    public void initAdParams(Activity activity ,vivoAdInterface  adInterface) {
        myActivity = activity;
        // 广告位id
        String positionId = "YOUR_AD_POSITION_ID";
        AdParams.Builder builder = new AdParams.Builder(positionId);
        // The back-URL info is attached to every ad built from these params.
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "btnName"));
        adParams = builder.build();

        this.adInterface = adInterface;

    }

    /*
     * 激励视频广告加载
     * */
    public void loadAd(String extr) {
        extras=extr;
        // Each load makes a fresh ad object, so a later load replaces the one showAd uses.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(myActivity, adParams, this);
        vivoRewardVideoAd.setMediaListener(this);
        vivoRewardVideoAd.loadAd();

    }
    protected void showAd() {
        // Before any load there is no ad object and showing is skipped.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(myActivity);
        }        }



    // 广告加载失败的回调
    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // A load failure is logged and reported through adInterface.
        Log.d("MyVivoAdParams", "onAdFailed 广告加载失败 vivoAdError" + vivoAdError.getCode() + "    " + vivoAdError.getMsg());
        adInterface.onRewardFailed();
    }
    @Override
    public void onAdReady() {
        Log.d("MyVivoAdParams", "onAdReady 广告加载成功回调，表示广告相关的资源已经加载完毕,回调Splash视图给调用者");

        // Showing starts right on ready, so callers never make a separate call to show the ad
        // after loading.
        showAd();
    }

    @Override
    public void onAdShow() {
        Log.d("MyVivoAdParams", "onAdShow 广告展示成功");

    }

    @Override
    public void onAdClick() {
        Log.d("MyVivoAdParams", "onAdClick 当广告点击时发起的回调");
    }

    @Override
    public void onAdClose() {
        Log.d("MyVivoAdParams", "onAdClose 广告关闭");
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
        // A playback error reports failure the same way as a load error.
        adInterface.onRewardFailed();
    }

    @Override
    public void onVideoPlay() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoCompletion() {

    }

    @Override
    public void onRewardVerify() {

        Log.d("MyVivoAdParams", "onRewardVerify 可以给用户奖励了，之前的给奖励逻辑废弃");

        // This callback grants the reward; closing the ad or finishing the video does not.
        adInterface.onRewardSucceed();
    }


}
