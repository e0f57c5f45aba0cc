/*
 * Finds child views inside a parent view. hold caches each result in a SparseArray stored as the
 * parent's tag, so later lookups skip findViewById, while find always searches again.
 */
package com.tg.bookreader.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    public static <T extends View> T hold(View target, int viewId) {
        SparseArray<View> viewHolder = (SparseArray<View>)target.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            target.setTag(viewHolder);
        }
        // A cached null looks like a missing entry, so an id that was not found is searched for
        // again on the next call.
        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = target.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        return (T)childView;
    }

    public static <T extends View> T find(View target, int viewId) {
        return target.findViewById(viewId);
    }
}
