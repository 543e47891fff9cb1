/*
 * Pairs a card type code with its data; AdHolder expects an AdConfig in data.
 */
package com.solnevik.imageeditor.page.adapter;

/**
 * 卡片模型
 */
class CardWrapper<T> {
    // 卡片类型
    public int type;
    // 卡片的数据实体
    public T data;

    public CardWrapper(final int type, final T data) {
        this.type = type;
        this.data = data;
    }
}
