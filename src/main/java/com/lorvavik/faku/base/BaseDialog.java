package com.lorvavik.faku.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import com.lorvavik.faku.R;

/**
 * Base dialog that builds its content the first time it is shown: setContentView(getLayoutId()),
 * then initData, initViews, initListeners and onPostInit, in that order. Nothing runs in the
 * constructor, so the hooks may use subclass fields and findViewById. hide() keeps the views, so a
 * later show() does not run the hooks again.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    protected abstract int getLayoutId();

    /**
     * Prepares the data the views show. Runs before the views are looked up.
     */
    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void onPostInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        initData();
        initViews();
        initListeners();
        onPostInit();
    }
}
