/*
 * Declares the control surface of a video player. A source is set, playback is driven through
 * prepare, start, pause, seekTo, stop and release, and state is read back as positions, duration,
 * video size and track info. Nested listener interfaces carry size, seek, mute and progress events
 * back to callers.
 */
package app.player.api;

import android.graphics.SurfaceTexture;

import app.player.model.TrackInfo;

public interface MediaPlayer {

    void pause();

    long getBufferedPosition();

    boolean isPlaying();

    void prepare();

    void stop();

    long getDuration();

    int getVideoWidth();

    PlayerCallback getPlayerCallback();

    boolean isLooping();

    long getCurrentPosition();

    TrackInfo getTrackInfo();

    boolean isPrepared();

    int getVideoHeight();

    void release();

    void seekTo(long position);

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setSeekListener(SeekListener seekListener);

    /**
     * Two overloads accept the source either as an int or as a String, each paired with a boolean
     * flag.
     */
    void setDataSource(boolean flag, int value);

    void setDataSource(boolean flag, String source);

    boolean setVolume(float volume);

    boolean setRenderer(com.bykv.vk.openvk.zmn.zmn.zmn.zn.c_2 renderer);

    void start();

    public interface SizeListener {
        void onSizeChanged(int width, int height);
    }

    public interface SeekListener {
        void onSeekProgress(long position, int extra);

        void onSeekRange(long start, long end);

        void onSeekStarted(long position, int extra);

        void onSeekCompleted();
    }

    public interface MutedListener {
        void onMutedChanged(boolean muted);
    }

    public interface PlaybackProgressListener {
        void onProgress(long current, long duration);

        void onPlaybackCompleted();

        void onPlaybackPaused();

        void onPlaybackStarted();

        void onPlaybackStopped();
    }
}
