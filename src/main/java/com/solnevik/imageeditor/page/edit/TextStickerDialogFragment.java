/*
 * Full-screen dialog for typing a text sticker and choosing its colour, reporting the final text
 * and colour to a listener when it closes. newInstance stores the starting text and colour,
 * onCreate reads them back, onCreateView fills the EditText and hooks up the colour picker, and
 * onActivityCreated focuses the field and raises the keyboard. onDismiss then hides the keyboard
 * and passes on the field's current contents with the last picked colour, so both the view and the
 * input manager must exist by the time the dialog closes.
 */
package com.solnevik.imageeditor.page.edit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.view.ColorGroup;

import java.util.Objects;

public class TextStickerDialogFragment extends DialogFragment {
    public static String TAG = "TextStickerDialogFragment";

    private EditText editText;
    /**
     * Stays white only when the fragment has no arguments; newInstance always supplies a colour.
     */
    private int mColor = Color.parseColor("#ffffff");
    private String mText;
    private OnDismissListener listener;
    private InputMethodManager imm;

    /**
     * 创建对象
     *
     * @param inputText 初始文字
     * @param colorCode 文字颜色
     */
    public static TextStickerDialogFragment newInstance(String inputText, int colorCode) {
        TextStickerDialogFragment fragment = new TextStickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", inputText);
        bundle.putInt("color", colorCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mText = getArguments().getString("text");
            mColor = getArguments().getInt("color");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();
        if (mDialog != null) {
            Window mWindow = mDialog.getWindow();
            // The window's own background supplies the tint and the system dim is zeroed, so only
            // that background darkens what lies behind.
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            mWindow.setDimAmount(0);
            DisplayMetrics dm = new DisplayMetrics();
            Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Filling the whole screen makes the root view the touch area around the field, and
            // its click listener in onCreateView dismisses the dialog.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            mWindow.setAttributes(lp);
            // Back and outside touches both cancel, and cancelling also ends in onDismiss, so the
            // listener still gets the text.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field must be focusable in touch mode for requestFocus to succeed before the
        // keyboard is forced up.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm = (InputMethodManager) Objects.requireNonNull(getActivity())
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard up as the dialog opens. hideInput later hides it, and it relies on
        // imm set here.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_sticker_dialog, container, false);
        editText = view.findViewById(R.id.et_text_sticker);
        editText.setTextColor(mColor);
        editText.setText(mText);
        // Puts the caret after the preset text; with null text the field is empty and the caret
        // sits at 0.
        editText.setSelection(editText.getText().length());
        // Tapping the root view anywhere outside a child that consumes the click closes the
        // dialog.
        view.setOnClickListener(v -> dismiss());
        ColorGroup colorGroup = view.findViewById(R.id.rg_color_selector);
        // The picker always starts on its first entry, independent of the colour passed to
        // newInstance.
        colorGroup.setChecked(0);
        colorGroup.setOnColorChangeListener(new ColorGroup.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {
                // mColor follows each pick so onDismiss reports the last chosen colour; the hint
                // takes the same colour, so an empty field previews it too.
                mColor = color;
                editText.setTextColor(color);
                editText.setText(editText.getText());
                editText.setHintTextColor(color);
                editText.setHint(editText.getHint());
            }
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The keyboard is hidden before the listener runs, and the listener receives the text even
        // when it is empty.
        super.onDismiss(dialog);
        hideInput();
        if (listener != null) {
            listener.onDismiss(editText.getText().toString(), mColor);
        }
    }

    /**
     * With flags 0 the call is not limited to implicitly shown keyboards, so it also closes the
     * one forced up in onActivityCreated.
     */
    private void hideInput() {
        imm.hideSoftInputFromWindow(Objects.requireNonNull(getActivity()).getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    interface OnDismissListener {
        void onDismiss(String text, int colorCode);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
