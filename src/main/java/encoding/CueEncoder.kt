package encoding

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** Bytes: the duration, the cue count, then each cue as a UTF-8 length and its bytes. */
object CueEncoder {
    fun encode(durationUs: Long, cues: List<String>): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeLong(durationUs)
            out.writeInt(cues.size)
            for (cue in cues) {
                val text = cue.toByteArray()
                out.writeInt(text.size)
                out.write(text)
            }
        }
        return bytes.toByteArray()
    }
}
