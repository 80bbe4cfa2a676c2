/*
 * Routes a message on one user channel to the UserHostApi method chosen by the fixed kind, 0 to 13
 * in UserHostApi's declaration order (delete is 0, reauthenticateWithProvider is 13).
 * ChannelHandler.onMessage supplies the argument list and builds the reply from the result or the
 * exception.
 */
package authapi;

import authuser.UserHostApi;

import java.util.List;

/** Handles one FirebaseAuthUserHostApi channel: the kind picks the operation. */
public class UserHostHandler extends ChannelHandler<UserHostApi> {
    public UserHostHandler(UserHostApi api, int kind) {
        super(api, kind);
    }

    @Override
    protected Object call(List<Object> args) throws Exception {
        return switch (kind) {
            case 0 -> api.delete(args);
            case 1 -> api.reload(args);
            case 2 -> api.sendEmailVerification(args);
            case 3 -> api.unlink(args);
            case 4 -> api.updateEmail(args);
            case 5 -> api.updatePassword(args);
            case 6 -> api.updatePhoneNumber(args);
            case 7 -> api.updateProfile(args);
            case 8 -> api.verifyBeforeUpdateEmail(args);
            case 9 -> api.getIdToken(args);
            case 10 -> api.linkWithCredential(args);
            case 11 -> api.linkWithProvider(args);
            case 12 -> api.reauthenticateWithCredential(args);
            case 13 -> api.reauthenticateWithProvider(args);
            // A kind of 14 or above, or any negative kind, throws; for 14 the reply becomes
            // ["IllegalArgumentException", "No user operation 14", null].
            default -> throw new IllegalArgumentException("No user operation " + kind);
        };
    }
}
