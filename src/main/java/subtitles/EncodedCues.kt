package subtitles

/** Cues in CueEncoder's byte form; the start time stays outside the bytes. */
class EncodedCues(val startTimeUs: Long, val data: ByteArray)
