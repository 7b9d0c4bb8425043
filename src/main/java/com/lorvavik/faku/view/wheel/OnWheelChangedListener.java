package com.lorvavik.faku.view.wheel;

/**
 * Told each time the current item of a WheelView changes, by touch or by code.
 */
public interface OnWheelChangedListener {

    /**
     * Called after the change, so wheel.getCurrentItem() already returns newValue.
     */
    void onChanged(WheelView wheel, int newValue);
}
