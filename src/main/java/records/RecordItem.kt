package records

/** A record that CallbackAdapter's mapping passes through unchanged. */
class RecordItem
