/*
 * Shows a dialog for one emoji image whose URL arrives in the fragment arguments, letting the user
 * open it in the editor, share it to WeChat or QQ, or toggle it as a collected entry in the
 * LitePal database. Sharing needs a local copy: a share click checks whether shareFile exists and,
 * if not, downloads the bytes with Glide into a timestamped file under external storage,
 * requesting storage permission first when it is missing, and shares from the completion callback.
 * fileSuffix is settled in init and decides both the file extension and the kind of WeChat
 * message. The local copy is deleted when the dialog is dismissed.
 */
package com.solnevik.imageeditor.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.base.BaseActivity;
import com.solnevik.imageeditor.base.BaseDialogFragment;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.utils.LogUtil;
import com.solnevik.imageeditor.core.utils.Utils;
import com.solnevik.imageeditor.core.utils.image.ImageLoader;
import com.solnevik.imageeditor.page.edit.ImageEditActivity;
import com.solnevik.imageeditor.page.event.CollectStateChange;
import com.solnevik.imageeditor.page.javabean.DbBase;
import com.solnevik.util.FileUtil;
import com.solnevik.util.UiUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Also serves as the IUiListener for the QQ shares it starts; create it through newInstance so
 * init finds the URL in its arguments.
 */
public class DIYDialogFragment extends BaseDialogFragment implements IUiListener {

