/*
 * Tests the emoji grid screen by the two routes that reach it: the "more" link of the first home
 * group, and the search screen by keyword. A content server is started before each test and
 * stopped after it. The main activity is built fresh each time, so its group list loads from that
 * server. open() takes the intent that the source activity last started, checks that it targets
 * the grid screen, and builds it by hand.
 */
package com.solnevik.imageeditor.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.TestUtil;
import com.solnevik.imageeditor.page.adapter.EmojiAdapter;
import com.solnevik.imageeditor.view.DIYDialogFragment;
import com.solnevik.server.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 表情网格：从首页一行的“更多”打开，或由搜索页按关键字打开后搜索（对着内容服务替身）
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiListActivityTest {

    private ContentServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server must be running before MainActivity is set up, because the home list requests
        // its groups during setup.
        server = TestUtil.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * getNextStartedActivity removes the intent it returns. Each call to open() must therefore
     * follow exactly one start, or the assertion fails.
     */
    private static EmojiListActivity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(EmojiListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EmojiListActivity.class, intent).setup().get();
    }

    @Test
    public void moreOfGroupShowsGridAndTapOpensDialog() {
        RecyclerView groups = main.findViewById(R.id.rv_compression);
        TestUtil.waitUntil(() -> groups.getChildCount() > 0);
        groups.getChildAt(0).findViewById(R.id.tv_more).performClick();
        EmojiListActivity activity = open(main);
        RecyclerView grid = activity.rvEmojis;
        // The first group's grid is expected to hold five cells from the server's data.
        TestUtil.waitUntil(() -> grid.getChildCount() == 5);
        assertEquals("开心", activity.tvTitle.getText().toString());
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(3, layout.getSpanCount());
        // 间距 8dp，最右一列不留右边距；第 4 个换到第二行
        assertEquals(8, layout.getRightDecorationWidth(grid.getChildAt(0)));
        assertEquals(8, layout.getBottomDecorationHeight(grid.getChildAt(0)));
        // The third cell sits in the last of three columns, so it gets no right decoration. The
        // fourth cell wraps to the first column: same left edge, lower top.
        assertEquals(0, layout.getRightDecorationWidth(grid.getChildAt(2)));
        assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(3).getLeft());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());

        grid.getChildAt(2).findViewById(R.id.iv_emoji).performClick();
        TestUtil.waitUntil(() -> true);
        // The dialog is found by the tag "开心2". Its emoji_url argument must equal the image of
        // adapter item 2, the cell that was tapped.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("开心2");
        assertTrue(dialog instanceof DIYDialogFragment);
        assertEquals(((EmojiAdapter) grid.getAdapter()).getItem(2).getImg(), dialog.getArguments().getString("emoji_url"));
        assertTrue(dialog.getArguments().getString("emoji_url").endsWith("/images/orange.png"));

        // 标题栏的返回
        ((ViewGroup) activity.findViewById(R.id.layout_title)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchRefusesEmptyKeyAndShowsHitsOrEmptyLayout() {
        main.findViewById(R.id.tv_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View action = search.findViewById(R.id.tv_search_action);
        // A key made only of spaces counts as empty: the empty-key toast is shown and no activity
        // is started.
        search.etSearch.setText("  ");
        action.performClick();
        assertEquals(search.getString(R.string.search_key_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // 跨组的命中：“生气”组 6 个加“猫咪生气”
        search.etSearch.setText("生气");
        TestUtil.waitUntil(() -> true);
        action.performClick();
        // Hits are gathered across groups: six from the group titled 生气 plus one more, which ends
        // up last at index 6 with id 猫咪2.
        EmojiListActivity hits = open(search);
        assertEquals("生气", hits.tvTitle.getText().toString());
        TestUtil.waitUntil(() -> hits.rvEmojis.getAdapter().getItemCount() == 7);
        EmojiAdapter adapter = (EmojiAdapter) hits.rvEmojis.getAdapter();
        assertEquals("猫咪2", adapter.getItem(6).getId());

        // 软键盘的搜索键；没有命中时显示 layout_empty
        search.etSearch.setText("不存在");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        EmojiListActivity none = open(search);
        // The wait ends only when the latest dialog is no longer showing and the grid's single
        // child is the empty layout's TextView.
        TestUtil.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && none.rvEmojis.getChildCount() == 1);
        assertEquals(none.getString(R.string.empty), ((TextView) none.rvEmojis.getChildAt(0)).getText().toString());
        // The adapter data stays empty; the one visible child is the empty layout, not a data row.
        assertTrue(((EmojiAdapter) none.rvEmojis.getAdapter()).getData().isEmpty());
    }
}
