package ordinal;

public final class Ordinals {
    private Ordinals() {
    }

    /** The ordinals 1 to n, in order; empty for n below 1. */
    public static int[] range(int n) {
        int[] ordinals = new int[Math.max(n, 0)];
        for (int i = 0; i < ordinals.length; i++) {
            ordinals[i] = i + 1;
        }
        return ordinals;
    }
}
