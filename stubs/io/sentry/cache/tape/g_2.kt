// Stand-in for the error-reporting SDK's file queue: entries stored as [length][bytes].
package io.sentry.cache.tape

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class g_2(file: File, private val raf: RandomAccessFile, private val maxElements: Int) {
    private val entries = ArrayList<ByteArray>()

    init {
        // A length that runs past the end (or a cut-off length) means the file is corrupt.
        while (raf.filePointer < raf.length()) {
            val size = raf.readInt()
            if (size < 0 || size > raf.length() - raf.filePointer) {
                throw IOException("Corrupt queue file $file")
            }
            entries.add(ByteArray(size).also { raf.readFully(it) })
        }
    }

    @Synchronized
    fun add(bytes: ByteArray) {
        entries.add(bytes)
        // Only the newest maxElements are kept.
        while (entries.size > maxElements) {
            entries.removeAt(0)
        }
        raf.setLength(0)
        for (entry in entries) {
            raf.writeInt(entry.size)
            raf.write(entry)
        }
    }

    @Synchronized
    fun read(): List<ByteArray> = ArrayList(entries)

    companion object {
        fun q(file: File) = RandomAccessFile(file, "rwd")
    }
}
