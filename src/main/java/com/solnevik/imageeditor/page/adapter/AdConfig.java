/*
 * Holds the ad position code used to request an ad, and compares configs by that code so a holder
 * can skip reloading the same position.
 */
package com.solnevik.imageeditor.page.adapter;

/**
 * 广告配置
 */
public class AdConfig {
    // 广告定位代码
    public String positionId;

    public AdConfig(final String positionId) {
        this.positionId = positionId;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof AdConfig)) {
            return false;
        }
        return positionId.equals(((AdConfig) obj).positionId);
    }
}
