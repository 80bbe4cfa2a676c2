package loading

/** One unit of loading work, handed in by whoever runs the load. */
interface Loadable
