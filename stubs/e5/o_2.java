// Stand-in for a loader: hands the awaited resource to its target, cut to the requested length.
package e5;

import android.content.Context;

public final class o_2 {
    public void a(Context context, c5.g_2 value, t_2 params, k5.h_2 target) {
        target.loaded = value.data.substring(0, Math.min(params.maxLength, value.data.length()));
    }
}
