/*
 * Derives a child's MeasureSpec from the parent's spec and the child's LinearLayout params, with
 * one method per axis following the same rules, for layouts that measure their children by hand. A
 * positive fixed size is forced in every parent mode. EXACTLY and AT_MOST parents are handled
 * alike, and an UNSPECIFIED parent leaves wrap_content and match_parent unbounded.
 */
package com.solnevik.imageeditor.core.utils;

import android.view.View;
import android.widget.LinearLayout;

public class MeasureUtils {

    /**
     * 测量子view的宽度
     * @param parentWidthMeasureSpec 父view给的限制值
     * @param child
     * @return
     */
    public static int createChildWidthMeasureSpec(int parentWidthMeasureSpec, View child ){
        int mode = View.MeasureSpec.getMode(parentWidthMeasureSpec);
        int size = View.MeasureSpec.getSize(parentWidthMeasureSpec);
        // Stays 0 when no branch matches, as for a width of 0, because only positive sizes count
        // as fixed; 0 decodes as UNSPECIFIED with size 0.
        int measureSpec = 0;
        // Throws ClassCastException unless the child's params are LinearLayout.LayoutParams or a
        // subclass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
        // A positive fixed width is always EXACTLY, whatever the parent mode. Under EXACTLY or
        // AT_MOST, wrap_content is capped at the parent size with AT_MOST, and match_parent fills
        // it with EXACTLY. Example: a parent spec of EXACTLY 300 with a match_parent child gives
        // EXACTLY 300.
        if(mode == View.MeasureSpec.EXACTLY){
            if(layoutParams.width > 0){
                measureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width,View.MeasureSpec.EXACTLY);
            }else if(layoutParams.width == LinearLayout.LayoutParams.WRAP_CONTENT){
                measureSpec = View.MeasureSpec.makeMeasureSpec(size,View.MeasureSpec.AT_MOST);
            }else if(layoutParams.width == LinearLayout.LayoutParams.MATCH_PARENT){
                measureSpec = View.MeasureSpec.makeMeasureSpec(size,View.MeasureSpec.EXACTLY);
            }
        }else if(mode == View.MeasureSpec.AT_MOST){
            // Fixed sizes are not clamped to the limit: an AT_MOST 200 parent with a fixed width
            // of 250 gives EXACTLY 250.
            if(layoutParams.width > 0){
                measureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width,View.MeasureSpec.EXACTLY);
            }else if(layoutParams.width == LinearLayout.LayoutParams.WRAP_CONTENT){
                measureSpec = View.MeasureSpec.makeMeasureSpec(size,View.MeasureSpec.AT_MOST);
            }else if(layoutParams.width == LinearLayout.LayoutParams.MATCH_PARENT){
                measureSpec = View.MeasureSpec.makeMeasureSpec(size,View.MeasureSpec.EXACTLY);
            }
        }else if(mode == View.MeasureSpec.UNSPECIFIED){
            // Example: an UNSPECIFIED parent with a fixed width of 120 gives EXACTLY 120.
            if(layoutParams.width > 0){
                measureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width,View.MeasureSpec.EXACTLY);
            }else if(layoutParams.width == LinearLayout.LayoutParams.WRAP_CONTENT){
                // wrap_content and match_parent both become UNSPECIFIED 0 here, so the child
                // chooses its own width with no upper bound.
                measureSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            }else if(layoutParams.width == LinearLayout.LayoutParams.MATCH_PARENT){
                measureSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            }
        }
        return measureSpec;
    }

    /**
     * 测量子view的高度
     * @param parentHeightMeasureSpec
     * @param child
     * @return
     */
    public static int createChildHeightMeasureSpec(int parentHeightMeasureSpec, View child) {
        // Same rules as createChildWidthMeasureSpec, applied to layoutParams.height; a height of 0
        // also falls through to 0, and a params type that is not LinearLayout.LayoutParams throws.
        int mode = View.MeasureSpec.getMode(parentHeightMeasureSpec);
        int size = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        int measureSpec = 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
        if(mode == View.MeasureSpec.EXACTLY){
            if(layoutParams.height > 0){
                measureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height,View.MeasureSpec.EXACTLY);

            }else if(layoutParams.height == LinearLayout.LayoutParams.WRAP_CONTENT){
                // Example: an EXACTLY 500 parent with a wrap_content child gives AT_MOST 500,
                // which lets the child be shorter.
                measureSpec = View.MeasureSpec.makeMeasureSpec(size,View.MeasureSpec.AT_MOST);

            }else if(layoutParams.height == LinearLayout.LayoutParams.MATCH_PARENT){
                measureSpec = View.MeasureSpec.makeMeasureSpec(size,View.MeasureSpec.EXACTLY);
            }
            
        }else if(mode == View.MeasureSpec.AT_MOST){
            // Example: AT_MOST 400 with a fixed height of 48 gives EXACTLY 48.
            if(layoutParams.height > 0){
                measureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height,View.MeasureSpec.EXACTLY);
            }else if(layoutParams.height == LinearLayout.LayoutParams.WRAP_CONTENT){
                measureSpec = View.MeasureSpec.makeMeasureSpec(size,View.MeasureSpec.AT_MOST);

            }else if(layoutParams.height == LinearLayout.LayoutParams.MATCH_PARENT){
                measureSpec = View.MeasureSpec.makeMeasureSpec(size,View.MeasureSpec.EXACTLY);
            }

            
        }else if(mode == View.MeasureSpec.UNSPECIFIED){
            // With an UNSPECIFIED parent only a positive fixed height is forced; match_parent
            // gives UNSPECIFIED 0, so the child takes its content height.
            if(layoutParams.height > 0){
                measureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height,View.MeasureSpec.EXACTLY);
            }else if(layoutParams.height == LinearLayout.LayoutParams.WRAP_CONTENT){
                measureSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);

            }else if(layoutParams.height == LinearLayout.LayoutParams.MATCH_PARENT){
                measureSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            }
        }
        return measureSpec;
    }

}
