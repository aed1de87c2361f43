// Stand-in for ExoPlayer 2.14's extension com.google.android.exoplayer2.ext.mediasession (not the
// real library): the members the playback handler calls.
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

/**
 * Connects a player to a MediaSessionCompat: the session shows the player's state, the enabled
 * actions and the provider's metadata, and its transport controls reach the player through the
 * control dispatcher.
 */
public final class MediaSessionConnector {

  /** Gives the metadata the session shows for the player's current item. */
  public interface MediaMetadataProvider {
    MediaMetadataCompat getMetadata(Player player);
  }

  /**
   * ExoPlayer's own ALL_PLAYBACK_ACTIONS also includes ACTION_SET_REPEAT_MODE and
   * ACTION_SET_SHUFFLE_MODE. This stub leaves both out, so setEnabledPlaybackActions masks them
   * off and the session never offers them.
   */
  public static final long ALL_PLAYBACK_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
      | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
      | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_FAST_FORWARD
      | PlaybackStateCompat.ACTION_REWIND | PlaybackStateCompat.ACTION_STOP;

  private static final MediaMetadataCompat METADATA_EMPTY = new MediaMetadataCompat.Builder().build();

  public final MediaSessionCompat mediaSession;

  private final ComponentListener componentListener = new ComponentListener();
  private final Handler handler = new Handler(Util.getCurrentOrMainLooper());

  @Nullable private Player player;
  private ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
  private long enabledPlaybackActions = ALL_PLAYBACK_ACTIONS;
  @Nullable private MediaMetadataProvider mediaMetadataProvider;

  public MediaSessionConnector(MediaSessionCompat mediaSession) {
    this.mediaSession = mediaSession;
  }

  /** Attaches the player (null detaches the current one). */
  public void setPlayer(@Nullable Player player) {
    if (this.player != null) {
      this.player.removeListener(componentListener);
    }
    this.player = player;
    if (player != null) {
      player.addListener(componentListener);
      mediaSession.setCallback(componentListener, handler);
    } else {
      mediaSession.setCallback(null);
    }
    invalidateMediaSessionPlaybackState();
    invalidateMediaSessionMetadata();
  }

  public void setControlDispatcher(ControlDispatcher controlDispatcher) {
    this.controlDispatcher = controlDispatcher;
    invalidateMediaSessionPlaybackState();
  }

  /** The PlaybackStateCompat.ACTION_* flags the session may offer and accept. */
  public void setEnabledPlaybackActions(long enabledPlaybackActions) {
    this.enabledPlaybackActions = enabledPlaybackActions & ALL_PLAYBACK_ACTIONS;
    invalidateMediaSessionPlaybackState();
  }

  public void setMediaMetadataProvider(@Nullable MediaMetadataProvider mediaMetadataProvider) {
    this.mediaMetadataProvider = mediaMetadataProvider;
    invalidateMediaSessionMetadata();
  }

  /** Asks the provider again and puts its metadata into the session. */
  public void invalidateMediaSessionMetadata() {
    MediaMetadataCompat metadata = mediaMetadataProvider != null && player != null
        ? mediaMetadataProvider.getMetadata(player)
        : METADATA_EMPTY;
    mediaSession.setMetadata(metadata != null ? metadata : METADATA_EMPTY);
  }

  /** Puts the player's state, position, speed and the offered actions into the session. */
  public void invalidateMediaSessionPlaybackState() {
    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
    Player player = this.player;
    if (player == null) {
      builder.setActions(0).setState(PlaybackStateCompat.STATE_NONE, 0, 0, SystemClock.elapsedRealtime());
      mediaSession.setPlaybackState(builder.build());
      return;
    }
    int state;
    if (player.getPlayerError() != null) {
      state = PlaybackStateCompat.STATE_ERROR;
      // In this stub, every player error sets ERROR_CODE_UNKNOWN_ERROR with the error's own
      // message. ExoPlayer's connector sets an error code and message only through an
      // ErrorMessageProvider or a custom error; otherwise it reports STATE_ERROR with no message.
      builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, player.getPlayerError().getMessage());
    } else {
      switch (player.getPlaybackState()) {
        case Player.STATE_BUFFERING:
          state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
          break;
        case Player.STATE_READY:
          state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
          break;
        case Player.STATE_ENDED:
          state = PlaybackStateCompat.STATE_STOPPED;
          break;
        default:
          state = PlaybackStateCompat.STATE_NONE;
          break;
      }
    }
    float speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
    builder.setActions(buildPlaybackActions(player))
        .setBufferedPosition(player.getBufferedPosition())
        .setState(state, player.getCurrentPosition(), speed, SystemClock.elapsedRealtime());
    mediaSession.setPlaybackState(builder.build());
  }

  // Seeking, rewind and fast-forward are offered only while the current item can seek.
  private long buildPlaybackActions(Player player) {
    long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY
        | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP;
    boolean seekable = !player.getCurrentTimeline().isEmpty() && !player.isPlayingAd()
        && player.isCurrentWindowSeekable();
    if (seekable) {
      actions |= PlaybackStateCompat.ACTION_SEEK_TO;
      if (controlDispatcher.isFastForwardEnabled()) {
        actions |= PlaybackStateCompat.ACTION_FAST_FORWARD;
      }
      if (controlDispatcher.isRewindEnabled()) {
        actions |= PlaybackStateCompat.ACTION_REWIND;
      }
    }
    return actions & enabledPlaybackActions;
  }

  private boolean canDispatch(long action) {
    return player != null && (enabledPlaybackActions & action) != 0;
  }

  private final class ComponentListener extends MediaSessionCompat.Callback implements Player.Listener {

    @Override
    public void onEvents(Player player, Player.Events events) {
      if (events.containsAny(Player.EVENT_TIMELINE_CHANGED, Player.EVENT_MEDIA_ITEM_TRANSITION,
          Player.EVENT_POSITION_DISCONTINUITY)) {
        invalidateMediaSessionMetadata();
      }
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onPlay() {
      if (canDispatch(PlaybackStateCompat.ACTION_PLAY)) {
        if (player.getPlaybackState() == Player.STATE_IDLE) {
          controlDispatcher.dispatchPrepare(player);
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
          controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
        }
        controlDispatcher.dispatchSetPlayWhenReady(player, true);
      }
    }

    @Override
    public void onPause() {
      if (canDispatch(PlaybackStateCompat.ACTION_PAUSE)) {
        controlDispatcher.dispatchSetPlayWhenReady(player, false);
      }
    }

    @Override
    public void onSeekTo(long positionMs) {
      if (canDispatch(PlaybackStateCompat.ACTION_SEEK_TO)) {
        controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
      }
    }

    @Override
    public void onFastForward() {
      if (canDispatch(PlaybackStateCompat.ACTION_FAST_FORWARD)) {
        controlDispatcher.dispatchFastForward(player);
      }
    }

    @Override
    public void onRewind() {
      if (canDispatch(PlaybackStateCompat.ACTION_REWIND)) {
        controlDispatcher.dispatchRewind(player);
      }
    }

    @Override
    public void onStop() {
      if (canDispatch(PlaybackStateCompat.ACTION_STOP)) {
        controlDispatcher.dispatchStop(player, /* reset= */ true);
      }
    }
  }
}
