package com.tornevel;

/**
 * 基类回调
 */
public interface BaseCallBack {
    /**
     * 结果成功回调
     * @param params 不定参 成功 放回自定参数
     */
    public void onSuccess(Object... params);

    /**
     * 请求失败回调
     * @param params 不定参参数
     */
    public void onFailed(Object... params);

}
