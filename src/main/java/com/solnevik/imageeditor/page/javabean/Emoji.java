/*
 * Data object for one emoji, made parcelable so that it can travel in intents and bundles. The
 * parcel format is three strings in the fixed order id, title, img. The parcel constructor must
 * read them in the order writeToParcel writes them, or the fields would be swapped on the
 * receiving side.
 */
package com.solnevik.imageeditor.page.javabean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个表情：id、标题与图片地址
 */
public class Emoji implements Parcelable {
    private String id;
    private String title;
    private String img;

    /**
     * No-argument constructor for instances built in code, as MainFragment does.
     */
    public Emoji() {
    }

    protected Emoji(Parcel in) {
        id = in.readString();
        title = in.readString();
        img = in.readString();
    }

    public static final Creator<Emoji> CREATOR = new Creator<Emoji>() {
        @Override
        public Emoji createFromParcel(Parcel in) {
            return new Emoji(in);
        }

        @Override
        public Emoji[] newArray(int size) {
            return new Emoji[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
