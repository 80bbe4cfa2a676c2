// Stand-in for the channel plug-in's reply callback of a transaction read.
package J6;

public interface t_2 {
    void success(Object result);

    void a(Exception error);
}
