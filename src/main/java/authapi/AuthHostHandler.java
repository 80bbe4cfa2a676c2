/*
 * Routes a message on one sign-in channel to the matching AuthHostApi method. The kind given at
 * construction is fixed, so each channel needs its own handler; ChannelHandler.onMessage casts the
 * message to a list, calls call, and wraps the result or the thrown error as the reply.
 */
package authapi;

import java.util.List;

/** Handles one FirebaseAuthHostApi channel: the kind picks the operation. */
public class AuthHostHandler extends ChannelHandler<AuthHostApi> {
    public AuthHostHandler(AuthHostApi api, int kind) {
        super(api, kind);
    }

    @Override
    protected Object call(List<Object> args) throws Exception {
        // Kinds follow AuthHostApi's declaration order: 0 is registerIdTokenListener and 21 is
        // setSettings.
        return switch (kind) {
            case 0 -> api.registerIdTokenListener(args);
            case 1 -> api.verifyPasswordResetCode(args);
            case 2 -> api.registerAuthStateListener(args);
            case 3 -> api.verifyPhoneNumber(args);
            case 4 -> api.revokeTokenWithAuthorizationCode(args);
            case 5 -> api.useEmulator(args);
            case 6 -> api.applyActionCode(args);
            case 7 -> api.checkActionCode(args);
            case 8 -> api.confirmPasswordReset(args);
            case 9 -> api.createUserWithEmailAndPassword(args);
            case 10 -> api.signInAnonymously(args);
            case 11 -> api.signInWithEmailAndPassword(args);
            case 12 -> api.signInWithCredential(args);
            case 13 -> api.signInWithCustomToken(args);
            case 14 -> api.signInWithEmailLink(args);
            case 15 -> api.signInWithProvider(args);
            case 16 -> api.signOut(args);
            case 17 -> api.fetchSignInMethodsForEmail(args);
            case 18 -> api.sendPasswordResetEmail(args);
            case 19 -> api.sendSignInLinkToEmail(args);
            case 20 -> api.setLanguageCode(args);
            case 21 -> api.setSettings(args);
            // An unknown kind, say 30, throws here, and ChannelHandler replies
            // ["IllegalArgumentException", "No auth operation 30", null].
            default -> throw new IllegalArgumentException("No auth operation " + kind);
        };
    }
}
