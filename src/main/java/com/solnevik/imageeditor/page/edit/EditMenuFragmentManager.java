/*
 * Creates and caches one edit-menu fragment per menu position: 0 sticker, 1 text sticker, 2
 * graffiti, 3 crop. A lookup returns the cached fragment, or builds and stores a new one, so later
 * taps on the same position reuse the same instance.
 */
package com.solnevik.imageeditor.page.edit;

import android.util.ArrayMap;

import androidx.fragment.app.FragmentManager;

public class EditMenuFragmentManager {

    private final FragmentManager fragmentManager;

    /**
     * Keyed by menu position; entries are added only in newInstanceByPosition.
     */
    private ArrayMap<Integer, BaseEditFragment> editFragments = new ArrayMap<>(4);

    public EditMenuFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    BaseEditFragment findMenuFragmentByPosition(int position) {
        // A position outside 0 to 3 returns null each time and is never cached.
        return editFragments.get(position) == null ? newInstanceByPosition(position) : editFragments.get(position);
    }

    private BaseEditFragment newInstanceByPosition(int position) {
        BaseEditFragment fragment = null;
        switch (position) {
            case 0:
                fragment = StickerFragment.newInstance();
                break;
            case 1:
                fragment = TextStickerFragment.newInstance();
                break;
            case 2:
                fragment = GraffitiFragment.newInstance();
                break;
            case 3:
                fragment = CropFragment.newInstance();
                break;
            default:
                break;
        }
        if (fragment != null)
            editFragments.put(position, fragment);
        return fragment;
    }
}
