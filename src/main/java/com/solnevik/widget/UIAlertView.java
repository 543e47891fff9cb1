/*
 * A dialog that shows an optional title, a scrollable message, an optional checkbox and a row or
 * stack of buttons, and reports taps and closes to a delegate. An initWith overload, the color
 * setters and setMessageTextStyle only store fields, and onCreate reads them once to build the
 * views, so they must be called before the first show. Each button carries its index as a view
 * tag, which onClick passes to the delegate before dismissing. The overridden show checks whether
 * the context chain reaches an Activity and, when it does not, sets an overlay window type first.
 */
package com.solnevik.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevik.util.AppUtil;
import com.solnevik.util.I18NUtil;
import com.solnevik.views.AutoScaleTextView;

/**
 * UIActionSheet样式的AlertView
 */

public class UIAlertView  extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener,DialogInterface.OnDismissListener {

    /**
     * 点击回调
     */
    public interface UIAlertViewDelegate {
        void onAlertViewCancel(UIAlertView alertView);
        void onAlertViewButtonClick(UIAlertView alertView, int buttonIndex);
    }
    public String tag ; // 标签字段
	public String tag1;
	public String tag2;
    private UIAlertViewDelegate delegate;

    private boolean cancelable = true;
    private boolean canceled; // 已由 onCancel 通知过，随后的 onDismiss 不再通知

    private String title;
    private String message;
    private String cbText;

    private AutoScaleTextView mDialogTitleText = null;
    private TextView mDialogMessageText = null;

    private LinearLayout buttonContainer = null;

    private String cancelButtonTitle;
    private String[] otherButtonTitle;

    private Integer mCancelTextColor = null;
    private Integer mButtonTextColor = null;
    public CheckBox cbAuto;
    private boolean autoChangeWallpaper = false;

    /**
     * Cancel and dismiss both go to this dialog itself, so the delegate hears once about every close.
     */
    public UIAlertView(Context context) {
        super(context, R.style.UIAlertView);
        setOnCancelListener(this);
        setOnDismissListener(this);
    }

    /* 调用系统弹框 */
    public static UIAlertView showMessage(Context context, String title, String message) {
    	// No delegate is passed, and the varargs list is empty rather than null, so the single
    	// confirm button gets index 0.
    	UIAlertView uiAlertView = new UIAlertView(context).initWith(title, message, true, null, "确定");
        uiAlertView.show();
        return uiAlertView;
    }

    /**
     * Leaves cbText as it was, so the checkbox shows only if the other overload set it earlier.
     */
    public UIAlertView initWith(String title, String message, boolean cancelable, UIAlertViewDelegate delegate, String cancelButtonTitle,
                          String... otherButtonTitles) {
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.delegate = delegate;
        this.cancelButtonTitle = cancelButtonTitle;
        this.otherButtonTitle = otherButtonTitles;
        return this;
    }

    public UIAlertView initWith(String title, String message,String cbText,
                          boolean cancelable, UIAlertViewDelegate delegate,
                          String cancelButtonTitle, String... otherButtonTitles) {

        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.cbText = cbText;
        this.delegate = delegate;
        this.cancelButtonTitle = cancelButtonTitle;
        this.otherButtonTitle = otherButtonTitles;
        return this;
    }

    /**
     * Both values go straight to setTextColor, so they are color ints, unlike the message color,
     * which is resolved as a resource id.
     */
    public UIAlertView setButtonColor(int cancelColor, int buttonColor) {
        mButtonTextColor = buttonColor;
        mCancelTextColor = cancelColor;
        return this;
    }
    
    /**
     * 是否自动修改壁纸
     */
    public UIAlertView setChangeWallpaperAuto(boolean autoChange){
        autoChangeWallpaper = autoChange;
    	return this;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_widgets_alertview);
        mDialogMessageText = findViewById(R.id.dialogText);
        mDialogTitleText = findViewById(R.id.dialogTitle);
        mDialogMessageText.setMovementMethod(new ScrollingMovementMethod());
        buttonContainer = findViewById(R.id.btnLayout);
        
        // An empty or null message hides the message view, and the message style fields are then
        // ignored.
        if (!TextUtils.isEmpty(message)) {
            mDialogMessageText.setVisibility(View.VISIBLE);
            mDialogMessageText.setText(I18NUtil.convert(message));
            if (mMessageTextColor != null) {
                mDialogMessageText.setTextColor(getContext().getResources().getColor(mMessageTextColor));
            }
            if (mMessageTextSize != null) {
                mDialogMessageText.setTextSize(mMessageTextSize);
            }
            if (mMessageTextGravity != null) {
                mDialogMessageText.setGravity(mMessageTextGravity);
            }
        }else{
            mDialogMessageText.setVisibility(View.GONE);
        }
        // A null or empty title is hidden, and null is set as an empty string so the view never
        // gets null text.
        mDialogTitleText.setText(title == null ? "" : I18NUtil.convert(title));
        mDialogTitleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        setCancelable(cancelable);

        // More than one other button switches to a vertical stack, for example others A and B with
        // a cancel button give A, B and cancel stacked top to bottom.
        boolean isVertical = false;
        if (otherButtonTitle != null) {
            isVertical = otherButtonTitle.length > 1;
            buildAlertButtons();
        }

