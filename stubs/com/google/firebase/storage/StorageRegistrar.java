// Stand-in for the storage SDK's component registrar.
package com.google.firebase.storage;

import components.DependencyContainer;

import java.util.concurrent.Executor;

public class StorageRegistrar {
    // The storage component: the executor its transfers run on.
    public static final class Component {
        public final Executor executor;

        Component(Executor executor) {
            this.executor = executor;
        }
    }

    public static Component a(StorageRegistrar registrar, DependencyContainer container) {
        return new Component(container.get(Executor.class));
    }
}
