/*
 * Horizontal row adapter for a single emoji group, inflating item_emoji for each emoji and loading
 * its image through ImageLoader. EmojiGroupAdapter refills this adapter's list through getData on
 * each bind. A tap shows a DIYDialogFragment for the emoji's image through the FragmentManager
 * passed in.
 */
package com.solnevik.imageeditor.page.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.utils.image.ImageLoader;
import com.solnevik.imageeditor.page.javabean.Emoji;
import com.solnevik.imageeditor.view.DIYDialogFragment;

import java.util.List;

public class HorizontalEmojiAdapter extends RecyclerView.Adapter<HorizontalEmojiAdapter.MyHolder> {
    private List<Emoji> data;
    private final FragmentManager fragmentManager;

    /**
     * Returns the live list, not a copy, so an outside clear or addAll changes what this adapter
     * shows once it is notified.
     */
    public List<Emoji> getData() {
        return data;
    }

    public HorizontalEmojiAdapter(FragmentManager supportFragmentManager, List<Emoji> data) {
        this.data = data;
        this.fragmentManager = supportFragmentManager;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The cast requires the root view of item_emoji to be a FrameLayout.
        FrameLayout itemView = (FrameLayout) LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.item_emoji, viewGroup, false);

        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        myHolder.bindData(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView ivEmoji;

        MyHolder(View itemView) {
            super(itemView);

            ivEmoji = itemView.findViewById(R.id.iv_emoji);

            ivEmoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the view is tapped, so a recycled holder opens the
                    // emoji it now displays. The emoji's id is also used as the dialog's fragment
                    // tag.
                    DIYDialogFragment.newInstance(data.get(getLayoutPosition()).getImg())
                            .show(fragmentManager, data.get(getLayoutPosition()).getId());
                }
            });
        }

        void bindData(int position) {

            Log.d("itemAdapter", "position----" + position + "-----dataSize---" + data.size());
            ImageLoader.getInstance().load(AppContext.getContext(), data.get(position).getImg(), ivEmoji);
        }

    }
}
