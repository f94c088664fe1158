/*
 * Wraps one item view so that convert can set text on its children by id; each setText call finds
 * the child by its id again.
 */
package com.ralsadex.inputmethod.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holds one item view of an ArrayAdapterBase.
 */
public class ViewHolder {
    private final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
