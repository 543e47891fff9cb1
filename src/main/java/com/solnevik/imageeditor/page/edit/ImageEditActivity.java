/*
 * Runs an image editing screen. It loads the image whose path arrives through start into a
 * PhotoEditorView, and a four-tab bottom menu switches PhotoEditor between sticker, text, brush
 * and crop tools. The first tab tap enters edit mode, which swaps the top-bar buttons. Cancel or a
 * successful save returns to idle, clears the overlays and reloads mEditFilePath. Every editor
 * callback bumps imageEditTimes. The crop view and the save button are tagged with the count at
 * which they last used the image, so an unchanged image is not rendered or saved again. Album
 * downloads, saves and sharing of http images all pass through down's permission check into
 * PhotoEditor.saveAsFile, while collection toggles a LitePal DbBase row keyed by the path.
 */
package com.solnevik.imageeditor.page.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.base.BaseActivity;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.utils.AppSetting;
import com.solnevik.imageeditor.core.utils.LogUtil;
import com.solnevik.imageeditor.core.utils.image.ImageLoader;
import com.solnevik.imageeditor.page.event.CollectStateChange;
import com.solnevik.imageeditor.page.javabean.DbBase;
import com.solnevik.imageeditor.view.ColorGroup;
import com.solnevik.imageeditor.view.CommonLoading;
import com.solnevik.imageeditor.view.ShareDialog;
import com.solnevik.util.AppUtil;
import com.solnevik.util.ToastMaster;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 描述：图片编辑功能activity(在其他activity通过ImageEditActivity.start跳转到此界面，
 * PhotoEditor类是图片编辑功能最重要的类，封装了一系列api)
 */
