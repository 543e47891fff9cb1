/*
 * Shows a three-column grid of emoji. The list comes either from the launch intent or from a
 * server search on the group title. start packs the title, the list and a source code into a
 * bundle stored under "extra", and initData unpacks it. Tapping an item's child view opens
 * DIYDialogFragment with that emoji's image. While the source code is 8, onCollectStateChange
 * mirrors collect and uncollect events into the shown list.
 */
package com.solnevik.imageeditor.page.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.base.BaseActivity;
import com.solnevik.imageeditor.core.net.NetHelper;
import com.solnevik.imageeditor.core.net.ProgressObserver;
import com.solnevik.imageeditor.core.net.RxUtils;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.page.adapter.EmojiAdapter;
import com.solnevik.imageeditor.page.event.CollectStateChange;
import com.solnevik.imageeditor.page.javabean.Emoji;
import com.solnevik.imageeditor.view.DIYDialogFragment;
import com.solnevik.imageeditor.view.EmojiListItemDecoration;
import com.solnevik.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EmojiListActivity extends BaseActivity {

    private static final String GROUP_TITLE = "group_title";
    private static final String EMOJI_LIST = "emoji_list";
    private static final String SOURCE = "source";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_emojis)
    RecyclerView rvEmojis;

    private EmojiAdapter mEmojiAdapter;

    private String mTitle;

    /**
     * Stays -1 until initData reads SOURCE. The collection-event handler acts only when this value
     * equals 8.
     */
    private int source = -1;

    /**
     * Passes source -1, so collection events are ignored for lists opened through this overload.
     */
    public static void start(Activity activity, String groupTitle, ArrayList<Emoji> list) {
        start(activity, groupTitle, list, -1);
    }

    public static void start(Activity activity, String groupTitle, ArrayList<Emoji> list, int source) {
        Intent intent = new Intent(activity, EmojiListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_TITLE, groupTitle);
        // A null list is allowed; it makes the screen search by the title instead.
        bundle.putParcelableArrayList(EMOJI_LIST, list);
        bundle.putInt(SOURCE, source);
        intent.putExtra("extra", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_list);
        ButterKnife.bind(this);
        // initView must run first, because initData sets the empty view on mEmojiAdapter and
        // initView is what creates that adapter.
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getBundleExtra("extra");
        if (null != bundle) {
            mTitle = bundle.getString(GROUP_TITLE);
            tvTitle.setText(mTitle);

            // History and collection titles get their own empty layout. The match is against
            // localized string resources, so the caller's title must equal one of them exactly.
            if (TextUtils.equals(mTitle, getString(R.string.diy_history)) || TextUtils.equals(mTitle, getString(R.string.emoji_collection))) {
                mEmojiAdapter.setEmptyView(R.layout.layout_empty_history, rvEmojis);
            } else {
                mEmojiAdapter.setEmptyView(R.layout.layout_empty, rvEmojis);
            }

            ArrayList<Emoji> emojiList = bundle.getParcelableArrayList(EMOJI_LIST);

            // A null list triggers a search by title. An empty list sends no request and just
            // leaves the empty view showing.
            boolean isNeedLoadData = emojiList == null;

            if (isNeedLoadData) {
                //需要加载数据
                searchEmojis(mTitle);
            } else {
                showEmojis(emojiList);
            }
            
            // getInt would return 0 if the key were absent, but both start overloads always write
            // it.
            source=bundle.getInt(SOURCE);
        }
    }

    private void showEmojis(List<Emoji> data) {
        // Null or empty data adds nothing, so the adapter's empty view stays in place.
        if (null != data && !data.isEmpty()) {
            mEmojiAdapter.addData(data);
        }
    }

    private void searchEmojis(String key) {
        // Results pass through RxUtils.handleResult and a ProgressObserver tied to this activity.
        // Only the success callback is overridden here.
        NetHelper.getInstance().getApi().searchEmojis(key)
                .compose(RxUtils.handleResult())
                .subscribe(new ProgressObserver<List<Emoji>>(this) {
                    @Override
                    public void next(List<Emoji> emojis) {
                        showEmojis(emojis);
                    }
                });
    }

    private void initView() {

        GridLayoutManager layoutManager = new GridLayoutManager(AppContext.getContext(), 3);
        rvEmojis.setLayoutManager(layoutManager);

        int itemSpace = UiUtil.dp2Px(AppContext.getContext(), 8f);
        // 8dp goes into two of the decoration's four values and zero into the other two. The
        // meaning of each position is defined by EmojiListItemDecoration.
        rvEmojis.addItemDecoration(new EmojiListItemDecoration(0, 0, itemSpace, itemSpace));

        mEmojiAdapter = new EmojiAdapter(this, new ArrayList<>());
        rvEmojis.setAdapter(mEmojiAdapter);
        rvEmojis.setHasFixedSize(true);
        rvEmojis.setItemViewCacheSize(4);
        mEmojiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The emoji id becomes the dialog's fragment tag.
                Emoji emoji = (Emoji) adapter.getItem(position);
                DIYDialogFragment.newInstance(emoji.getImg()).show(getSupportFragmentManager(), emoji.getId());
            }
        });
    }

    public void back(View v) {
        finish();
    }

    /**
     * With no thread mode given, EventBus runs this handler on the thread that posted the event.
     */
    @Subscribe()
    public void onCollectStateChange(CollectStateChange event) {

        if (source!=8){
            return;
        }
        // A collect event inserts a new Emoji holding only the image path at the top, then redraws
        // the whole grid.
        if (event.isCollection()) {
            Emoji emoji =new Emoji();
            emoji.setImg(event.getPath());
            mEmojiAdapter.getData().add(0,emoji);
            mEmojiAdapter.notifyDataSetChanged();
        }else {

            // An uncollect event removes every item whose image equals the path. After each
            // removal, i-- re-checks the same index. For example, with items A, B, B and path B:
            // removing index 1 shifts the second B into index 1, i steps back, and that B is
            // removed too.
            for (int i = 0; i < mEmojiAdapter.getData().size(); i++) {

                if (mEmojiAdapter.getData().get(i).getImg().equals(event.getPath())){
                    mEmojiAdapter.getData().remove(i);
                    mEmojiAdapter.notifyItemRemoved(i);
                    i--; // 下一项已移到 i，再查一次
                }
            }


        }



    }

}
