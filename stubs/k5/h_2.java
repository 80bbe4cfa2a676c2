// Stand-in for the target that a load fills.
package k5;

public final class h_2 {
    public volatile String loaded;
}
