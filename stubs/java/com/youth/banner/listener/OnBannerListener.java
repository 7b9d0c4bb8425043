/*
 * Stand-in for youth Banner's OnBannerListener 1.4 API (only 2.x is served, with another API),
 * written from HomePageFragment: told the position of the slide that was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
