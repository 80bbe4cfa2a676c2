package app.callbacks;

import b5.m_2;

/** A transaction: reads see the store as it is now. */
public final class g0_2 {
    public F_2 a(m_2 reference) {
        return new F_2(reference.path, reference.store.docs.get(reference.path));
    }
}
