package authapi;

import channel.Messenger;

import java.util.List;

/** Handles one MultiFactorTotpSecretHostApi channel: the kind picks the operation. */
public class TotpSecretHandler implements Messenger.MessageHandler {
    private final TotpSecretHostApi api;
    private final int kind;

    public TotpSecretHandler(TotpSecretHostApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Object message, Messenger.Reply reply) {
        List<Object> args = (List<Object>) message;
        AuthHostHandler.answer(reply, () -> switch (kind) {
            case 0 -> api.generateQrCodeUrl(args);
            case 1 -> api.openInOtpApp(args);
            default -> throw new IllegalArgumentException("No totp secret operation " + kind);
        });
    }
}
