package com.lorvavik.faku.view.wheel;

/**
 * Told each time the current item of a WheelView changes, with the item it left.
 */
public interface OnWheelValueChangedListener {

    void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
