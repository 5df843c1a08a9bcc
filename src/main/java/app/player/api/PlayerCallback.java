/*
 * Binds a source of type T with a Context passed as a WeakReference, supplies the player View and
 * placeholder, and receives stop, reset and mute changes.
 */
package app.player.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import app.player.base.PlayerComponent;

public interface PlayerCallback<T> extends PlayerComponent {

    void onStopped();

    void onReset();

    void setPlaceholder(Drawable drawable);

    void bindSource(T source, WeakReference<Context> contextRef, boolean flag);

    void setMuted(boolean muted);

    View getPlayerView();
}
