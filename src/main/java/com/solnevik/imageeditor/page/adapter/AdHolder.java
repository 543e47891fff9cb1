/*
 * Loads one native express ad per list item into a frame container and keeps it until the hosting
 * lifecycle ends. bind stores the AdConfig and starts an asynchronous load with a slot built from
 * its position code. The SDK then calls back onNativeExpressAdLoad or onError on this holder. The
 * first returned ad replaces and destroys any earlier one, gets its interaction, dislike and, for
 * one interaction type, download listeners, and is rendered. Its view enters the container only
 * when rendering succeeds. The field showAd is shared by bindAd and onStateChanged, which destroys
 * it on ON_DESTROY.
 */
package com.solnevik.imageeditor.page.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.page.main.AdHelper;

import java.util.List;

/**
 * 广告项 ViewHolder
 */
class AdHolder extends BaseHolder implements TTAdNative.NativeExpressAdListener, LifecycleEventObserver {
    private static final String TAG = "AdHolder";
    // 广告容器
    private final FrameLayout mAdContainer;
    // 广告代理
    private final TTAdNative adNative;
    // 当前广告获取配置
    private AdConfig config;
    // 展示的广告
    TTNativeExpressAd showAd;

    public AdHolder(final ViewGroup parent) {
        super(parent, R.layout.ad_holder);
        mAdContainer = itemView.findViewById(R.id.ad_container);
        // Requires AdHelper.init to have run earlier, since AdHelper.get throws a RuntimeException
        // otherwise.
        adNative = AdHelper.get().createAdNative(mContext);
    }

    @Override
    public void bind(final CardWrapper data) {
        if (data == null) return;
        if (!(data.data instanceof AdConfig)) return;
        // Rebinding with an equal position code keeps the current ad instead of loading again; the
        // first bind or a different code falls through to a new load.
        if (config != null && config.equals(data.data)) return;

        config = (AdConfig) data.data;
        // 开始加载广告
        adNative.loadNativeExpressAd(getAdSlot(), this);
    }

    private AdSlot getAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(config.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0) // dpi ,高度自己适配
                .setImageAcceptedSize(640, 320)     // px 只针对后台大小的图片广告
                .build();
    }

    @Override
    public void onError(final int i, final String s) {
        // On a failed load the container is emptied, so no ad view from an earlier bind stays
        // visible in this item.
        mAdContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first ad is used, which matches the single ad requested in getAdSlot.
        bindAd(list.get(0));
    }

    private void bindAd(final TTNativeExpressAd ad) {
        // The replaced ad is destroyed before its reference is overwritten, because after
        // reassignment nothing here could reach it again.
        if (showAd != null) showAd.destroy();
        showAd = ad;
        bindAdListener(ad);
        // 渲染广告
        ad.render();
    }

    private void bindAdListener(final TTNativeExpressAd ad) {
        // Removing before adding keeps this holder registered once on the lifecycle even when
        // several ads are bound in turn.
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().removeObserver(this);
            ((LifecycleOwner) mContext).getLifecycle().addObserver(this);
        }

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(final View view, final int i) {
            }

            @Override
            public void onAdShow(final View view, final int i) {

            }

            @Override
            public void onRenderFail(final View view, final String s, final int i) {

            }

            @Override
            public void onRenderSuccess(final View view, final float v, final float v1) {
                // Clearing first leaves the container holding just this rendered ad view.
                mAdContainer.removeAllViews();
                mAdContainer.addView(view);
            }
        });
        bindDislike(ad, false);
        // 仅下载类广告需要下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onDownloadActive(final long totalBytes, final long currBytes, final String fileName, final String appName) {

            }

            @Override
            public void onDownloadFailed(final long totalBytes, final long currBytes, final String fileName, final String appName) {

            }

            @Override
            public void onDownloadFinished(final long totalBytes, final String fileName, final String appName) {

            }

            @Override
            public void onDownloadPaused(final long totalBytes, final long currBytes, final String fileName, final String appName) {

            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onInstalled(final String fileName, final String appName) {

            }
        });

    }

    /**
     * mContext must be an Activity, or the cast throws ClassCastException; choosing a dislike
     * reason removes the ad view from the container.
     */
    private void bindDislike(final TTNativeExpressAd ad, final boolean customStyle) {
        // 展示意见反馈按钮
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(final int i, final String s) {
                mAdContainer.removeAllViews();
            }
        });
    }

    @Override
    public void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        // Only ON_DESTROY is handled; showAd is nulled so a later bindAd does not destroy the same
        // ad a second time.
        if (showAd != null && event == Lifecycle.Event.ON_DESTROY) {
            showAd.destroy();
            showAd = null;
        }
    }
}
