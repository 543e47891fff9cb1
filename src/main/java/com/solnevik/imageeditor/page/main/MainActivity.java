/*
 * Hosts two top-level tabs, a home list and a main page, in a pager with swiping turned off and a
 * fixed tab indicator. onCreate builds the tabs and then hands any push-notification bundle from
 * the launch intent to PushMessageHandler. onNewIntent does the same when an existing instance
 * receives a new intent. MainAdapter supplies each tab's label view and returns the fragment that
 * initView created for that index.
 */
package com.solnevik.imageeditor.page.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.base.BaseActivity;
import com.solnevik.imageeditor.core.push.PushMessageHandler;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    @BindView(R.id.vp_expression)
    SViewPager vpExpression;

    @BindView(R.id.indicator)
    FixedIndicatorView indicatorView;

    /**
     * Indexes match tabNames in MainAdapter: 0 is HomeFragment and 1 is MainFragment. Both lists
     * must stay the same length.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        // 从推送通知启动时，带来的消息放在 "jump" 里
        PushMessageHandler.dispatchMessage(getIntent().getBundleExtra("jump"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the onCreate dispatch for intents delivered to an instance that is already
        // running.
        PushMessageHandler.dispatchMessage(intent.getBundleExtra("jump"));
    }


    private void initView() {

        fragments.add(HomeFragment.newInstance());
        fragments.add(MainFragment.newInstance());

        vpExpression.setCanScroll(false);
        indicatorView.setSplitMethod(1);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, vpExpression);
        // With only two tabs, keeping one page on either side alive means both fragments stay
        // created while switching.
        indicatorViewPager.setPageOffscreenLimit(1);

        indicatorViewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));

    }

    private void showPrivacy() {
    }


    private class MainAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        private int[] tabNames = new int[]{
                R.string.compression_box, R.string.main
        };

        private LayoutInflater inflater;

        MainAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // The label is set only when a view is first inflated; a reused convertView keeps its
            // earlier text.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_main, container, false);
                TextView textView = convertView.findViewById(R.id.tv_main_tab);
                textView.setSelected(false);
                textView.setText(tabNames[position]);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }
    }
}
