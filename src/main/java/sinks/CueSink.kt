package sinks

import subtitles.TimedCues

/** Takes cues as they are, handed in by the caller. */
fun interface CueSink {
    fun consume(cues: TimedCues)
}
