/*
 * Event that says whether an image path was just collected or uncollected; EmojiListActivity's
 * subscriber reads both fields.
 */
package com.solnevik.imageeditor.page.event;

public class CollectStateChange {

    boolean isCollection;

    String path;

    public CollectStateChange(boolean isCollection,String path){
        this.isCollection=isCollection;
        this.path=path;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public String getPath() {
        return path;
    }
}
