package com.raldefen.ui2;

/**
 * Message codes passed between a details screen and its tab views.
 */
class MessageType {
    // Asks the record tab to load its first page.
    static final int MSG_LOAD_DATA = 1;
}
