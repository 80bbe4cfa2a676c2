// Stand-in for a loader's parameters.
package e5;

public final class t_2 {
    public final int maxLength;

    public t_2(int maxLength) {
        this.maxLength = maxLength;
    }
}
