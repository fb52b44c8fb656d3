/*
 * Routes a click in one filter grid to InvestFilterPopup.selectFilter, passing that group's list,
 * adapter and selection. Groups of type 1 and 2 are single-choice and type 3 allows several
 * choices. A null item at the clicked position ends the click with no change.
 */
package com.raldefen.view.popup;

import android.view.View;
import android.widget.AdapterView;

import com.raldefen.bean.InvestFilter;

import java.util.List;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final InvestFilterPopup popup;

    final List filters;
    final int filterType;

    FilterItemClickListener(InvestFilterPopup investFilterPopup, List filters, int filterType) {
        this.popup = investFilterPopup;
        this.filters = filters;
        this.filterType = filterType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        InvestFilter item = (InvestFilter) filters.get(pos);

        if (item == null) {
            return;
        }

        // Unknown filter types are ignored. The popup's list for the type is passed, which
        // bindGrid made the same object as filters.
        switch (filterType) {
            case 1:    //按照投资期限过滤
                popup.selectFilter(this.popup.dateFilters, pos, this.popup.dateAdapter, true, popup.dateSelection);
                break;
            case 2:     //按照利率过滤
                popup.selectFilter(this.popup.rateFilters, pos, this.popup.rateAdapter, true, popup.rateSelection);
                break;
            case 3:     //按照项目类型过滤
                popup.selectFilter(this.popup.typeFilters, pos, this.popup.typeAdapter, false, popup.typeSelection);
                break;
        }
    }
}
