package subtitles

/** Cue texts shown from [startTimeUs] for [durationUs]. */
class TimedCues(val startTimeUs: Long, val durationUs: Long, val cues: List<String>)
