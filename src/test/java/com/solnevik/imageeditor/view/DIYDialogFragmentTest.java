/*
 * Robolectric tests that open the emoji dialog inside a real activity and check collecting,
 * sharing and the DIY button through the dialog's views, LitePal rows, EventBus events and the
 * intents that the shadows record. setUp starts a local image server and subscribes the test
 * instance to EventBus, so every CollectStateChange posted during a test lands in events; tearDown
 * drains the main looper before it unsubscribes and stops the server. emojiList builds the list
 * screen over two images from that server and stores the activity, which open then uses to find
 * the dialog by its tag. The waitUntil(() -> true) calls, as in tearDown, let queued main-thread
 * work run before the next check.
 */
package com.solnevik.imageeditor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.TestUtil;
import com.solnevik.imageeditor.page.edit.ImageEditActivity;
import com.solnevik.imageeditor.page.event.CollectStateChange;
import com.solnevik.imageeditor.page.javabean.DbBase;
import com.solnevik.imageeditor.page.javabean.Emoji;
import com.solnevik.imageeditor.page.main.EmojiListActivity;
import com.solnevik.imageeditor.page.main.MainActivity;
import com.solnevik.server.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * 表情弹窗：从首页横条或表情网格打开；收藏/取消收藏，授权后下载并分享到 QQ、微信，DIY 打开编辑器
 */
@RunWith(RobolectricTestRunner.class)
public class DIYDialogFragmentTest {

    /**
     * Serves the images under /images/. Its port is read at call time, so image urls must be built
     * through url() after setUp.
     */
    private ContentServer server;
    private FragmentActivity activity;
    /**
     * Filled by onCollect in posting order, and the tests index into it. JUnit makes a new
     * instance for each test method, so it starts empty every time.
     */
    private final List<CollectStateChange> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        // EventBus.getDefault() is process-wide. Registering here means any event posted by a
        // dialog click in this test reaches onCollect. Registration needs the @Subscribe method
        // below, or EventBus rejects the subscriber.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // ButterKnife 的防连点开关靠主线程消息复位，留在队列里会让下一个测试的点击失效
        TestUtil.waitUntil(() -> true);
        // Without this, the shared default bus would keep delivering to this finished instance in
        // later tests.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * With the default posting thread mode this runs inside the post call. An event posted during
     * performClick is therefore already in events when the click returns, and the asserts right
     * after a click rely on that.
     */
    @Subscribe
    public void onCollect(CollectStateChange event) {
        events.add(event);
    }

    private String url(String img) {
        return "http://localhost:" + server.getPort() + "/images/" + img;
    }

