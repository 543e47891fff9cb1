/*
 * Common abstract parent for the edit-menu fragments, adding nothing to BaseFragment.
 */
package com.solnevik.imageeditor.page.edit;

import com.solnevik.imageeditor.base.BaseFragment;

public abstract class BaseEditFragment extends BaseFragment {

}
