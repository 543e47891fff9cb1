/*
 * Template for dialog fragments: subclasses supply a layout id and an init hook. The layout is
 * inflated without attaching it to the container, and ButterKnife binds its fields. init then runs
 * from onViewCreated, so bound views are ready inside it. The binding is released in
 * onDestroyView, and the host is kept as a FragmentActivity from onAttach.
 */
package com.solnevik.imageeditor.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 弹窗 Fragment 基类：加载 getLayoutId 的布局并绑定控件，之后调用 init
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected FragmentActivity activity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requires that onCreateView has run and set unbinder.
        unbinder.unbind();
    }
}
