/*
 * Retrofit endpoint declarations for emoji data: each returns an RxJava Observable of a
 * BaseResponse wrapper, for paged emoji groups, paint-map stickers and emoji search by title, with
 * arguments sent as URL query parameters.
 */
package com.solnevik.imageeditor.core.net;

import com.solnevik.imageeditor.page.javabean.Emoji;
import com.solnevik.imageeditor.page.javabean.EmojiGroup;
import com.solnevik.imageeditor.page.javabean.Sticker;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {


    @GET("/api/emojimaster/getEmojis")
    Observable<BaseResponse<List<EmojiGroup>>> getEmojis(@Query("pageIndex")int pageIndex);

    @GET("/api/emojimaster/getPaintMaps")
    Observable<BaseResponse<List<Sticker>>> getPaintMaps();

    @GET("/api/emojimaster/searchEmojis")
    Observable<BaseResponse<List<Emoji>>> searchEmojis(@Query("title") String title);

}
