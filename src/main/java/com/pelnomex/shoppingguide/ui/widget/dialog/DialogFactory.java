/*
 * Collects a message and up to two buttons, each with its click listener, and turns them into a
 * platform AlertDialog when create is called. The setters only store values, so they may run in
 * any order, and calling one again replaces the earlier text and listener. Each create call builds
 * a new dialog from the values held at that moment, so one builder can make several dialogs.
 */
package com.pelnomex.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dataoke.shoppingguide.app427852.R;

/**
 * Builds the app's simple message dialogs.
 */
public class DialogFactory {

    public static class DialogBuilder {

        private final Context context;
        private CharSequence message;
        /**
         * Stays null until its setter runs, and create adds a button only for non-null text.
         */
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public void setMessage(CharSequence message) {
            this.message = message;
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
        }

        /** A button given empty text gets its word from the string resources. */
        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
            if (positiveText != null) {
                // For example, setPositiveButton("Buy", l) shows Buy, and if setPositiveButton is
                // never called the dialog has no positive button.
                builder.setPositiveButton(TextUtils.isEmpty(positiveText)
                        ? context.getString(R.string.dialog_positive) : positiveText, positiveListener);
            }
            if (negativeText != null) {
                builder.setNegativeButton(TextUtils.isEmpty(negativeText)
                        ? context.getString(R.string.dialog_negative) : negativeText, negativeListener);
            }
            return builder.create();
        }
    }
}
