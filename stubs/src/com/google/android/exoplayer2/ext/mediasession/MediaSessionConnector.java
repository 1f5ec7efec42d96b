/*
 * Stand-in for ExoPlayer's media-session extension (extension-mediasession), which is served only
 * as 2.19.1 and does not fit the 2.14.2 core in the build. Written from the app's calls: only the
 * members it calls. It joins a MediaSessionCompat's transport controls (play, pause, stop, seek,
 * rewind, fast forward, prepare/play from media id, custom commands) to a Player through a
 * ControlDispatcher and a PlaybackPreparer, and publishes the player's state, position, speed and
 * supported actions to the session whenever the player reports a change. Metadata is left to the
 * app.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {

  /** Prepares the player for media asked for through the session. */
  public interface PlaybackPreparer {
    long getSupportedPrepareActions();

    void onPrepare(boolean playWhenReady);

    void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras);

    void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras);

    void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras);

    /** A custom command sent to the session; returns whether it was handled. */
    boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command, Bundle extras,
        ResultReceiver cb);
  }

  /**
   * Unlike ExoPlayer's connector, which by default also offers repeat and shuffle modes and drops
   * seeking for an item that cannot be seeked, this stub offers only these five actions, plus
   * rewind, fast forward and the preparer's actions.
   */
  private static final long BASE_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
      | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
      | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO;

  private final MediaSessionCompat mediaSession;
  private final Handler handler;
  private final PlayerListener playerListener = new PlayerListener();
  private final SessionCallback sessionCallback = new SessionCallback();

  private Player player;
  private PlaybackPreparer playbackPreparer;
  private ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
  private long rewindIncrementMs;
  private long fastForwardIncrementMs;

  public MediaSessionConnector(MediaSessionCompat mediaSession) {
    this.mediaSession = mediaSession;
    Looper looper = Looper.myLooper();
    handler = new Handler(looper != null ? looper : Looper.getMainLooper());
  }

  /** Joins the session to the player, or detaches it with null. */
  public void setPlayer(Player player) {
    // Unlike ExoPlayer's connector, which rejects a player whose application looper differs from
    // the connector's looper, this stub attaches any player without checking its looper.
    if (this.player != null) {
      this.player.removeListener(playerListener);
    }
    this.player = player;
    if (player != null) {
      player.addListener(playerListener);
      mediaSession.setCallback(sessionCallback, handler);
    } else {
      mediaSession.setCallback(null);
    }
    invalidateMediaSessionPlaybackState();
  }

  public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
    this.playbackPreparer = playbackPreparer;
    invalidateMediaSessionPlaybackState();
  }

  public void setControlDispatcher(ControlDispatcher controlDispatcher) {
    this.controlDispatcher =
        controlDispatcher == null ? new DefaultControlDispatcher() : controlDispatcher;
  }

  public void setRewindIncrementMs(int rewindMs) {
    rewindIncrementMs = rewindMs;
    invalidateMediaSessionPlaybackState();
  }

  public void setFastForwardIncrementMs(int fastForwardMs) {
    fastForwardIncrementMs = fastForwardMs;
    invalidateMediaSessionPlaybackState();
  }

  /** Publishes the player's current state, position and speed to the session. */
  public void invalidateMediaSessionPlaybackState() {
    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
    if (player == null) {
      builder.setActions(0).setState(PlaybackStateCompat.STATE_NONE, 0, 0, SystemClock.elapsedRealtime());
      mediaSession.setPlaybackState(builder.build());
      return;
    }
    int state = toSessionState(player.getPlaybackState(), player.getPlayWhenReady());
    if (player.getPlayerError() != null) {
      state = PlaybackStateCompat.STATE_ERROR;
      builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR,
          String.valueOf(player.getPlayerError().getMessage()));
    }
    float speed = state == PlaybackStateCompat.STATE_PLAYING
        ? player.getPlaybackParameters().speed : 0f;
    builder.setActions(actions())
        .setBufferedPosition(player.getBufferedPosition())
        .setState(state, player.getCurrentPosition(), speed, SystemClock.elapsedRealtime());
    mediaSession.setPlaybackState(builder.build());
  }

  private long actions() {
    long actions = BASE_ACTIONS;
    if (rewindIncrementMs > 0) actions |= PlaybackStateCompat.ACTION_REWIND;
    if (fastForwardIncrementMs > 0) actions |= PlaybackStateCompat.ACTION_FAST_FORWARD;
    if (playbackPreparer != null) actions |= playbackPreparer.getSupportedPrepareActions();
    return actions;
  }

  private static int toSessionState(int exoState, boolean playWhenReady) {
    switch (exoState) {
      case Player.STATE_BUFFERING:
        return playWhenReady ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
      case Player.STATE_READY:
        return playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
      // ExoPlayer's connector reports an ended player as stopped; this stub reports it as paused.
      case Player.STATE_ENDED:
        // The item stays presented at its end (play starts it again), as after a pause.
        return PlaybackStateCompat.STATE_PAUSED;
      default:
        return PlaybackStateCompat.STATE_NONE;
    }
  }

  private void seekBy(long deltaMs) {
    long position = Math.max(player.getCurrentPosition() + deltaMs, 0);
    long duration = player.getDuration();
    if (duration != C.TIME_UNSET) position = Math.min(position, duration);
    controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), position);
  }

  private void prepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras) {
    // ExoPlayer's connector passes this on only when the preparer's supported prepare actions
    // include the matching prepare or play from media id flag; this stub checks only that a
    // preparer is set.
    if (playbackPreparer != null) {
      playbackPreparer.onPrepareFromMediaId(mediaId, playWhenReady, extras != null ? extras : new Bundle());
    }
  }

  private final class PlayerListener implements Player.EventListener {
    @Override
    public void onEvents(Player player, Player.Events events) {
      invalidateMediaSessionPlaybackState();
    }
  }

  private final class SessionCallback extends MediaSessionCompat.Callback {
    @Override
    public void onPlay() {
      if (player == null) return;
      if (player.getPlaybackState() == Player.STATE_IDLE && playbackPreparer != null) {
        playbackPreparer.onPrepare(true);
      } else if (player.getPlaybackState() == Player.STATE_ENDED) {
        controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
      }
      controlDispatcher.dispatchSetPlayWhenReady(player, true);
    }

    @Override
    public void onPause() {
      if (player != null) controlDispatcher.dispatchSetPlayWhenReady(player, false);
    }

    @Override
    public void onStop() {
      if (player != null) controlDispatcher.dispatchStop(player, true);
    }

    @Override
    public void onSeekTo(long positionMs) {
      if (player != null) {
        controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
      }
    }

    @Override
    public void onRewind() {
      if (player != null && rewindIncrementMs > 0) seekBy(-rewindIncrementMs);
    }

    @Override
    public void onFastForward() {
      if (player != null && fastForwardIncrementMs > 0) seekBy(fastForwardIncrementMs);
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
      prepareFromMediaId(mediaId, false, extras);
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
      prepareFromMediaId(mediaId, true, extras);
    }

    @Override
    public void onCommand(String command, Bundle extras, ResultReceiver cb) {
      if (player != null && playbackPreparer != null) {
        playbackPreparer.onCommand(player, controlDispatcher, command, extras, cb);
      }
    }
  }
}
