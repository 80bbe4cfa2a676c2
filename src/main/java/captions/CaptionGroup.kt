package captions

/** The captions a player reports to its listeners. */
class CaptionGroup
