// Stand-in for the error-reporting SDK's processor that snapshots the view tree.
package io.sentry.android.core;

import android.view.View;
import android.view.ViewGroup;

import io.sentry.protocol.G_2;

import java.util.ArrayList;
import java.util.List;

public final class ViewHierarchyEventProcessor {
    /** Exports the children of a view it knows (e.g. another UI toolkit's host); true when it did. */
    public interface Exporter {
        boolean export(G_2 parent, View view);
    }

    private ViewHierarchyEventProcessor() {
    }

    public static G_2 c(View view) {
        return new G_2(view.getClass().getName(), view.getWidth(), view.getHeight());
    }

    public static void a(View view, G_2 node, List<Exporter> exporters) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        for (Exporter exporter : exporters) {
            if (exporter.export(node, view)) {
                return;
            }
        }
        ViewGroup group = (ViewGroup) view;
        List<G_2> children = new ArrayList<>(group.getChildCount());
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            G_2 childNode = c(child);
            children.add(childNode);
            a(child, childNode, exporters);
        }
        node.children = children;
    }
}
