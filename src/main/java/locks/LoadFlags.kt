package locks

object LoadFlags {
    val lock = Any()

    // Read and written under lock. While off, finished loads count as failures.
    var enabled = true
}
