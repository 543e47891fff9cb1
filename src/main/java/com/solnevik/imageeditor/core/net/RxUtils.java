/*
 * Shared Rx transformer for API calls that unwraps BaseResponse, so subscribers receive the data
 * type and get server errors through onError.
 */
package com.solnevik.imageeditor.core.net;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * 请求放到 io 线程，结果回到主线程；code 为 SUCCESS 时交出 data，否则抛出 ApiException
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        // In RxJava 2, Observable.just rejects null, so a success response with no data reaches
        // onError as a NullPointerException.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> response.getCode() == ResponseCode.SUCCESS
                        ? Observable.just(response.getData())
                        : Observable.error(new ApiException(response.getCode(), response.getMsg())));
    }
}
