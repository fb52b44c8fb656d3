package com.raldefen.ui.view;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Refuses the copy/paste bar of an amount field: onCreateActionMode returns false, so no action
 * mode starts.
 */
class SelectionActionModeCallback implements ActionMode.Callback {

    final View.OnClickListener owner;

    SelectionActionModeCallback(View.OnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
