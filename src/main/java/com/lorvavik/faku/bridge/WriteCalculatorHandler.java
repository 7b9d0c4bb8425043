/*
 * Turns a calculator result sent from page script into an app event and closes the screen: the
 * three interest values are pulled from the message, put in a Bundle under the ComputerHandler
 * keys, posted on the default EventBus tagged COMPUTER_SIGN, and then the activity finishes.
 */
package com.lorvavik.faku.bridge;

import android.app.Activity;
import android.os.Bundle;

import com.lorvavik.faku.helper.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class WriteCalculatorHandler extends WebViewJavascriptBridge.BaseHandler {

    public static final String NAME = "userWriteCalculatorResut";

    private Activity activity;

    public WriteCalculatorHandler(Activity activity) {
        super();
        name = NAME;

        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
        try {
            // Data is the whole raw message JSON, so the values sit under data.message; a missing
            // object yields null and the following call throws, which is caught below.
            JSONObject messageObject = new JSONObject(String.valueOf(data)).optJSONObject("data").optJSONObject("message");
            String interest1 = messageObject.optString(ComputerHandler.INTEREST1);
            String interest2 = messageObject.optString(ComputerHandler.INTEREST2);
            String interest3 = messageObject.optString(ComputerHandler.INTEREST3);

            Bundle qrCodeBundle = new Bundle();

            qrCodeBundle.putString(ComputerHandler.INTEREST1, interest1);
            qrCodeBundle.putString(ComputerHandler.INTEREST2, interest2);
            qrCodeBundle.putString(ComputerHandler.INTEREST3, interest3);
            EventBus.getDefault().post(EventMessage.create(ComputerHandler.COMPUTER_SIGN, qrCodeBundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
