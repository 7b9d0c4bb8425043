/*
 * Stand-in for BRVAH's BaseViewHolder 2.x API (only 3.x/4.x are served, with another API), written
 * from the app's adapters: they only look up a row's child views with getView (and read the
 * inherited getLayoutPosition).
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /** The row's child with this id, typed as the caller assigns it; null when the row has none. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) itemView.findViewById(viewId);
    }
}
