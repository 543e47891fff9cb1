/*
 * Record persisted through LitePal's LitePalSupport base. It holds a title and three flags:
 * history, search and collection. The getters and setters only read and write these fields. The
 * two-argument constructor sets only the title and the history flag, so the search and collection
 * flags stay false.
 */
package com.solnevik.imageeditor.page.javabean;

import org.litepal.crud.LitePalSupport;

public class DbBase extends LitePalSupport {

    private boolean isSearch;

    private boolean isCollection;

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }


    /**
     * Leaves every field at its default: the title is null and all three flags are false.
     */
    public DbBase() {

    }

    public DbBase(String title, boolean isHistory) {
        this.title = title;
        this.isHistory = isHistory;
    }

    private String title;


    private boolean isHistory;


    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