    /** 表情列表页，网格里是 yellow.png 与 dance.gif（id 为文件名） */
    private RecyclerView emojiList() {
        ArrayList<Emoji> list = new ArrayList<>();
        for (String img : new String[]{"yellow.png", "dance.gif"}) {
            Emoji emoji = new Emoji();
            emoji.setId(img);
            emoji.setImg(url(img));
            list.add(emoji);
        }
        Activity from = Robolectric.setupActivity(Activity.class);
        EmojiListActivity.start(from, "开心", list);
        // EmojiListActivity.start only records an intent on the plain activity.
        // getNextStartedActivity takes that intent, and the real list activity is built from it,
        // so the title and list reach the screen through the same intent a real start would use.
        activity = Robolectric.buildActivity(EmojiListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        return activity.findViewById(R.id.rv_emojis);
    }

    /** 点表情，返回以表情 id 为标签的弹窗 */
    private DIYDialogFragment open(View item, String id) {
        // The click goes to the iv_emoji child of the row, not to the row itself.
        item.findViewById(R.id.iv_emoji).performClick();
        // The fragment is added asynchronously. The test waits first for the tag and then for the
        // view, because the dialog's view fields are read only after the view exists.
        TestUtil.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(id) != null);
        DIYDialogFragment dialog = (DIYDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(id);
        TestUtil.waitUntil(() -> dialog.getView() != null);
        return dialog;
    }

    /**
     * BitmapFactory returns null when the bytes are not an image, so a bad file makes the size
     * asserts fail with a NullPointerException.
     */
    private static Bitmap decode(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void collectsThenUncollects() {
        RecyclerView grid = emojiList();
        DIYDialogFragment dialog = open(grid.getChildAt(0), "yellow.png");
        // 图片换下了占位图（占位图只有 16px 宽）
        TestUtil.waitUntil(() -> dialog.ivEmoji.getDrawable().getIntrinsicWidth() > 16);
        assertEquals(activity.getString(R.string.collection), dialog.tvCollection.getText().toString());

        // The asserts follow the click with no wait, so the label change, the database write and
        // the event post all have to happen synchronously in the click.
        dialog.tvCollection.performClick();
        assertEquals(activity.getString(R.string.collected), dialog.tvCollection.getText().toString());
        // Rows are matched by the image url stored in title. Exactly one row means the click wrote
        // a single row for this url.
        List<DbBase> rows = LitePal.where("title = ?", url("yellow.png")).find(DbBase.class);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isCollection());
        assertEquals(1, events.size());
        assertTrue(events.get(0).isCollection());
        assertEquals(url("yellow.png"), events.get(0).getPath());

        // 重开弹窗读出已收藏，再点取消收藏：同一行改为未收藏
        dialog.dismiss();
        // Lets the dismissal finish so the old dialog is gone before open looks up the same tag
        // again.
        TestUtil.waitUntil(() -> true);
        DIYDialogFragment again = open(grid.getChildAt(0), "yellow.png");
        assertEquals(activity.getString(R.string.collected), again.tvCollection.getText().toString());
        again.tvCollection.performClick();
        assertEquals(activity.getString(R.string.collection), again.tvCollection.getText().toString());
        rows = LitePal.where("title = ?", url("yellow.png")).find(DbBase.class);
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).isCollection());
        // The second event comes from the uncollect click. A total of 2 also shows that reopening
        // the dialog posted nothing.
        assertEquals(2, events.size());
        assertFalse(events.get(1).isCollection());
    }

    @Test
    public void sharesToQqAndWeChatAfterPermissionGranted() throws Exception {
        // 装一个假的 QQ，接收分享 Intent
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity has to be known to the shadow package manager before a filter can be
        // attached to it. addIntentFilterForActivity throws NameNotFoundException otherwise, which
        // is why the test declares throws Exception.
        packageManager.addActivityIfNotPresent(qq);
        packageManager.addIntentFilterForActivity(qq, filter);

        // 从首页第一组的横条打开（第一个表情是 yellow.png，id 为“开心0”）
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home list fills after setup, so the test waits for its first group row before
        // reaching into that row's rv_emoji_group strip.
        TestUtil.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.rv_compression)).getChildCount() > 0);
        RecyclerView strip = ((RecyclerView) activity.findViewById(R.id.rv_compression)).getChildAt(0).findViewById(R.id.rv_emoji_group);
        DIYDialogFragment dialog = open(strip.getChildAt(0), "开心0");
        // No permission has been granted yet, so the first QQ click requests permissions instead
        // of sharing. Robolectric records that request as a started ACTION_REQUEST_PERMISSIONS
        // intent, which the assert below reads.
        dialog.getView().findViewById(R.id.tv_QQ).performClick();
        TestUtil.waitUntil(() -> true);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        // The grant is made in the shadow application first and the result is delivered
        // afterwards. new int[n] holds only zeros, and 0 is PERMISSION_GRANTED, so every requested
        // permission reports granted.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        Intent[] started = new Intent[1];
        // The download runs in the background, so the test polls until the share intent appears.
        // The one-element array lets the lambda hand that intent out.
        TestUtil.waitUntil(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        assertEquals("com.tencent.mobileqq", started[0].getPackage());
        File file = new File(started[0].getStringExtra("imageLocalUrl"));
        // Glide 把解出的图片重新编码成字节，所以比较图片尺寸
        Bitmap served = decode(Files.readAllBytes(Paths.get("stubs/server/data/images/yellow.png")));
        Bitmap written = decode(Files.readAllBytes(file.toPath()));
        assertEquals(served.getWidth(), written.getWidth());
        assertEquals(served.getHeight(), written.getHeight());

        // 文件已在：微信 SDK 直接把它交给微信
        dialog.getView().findViewById(R.id.tv_weChat).performClick();
        TestUtil.waitUntil(() -> true);
        Intent weChat = shadow.getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        assertEquals(file.getPath(), weChat.getStringExtra("_wximageobject_imagePath"));

        // Dismissing the dialog should delete the downloaded file. The wait lets the dismissal run
        // before the existence check.
        dialog.dismiss();
        TestUtil.waitUntil(() -> true);
        assertFalse(file.exists());
    }

    @Test
    public void diyOpensEditorAndIsHiddenForGif() {
        RecyclerView grid = emojiList();
        // The gif dialog is left open. The next open still finds the right dialog because each
        // dialog is tagged with its own emoji id.
        assertEquals(View.GONE, open(grid.getChildAt(1), "dance.gif").btnDiy.getVisibility());

        DIYDialogFragment dialog = open(grid.getChildAt(0), "yellow.png");
        assertEquals(View.VISIBLE, dialog.btnDiy.getVisibility());
        dialog.btnDiy.performClick();
        TestUtil.waitUntil(() -> true);
        // The DIY click must start ImageEditActivity with the image url under edit_image_path and
        // remove the dialog, so no fragment is left under the yellow.png tag.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url("yellow.png"), intent.getStringExtra("edit_image_path"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("yellow.png"));
    }
}
