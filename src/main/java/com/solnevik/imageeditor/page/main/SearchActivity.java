/*
 * Search screen that checks a keyword and hands it to EmojiListActivity. Both the keyboard's
 * search action and the on-screen button, which the binder wires, end in search. search trims the
 * text and shows a toast when the keyword is empty. Otherwise it starts the list screen, passing
 * the keyword where MainFragment passes a title and null instead of a list.
 */
package com.solnevik.imageeditor.page.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.base.BaseActivity;
import com.solnevik.util.ToastMaster;

/**
 * 搜索页：输入关键字后打开 EmojiListActivity，由它按关键字搜索
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must come after setContentView so that the binder can find et_search under the decor
        // view.
        ButterKnife.bind(this);
        // 软键盘上的搜索键与页面上的搜索按钮效果相同
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            // Other editor actions return false, so their default handling still runs.
            return false;
        });
    }

    /**
     * 空关键字只提示，不打开列表
     */
    void search() {
        // Because the text is trimmed, a keyword made only of spaces counts as empty.
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastMaster.showShortToast(this, getString(R.string.search_key_empty));
            return;
        }
        EmojiListActivity.start(this, key, null);
    }

    public void back(View v) {
        finish();
    }
}
