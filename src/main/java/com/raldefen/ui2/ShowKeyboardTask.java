package com.raldefen.ui2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * Asks the input method to show the keyboard for the given field. It runs on the main thread,
 * posted on the field.
 */
class ShowKeyboardTask extends TimerTask {
    final IndexLoginRegisterActivity activity;
    final EditText editText;

    ShowKeyboardTask(IndexLoginRegisterActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.editText, 0);
    }
}
