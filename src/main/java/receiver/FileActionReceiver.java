package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the viewer's and converter's "ACTION_UPDATE_FILE" (a file was written, renamed or removed:
 * the list must be read again) and "ACTION_ADD_BOOKMARK" (a bookmark was added: the bookmarks
 * change). AllFileFragment registers it while its view lives.
 */
public class FileActionReceiver extends BroadcastReceiver {

    public interface Callback {
        void onFileUpdated();

        void onRefreshNeeded();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case "ACTION_UPDATE_FILE":
                callback.onRefreshNeeded();
                break;
            case "ACTION_ADD_BOOKMARK":
                callback.onFileUpdated();
                break;
        }
    }
}
