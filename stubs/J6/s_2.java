// Stand-in for the channel plug-in's reply callback of a query call.
package J6;

public interface s_2 {
    void success(Object result);

    void a(Exception error);
}
