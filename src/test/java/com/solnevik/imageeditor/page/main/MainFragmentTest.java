/*
 * Tests the two lists opened from the "my" page, DIY history and collection, which are filled from
 * DbBase rows saved through LitePal. openList clicks an entry on the main activity and builds the
 * grid screen from the intent it started. images reads the adapter data as image paths, and
 * firstCellText returns the first child's text when that child is a TextView, as the empty layout
 * is. The collection test also drives the collect dialog and posts CollectStateChange events to
 * watch the list change.
 */
package com.solnevik.imageeditor.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.TestUtil;
import com.solnevik.imageeditor.page.event.CollectStateChange;
import com.solnevik.imageeditor.page.javabean.DbBase;
import com.solnevik.imageeditor.page.javabean.Emoji;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * “我的”页：DIY 历史与我的收藏两个列表来自 DbBase 记录，收藏列表跟随收藏事件
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * 在启动页点“我的”页的入口，用它发出的 intent 打开表情列表
     */
    private ActivityController<EmojiListActivity> openList(MainActivity main, int entryId) {
        // The click must come before the intent is read, and getNextStartedActivity removes the
        // intent it returns.
        main.findViewById(entryId).performClick();
        TestUtil.waitUntil(() -> true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EmojiListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EmojiListActivity> controller = Robolectric.buildActivity(EmojiListActivity.class, intent).setup();
        TestUtil.waitUntil(() -> true);
        return controller;
    }

    private static List<String> images(EmojiListActivity list) {
        List<String> images = new ArrayList<>();
        // Every adapter item is cast to Emoji to read its image.
        for (Object emoji : ((BaseQuickAdapter<?, ?>) list.rvEmojis.getAdapter()).getData()) {
            images.add(((Emoji) emoji).getImg());
        }
        return images;
    }

    private static String firstCellText(EmojiListActivity list) {
        RecyclerView rv = list.rvEmojis;
        // Returns null when the first child is not a TextView.
        return rv.getChildAt(0) instanceof TextView ? ((TextView) rv.getChildAt(0)).getText().toString() : null;
    }

    @Test
    public void historyListShowsSavedPicturesNewestFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUtil.waitUntil(() -> true);
        // 没有记录：显示历史的空布局
        ActivityController<EmojiListActivity> emptyList = openList(main, R.id.tv_diy_history);
        EmojiListActivity empty = emptyList.get();
        assertEquals(main.getString(R.string.diy_history), empty.tvTitle.getText().toString());
        assertTrue(images(empty).isEmpty());
        assertEquals(main.getString(R.string.empty_history), firstCellText(empty));
        // The empty list is destroyed before rows are saved, and the next openList builds a fresh
        // screen.
        emptyList.destroy();

        // One collected row is saved between two rows made with the two-argument constructor. The
        // history list shows only the latter two, newest saved first: 2.png, then 1.png.
        new DbBase("/history/1.png", true).save();
        DbBase collected = new DbBase();
        collected.setTitle("http://x/c.png");
        collected.setCollection(true);
        collected.save();
        new DbBase("/history/2.png", true).save();

        ActivityController<EmojiListActivity> history = openList(main, R.id.tv_diy_history);
        assertEquals(List.of("/history/2.png", "/history/1.png"), images(history.get()));
        assertEquals(2, history.get().rvEmojis.getChildCount());
        // 只有来源 8 的列表跟随收藏事件
        EventBus.getDefault().post(new CollectStateChange(true, "/history/3.png"));
        TestUtil.waitUntil(() -> true);
        // The posted collect event leaves the history list at two images.
        assertEquals(2, images(history.get()).size());
        history.destroy();
    }

    @Test
    public void collectionListFollowsCollectEvents() {
        DbBase history = new DbBase("/history/1.png", true);
        history.save();
        DbBase collected = new DbBase();
        collected.setTitle("/collect/a.png");
        collected.setCollection(true);
        collected.save();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUtil.waitUntil(() -> true);
        ActivityController<EmojiListActivity> controller = openList(main, R.id.tv_my_collection);
        EmojiListActivity list = controller.get();
        assertEquals(main.getString(R.string.emoji_collection), list.tvTitle.getText().toString());
        assertEquals(List.of("/collect/a.png"), images(list));

        // 从列表打开的弹窗里取消收藏：记录改写，列表立刻去掉这张图，显示空布局
        list.rvEmojis.getChildAt(0).findViewById(R.id.iv_emoji).performClick();
        // The dialog is expected to be the only fragment, so get(0) below picks it.
        TestUtil.waitUntil(() -> list.getSupportFragmentManager().getFragments().size() == 1);
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().getFragments().get(0);
        TextView tvCollection = dialog.requireDialog().findViewById(R.id.tv_collection);
        // The selected state shows that the tapped image is currently collected.
        assertTrue(tvCollection.isSelected());
        tvCollection.performClick();
        TestUtil.waitUntil(() -> true);
        // After the click no row has iscollection = 1, the adapter is empty, and the empty
        // layout's text is shown.
        assertFalse(LitePal.isExist(DbBase.class, "iscollection = 1"));
        assertTrue(images(list).isEmpty());
        assertEquals(list.getString(R.string.empty_history), firstCellText(list));

        // 再收藏：新收藏的排在最前
        tvCollection.performClick();
        TestUtil.waitUntil(() -> true);
        // The re-collect click puts a.png back. The event posted here for b.png lands in front of
        // it, giving b then a, with two cells on screen.
        EventBus.getDefault().post(new CollectStateChange(true, "/collect/b.png"));
        TestUtil.waitUntil(() -> true);
        assertEquals(List.of("/collect/b.png", "/collect/a.png"), images(list));
        assertEquals(2, list.rvEmojis.getChildCount());
        controller.destroy();
    }
}
