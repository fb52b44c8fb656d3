/*
 * Handles a tap on one grid tile. A position past the last image means the add tile and triggers
 * onAddImageClick with the bean. Any other position triggers onImageClick with that image and
 * index.
 */
package com.raldefen.ui.adapter;

import android.view.View;

class IdentificationImageClickListener implements View.OnClickListener {

    final IdentificationAdapter.IdentificationImageAdapter gridAdapter;
    final int position;

    IdentificationImageClickListener (IdentificationAdapter.IdentificationImageAdapter paraAdapter, int paraPosition) {
        this.gridAdapter = paraAdapter;
        this.position = paraPosition;
    }

    @Override
    public void onClick (View v) {

        // The image count is read at tap time. For example, with 3 images, position 3 is the add
        // tile.
        if (position > gridAdapter.imageUrls.size() - 1) {
            if (gridAdapter.owner.listener != null) {
                gridAdapter.owner.listener.onAddImageClick(gridAdapter.bean);
            }
        } else {

            if (gridAdapter.owner.listener != null) {
                gridAdapter.owner.listener.onImageClick (gridAdapter.bean, gridAdapter.imageUrls.get(position), position);
            }
        }
    }
}
