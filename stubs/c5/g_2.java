// Stand-in for the resource that a load awaits.
package c5;

public final class g_2 {
    public final String data;

    public g_2(String data) {
        this.data = data;
    }
}
