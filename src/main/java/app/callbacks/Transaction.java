package app.callbacks;

import b5.m_2;

/** A transaction: reads see the store as it is now. */
public final class Transaction {
    public DocumentSnapshot get(m_2 reference) {
        return new DocumentSnapshot(reference.path, reference.store.docs.get(reference.path));
    }
}
