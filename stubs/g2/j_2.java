// Stand-in for the media library's audio-sink listener, told when a released track is done.
package g2;

import y0.G_2;

public interface j_2 {
    void a(G_2 info);
}