public class ImageEditActivity extends BaseActivity implements StickerItemFragment.StickerListener,
        OnPhotoEditorListener, ColorGroup.OnColorChangeListener {

    private static final String TAG = "ImageEditActivity";

    private static final String OUTPUT_PATH = "output_path";
    /**
     * Intent extra key under which start stores the image path and getData reads it back.
     */
    private static final String EDIT_IMAGE_PATH = "edit_image_path";

    /**
     * Only STATE_EDIT is ever tested, in the tab listener, so the first tab tap after idle is what
     * enters edit mode.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_EDIT = 1;

    /**
     * Indicator positions, matching the order of fragments and of the adapter arrays; position 0,
     * the sticker tab, has no constant and simply turns brush and crop off.
     */
    private static final int MENU_TEXT_STICKER = 1;
    private static final int MENU_BRUSH_DRAW = 2;
    private static final int MENU_CROP = 3;

    @BindView(R.id.indicator)
    FixedIndicatorView indicator;
    @BindView(R.id.vp_edit_menu)
    SViewPager vpEditMenu;
    @BindView(R.id.photoEditorView)
    PhotoEditorView mPhotoEditorView;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    /**
     * Its tag holds the edit count at which its bitmap was last captured; see setCropMode.
     */
    @BindView(R.id.cropImageView)
    public CropImageView cropImageView;

    private IndicatorViewPager indicatorViewPager;
    private EditMenuManager mEditMenuManager;

    /**
     * Built in initEditorClient, so it is null until onCreate has run getData and
     * initEditorClient.
     */
    public PhotoEditor mPhotoEditor;

    /**
     * Index equals tab position: sticker, text, graffiti, crop, served by getFragmentForPage.
     */
    private List<Fragment> fragments = new ArrayList<>(4);

    private int currentState = STATE_IDLE;
    /**
     * May be a local file path or an http URL (tv_send branches on the prefix); after each
     * successful save it becomes the new file's path.
     */
    public String mEditFilePath;
    public String saveFilePath;
    /**
     * Raised by every PhotoEditor callback and reset only by cancel; zero means no edits, and the
     * crop and save tags are compared against it.
     */
    public int imageEditTimes;
    /**
     * Last tab tapped, so hideMenuBar can deselect it.
     */
    private View mClickItemView;

    /**
     * Chosen by the caller of down; it decides what saveImageAtLocal does once the file is
     * written.
     */
    enum FileSaveType {
        SYSTEM_SHARE,
        DATABASE,
        Album
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        ButterKnife.bind(this);
        mEditMenuManager = new EditMenuManager(vpEditMenu);
        initViewPager();
        // getData must run before initEditorClient, which loads mEditFilePath into the source
        // image view.
        getData();
        initEditorClient();
    }

    private void initEditorClient() {
        mPhotoEditorView.getSource().setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().load(this, mEditFilePath, mPhotoEditorView.getSource());
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView).build();
        // With the activity as listener, every add, remove or view-change event reaches
        // afterEdited and raises the edit count.
        mPhotoEditor.setOnPhotoEditorListener(this);
    }

    /**
     * 获取上一个页面传来的图片路径，并设置收藏状态
     */
    private void getData() {
        mEditFilePath = getIntent().getStringExtra(EDIT_IMAGE_PATH);
        // The icon starts selected only if a row exists whose title equals the path and whose
        // iscollection column is 1.
        ivCollection.setSelected(LitePal.isExist(DbBase.class, "iscollection = 1 and title = ?", mEditFilePath));
    }

    /**
     * 实例化sticker、text、graffiti、crop四个fragment，并设置编辑底部边栏content。
     */
    private void initViewPager() {
        StickerFragment stickerFragment = StickerFragment.newInstance();
        stickerFragment.setStickerListener(this);
        TextStickerFragment textFragment = TextStickerFragment.newInstance();
        GraffitiFragment graffitiFragment = GraffitiFragment.newInstance();
        graffitiFragment.setOnColorChangeListener(this);
        fragments.add(stickerFragment);
        fragments.add(textFragment);
        fragments.add(graffitiFragment);
        fragments.add(new CropFragment());

        vpEditMenu.setCanScroll(false);
        indicator.setSplitMethod(1);
        indicatorViewPager = new IndicatorViewPager(indicator, vpEditMenu);
        // A limit of 4 matches the four fragments, keeping every menu page alive.
        indicatorViewPager.setPageOffscreenLimit(4);
        indicatorViewPager.setAdapter(new EditMenuAdapter(getSupportFragmentManager()));
        // The first tab is explicitly deselected, so no tool shows as active on entry.
        Objects.requireNonNull(indicatorViewPager.getIndicatorView().getItemView(0)).setSelected(false);
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(final View clickItemView, final int position) {
                // Editing stays locked until hasShared reports true: the tap only shows
                // ShareDialog and returns before any mode change.
                if (!AppSetting.hasShared()) {
                    ShareDialog shareDialog = new ShareDialog(ImageEditActivity.this, true);
                    shareDialog.show();
                    return true;
                }
                mEditMenuManager.setControlTargetHeight(position);
                mClickItemView = clickItemView;
                if (currentState != STATE_EDIT) {
                    enterEditMode();
                }
                if (position == MENU_TEXT_STICKER) {
                    final TextStickerDialogFragment textStickerDialogFragment =
                            TextStickerDialogFragment.newInstance("",
                                    Color.WHITE);
                    textStickerDialogFragment.show(getSupportFragmentManager(), TextStickerDialogFragment.TAG);
                    textStickerDialogFragment.setOnDismissListener(new TextStickerDialogFragment
                            .OnDismissListener() {
                        @Override
                        public void onDismiss(String text, int colorCode) {
                            if (!TextUtils.isEmpty(text)) {
                                mPhotoEditor.addText(text, colorCode);
                            }
                            clickItemView.setSelected(!clickItemView.isSelected());
                        }
                    });
                }
                // Both modes follow the tapped position, so choosing another tab turns them off:
                // position 2 enables brush and hides crop, position 3 disables brush and starts
                // crop.
                mPhotoEditor.setBrushDrawingMode(position == MENU_BRUSH_DRAW);
                setCropMode(position == MENU_CROP);
                clickItemView.setSelected(!clickItemView.isSelected());
                // The panel's visibility follows the toggled selection only when the tapped
                // position equals the pager's current item, so repeated taps on that tab
                // alternately hide and show it.
                if (indicatorViewPager.getCurrentItem() == position) {
                    mEditMenuManager.setControlTargetVisible(clickItemView.isSelected());
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_down, R.id.tv_send, R.id.iv_save, R.id.iv_collection, R.id.iv_cancel, R.id
            .photoEditorView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goMainActivity();
                break;
            case R.id.iv_cancel:
                // Resetting the counter makes hasImageEdited false, so a later save with no new
                // edits shows the toast. The crop and save stamps hold counts from before the
                // reset, so they are cleared with it.
                imageEditTimes = 0;
                cropImageView.setTag(null);
                ivSave.setTag(null);
                exitEditMode();
                break;
            case R.id.photoEditorView:
                break;
            case R.id.iv_save:
                saveAfterEditImage();
                break;
            case R.id.iv_collection:
                collection();
                break;
            case R.id.iv_down:
                down(createImageExternalPath(), FileSaveType.Album);
                break;
            case R.id.tv_send:
                // A local file is shared directly; an http image is first rendered into the
                // Pictures directory, and the SYSTEM_SHARE branch then shares that new file.
                if (!mEditFilePath.startsWith("http")) {
                    systemShare();
                } else {
                    down(createImageExternalPath(), FileSaveType.SYSTEM_SHARE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        currentState = STATE_IDLE;
        // Reloading the source and then clearAllViews drop every unsaved sticker, text and
        // drawing; hideMenuBar collapses the panel and turns off brush and crop.
        ImageLoader.getInstance().load(this, mEditFilePath, mPhotoEditorView.getSource());
        tvSend.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivDown.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);

        ivCancel.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        mPhotoEditor.clearAllViews();
        hideMenuBar();
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // Only the top bar changes here; the menu panel and tool modes are set by the tab listener
        // that calls this.
        currentState = STATE_EDIT;
        tvSend.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        ivDown.setVisibility(View.GONE);
        ivCollection.setVisibility(View.GONE);
        ivCancel.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.VISIBLE);
    }

    /**
     * 设置裁切是否可见
     *
     * @param setCropVisible true为显示裁切view，false为不显示裁切view
     */
    public void setCropMode(boolean setCropVisible) {
        if (setCropVisible) {
            // A snapshot is rendered only if none exists or edits happened since; e.g. captured at
            // count 3, reopening crop at 3 reuses it, while a fourth edit makes 3 != 4 and renders
            // again. Overlays are kept so editing can continue.
            if (cropImageView.getTag() == null || ((Integer) cropImageView.getTag()) !=
                    getEditTimes()) {
                SaveSettings saveSettings = new SaveSettings.Builder()
                        .setClearViewsEnabled(false)
                        .build();
                mPhotoEditor.saveAsBitmap(saveSettings, new OnSaveBitmap() {
                    @Override
                    public void onBitmapReady(Bitmap saveBitmap) {
                        // The view is tagged and shown only inside the callback, so it appears
                        // once the bitmap is ready.
                        cropImageView.setTag(getEditTimes());
                        cropImageView.setImageBitmap(saveBitmap);
                        cropImageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            } else {
                cropImageView.setVisibility(View.VISIBLE);
            }
        } else {
            cropImageView.setVisibility(View.GONE);
        }
    }

    public void hideMenuBar() {
        // Only the last tapped tab is deselected; the brush is switched off as well, so hiding the
        // panel never leaves drawing active.
        cropImageView.setVisibility(View.GONE);
        vpEditMenu.setVisibility(View.GONE);
        mPhotoEditor.setBrushDrawingMode(false);
        if (mClickItemView != null) {
            mClickItemView.setSelected(false);
        }
    }

    /**
     * 收藏或取消收藏当前图片
     */
    private void collection() {
        // The icon is flipped first and its new state decides the write; only the first row with
        // this title is used.
        ivCollection.setSelected(!ivCollection.isSelected());
        List<DbBase> list = LitePal.where("title = ?", mEditFilePath).find(DbBase.class);
        DbBase dbBase = null;
        if (list != null && !list.isEmpty()) {
            dbBase = list.get(0);
        }
        if (ivCollection.isSelected()) {
            if (dbBase == null) {
                dbBase = new DbBase();
                dbBase.setTitle(mEditFilePath);
                dbBase.setCollection(true);

            } else {
                dbBase.setCollection(true);
            }
            dbBase.save();
        } else {
            // Uncollecting with no row writes nothing, though the event below is still posted with
            // the new state.
            if (dbBase != null) {
                dbBase.setCollection(false);
                dbBase.save();
            }
        }
        EventBus.getDefault().post(new CollectStateChange(ivCollection.isSelected(), mEditFilePath));
    }

    /**
     * 未授权时先申请存储权限再保存，已授权则直接保存
     *
     * @param downFile "文件储存路径"
     * @param type     "同系统分享、下载、本地数据库存储三选一"
     */
    private void down(final File downFile, final FileSaveType type) {
        // Without permission the save is placed in the Runnable handed to invokeWithPermission
        // together with the permissions array; the other Runnable is empty.
        if (!hasPermission()) {
            invokeWithPermission(permissions, null, new Runnable() {
                @Override
                public void run() {
                    saveImageAtLocal(downFile, type);
                }
            }, new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
            saveImageAtLocal(downFile, type);
        }
    }

    /**
     * 系统自带分享
     */
    private void systemShare() {
        try {
            // The authority is the package name plus ".fileprovider"; FileProvider throws if the
            // path lies outside its configured roots, and every exception here is only printed, so
            // nothing is shared.
            Uri uriForFile = FileProvider.getUriForFile(getApplicationContext(), AppUtil.getPackageName(this) + ".fileprovider", new File(mEditFilePath));
            LogUtil.d(mEditFilePath);
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // Lets the receiving app read the content URI without storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地保存
     */
    private void saveAfterEditImage() {
        // Saves only after at least one edit and when the count differs from the one stamped at
        // the last save; with count 5 and tag 5 the toast appears instead.
        if (hasImageEdited() && (ivSave.getTag() == null || ((Integer) ivSave.getTag()) != getEditTimes())) {
            down(createImageInternalPath(), FileSaveType.DATABASE);
        } else {
            ToastMaster.showShortToast(AppContext.getContext(), "未做任何编辑");
        }
    }

    /**
     * 内部文件夹DIYHistory
     *
     * @return 详细路径地址
     */
    private File createImageInternalPath() {
        // Private files-directory subfolder; mkdir creates just this one level, under a files
        // directory that already exists.
        File savePath = new File(AppContext.getContext().getFilesDir() + "/DIYHistory");

        if (!savePath.exists()) {
            savePath.mkdir();
        }

        // Millisecond timestamps name the files, so each save gets a new file in this folder.
        return new File(savePath, System.currentTimeMillis() + ".png");
    }

    /**
     * 外部文件夹
     *
     * @return 详细路径地址
     */
    private File createImageExternalPath() {
        // Shared Pictures directory, also named by millisecond time; the directory is not created
        // here.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File
                .separator + System.currentTimeMillis() + ".png");
    }

    /**
     * 根据保存文件类型，给出对应的保存方式
     *
     * @param saveImageFile "图片文件"
     * @param fileSaveType  "同系统分享、下载、本地数据库存储三选一"
     */
    private void saveImageAtLocal(final File saveImageFile, final FileSaveType fileSaveType) {
        final CommonLoading commonLoading = new CommonLoading(ImageEditActivity.this);
        // The loading view closes in either save callback, or through onDismiss if creating the
        // file throws.
        commonLoading.showLoading();
        try {
            saveImageFile.createNewFile();
            SaveSettings saveSettings = new SaveSettings.Builder()
                    .setClearViewsEnabled(true)
                    .setTransparencyEnabled(true)
                    .build();
            mPhotoEditor.saveAsFile(saveImageFile.getAbsolutePath(),
                    saveSettings, new PhotoEditor.OnSaveListener() {
                        @Override
                        public void onSuccess(String imagePath) {
                            commonLoading.closeLoading();
                            // exitEditMode still reloads the old path here, because mEditFilePath
                            // is only replaced on the next line. The DATABASE branch then loads
                            // the new file, and systemShare shares it. The new file is not
                            // collected, so the icon is cleared with the path.
                            exitEditMode();
                            mEditFilePath = imagePath;
                            ivCollection.setSelected(false);
                            if (fileSaveType == FileSaveType.DATABASE) {
                                // Stamping the count makes a repeat save with no new edits show
                                // the toast instead.
                                ivSave.setTag(getEditTimes());
                                ImageLoader.getInstance().load(ImageEditActivity.this, imagePath, mPhotoEditorView
                                        .getSource());
                                // Each DATABASE save adds a new row for the new file path.
                                new DbBase(mEditFilePath, true).save();

                            } else if (fileSaveType == FileSaveType.SYSTEM_SHARE) {
                                systemShare();
                            } else if (fileSaveType == FileSaveType.Album) {
                                try {
                                    // Registers a copy of the written file with the system
                                    // gallery; if the file is missing the error is printed and the
                                    // success toast still shows.
                                    MediaStore.Images.Media.insertImage(getApplication()
                                            .getContentResolver(), saveImageFile.getAbsolutePath()
                                            , getString(R.string.app_name), null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                ToastMaster.showShortToast(AppContext.getContext(), "保存成功");
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // On failure the activity stays in edit mode with its overlays and
                            // path unchanged.
                            commonLoading.closeLoading();
                        }
                    });
        } catch (IOException e) {
            commonLoading.onDismiss();
            e.printStackTrace();
        }
    }

    /**
     * 检查是否已经授予权限
     *
     * @return true为已授权，false为未授权
     */
    private boolean hasPermission() {
        // Below API 23 permissions are granted at install, so this returns true; otherwise only
        // permissions[0], write access, is checked.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (ContextCompat.checkSelfPermission(AppContext.getContext(),
                permissions[0]) == PackageManager.PERMISSION_GRANTED);
    }

    private void goMainActivity() {
        finish();
    }

    public void undoBrush() {
        mPhotoEditor.undoBrush();
    }

    /**
     * Tab labels, tab icons and fragments are parallel by index; getCount uses menuNames, so all
     * three must hold four entries.
     */
    private class EditMenuAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private int[] menuNames = new int[]{R.string.sticker, R.string.text, R.string.graffiti, R.string.crop};
        private int[] menuBgs = new int[]{R.drawable.selector_menu_sticker, R.drawable
                .selector_menu_text_sticker, R.drawable.selector_menu_graffiti, R.drawable.selector_menu_crop};

        EditMenuAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return menuNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A reused view is returned without rebinding its text or icon.
            if (convertView == null) {
                convertView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.tab_edit_menu, container,
                        false);
                TextView textView = (TextView) convertView;
                textView.setSelected(false);
                textView.setText(menuNames[position]);
                // This getDrawable overload takes a theme, here null, and exists from API 21.
                Drawable drawInfo = getResources().getDrawable(menuBgs[position], null);
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawInfo, null, null);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }
    }

    /**
     * 获取编辑次数
     *
     * @return 次数
     */
    public int getEditTimes() {
        return imageEditTimes;
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        // Adding the sticker fires onAddViewListener, which raises the edit count.
        mPhotoEditor.addImage(bitmap);
    }

    /**
     * 设置Draw画笔颜色
     *
     * @param colorCode 传入的颜色
     */
    @Override
    public void onColorChange(int colorCode) {
        mPhotoEditor.setBrushColor(colorCode);
    }

    /**
     * 设置text文本编辑器
     *
     * @param rootView  文本框所在view
     * @param text      文本内容
     * @param colorCode 文本颜色
     */
    @Override
    public void onEditTextChangeListener(final View rootView, String text, int colorCode) {
        // The existing text view is hidden while the dialog, prefilled with its text and colour,
        // is open; on dismiss the result is applied even if empty, unlike the new-text path.
        rootView.setVisibility(View.INVISIBLE);
        final TextStickerDialogFragment textStickerDialogFragment =
                TextStickerDialogFragment.newInstance(text, colorCode);
        textStickerDialogFragment.show(getSupportFragmentManager(), TextStickerDialogFragment.TAG);
        textStickerDialogFragment.setOnDismissListener(new TextStickerDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss(String text, int newColorCode) {
                rootView.setVisibility(View.VISIBLE);
                TextView tvPhotoEditorText = rootView.findViewById(R.id.tvPhotoEditorText);
                tvPhotoEditorText.setTextColor(newColorCode);
                tvPhotoEditorText.setText(text);
            }
        });
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        // The count tallies events, not distinct edits: adding a view adds 1 and a drag adds 2,
        // one on start and one on stop.
        afterEdited();
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        afterEdited();
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        afterEdited();
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        LogUtil.d("onStopViewChange");
        afterEdited();
    }

    /**
     * 记录一次编辑
     */
    public void afterEdited() {
        imageEditTimes++;
    }

    public boolean hasImageEdited() {
        // False after opening the screen or after cancel, until the next editor event.
        return imageEditTimes != 0;
    }

    /**
     * 保存图片所需的存储读写权限
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .READ_EXTERNAL_STORAGE};

    public static void start(Activity activity, String editImagePath, int requestCode) {
        // Callers open the screen through this; the path travels as the EDIT_IMAGE_PATH extra and
        // startActivityForResult carries the caller's request code.
        Intent intent = new Intent(activity, ImageEditActivity.class);
        intent.putExtra(EDIT_IMAGE_PATH, editImagePath);
        activity.startActivityForResult(intent, requestCode);
    }
}
