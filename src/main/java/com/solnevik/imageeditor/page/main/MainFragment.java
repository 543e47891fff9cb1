/*
 * Profile page that opens lists built from local database rows. Clicks arrive through the
 * ButterKnife binder in onViewClicked. The history and collection entries each query LitePal for
 * DbBase rows that match a flag column, turn them into Emoji items and open EmojiListActivity with
 * a title, while the about entry opens AboutUsActivity. Only the collection list passes a source
 * marker.
 */
package com.solnevik.imageeditor.page.main;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.base.BaseFragment;
import com.solnevik.imageeditor.page.javabean.DbBase;
import com.solnevik.imageeditor.page.javabean.Emoji;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * “我的”页：DIY 历史、我的收藏、关于我们
 */
public class MainFragment extends BaseFragment {

    /**
     * 收藏列表的来源标记，EmojiListActivity 只对它跟随收藏事件刷新
     */
    private static final int SOURCE_COLLECTION = 8;

    static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void init() {
    }

    @OnClick({R.id.tv_diy_history, R.id.tv_my_collection, R.id.tv_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_diy_history:
                EmojiListActivity.start(activity, getString(R.string.diy_history), findEmojis("ishistory = 1"));
                break;
            case R.id.tv_my_collection:
                EmojiListActivity.start(activity, getString(R.string.emoji_collection), findEmojis("iscollection = 1"), SOURCE_COLLECTION);
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(activity, AboutUsActivity.class));
                break;
        }
    }

    /**
     * 把符合条件的记录转成表情（图片为记录的 title），新的在前
     */
    private ArrayList<Emoji> findEmojis(String condition) {
        // The query runs on the calling thread, here the main thread during a click. When no rows
        // match, an empty list still opens the list screen.
        List<DbBase> rows = LitePal.where(condition).find(DbBase.class);
        ArrayList<Emoji> emojis = new ArrayList<>();
        for (DbBase row : rows) {
            Emoji emoji = new Emoji();
            // Only img is filled, taken from the row's title; id and title stay null.
            emoji.setImg(row.getTitle());
            // Inserting at index 0 reverses the query order: rows A, B, C become C, B, A.
            emojis.add(0, emoji);
        }
        return emojis;
    }
}