        if (!TextUtils.isEmpty(cancelButtonTitle)) {
            TextView tv = getButton(cancelButtonTitle);
            if (mCancelTextColor != null) {
                tv.setTextColor(mCancelTextColor);
            }
            // The cancel button always gets the last index, the count of other buttons, so for
            // others A and B the tags are 0, 1 and cancel 2, and with none the cancel tag is 0.
            tv.setTag(otherButtonTitle == null ? 0 : otherButtonTitle.length);
            buttonContainer.addView(tv);
            // In the side-by-side case the cancel button sits right of the single other button and
            // its divider.
            if (!isVertical) {
                tv.setBackgroundResource(R.drawable.actionsheet_bottom);
            } else {
                tv.setBackgroundResource(R.drawable.actionsheet_middle);
            }

        }
        // The checkbox is looked up even when hidden, so the public cbAuto field is non-null after
        // onCreate.
        cbAuto = findViewById(R.id.cb_auto);
        if(!TextUtils.isEmpty(cbText)){
            cbAuto.setChecked(autoChangeWallpaper);
        	cbAuto.setVisibility(View.VISIBLE);
            cbAuto.setText(I18NUtil.convert(cbText));
        }else{
        	cbAuto.setVisibility(View.GONE);
        }
        
    }

    private void buildAlertButtons() {
        // Horizontal only when there are zero or one other buttons, and with zero the loop adds
        // nothing.
        boolean isVertical = otherButtonTitle.length > 1;
        int orientation = isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
        buttonContainer.setOrientation(orientation);
        for (int i = 0; i < otherButtonTitle.length; i++) {
            View divider = getDivider(orientation == LinearLayout.VERTICAL);
            TextView tv = getButton(otherButtonTitle[i]);
            if (mButtonTextColor != null) {
                tv.setTextColor(mButtonTextColor);
            }

            buttonContainer.addView(tv);
            // Dividers are added only in the horizontal layout, where the divider from
            // getDivider(false) is divider_width wide and full height, giving other, divider,
            // cancel from left to right.
            if (!isVertical) {
                buttonContainer.addView(divider);
            }

            tv.setTag(i);
            if (otherButtonTitle.length > 1 && i == 0 && !isVertical) {
                tv.setBackgroundResource(R.drawable.alert_btn_left);
            } else if (i == otherButtonTitle.length - 1) {
                tv.setBackgroundResource(R.drawable.actionsheet_bottom);
            } else {
                if (otherButtonTitle.length > 1) {
                    tv.setBackgroundResource(R.drawable.actionsheet_middle);
                } else {
                    tv.setBackgroundResource(R.drawable.actionsheet_middle);
                }
            }
        }
    }

    private TextView getButton(String text) {
        // Inflating against buttonContainer without attaching gives the button LinearLayout
        // params, and the caller adds it in the chosen order.
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.common_widgets_alertview_cancel, buttonContainer, false);
        tv.setText(I18NUtil.convert(text));
        tv.setOnClickListener(this);
        return tv;
    }

    private View getDivider(boolean isHorizontal) {
        View divider = new View(getContext());
        divider.setBackgroundResource(R.color.dialog_gray);
        int dividerWidth = isHorizontal ? LinearLayout.LayoutParams.MATCH_PARENT : (int) getContext().getResources().getDimension(
                R.dimen.dialogBase_divider_width);
        int dividerHeight = isHorizontal ? (int) getContext().getResources().getDimension(R.dimen.dialogBase_divider_width)
                : LinearLayout.LayoutParams.MATCH_PARENT;
        divider.setLayoutParams(new LinearLayout.LayoutParams(dividerWidth, dividerHeight));
        return divider;
    }

    public void onClick(View v) {
        // The tag was set as an Integer, and toString plus parseInt turns it back into the index.
        int buttonIndex = Integer.parseInt(v.getTag().toString());
        if (delegate != null) {
            delegate.onAlertViewButtonClick(this, buttonIndex);
        }
        // Dismissing also runs onDismiss, where canceled is false, so after a button tap the
        // delegate also gets onAlertViewCancel.
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dialog.cancel calls this before dismissing, so the flag stops onDismiss from reporting a
        // second time.
        canceled = true;
        if (delegate != null) {
            delegate.onAlertViewCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (delegate != null && !canceled) {
            delegate.onAlertViewCancel(this);
        }
        // Reset so a reused dialog reports its next close again.
        canceled = false;
    }

    public static boolean isAppContext(Context context) {
        // Walks ContextWrapper base contexts until an Application (true) or an Activity (false) is
        // found, and a context that is neither and wraps nothing counts as true.
        if (context instanceof Application) {
            return true;
        } else if (context instanceof Activity) {
            return false;
        } else {
            if (context instanceof ContextWrapper) {
                return isAppContext(((ContextWrapper) context).getBaseContext());
            }
            return true;
        }
    }

    @Override
    public void show() {
        if (!isAppContext(getContext())) {
            super.show();
        } else {
            // With no Activity window to attach to, the dialog window gets an overlay type,
            // TYPE_TOAST when AppUtil reports MIUI or Oppo, otherwise TYPE_SYSTEM_ALERT.
            if (AppUtil.isMIUI() || AppUtil.isOppo()) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            super.show();
        }
    }

    /**
     * Message color is a color resource id, size goes to TextView.setTextSize (scaled sp), gravity
     * to setGravity, and null leaves the layout's value.
     */
    Integer mMessageTextColor = null;
    Integer mMessageTextSize = null;
    Integer mMessageTextGravity = null;

    /**
     * Only read in onCreate, so it takes effect only when called before the first show.
     */
    public void setMessageTextStyle(Integer mMessageTextColor, Integer mMessageTextSize, Integer mMessageTextGravity) {
        this.mMessageTextColor = mMessageTextColor;
        this.mMessageTextSize = mMessageTextSize;
        this.mMessageTextGravity = mMessageTextGravity;
    }
}
