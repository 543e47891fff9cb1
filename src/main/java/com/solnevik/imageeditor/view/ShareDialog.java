/*
 * Shows a bottom-anchored share picker whose buttons, bound through ButterKnife, post a fixed
 * referral webpage link with the app name as title and a share description to WeChat chat, WeChat
 * timeline, QQ or Qzone. onCreate must run before any click: it inflates the layout, binds tvDesc,
 * and creates the WeChat and Tencent API objects and the title and description strings that every
 * share method reads. Each click sets the share flag in AppSetting and may show a toast. It then
 * routes to one share method, which sends its request and dismisses the dialog without waiting for
 * a result.
 */
package com.solnevik.imageeditor.view;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.core.report.Analytics;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.utils.AppSetting;
import com.solnevik.imageeditor.core.utils.Utils;
import com.solnevik.imageeditor.page.dialog.PickerBaseDialog;
import com.solnevik.util.ToastMaster;

import java.util.ArrayList;

public class ShareDialog extends PickerBaseDialog {

    /**
     * Edge length in pixels of the square share thumbnail: the launcher icon is scaled to 100x100
     * before being encoded into thumbData.
     */
    private static final int THUMB_SIZE = 100;
    /**
     * Only decides tvDesc's visibility in onCreate; onViewClicked later checks that visibility,
     * not this field, to decide on the toast.
     */
    private final boolean showDesc;
    /**
     * Kept because the QQ and Qzone share calls need an Activity, while the other calls use the
     * application context.
     */
    private final Activity mActivity;
    private IWXAPI mWeChatApi;
    private Tencent mTencent;
    private String mShareTitle;
    private String mShareDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;


    /**
     * Only stores the arguments; views and SDK objects are created in onCreate, so no share method
     * may run before it.
     */
    public ShareDialog(Activity activity, boolean showDesc) {
        super(activity);
        this.showDesc = showDesc;
        this.mActivity = activity;

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.float_share);
        ButterKnife.bind(this);
        // The last argument turns off the WeChat SDK's signature check for this API object.
        mWeChatApi = WXAPIFactory.createWXAPI(AppContext.getContext(), "YOUR_WECHAT_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppContext.getContext());
        tvDesc.setVisibility(showDesc ? View.VISIBLE : View.GONE);
        // Title and description are resolved once here and reused by all three share paths.
        mShareTitle = AppContext.getContext().getResources().getString(R.string.app_name);
        mShareDesc = AppContext.getContext().getResources().getString(R.string.share_desc);
    }

    /**
     * 微信分享
     */
    private void shareToWeChat(int scene) {
        // The caller passes WXSceneTimeline for the timeline and WXSceneSession otherwise.
        if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            Analytics.reportEvent("Set.share.CK", "朋友圈");
        } else {
            Analytics.reportEvent("Set.share.CK", "微信好友");
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = "https://share.example/refer.html";
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = mShareTitle;
        msg.description = mShareDesc;
        // The icon is decoded at full size and recycled right after scaling, because only the
        // scaled copy goes into the message.
        Bitmap thumb = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "webpage" followed by the current millisecond timestamp.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        // The dialog closes right after the request is handed to WeChat, whatever the outcome.
        mWeChatApi.sendReq(req);
        dismiss();
    }

    /**
     * Returns the bare timestamp when type is null, otherwise type with the timestamp appended;
     * two calls in the same millisecond give the same id.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void shareToQq() {
        final Bundle params = new Bundle();
        // Type 1 is the SDK's default text-and-link share, which opens targetUrl when tapped.
        params.putInt("req_type", 1);
        params.putString("title", mShareTitle);
        params.putString("summary", mShareDesc);
        params.putString("targetUrl", "https://share.example/refer.html");
        params.putString("appName", AppContext.getContext().getResources().getString(R.string.app_name));
        // All three callbacks are empty, so a share's completion, error or cancellation changes
        // nothing in the app.
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        };
        // Dismissed as soon as the share is launched, independent of the listener.
        mTencent.shareToQQ(mActivity, params, listener);
        dismiss();
    }

    private void shareToQzone() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mShareTitle);
        params.putString("summary", mShareDesc);
        params.putString("targetUrl", "https://share.example/refer.html");
        params.putStringArrayList("imageUrl", new ArrayList<String>());
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        };
        mTencent.shareToQzone(mActivity, params, listener);
        dismiss();
    }

    @Override
    protected void setProperty(AnimatorSet animatorSet) {
        // Gives the animator set supplied by the base dialog a 300 ms duration.
        animatorSet.setDuration(300);
    }

    @OnClick({R.id.iv_we_chat, R.id.iv_weChat_friends, R.id.iv_qq, R.id.iv_qq_space, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // This runs for every button, cancel included, so even dismissing sets the share flag and,
        // when tvDesc is visible, shows the toast.
        AppSetting.setHasShare();
        if (tvDesc.getVisibility() == View.VISIBLE) {
            ToastMaster.showShortToast(AppContext.getContext(), "已解锁全部功能");
        }
        // iv_weChat_friends sends to the timeline scene and iv_we_chat to the chat session scene.
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.iv_qq:
                shareToQq();
                break;
            case R.id.iv_qq_space:
                shareToQzone();
                break;
            case R.id.iv_weChat_friends:
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.iv_we_chat:
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentGravity() {
        // Anchors the dialog content to the bottom edge of the window.
        return Gravity.BOTTOM;
    }
}
