/*
 * Parcelable data for one sticker image. Two strings are written in the order id, img and read
 * back in that same order by the parcel constructor. The two methods must stay in step, or the
 * values would swap across the parcel.
 */
package com.solnevik.imageeditor.page.javabean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张贴纸：id 与图片地址
 */
public class PaintMap implements Parcelable {
    private String id;
    private String img;

    public PaintMap() {
    }

    /**
     * Rebuilds the fields in write order; it is reached through CREATOR.
     */
    protected PaintMap(Parcel in) {
        id = in.readString();
        img = in.readString();
    }

    public static final Creator<PaintMap> CREATOR = new Creator<PaintMap>() {
        @Override
        public PaintMap createFromParcel(Parcel in) {
            return new PaintMap(in);
        }

        @Override
        public PaintMap[] newArray(int size) {
            return new PaintMap[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
