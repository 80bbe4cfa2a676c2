package mutations

/** The pending local write of a document and the largest batch it comes from. */
class Overlay(val largestBatchId: Int, val mutation: Mutation)
