/*
 * Checks FixRecyclerView's empty view across adapter changes, using a minimal adapter whose item
 * count is set by hand. The same adapter is set twice, once with 0 items and once with 2, and then
 * replaced by null, after which the old adapter's notifications must leave the empty view alone.
 */
package com.solnevik.imageeditor.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 换 adapter 时观察者跟着新的 adapter 走：空视图按当前 adapter 的条数显示。
 */
@RunWith(RobolectricTestRunner.class)
public class FixRecyclerViewTest {

    /**
     * Creates blank holders. Only count matters, because the empty view follows getItemCount.
     */
    private static class CountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void replacedAdapterNoLongerNotifies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        FixRecyclerView list = new FixRecyclerView(activity);
        parent.addView(list);
        View empty = new View(activity);
        list.setEmptyView(empty);

        CountAdapter adapter = new CountAdapter();
        list.setAdapter(adapter);
        // count starts at 0, so the empty view shows.
        assertEquals(View.VISIBLE, empty.getVisibility());
        // 同一个 adapter 再设一次
        adapter.count = 2;
        list.setAdapter(adapter);
        assertEquals(View.GONE, empty.getVisibility());

        // 换成 null 之后旧 adapter 的通知不再到这里
        list.setAdapter(null);
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
    }
}
