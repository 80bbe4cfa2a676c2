package playback

/** The playback parameters a player reports to its listeners. */
class PlaybackSettings
