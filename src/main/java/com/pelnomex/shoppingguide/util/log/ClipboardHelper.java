/*
 * Returns the text of the first item on the primary clip, using the context from App so callers
 * need no Context of their own.
 */
package com.pelnomex.shoppingguide.util.log;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pelnomex.shoppingguide.App;

/**
 * Reads the system clipboard.
 */
public class ClipboardHelper {

    /** The text of the primary clip, or null when the clipboard holds no text. */
    public static String getClipboardText() {
        ClipboardManager cm = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        // Each missing piece ends in null: no service, no clip, no items, or a first item without
        // text, such as one that holds only a URI.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        // toString drops any styling spans.
        return clip.getItemAt(0).getText().toString();
    }
}
