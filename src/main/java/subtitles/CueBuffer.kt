package subtitles

/** Queues encoded cues; the ones that are output go on to [out]. */
class CueBuffer(val outputStartTimeUs: Long, private val out: (EncodedCues) -> Unit) {
    val pending = ArrayDeque<EncodedCues>()

    fun output(encoded: EncodedCues) = out(encoded)
}
