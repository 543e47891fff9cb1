/*
 * Named group of emojis; setEmojis stores the given list reference without copying it, and the
 * list is null until it is set.
 */
package com.solnevik.imageeditor.page.javabean;

import java.util.List;

/**
 * 一组表情：组名与其中的表情
 */
public class EmojiGroup {
    private String title;
    private List<Emoji> emojis;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Emoji> getEmojis() {
        return emojis;
    }

    public void setEmojis(List<Emoji> emojis) {
        this.emojis = emojis;
    }
}
