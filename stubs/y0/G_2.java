// Stand-in for the media library's audio track configuration, handed back once its track is released.
package y0;

public final class G_2 {
}
