package com.norvavel.gol.support;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/**
 * 类：BannerAdListener
 * 作用：实现广告加载监听器接口，用于处理广告加载成功、错误和点击事件。
 */
public class BannerAdListener implements AdListener {

    // 引用 AdManager 对象
    public final AdManager bannerManager;

    // 广告位ID
    public final String placementId;

    // 广告视图
    public final AdView adView;

    /**
     * 构造方法：BannerAdListener
     * 作用：初始化 AdManager、广告位ID 和广告视图。
     * @param bannerManager AdManager 对象。
     * @param placementId 广告位ID。
     * @param adView 广告视图。
     */
    public BannerAdListener(AdManager bannerManager, String placementId, AdView adView) {
        this.bannerManager = bannerManager;
        this.placementId = placementId;
        this.adView = adView;
    }

    /**
     * 方法：onAdLoaded
     * 作用：当广告加载成功时调用。
     * 处理广告加载成功的逻辑。
     * @param ad 广告对象。
     */
    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(AdManager.getTag(), "onAdLoaded: facebook banner success");
        // 检查是否已存在相同广告位ID的广告，如果存在则销毁旧的广告视图并移除
        if (AdManager.getEntries(bannerManager).containsKey(placementId)) {
            AdManager.AdEntry entry0 = (AdManager.AdEntry) AdManager.getEntries(bannerManager).get(placementId);
            entry0.getBannerView().destroy();
            AdManager.getEntries(bannerManager).remove(placementId);
        }
        // 创建新的广告条目并添加到 AdManager 中
        AdManager.AdEntry entry = new AdManager.AdEntry(placementId, adView);
        AdManager.getEntries(bannerManager).put(placementId, entry);
    }

    /**
     * 方法：onError
     * 作用：当广告加载错误时调用。
     * 记录广告加载错误的信息。
     * @param ad 广告对象。
     * @param error 广告错误信息。
     */
    @Override
    public void onError(Ad ad, AdError error) {
        Log.d(AdManager.getTag(), "onError: Facebook banner errrecode:" +error.getErrorCode()+"message:"+error.getErrorMessage());
    }

    /**
     * 方法：onAdClicked
     * 作用：当广告被点击时调用，当前不做处理。
     * @param ad 广告对象。
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * 方法：onLoggingImpression
     * 作用：当广告显示时调用，当前不做处理。
     * @param ad 广告对象。
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
