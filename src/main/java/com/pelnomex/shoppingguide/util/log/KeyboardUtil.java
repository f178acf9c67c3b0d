/*
 * Hides the soft keyboard for the window the given view belongs to; the view supplies both the
 * input method service and the window token, and flags go straight to hideSoftInputFromWindow.
 */
package com.pelnomex.shoppingguide.util.log;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper.
 */
public class KeyboardUtil {

    public static void hideSoftInput(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
