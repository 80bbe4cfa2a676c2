package authapi;

import channel.Messenger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Handles one FirebaseAuthHostApi channel: the kind picks the operation. */
public class AuthHostHandler implements Messenger.MessageHandler {
    private final AuthHostApi api;
    private final int kind;

    public AuthHostHandler(AuthHostApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Object message, Messenger.Reply reply) {
        List<Object> args = (List<Object>) message;
        answer(reply, () -> switch (kind) {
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
            default -> throw new IllegalArgumentException("No auth operation " + kind);
        });
    }

    /**
     * Runs an operation and replies as the channel's other side expects: [result] on success,
     * [error class, message, cause] when it throws. Shared by all auth channel handlers.
     */
    public static void answer(Messenger.Reply reply, Callable<Object> operation) {
        List<Object> wrapped;
        try {
            wrapped = Collections.singletonList(operation.call());
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            wrapped = Arrays.asList(t.getClass().getSimpleName(), t.getMessage(), cause == null ? null : cause.toString());
        }
        reply.reply(wrapped);
    }
}
