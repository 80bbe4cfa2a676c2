package app.callbacks

/** A single-document read issued against [firestore], the store instance. */
class DocumentLookup(val firestore: Any)
