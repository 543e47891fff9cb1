/*
 * RxJava observer that shows a loading dialog on the request's Activity while the request runs,
 * and ends the request once it is over. onSubscribe keeps the Disposable and fails fast with a 308
 * ApiException when there is no active network; on the main thread it also shows the dialog.
 * onNext hands the item to next and then, like onError, onComplete and a dialog cancel or dismiss,
 * calls clear, which drops the Activity reference, disposes the subscription and closes the
 * dialog. Subclasses implement only next.
 */
package com.solnevik.imageeditor.core.net;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.huawei.appmarket.component.buoycircle.impl.utils.NetworkUtil;
import com.solnevik.imageeditor.core.mvp.IView;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.view.CommonLoading;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class ProgressObserver<T> implements Observer<T>, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private String TAG = "ProgressObserver";

    /**
     * Weak so that a pending request does not keep a finished Activity alive; when null, no dialog
     * is shown.
     */
    private WeakReference<Activity> activityWeakReference;
    private Disposable disposable;
    private CommonLoading loadingView;

    private String showMsg;

    public abstract void next(T t);

    public ProgressObserver(Context context, String showMsg) {
        if (context instanceof Activity) {
            activityWeakReference = new WeakReference<>((Activity) context);
            this.showMsg = showMsg;
        } else {
            // Only an Activity can host the dialog, so other contexts are rejected at
            // construction.
            throw new RuntimeException("context must be a activity");
        }
    }

    public ProgressObserver(IView iView, String showMsg) {
        Activity activity = null;
        if (iView instanceof Fragment) {
            Fragment fragment = (Fragment) iView;
            // A detached Fragment yields null here and falls into the exception below.
            activity = fragment.getActivity();
        } else if (iView instanceof Activity) {
            activity = (Activity) iView;
        }
        if (activity != null) {
            activityWeakReference = new WeakReference<>(activity);
            this.showMsg = showMsg;
        } else {
            throw new RuntimeException("iView must be a activity");
        }

    }

    public ProgressObserver(Context context) {
        this(context, "");
    }

    public ProgressObserver(IView iView) {
        this(iView, "");
    }

    /**
     * Leaves the Activity reference null, so no dialog appears and only the callbacks run.
     */
    public ProgressObserver() {

    }


    @Override
    public void onSubscribe(Disposable d) {

        // The disposable is stored first, so onError's clear() disposes upstream and the request
        // does not run. clear() also nulls the Activity reference, so the dialog is then not shown.
        if (!NetworkUtil.hasActiveNetwork(AppContext.getContext())) {
            this.disposable = d;
            onError(new ApiException(308, "网络异常"));
        }
        // The dialog is only shown when subscribing on the main thread; otherwise, with a network
        // present, the disposable is not kept.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.disposable = d;
            showProgressView();
        }

    }

    @Override
    public void onNext(T t) {
        next(t);
        // Clearing after the first item disposes upstream, so this observer takes a single result.
        clear();
    }


    /**
     * 显示进度条
     */
    private void showProgressView() {
        if (activityWeakReference != null) {
            if (loadingView == null) {
                // Created once per observer; its dismissal runs clear, so closing the dialog also
                // cancels the request.
                loadingView = new CommonLoading(activityWeakReference.get(), showMsg) {
                    @Override
                    public void onDismiss() {
                        ProgressObserver.this.clear();
                    }
                };
            }
            loadingView.showLoading();


        }
    }

    /**
     * 关闭进度条
     */
    private void dismissProgressView() {
        if (loadingView != null) {
            loadingView.closeLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // ApiException messages are shown to the user; other errors are only logged.
            Toast.makeText(AppContext.getContext(), apiException.getErrorMessage(), Toast.LENGTH_LONG).show();
            Log.d(TAG, "errorCode---" + apiException.getErrorCode() + "---errorMsg---" + e.getMessage());
        } else {
            Log.d(TAG, String.valueOf(e.getMessage()));
        }
        clear();
    }

    @Override
    public void onComplete() {
        clear();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        clear();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        clear();
    }

    /**
     * Each step checks its own state, so repeated calls from several callbacks neither dispose
     * twice nor fail on a missing reference.
     */
    private void clear() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        dismissProgressView();
    }
}
