/*
 * Asks the input method manager to show the soft keyboard for one EditText with no flags;
 * TransactionPasswordDialog posts it to the view as a Runnable.
 */
package com.raldefen.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * run() executes on the main thread, posted on the field.
 */
class ShowKeyboardTask extends TimerTask {
    final TransactionPasswordDialog dialog;
    final EditText text;

    ShowKeyboardTask(TransactionPasswordDialog d, EditText editText){
        dialog=d;
        text=editText;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(text, 0);
    }
}
