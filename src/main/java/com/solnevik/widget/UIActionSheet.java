/*
 * Builds a bottom action sheet dialog. initWith stores the title, button labels and delegate;
 * onCreate, run when the dialog is first shown, inflates the sheet and adds a title, an optional
 * red destructive button, the other blue buttons and a cancel button, in that order. Each button's
 * view tag holds its child position, which onClick turns into a zero-based button index for the
 * delegate. Cancelling the dialog, as a tap on the root view does, reaches the delegate through
 * onCancel instead.
 */
package com.solnevik.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevik.util.I18NUtil;

/**
 * android 版 仿IOS的 ActionSheet <br/>
 * <b>注意：该控件已经实现国际化支持，无需再次对文字进行转换</b>
 * 高仿 actionsheet
 *
 */
public class UIActionSheet extends Dialog implements android.view.View.OnClickListener, DialogInterface.OnCancelListener {

    private UIActionSheetDelegate delegate;

    private String title,cancelButtonTitle,destructiveButtonTitle;
    private String[] otherButtonTitles;

    public Object TAG = null;


    private LinearLayout actionSheetContentView = null;
    public UIActionSheet(Context ctx){
        super(ctx, R.style.ActionSheet);
        // Registering itself as cancel listener makes every cancel, including the root tap set up
        // in onCreate, report onActionSheetCancel.
        super.setOnCancelListener(this);
    }

    /**
     * Only stores values; onCreate reads them, so this must be called before the dialog is first
     * shown. A null or empty title, cancel or destructive label leaves that part out. Returns this
     * for chaining.
     */
    public UIActionSheet initWith(String title, UIActionSheetDelegate delegate, String cancelButtonTitle,
                                  String destructiveButtonTitle, String ...otherButton){
        this.title = title;
        this.delegate = delegate;
        this.cancelButtonTitle = cancelButtonTitle;
        this.destructiveButtonTitle = destructiveButtonTitle;
        this.otherButtonTitles = otherButton;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.common_widgets_actionsheet);
        // create a window below StatusBar
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // On KitKat the status bar is made translucent; from Lollipop that flag is cleared
            // again and the window is laid out full screen behind a transparent status bar.
            Window mWindow = getWindow();
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                mWindow.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        actionSheetContentView = findViewById(R.id.action_sheet_contentView);
        buildActionSheetContentView();
        // Taps on the root that no child consumes cancel the sheet.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * The title is added first so that button tags count it, and backgrounds are fixed before the
     * cancel button is added, so the cancel button keeps the background from its own layout.
     */
    private void buildActionSheetContentView(){
        if(!TextUtils.isEmpty(title)){
            addTitleView();
        }

        if(!TextUtils.isEmpty(destructiveButtonTitle)){
            Button view = obtainButtonView(destructiveButtonTitle, true);
            actionSheetContentView.addView(view);
        }

        if(otherButtonTitles != null && otherButtonTitles.length > 0){
            for(String str : otherButtonTitles){
                Button view = obtainButtonView(str, false);
                actionSheetContentView.addView(view);
            }
        }

        fixChildBackground();

        if(!TextUtils.isEmpty(cancelButtonTitle)){
            addCancelButton();
        }
    }

    /**
     * The count includes the title. With a title and two buttons, the title gets the top
     * background, the second button the bottom one and the first keeps middle; a lone title or
     * button gets the single background.
     */
    private void fixChildBackground(){
        int count = actionSheetContentView.getChildCount();
        if(count == 0){
            return;
        }
        if(count == 1){
            actionSheetContentView.getChildAt(0).setBackgroundResource(R.drawable.actionsheet_single);
        }else{
            actionSheetContentView.getChildAt(0).setBackgroundResource(R.drawable.actionsheet_top);
            actionSheetContentView.getChildAt(actionSheetContentView.getChildCount()-1).setBackgroundResource(R.drawable.actionsheet_bottom);
        }

    }

    private void addCancelButton(){
        Button view = (Button) getLayoutInflater().inflate(R.layout.common_widgets_actionsheet_cancel,actionSheetContentView,false);

        view.setText(I18NUtil.convert(cancelButtonTitle));
        // The tag equals the number of children already present, so cancel always reports the last
        // index: with title, destructive, A and B it is tagged 4 and reported as 3.
        view.setTag(actionSheetContentView.getChildCount());
        view.setOnClickListener(this);
        actionSheetContentView.addView(view,actionSheetContentView.getChildCount());

    }

    private Button obtainButtonView(String str, boolean redOrBlue){
        Button button = (Button) getLayoutInflater().inflate(R.layout.common_widgets_actionsheet_button,actionSheetContentView,false);
        button.setTextColor(getContext().getResources().getColor(redOrBlue ? R.color.action_sheet_button_red: R.color.action_sheet_button_blue));
        button.setText(I18NUtil.convert(str));
        button.setOnClickListener(this);
        // The tag is the position this button is about to take, counting the title when one was
        // added.
        button.setTag(actionSheetContentView.getChildCount());

        button.setBackgroundResource(R.drawable.actionsheet_middle);

        return button;
    }

    private void addTitleView(){
        TextView view = (TextView) getLayoutInflater().inflate(R.layout.common_widgets_actionsheet_title,actionSheetContentView,false);
        view.setText(I18NUtil.convert(title));
        actionSheetContentView.addView(view,0);
        // The no-op listener makes the title consume its own taps so they do not fall through to
        // the root and cancel the sheet.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing
            }
        });
    }

    public void onClick(View v) {
        // Tags are offset by one when a title exists; with title, destructive and A, the
        // destructive button's tag 1 becomes index 0 and A's tag 2 becomes 1.
        int index = Integer.parseInt(v.getTag().toString());
        if(!TextUtils.isEmpty(title)){
            index --;
        }
        if (this.delegate != null)
            this.delegate.onActionSheetButtonClicked(this,index);
        // dismiss rather than cancel, so a button click is not also reported as
        // onActionSheetCancel.
        dismiss();
    }


    public void onCancel(DialogInterface dialog) {
        if (delegate != null){
            delegate.onActionSheetCancel(this);
        }
    }

    public interface UIActionSheetDelegate
    {
        public abstract void onActionSheetButtonClicked(UIActionSheet actionSheet,int buttonIndex);
        public abstract void onActionSheetCancel(UIActionSheet actionSheet);
    }
}