    private static final int THUMB_SIZE = 100;
    @BindView(R.id.iv_emoji)
    RoundImageView ivEmoji;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.btn_diy)
    FrameLayout btnDiy;

    /**
     * Argument key shared by newInstance, which stores the URL, and init, which reads it back.
     */
    private static final String EMOJI_URL = "emoji_url";

    private String mEmojiUrl;

    /**
     * Putting the URL in the arguments Bundle keeps it available when the system re-creates the
     * fragment.
     */
    public static DIYDialogFragment newInstance(String emojiUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(EMOJI_URL, emojiUrl);
        DIYDialogFragment dialogFragment = new DIYDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private int paintMapSize = UiUtil.dp2Px(AppContext.getContext(), 200);

    /**
     * Both clients are built in init; mWeChatApi is used only by shareToWeChat and mTencent only
     * by shareToQQ.
     */
    private IWXAPI mWeChatApi;
    private Tencent mTencent;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_diy;
    }

    private final String PNG_SUFFIX = ".png";
    private String GIF_SUFFIX = ".gif";
    /**
     * Becomes GIF_SUFFIX in init for animated or extension-less URLs; every path from
     * createImageExternalPath ends with this value.
     */
    private String fileSuffix = PNG_SUFFIX;

    @Override
    protected void init() {
        Bundle args = getArguments();
        if (args != null) {
            mEmojiUrl = args.getString(EMOJI_URL);
            ImageLoader.getInstance().load(this, mEmojiUrl, ivEmoji);
            // A URL ending in ".gif", or one with no dot at all such as "emoji123", is treated as
            // animated: the edit button is hidden and files get the ".gif" extension.
            if (mEmojiUrl.endsWith(GIF_SUFFIX) || !mEmojiUrl.contains(".")) {
                btnDiy.setVisibility(View.GONE);
                fileSuffix = GIF_SUFFIX;
            }
        }

        mWeChatApi = WXAPIFactory.createWXAPI(AppContext.getContext(), "WECHAT_APP_ID", false);
        mTencent = Tencent.createInstance("QQ_APP_ID", AppContext.getContext());

        // Starts selected only when a row titled with this URL has its collection flag set; a row
        // whose flag is cleared leaves it unselected.
        tvCollection.setSelected(LitePal.isExist(DbBase.class, "iscollection = 1 and title = ?", mEmojiUrl));
        tvCollection.setText(getString(tvCollection.isSelected() ? R.string.collected : R.string.collection));
        // Only a timestamped path is built here and nothing is written, so the first share click
        // finds it missing and downloads; it must follow the suffix choice above so the extension
        // matches.
        shareFile = createImageExternalPath();
    }


    /**
     * Routes through the host's permission helper when storage access is missing, passing a
     * Runnable that saves the image and an empty second Runnable; the host activity must be a
     * BaseActivity for the cast to hold.
     */
    private void down(OnFileDownCompleteListener listener) {
        if (!hasPermission()) {
            ((BaseActivity) activity).invokeWithPermission(permissions, null, new Runnable() {
                @Override
                public void run() {
                    saveImageAtLocal(listener);
                }
            }, new Runnable() {
                @Override
                public void run() {

                }
            });
        } else {
            saveImageAtLocal(listener);
        }
    }

    /**
     * Glide loads the URL as raw bytes rather than a decoded bitmap, so the file keeps the
     * original encoding, GIF frames included.
     */
    private void saveImageAtLocal(OnFileDownCompleteListener listener) {
        Glide.with(this)
                .as(byte[].class)
                .load(mEmojiUrl)
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
                        // Each download gets a fresh timestamped name, so repeated downloads never
                        // overwrite an earlier file.
                        File imagePath = createImageExternalPath();
                        try {
                            FileUtil.writeByteArrayToFile(imagePath, resource);
                            shareFile = imagePath;
                            LogUtil.d(shareFile.getName());
                            // The listener runs only after the write succeeds; on IOException the
                            // trace is printed, shareFile keeps its old value and nothing is
                            // shared.
                            listener.onComplete();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The file the share methods send and onDismiss deletes; reassigned by init and by every
     * successful download.
     */
    private File shareFile;

    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Below Android 6.0 storage permission is granted at install, so only newer versions check at
     * runtime, and only the write permission in permissions[0] is checked.
     */
    private boolean hasPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(AppContext.getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Files land directly in the external storage root, named by the current time in milliseconds
     * plus fileSuffix.
     */
    private File createImageExternalPath() {
        return new File(Environment.getExternalStorageDirectory()
                + File.separator + System.currentTimeMillis() + fileSuffix);
    }

    /**
     * QQ reports the share outcome through these three callbacks; the dialog takes no action on
     * any of them.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @OnClick({R.id.btn_diy, R.id.tv_weChat, R.id.tv_QQ, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_diy:
                // Opens the editor for the same URL and closes this dialog; the button is hidden
                // for GIF URLs, so only static images reach here.
                ImageEditActivity.start(activity, mEmojiUrl, 1);
                dismiss();
                break;
            case R.id.tv_weChat:
                // A missing file means no download has succeeded yet, so sharing is deferred until
                // the download callback.
                if (!shareFile.exists()) {
                    down(new OnFileDownCompleteListener() {
                        @Override
                        public void onComplete() {
                            shareToWeChat();
                        }
                    });
                } else {
                    shareToWeChat();
                }
                break;
            case R.id.tv_QQ:
                if (!shareFile.exists()) {
                    down(new OnFileDownCompleteListener() {
                        @Override
                        public void onComplete() {
                            shareToQQ();
                        }
                    });
                } else {
                    shareToQQ();
                }
                break;
            case R.id.tv_collection:
                collection();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the local copy that shareFile currently points at so it does not remain in
        // external storage.
        if (shareFile.exists()) {
            FileUtil.deleteQuietly(shareFile);
        }
    }

    /**
     * The QQ SDK reads the image from the local absolute path; results come back through this
     * fragment's IUiListener methods.
     */
    private void shareToQQ() {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", shareFile.getAbsolutePath());
        params.putInt("req_type", 5);
        params.putString("appName", "");
        params.putString("title", "");
        params.putString("share_qq_ext_str", "");
        params.putString("share_to_qq_ark_info", "");
        params.putString("site", "");
        mTencent.shareToQQ(activity, params, this);
    }

    /**
     * GIF files go out as a WXEmojiObject so they stay animated, with a thumbnail taken from an
     * app drawable; other files go as a WXImageObject. Both are sent to the chat-session scene.
     */
    private void shareToWeChat() {
        if (GIF_SUFFIX.equals(fileSuffix)) {
            WXEmojiObject gifObj = new WXEmojiObject();
            gifObj.emojiPath = shareFile.getAbsolutePath();

            WXMediaMessage msg = new WXMediaMessage(gifObj);
            msg.title = "";
            msg.description = "";
            msg.thumbData = Utils.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.ic_about), true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("send_motion");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mWeChatApi.sendReq(req);
        } else {
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(shareFile.getAbsolutePath());

            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = imageObject;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = mediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mWeChatApi.sendReq(req);
        }
    }

    /**
     * Prefixes the current millisecond time with the type, e.g. "img" becomes "img" followed by
     * the digits, so each request carries a different transaction tag; a null type yields the
     * digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Flips the collected state and persists it: selecting creates or updates the row with the
     * flag set, while deselecting clears the flag only if a row exists.
     */
    private void collection() {
        // Toggled first, so every isSelected call below reads the new state.
        tvCollection.setSelected(!tvCollection.isSelected());
        // Matches by title alone, so a previously uncollected row is reused instead of a duplicate
        // being added; only the first match is updated.
        List<DbBase> dbCollections = LitePal.where("title = ?", mEmojiUrl).find(DbBase.class);

        DbBase dbCollection = null;
        if (dbCollections != null && !dbCollections.isEmpty()) {
            dbCollection = dbCollections.get(0);
        }
        if (tvCollection.isSelected()) {
            if (dbCollection == null) {
                dbCollection = new DbBase();
                dbCollection.setTitle(mEmojiUrl);
                dbCollection.setCollection(true);
            } else {
                dbCollection.setCollection(true);
            }
            dbCollection.save();
        } else {
            // Deselecting with no row stored needs no write, since init already treats a missing
            // row as uncollected.
            if (dbCollection != null) {
                dbCollection.setCollection(false);
                dbCollection.save();
            }
        }

        tvCollection.setText(getString(tvCollection.isSelected() ? R.string.collected : R.string.collection));
        // Broadcasts the new state together with the URL so other subscribers can refresh their
        // own collected marks.
        EventBus.getDefault().post(new CollectStateChange(tvCollection.isSelected(), mEmojiUrl));
    }

    /**
     * Called only after the downloaded bytes are on disk and shareFile points at them.
     */
    interface OnFileDownCompleteListener {
        void onComplete();
    }
}
