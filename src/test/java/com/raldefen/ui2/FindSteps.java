package com.raldefen.ui2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Steps the Find-tab, calculator and treasure-box tests share. */
final class FindSteps {
    private FindSteps() {
    }

    /** The text of a TextView of the activity. */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row view a pull-to-refresh list shows for its data item index, as its adapter binds it. */
    static View row(com.raldefen.view.MyPullToRefreshListView<?> list, int index) {
        android.widget.ListView lv = list.getPullRefreshListView().getRefreshableView();
        return lv.getAdapter().getView(index + lv.getHeaderViewsCount(), null, lv);
    }

    /** The first view under root of the given type, or null. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
