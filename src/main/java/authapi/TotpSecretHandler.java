/*
 * Routes a message on one secret channel to TotpSecretHostApi, with kind 0 going to
 * generateQrCodeUrl and 1 to openInOtpApp; any other kind throws, and ChannelHandler sends that
 * back as an error reply.
 */
package authapi;

import java.util.List;

/** Handles one MultiFactorTotpSecretHostApi channel: the kind picks the operation. */
public class TotpSecretHandler extends ChannelHandler<TotpSecretHostApi> {
    public TotpSecretHandler(TotpSecretHostApi api, int kind) {
        super(api, kind);
    }

    @Override
    protected Object call(List<Object> args) throws Exception {
        return switch (kind) {
            case 0 -> api.generateQrCodeUrl(args);
            case 1 -> api.openInOtpApp(args);
            default -> throw new IllegalArgumentException("No totp secret operation " + kind);
        };
    }
}
