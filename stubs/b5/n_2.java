// Stand-in for the document store's server-timestamp behaviour.
package b5;

public enum n_2 {
    NONE, ESTIMATE, PREVIOUS
}
