package com.lorvavik.faku.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down 60 seconds on the get-code button from the moment it is created. The button stays
 * disabled meanwhile and gets its own text back at the end.
 */
public class SmsCodeTimer<T extends TextView> extends CountDownTimer {

    private final T codeButton;
    private final CharSequence text;

    public SmsCodeTimer(T codeButton) {
        super(60000, 1000);
        this.codeButton = codeButton;
        this.text = codeButton.getText();
        codeButton.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        codeButton.setText(text);
        codeButton.setEnabled(true);
    }
}
