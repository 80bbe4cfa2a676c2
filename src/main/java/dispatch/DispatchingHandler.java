package dispatch;

import authapi.AuthHostHandler;
import authapi.ResolverHostApi;
import channel.Messenger;

import java.util.List;

/** Handles the resolveSignIn channel, which the set-up pairs with kind 12. */
public class DispatchingHandler implements Messenger.MessageHandler {
    private final ResolverHostApi api;
    private final int kind;

    public DispatchingHandler(ResolverHostApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Object message, Messenger.Reply reply) {
        List<Object> args = (List<Object>) message;
        AuthHostHandler.answer(reply, () -> switch (kind) {
            case 12 -> api.resolveSignIn(args);
            default -> throw new IllegalArgumentException("No resolver operation " + kind);
        });
    }
}
