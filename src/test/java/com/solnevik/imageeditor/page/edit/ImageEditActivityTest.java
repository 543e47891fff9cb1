/*
 * Drives ImageEditActivity under Robolectric against a local content server. Each test opens the
 * editor through its start method, then walks a flow of tabs, dialogs, touches and permission
 * answers. Along the way it checks views, toasts, started intents, files on disk, LitePal rows and
 * EventBus events. Every interaction helper idles the main looper afterwards, so the effects are
 * in place before the next assertion. The helpers that read the activity field only work after
 * open has run.
 */
package com.solnevik.imageeditor.page.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.TestUtil;
import com.solnevik.imageeditor.core.utils.AppSetting;
import com.solnevik.imageeditor.page.event.CollectStateChange;
import com.solnevik.imageeditor.page.javabean.DbBase;
import com.solnevik.server.ContentServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 编辑页：分享解锁、贴纸、文字、涂鸦、裁剪、保存、下载、发送、收藏
 */
@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    /**
     * Replaced when a test restarts the server. tearDown stops whichever instance is current at
     * that point.
     */
    private ContentServer server;
    private String url;
    private ImageEditActivity activity;

    @Before
    public void setUp() throws Exception {
        // FileProvider 按 authority 缓存根目录，而每个测试的应用目录不同
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        server = TestUtil.startServer();
        // Built from the current port, so it is valid only for the server started in this setUp.
        url = "http://localhost:" + server.getPort() + "/images/red.png";
        // Marks sharing as done, so menu tabs open directly. Tests that exercise the share gate
        // set it back to false.
        AppSetting.getInstance().putBoolean("has_share", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 经 ImageEditActivity.start 打开；等图片载入并按 fitCenter 撑满宽度
     */
    private void open(boolean waitPicture) {
        // A plain host activity calls start. The intent it fires is read back as the next started
        // activity and used to build the editor.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageEditActivity.start(host, url, 1);
        activity = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        // With waitPicture false the condition passes after one idle. Otherwise it waits until the
        // source drawable's intrinsic width equals the editor view's width.
        TestUtil.waitUntil(() -> !waitPicture || activity.mPhotoEditorView.getSource().getDrawable()
                .getIntrinsicWidth() == activity.mPhotoEditorView.getWidth());
    }

    /**
     * The view is looked up by id under the given root, so dialog buttons can be clicked through
     * the dialog's own decor view.
     */
    private void click(View root, int id) {
        root.findViewById(id).performClick();
        TestUtil.waitUntil(() -> true);
    }

    private void click(int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /**
     * Positions follow the indicator order: 0 for stickers, 1 for text, 2 for the brush, 3 for
     * crop.
     */
    private void tab(int position) {
        activity.indicator.getItemView(position).performClick();
        TestUtil.waitUntil(() -> true);
    }

    /**
     * Searches only the activity's top-level fragments and returns the first instance of the type.
     * A nested child fragment, or no match at all, gives null.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * 在文字对话框里输入文字、点第 colorIndex 个颜色（-1 不点）后关闭
     */
    private void typeText(String text, int colorIndex) {
        // Needs the text dialog fragment to be showing already; otherwise page returns null and
        // this line throws.
        Dialog dialog = page(TextStickerDialogFragment.class).getDialog();
        ((EditText) dialog.findViewById(R.id.et_text_sticker)).setText(text);
        if (colorIndex >= 0) {
            ((ViewGroup) dialog.findViewById(R.id.rg_color_selector)).getChildAt(colorIndex).performClick();
        }
        // Dismissing is what commits the text to the editor, so the idle after it runs that work
        // before the caller asserts.
        dialog.dismiss();
        TestUtil.waitUntil(() -> true);
    }

    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // Coordinates are in the target view's own space. The gesture is one down, one move and
        // one up at times 0, 10 and 20 ms, so identical start and end points act as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
        TestUtil.waitUntil(() -> true);
    }

    private void grantStorage() {
        // Grants on the application shadow, so permission checks made after this call pass.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void shareGateMenuAndCancel() throws Exception {
        // Turned off before opening, so the first menu tab shows the share dialog instead of the
        // menu.
        AppSetting.getInstance().putBoolean("has_share", false);
        open(false);
        tab(2);
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_desc).getVisibility());
        assertEquals(View.GONE, activity.vpEditMenu.getVisibility());
        // 装了 QQ：Qzone 分享带着应用链接交给它，并解锁
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "Share");
        // Registering an activity with this filter under that package lets the share intent
        // resolve, so the editor starts it and unlocks.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(qq, filter);
        click(share.getWindow().getDecorView(), R.id.iv_qq_space);
        Intent toQq = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        assertEquals("https://share.example/refer.html", toQq.getStringExtra("targetUrl"));
        assertTrue(AppSetting.hasShared());
        assertEquals("已解锁全部功能", ShadowToast.getTextOfLatestToast());

        // 菜单高度取该页的尺寸；再点当前标签收起
        tab(2);
        // The second tap on tab 2, now unlocked, opens the menu on page 2 at that page's own
        // height. A third tap on the same tab hides it again.
        assertEquals(2, activity.vpEditMenu.getCurrentItem());
        assertEquals((int) activity.getResources().getDimension(R.dimen.graffiti_menu_height),
                activity.vpEditMenu.getLayoutParams().height);
        assertEquals(View.VISIBLE, activity.vpEditMenu.getVisibility());
        tab(2);
        assertEquals(View.GONE, activity.vpEditMenu.getVisibility());
        // 没改过时保存只提示；加了文字再取消，编辑全丢
        click(R.id.iv_save);
        assertEquals("未做任何编辑", ShadowToast.getTextOfLatestToast());
        tab(1);
        // 文字框带着键盘打开；先用返回键收起键盘，关框后键盘不再弹出
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // Hiding the keyboard here stands for the back key. The check after dismissing proves that
        // closing the dialog does not bring it back.
        imm.hideSoftInputFromWindow(null, 0);
        typeText("你好", -1);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // The text layer raises the child count from 2 to 3. Cancel drops it and resets the edit
        // counter to zero.
        assertEquals(3, activity.mPhotoEditorView.getChildCount());
        click(R.id.iv_cancel);
        assertEquals(2, activity.mPhotoEditorView.getChildCount());
        assertEquals(0, activity.imageEditTimes);

        // 微信：发出请求后关闭
        AppSetting.getInstance().putBoolean("has_share", false);
        tab(0);
        Dialog weChat = ShadowDialog.getLatestDialog();
        click(weChat.getWindow().getDecorView(), R.id.iv_we_chat);
        // Advances the clock by a second, so the delayed dismissal after the share request runs
        // before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(weChat.isShowing());
        assertTrue(AppSetting.hasShared());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickerAndTextSavedToHistoryThenSent() throws Exception {
        open(true);
        grantStorage();
        tab(0);
        StickerFragment stickers = page(StickerFragment.class);
        // The sticker groups come from the server, so the test waits until the third tab exists
        // before reading its title.
        TestUtil.waitUntil(() -> stickers.indicator.getItemView(2) != null);
        assertEquals("气泡", ((TextView) stickers.indicator.getItemView(2)).getText().toString());
        StickerItemFragment hearts = (StickerItemFragment) stickers.getChildFragmentManager().getFragments().get(0);
        // The first child fragment is the first group. Four rows match the server data for that
        // group.
        TestUtil.waitUntil(() -> hearts.rvStickerItem.getChildCount() == 4);
        click(hearts.rvStickerItem.getChildAt(0), R.id.iv_emoji);
        // 图片、贴纸、涂鸦层
        TestUtil.waitUntil(() -> activity.mPhotoEditorView.getChildCount() == 3);

        tab(1);
        typeText("你好", 2);
        // The text layer is read at index 2, and its text and colour are checked. Colour button 2
        // gives 0xFFE53935.
        View textRoot = activity.mPhotoEditorView.getChildAt(2);
        TextView text = textRoot.findViewById(R.id.tvPhotoEditorText);
        assertEquals("你好", text.getText().toString());
        assertEquals(0xFFE53935, text.getCurrentTextColor());
        // 点已加的文字：对话框带着原文字再开，改后替换
        drag(textRoot, 5, 5, 5, 5);
        assertEquals("你好", ((EditText) page(TextStickerDialogFragment.class).getDialog()
                .findViewById(R.id.et_text_sticker)).getText().toString());
        typeText("再见", 5);
        assertEquals("再见", text.getText().toString());
        assertEquals(0xFF1E88E5, text.getCurrentTextColor());
        TestUtil.screenshot(activity.mPhotoEditorView, new File("target/image-edit.png"));

        click(R.id.iv_save);
        // The path switches from the source URL to a file under DIYHistory once the save finishes.
        // The file name is thirteen digits followed by .png.
        TestUtil.waitUntil(() -> activity.mEditFilePath.contains("DIYHistory"));
        File saved = new File(activity.mEditFilePath);
        assertEquals(new File(activity.getFilesDir(), "DIYHistory"), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{13}\\.png") && saved.length() > 0);
        // Exactly one database row, keyed by the saved path, must exist and be marked as history.
        List<DbBase> rows = LitePal.where("title = ?", saved.getPath()).find(DbBase.class);
        assertTrue(rows.size() == 1 && rows.get(0).isHistory());
        // 存过之后没有新的编辑，再存只提示
        tab(0);
        // Switching tabs without editing leaves the counter where the save left it. The second
        // save only toasts, and no second file appears.
        click(R.id.iv_save);
        assertEquals("未做任何编辑", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved.getParentFile().list().length);

        click(R.id.tv_send);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is a FileProvider URI under the diy_history path, naming the saved
        // file.
        assertEquals(Uri.parse("content://com.solnevik.imageeditor.fileprovider/diy_history/" + saved.getName()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deniedSaveAsksAgainAndSavesWhenGranted() {
        open(true);
        // With rationale enabled, the denied answer is handled as a refusal that can be asked
        // again.
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        tab(1);
        typeText("你好", -1);
        click(R.id.iv_save);
        ShadowActivity.PermissionsRequest denied = shadowOf(activity).getLastRequestedPermission();
        // Both results are reported as denied, so the editor keeps the edit unsaved.
        activity.onRequestPermissionsResult(denied.requestCode, denied.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestUtil.waitUntil(() -> true);

        // 拒绝后编辑仍未保存：再点保存重新申请，授权后存进 DIYHistory
        click(R.id.iv_save);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A fresh request object shows that the second save asked again instead of reusing the
        // refused answer.
        assertNotSame(denied, again);
        grantStorage();
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions,
                new int[again.requestedPermissions.length]);
        TestUtil.waitUntil(() -> activity.mEditFilePath.contains("DIYHistory"));
        assertTrue(new File(activity.mEditFilePath).length() > 0);

        // 再改后取消，计数归零；重新改到同一计数仍算新编辑，能再存
        tab(1);
        typeText("再见", -1);
        // Cancel resets the counter to zero. One new text edit brings it back to the same count as
        // the last save, yet the save still writes a second file.
        click(R.id.iv_cancel);
        tab(1);
        typeText("你好", -1);
        click(R.id.iv_save);
        TestUtil.waitUntil(() -> new File(activity.getFilesDir(), "DIYHistory").list().length == 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropAfterCancelShowsCurrentImage() {
        open(true);
        tab(2);
        // A horizontal stroke at y = 60 from x = 40 to 280. Opening crop then waits for the crop
        // view to appear.
        drag(activity.mPhotoEditorView, 40, 60, 280, 60);
        tab(3);
        TestUtil.waitUntil(() -> activity.cropImageView.getVisibility() == View.VISIBLE);
        // 取消丢掉那一笔、计数归零；另画一笔到同一计数，裁剪用的是新图
        click(R.id.iv_cancel);
        tab(2);
        drag(activity.mPhotoEditorView, 40, 120, 280, 120);
        // The crop frame starts inset by 10% on each side, so editor coordinates shift by these
        // offsets inside the cropped bitmap.
        int left = Math.round(activity.mPhotoEditorView.getWidth() * 0.1f);
        int top = Math.round(activity.mPhotoEditorView.getHeight() * 0.1f);
        tab(3);
        TestUtil.waitUntil(() -> activity.cropImageView.getVisibility() == View.VISIBLE);
        click(page(CropFragment.class).getView(), R.id.tv_confirm_crop);
        Bitmap cropped = ((BitmapDrawable) activity.mPhotoEditorView.getSource().getDrawable()).getBitmap();
        // The new stroke at y = 120 is white. The pixel at y = 60 equals unpainted y = 150, so the
        // cancelled stroke is gone from what was cropped.
        assertEquals(0xFFFFFFFF, cropped.getPixel(160 - left, 120 - top));
        assertEquals(cropped.getPixel(160 - left, 150 - top), cropped.getPixel(160 - left, 60 - top));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void brushColoursUndoAndCrop() {
        open(true);
        tab(2);
        GraffitiFragment graffiti = page(GraffitiFragment.class);
        // 第一笔用默认选中的第一个颜色（白），再选蓝画两笔，撤销最后一笔；一笔记 3 次变动
        drag(activity.mPhotoEditorView, 40, 60, 280, 60);
        // Child 5 of the colour group is the blue used below.
        graffiti.rgColorSelector.getChildAt(5).performClick();
        drag(activity.mPhotoEditorView, 40, 120, 280, 120);
        drag(activity.mPhotoEditorView, 40, 180, 280, 180);
        click(graffiti.getView(), R.id.iv_reset);
        // Three strokes at 3 changes each give 9, and the undo adds 1, making 10.
        assertEquals(10, activity.imageEditTimes);

        int w = activity.mPhotoEditorView.getWidth();
        int h = activity.mPhotoEditorView.getHeight();
        tab(3);
        TestUtil.waitUntil(() -> activity.cropImageView.getVisibility() == View.VISIBLE);
        // 把左边框往右拖，重置后按原框（四边各内缩 10%）裁
        float midY = activity.cropImageView.getHeight() / 2f;
        // Drags the left crop edge from 10% to 50% of the width. The reset afterwards must restore
        // the original frame.
        drag(activity.cropImageView, w * 0.1f, midY, w * 0.5f, midY);
        click(page(CropFragment.class).getView(), R.id.iv_reset);
        click(page(CropFragment.class).getView(), R.id.tv_confirm_crop);
        Bitmap cropped = ((BitmapDrawable) activity.mPhotoEditorView.getSource().getDrawable()).getBitmap();
        int left = Math.round(w * 0.1f);
        int top = Math.round(h * 0.1f);
        // The width is round(0.9w) minus round(0.1w). For w = 320 that is 288 − 32 = 256, and the
        // height follows the same rule.
        assertEquals(Math.round(w * 0.9f) - left, cropped.getWidth());
        assertEquals(Math.round(h * 0.9f) - top, cropped.getHeight());
        // 笔画在裁出的图里：白、蓝，撤掉的那笔处同原图
        assertEquals(0xFFFFFFFF, cropped.getPixel(160 - left, 60 - top));
        assertEquals(0xFF1E88E5, cropped.getPixel(160 - left, 120 - top));
        // The undone stroke at y = 180 matches unpainted y = 150.
        assertEquals(cropped.getPixel(160 - left, 150 - top), cropped.getPixel(160 - left, 180 - top));
    }

    /**
     * Records every CollectStateChange posted while it is registered with EventBus.
     */
    public static class CollectEvents {
        final List<CollectStateChange> events = new ArrayList<>();

        @Subscribe
        public void onEvent(CollectStateChange event) {
            events.add(event);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendUrlDownAndCollect() {
        // 真机上 Pictures 在外部存储根目录下，FileProvider 的 external-path 以它为根
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Makes the external storage root the parent of Pictures, so FileProvider's external path
        // resolves the same way it does on a device.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        open(true);

        // 网络图片：拿到存储权限后存到 Pictures 再分享
        click(R.id.tv_send);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(0, pictures.list().length);
        grantStorage();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        TestUtil.waitUntil(() -> pictures.list().length == 1);
        // After the grant, one file appears in Pictures, and the shared stream URI points at it
        // under external/Pictures.
        assertEquals(Uri.parse("content://com.solnevik.imageeditor.fileprovider/external/Pictures/"
                + pictures.list()[0]), shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));

        // 下载：文件名取当前毫秒，先让时钟走；再存一张 PNG，并以应用名加进媒体库（宿主写在 Pictures 下）
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.iv_down);
        TestUtil.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String[] names = pictures.list();
        Arrays.sort(names);
        assertEquals(3, names.length);
        // Sorted names must give three files. The second must be the PNG, and the third must start
        // with the app name, as added to the media store.
        assertTrue(names[1].endsWith(".png") && names[2].startsWith(activity.getString(R.string.app_name)));

        CollectEvents subscriber = new CollectEvents();
        // Registered only around the collection clicks and always unregistered in finally, so the
        // default bus keeps no subscriber across tests.
        EventBus.getDefault().register(subscriber);
        try {
            String path = activity.mEditFilePath;
            // The first click marks the row as collected and the second clears it. Two events
            // arrive, and the first carries the collected state and the current path.
            click(R.id.iv_collection);
            assertTrue(LitePal.where("title = ?", path).find(DbBase.class).get(0).isCollection());
            click(R.id.iv_collection);
            assertFalse(activity.ivCollection.isSelected());
            assertFalse(LitePal.where("title = ?", path).find(DbBase.class).get(0).isCollection());
            assertEquals(2, subscriber.events.size());
            assertTrue(subscriber.events.get(0).isCollection() && path.equals(subscriber.events.get(0).getPath()));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void failedStickerLoadRetriesOnPull() throws Exception {
        // Stopped before opening, so the sticker group request fails.
        server.stop();
        open(false);
        // 菜单第一次显示时才建出各页，贴纸页随即加载
        tab(0);
        StickerFragment stickers = page(StickerFragment.class);
        // The refresh control being enabled signals the failed load; no tab exists yet.
        TestUtil.waitUntil(() -> stickers.refresh.isEnabled());
        assertNull(stickers.indicator.getItemView(0));

        // The restart gets a new port, and api_host is rewritten to match it before the retry.
        server = TestUtil.startServer();
        // 下拉过触发距离就转圈；转圈动画到位才回调监听，不绘制时到不了那一步，这里替它回调
        drag(stickers.refresh, 100, 5, 100, 400);
        assertTrue(stickers.refresh.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(stickers.refresh)).onRefresh();
        TestUtil.waitUntil(() -> stickers.indicator.getItemView(2) != null);
        // Once the groups load, the tabs appear and pull-to-refresh is switched off again.
        assertFalse(stickers.refresh.isEnabled());
    }
}
