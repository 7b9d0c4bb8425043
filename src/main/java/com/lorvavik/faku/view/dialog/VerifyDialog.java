/*
 * A prompt dialog with no title that shows either the text given when built or a built-in hint
 * about incomplete required fields. Its one continue button is wired to a listener the caller
 * supplies.
 */
package com.lorvavik.faku.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvavik.faku.R;

/**
 * @Description 验证提醒对话框
 */
public class VerifyDialog extends Dialog {

    private TextView hintView;
    private TextView continueView;
    private String hintText = "";
    private View.OnClickListener continueListener;

    public VerifyDialog(@NonNull Context context) {
        super(context);
    }

    public VerifyDialog(@NonNull Context context, String text) {
        super(context);
        hintText = text;
    }

    /**
     * Must be called before the dialog is first shown, because the listener is attached only in
     * onCreate. Returns this so calls can be chained.
     */
    public VerifyDialog setContinueListener(View.OnClickListener listener) {
        continueListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_verify);

        hintView = (TextView) findViewById(R.id.tv_dialog_hint);
        continueView = (TextView) findViewById(R.id.tv_verify_continue);
        // An empty string, which is the default, selects the built-in hint.
        if (hintText.equals("")) {
            hintView.setText("您有包含*资料未填写，请填写完整后再进行下一步操作。");
        } else {
            hintView.setText(hintText);
        }
        if (continueView != null)
            continueView.setOnClickListener(continueListener);
    }
}
