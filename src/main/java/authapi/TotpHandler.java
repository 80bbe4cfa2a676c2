/*
 * Routes a message on one one-time-password channel to TotpHostApi: kind 0 generateSecret, 1
 * getAssertionForEnrollment, 2 getAssertionForSignIn. Any other kind throws, which ChannelHandler
 * turns into an error reply naming IllegalArgumentException.
 */
package authapi;

import java.util.List;

/** Handles one MultiFactorTotpHostApi channel: the kind picks the operation. */
public class TotpHandler extends ChannelHandler<TotpHostApi> {
    public TotpHandler(TotpHostApi api, int kind) {
        super(api, kind);
    }

    @Override
    protected Object call(List<Object> args) throws Exception {
        return switch (kind) {
            case 0 -> api.generateSecret(args);
            case 1 -> api.getAssertionForEnrollment(args);
            case 2 -> api.getAssertionForSignIn(args);
            default -> throw new IllegalArgumentException("No totp operation " + kind);
        };
    }
}
