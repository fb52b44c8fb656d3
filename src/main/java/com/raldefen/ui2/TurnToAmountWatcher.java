package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.raldefen.R;

/**
 * Amount field of the turn-to screen: with no text the fill-all button shows, with text the clear
 * icon does.
 */
class TurnToAmountWatcher implements TextWatcher {
    final HqbTurnToActivity activity;

    TurnToAmountWatcher(HqbTurnToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean empty = TextUtils.isEmpty(s.toString());
        activity.viewHelper.setVisibility(R.id.tvMoneyAllTurnto, empty ? View.VISIBLE : View.GONE);
        activity.viewHelper.setVisibility(R.id.ivdropdown_delete, empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
