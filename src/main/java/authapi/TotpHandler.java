package authapi;

import channel.Messenger;

import java.util.List;

/** Handles one MultiFactorTotpHostApi channel: the kind picks the operation. */
public class TotpHandler implements Messenger.MessageHandler {
    private final TotpHostApi api;
    private final int kind;

    public TotpHandler(TotpHostApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Object message, Messenger.Reply reply) {
        List<Object> args = (List<Object>) message;
        AuthHostHandler.answer(reply, () -> switch (kind) {
            case 0 -> api.generateSecret(args);
            case 1 -> api.getAssertionForEnrollment(args);
            case 2 -> api.getAssertionForSignIn(args);
            default -> throw new IllegalArgumentException("No totp operation " + kind);
        });
    }
}
