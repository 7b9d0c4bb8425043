package com.lorvavik.faku.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvavik.faku.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text, date, resource and view helpers shared by the screens. Every member is static; screens also
 * reach them through the instance that getInstance returns.
 */
public class AppUtils {

    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The business id of the lawsuit being amended, kept between the party screens and the preview.
     */
    private static String businessId = "";

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final AppUtils INSTANCE = new AppUtils();
    }

    /**
     * Null, "" and blank text count as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean anyEmpty(String... texts) {
        for (String text : texts) {
            if (isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasEmpty(String... texts) {
        return anyEmpty(texts);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_NUMBER.matcher(text.trim()).matches();
    }

    public static boolean isMobilePhone(String text) {
        return isPhoneNumber(text);
    }

    /**
     * A timestamp in seconds, as YearMonthDayDialog gives it, as yyyy-MM-dd.
     */
    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp * 1000));
    }

    public static String formatTimestamp(long timestamp) {
        return formatDate(timestamp);
    }

    /**
     * Whether a "yyyy-MM-dd HH:mm:ss" time falls on today's date.
     */
    public static boolean isToday(String time) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        return formatDate(date.getTime() / 1000).equals(formatDate(System.currentTimeMillis() / 1000));
    }

    /**
     * Completed years from a birthday, given in seconds, to today.
     */
    public static int getAge(long birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday * 1000);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    public static String getString(int resId) {
        return BaseApplication.getAppContext().getString(resId);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), resId);
    }

    public static int dp2px(int dp) {
        return Math.round(dp * BaseApplication.getAppContext().getResources().getDisplayMetrics().density);
    }

    public static View inflateView(Context context, int layoutId) {
        return View.inflate(context, layoutId, null);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void startRefreshing(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    public static void stopRefreshing(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Keeps the business id of the lawsuit being amended; "" clears it.
     */
    public static void setBusinessId(String id) {
        businessId = id;
    }

    public static String getBusinessId() {
        return businessId;
    }

    public static boolean isCameraAvailable() {
        return BaseApplication.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
