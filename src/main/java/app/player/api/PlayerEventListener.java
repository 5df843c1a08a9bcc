/*
 * Callback set through which a player reports buffering, surface, view and progress events. Every
 * method takes the PlayerCallback that raised it as its first argument, which lets a single
 * listener tell sources apart. Surface events come in created and changed pairs for both
 * SurfaceTexture and SurfaceHolder. View events cover attach, detach, ready and state changes.
 */
package app.player.api;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.View;

public interface PlayerEventListener {

    void onBufferingStarted(PlayerCallback playerCallback, View view);

    void onBufferingEnded(PlayerCallback playerCallback, View view);

    void onIndexChanged(PlayerCallback playerCallback, int index);

    void onSurfaceTextureChanged(PlayerCallback playerCallback, SurfaceTexture surfaceTexture);

    void onSurfaceHolderChanged(PlayerCallback playerCallback, SurfaceHolder surfaceHolder);

    void onViewDetached(PlayerCallback playerCallback, View view);

    void onProgressChanged(PlayerCallback playerCallback, int progress);

    void onProgressFlagChanged(PlayerCallback playerCallback, int progress, boolean flag);

    void onSurfaceTextureCreated(PlayerCallback playerCallback, SurfaceTexture surfaceTexture);

    void onSurfaceHolderCreated(PlayerCallback playerCallback, SurfaceHolder surfaceHolder);

    void onViewAttached(PlayerCallback playerCallback, View view);

    void onViewStateChanged(PlayerCallback playerCallback, View view, boolean firstFlag, boolean secondFlag);

    void onViewReady(PlayerCallback playerCallback, View view);
}
