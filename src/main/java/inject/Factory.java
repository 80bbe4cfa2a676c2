package inject;

/** Builds instances of one class; only stored in maps keyed by that class. */
public interface Factory {
}
