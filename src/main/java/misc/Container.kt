package misc

/** The default value of MixedHolder's unnamed kinds; holds only its size. */
class Container(val size: Int)
