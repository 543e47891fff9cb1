/*
 * Assigns MainActivity's pager and tab indicator fields from views found by id, in the form
 * ButterKnife binders take. The one-argument constructor searches the activity window's decor
 * view. unbind clears the target reference before nulling both fields, so any later call throws
 * IllegalStateException.
 */
package com.solnevik.imageeditor.page.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.solnevik.imageeditor.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to be of the named class.
        target.vpExpression = Utils.findRequiredViewAsType(source, R.id.vp_expression, "field 'vpExpression'", SViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorView'", FixedIndicatorView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpExpression = null;
        target.indicatorView = null;
    }
}
