/*
 * A mutable slot for the current PlaybackInfo snapshot, which is swapped rather than edited.
 */
package engine

class PlaybackHolder(var playbackInfo: PlaybackInfo)
