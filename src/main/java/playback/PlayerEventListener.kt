package playback

import captions.CaptionGroup

/** Handed in by whoever listens to the player. */
interface PlayerEventListener {
    fun onParametersChanged(settings: PlaybackSettings)
    fun onAudioAttributesChanged(settings: AudioSettings)
    fun onCaptionsChanged(captions: CaptionGroup)
}
