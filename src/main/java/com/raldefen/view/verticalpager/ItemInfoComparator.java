/*
 * Orders pager item records by ascending position. The untyped compare casts both arguments, so it
 * must only be given ItemInfo objects.
 */
package com.raldefen.view.verticalpager;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator
{
    public int compareItems(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs)
    {
        // The result is negative when lhs comes first, e.g. positions 2 and 5 give -3.
        return lhs.position - rhs.position;
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareItems((VerticalViewPager.ItemInfo) lhs, (VerticalViewPager.ItemInfo) rhs);
    }

}
