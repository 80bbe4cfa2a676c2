// Stand-in for the media library's condition variable.
package o4;

public final class b_2 {
    private volatile boolean open;

    // Opens the condition: the awaited work is done.
    public void b() {
        open = true;
    }

    public boolean isOpen() {
        return open;
    }
}
