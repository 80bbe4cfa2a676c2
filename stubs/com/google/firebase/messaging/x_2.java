// Stand-in for the engine's basic message channel: one channel name on a messenger.
package com.google.firebase.messaging;

import channel.Messenger;
import channel.StandardCodec;

public class x_2 {
    private final String name;
    private final Messenger messenger;

    // The kind, codec and task queue pick the engine's transport, which the stand-in does not model.
    public x_2(int kind, String name, Messenger messenger, StandardCodec codec, Object taskQueue) {
        this.name = name;
        this.messenger = messenger;
    }

    /** Gives this channel's messages to the handler; null removes it. */
    public void i0(Messenger.MessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }
}
