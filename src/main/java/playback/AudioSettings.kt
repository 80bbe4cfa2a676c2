package playback

/** The audio attributes a player reports to its listeners. */
class AudioSettings
