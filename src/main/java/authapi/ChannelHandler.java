package authapi;

import channel.Messenger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Handles one auth channel: the kind picks the api operation, which gets the message's arguments.
 * The reply is what the channel's other side expects: [result] on success, [error class, message,
 * cause] when the operation throws.
 */
public abstract class ChannelHandler<A> implements Messenger.MessageHandler {
    protected final A api;
    protected final int kind;

    protected ChannelHandler(A api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    protected abstract Object call(List<Object> args) throws Exception;

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Object message, Messenger.Reply reply) {
        List<Object> wrapped;
        try {
            wrapped = Collections.singletonList(call((List<Object>) message));
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            wrapped = Arrays.asList(t.getClass().getSimpleName(), t.getMessage(), cause == null ? null : cause.toString());
        }
        reply.reply(wrapped);
    }
}
