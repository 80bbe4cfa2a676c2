package engine

import playback.PlaybackSettings

/** A snapshot of the player's state; a new one replaces it on each change. */
class PlaybackInfo(val playbackParameters: PlaybackSettings)
