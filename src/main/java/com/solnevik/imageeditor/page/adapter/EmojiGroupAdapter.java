/*
 * Shows emoji groups as a vertical list in which each row holds a title, a horizontal RecyclerView
 * of that group's emojis and a "more" button. Each row holder builds its inner list and
 * HorizontalEmojiAdapter once. bindData then swaps the contents of the inner adapter's list for
 * the bound group's emojis instead of creating a new adapter. Tapping "more" opens
 * EmojiListActivity with the whole group.
 */
package com.solnevik.imageeditor.page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.page.javabean.Emoji;
import com.solnevik.imageeditor.page.javabean.EmojiGroup;
import com.solnevik.imageeditor.page.main.EmojiListActivity;
import com.solnevik.imageeditor.view.SpaceItemDecoration;
import com.solnevik.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class EmojiGroupAdapter extends RecyclerView.Adapter<EmojiGroupAdapter.EmojiGroupHolder> {
    private List<EmojiGroup> data;
    private FragmentActivity activity;
    private RecyclerView.RecycledViewPool shareViewPool;

    /**
     * Gap handed to every row's SpaceItemDecoration: 8dp, converted to pixels once per adapter.
     */
    private int space = UiUtil.dp2Px(AppContext.getContext(), 8);

    public List<EmojiGroup> getData() {
        return data;
    }

    public EmojiGroupAdapter(FragmentActivity activity, List<EmojiGroup> data) {
        this.data = data;
        this.activity = activity;

        shareViewPool = new RecyclerView.RecycledViewPool();
    }

    @NonNull
    @Override
    public EmojiGroupHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.item_emoji_group, viewGroup, false);
        return new EmojiGroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiGroupHolder emojiGroupHolder, int i) {
        emojiGroupHolder.bindData(i);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    class EmojiGroupHolder extends RecyclerView.ViewHolder {

        TextView tvGroupTitle;
        RecyclerView rvEmojiGroup;

        EmojiGroupHolder(View itemView) {

            super(itemView);

            tvGroupTitle = itemView.findViewById(R.id.tv_group_title);
            rvEmojiGroup = itemView.findViewById(R.id.rv_emoji_group);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppContext.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // Lets the inner horizontal list prefetch four emoji items while the outer list
            // scrolls the row into view.
            linearLayoutManager.setInitialPrefetchItemCount(4);

            rvEmojiGroup.setHasFixedSize(true);
            rvEmojiGroup.setLayoutManager(linearLayoutManager);
            // Added once per holder in the constructor, because adding it in bindData would stack
            // one more decoration on every rebind.
            rvEmojiGroup.addItemDecoration(new SpaceItemDecoration(0, 0, space, 0));

            rvEmojiGroup.setAdapter(new HorizontalEmojiAdapter(activity.getSupportFragmentManager(), new ArrayList<>()));

            itemView.findViewById(R.id.tv_more).setOnClickListener(view -> {
                // The position is read at click time, so a recycled holder opens the group it
                // shows now. A missing or empty group does nothing.
                EmojiGroup emojiGroup = data.get(getLayoutPosition());
                if (emojiGroup == null || emojiGroup.getEmojis() == null || emojiGroup.getEmojis().isEmpty()) {
                    return;
                }
                EmojiListActivity.start(activity, emojiGroup.getTitle(), (ArrayList<Emoji>) emojiGroup.getEmojis());
            });


        }

        private void bindData(int position) {
            EmojiGroup emojiGroup = data.get(position);
            tvGroupTitle.setText(emojiGroup.getTitle());

            HorizontalEmojiAdapter horizontalEmojiAdapter = (HorizontalEmojiAdapter) rvEmojiGroup.getAdapter();
            // Clearing and refilling the same list keeps one inner adapter per holder. This relies
            // on the bound group having a non-null emoji list, which addAll needs.
            horizontalEmojiAdapter.getData().clear();
            horizontalEmojiAdapter.getData().addAll(emojiGroup.getEmojis());
            horizontalEmojiAdapter.notifyDataSetChanged();

        }
    }
}
