/*
 * Receives the broadcast sent when a shortcut is added, records the shortcut through
 * ShortcutUtils.saveShortcut and shows a confirmation toast.
 */
package com.elrelin.pdfviewer.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.ShortcutUtils;

public class ShortcutReceiver extends BroadcastReceiver {

    public static final String ACTION_SHORTCUT_ADDED = "general.intent.action.SHORTCUT_ADDED";
    public static final String EXTRA_PATH = "path_short_cut_key";
    public static final String EXTRA_ID = "id_short_cut_key";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; the null check comes first so equals is never called on a
        // missing action.
        if (intent.getAction() != null && intent.getAction().equals(ACTION_SHORTCUT_ADDED)) {
            String path = intent.getStringExtra(EXTRA_PATH);
            String id = intent.getStringExtra(EXTRA_ID);
            long elapsed = System.currentTimeMillis() - ShortcutUtils.lastShortcutTime;
            // Acts only when both extras are present and more than 200 ms have passed since
            // ShortcutUtils.lastShortcutTime; otherwise the broadcast is dropped with no toast.
            if (elapsed > 200 && path != null && id != null) {
                ShortcutUtils.saveShortcut(path, id);
                Toast.makeText(context, R.string.the_shortcut_has_been_added, Toast.LENGTH_LONG).show();
            }
        }
    }
}
