/*
 * Declares the twenty-two sign-in operations that AuthHostHandler reaches by kind, numbered 0 to
 * 21 in the order declared here, so adding or reordering a method means renumbering the handler's
 * switch to match. Each gets the channel message's argument list unchanged and returns the value
 * wrapped as the one element of a success reply; any exception, checked or not, is caught by
 * ChannelHandler.onMessage and replied as [simple class name, message, cause string or null].
 */
package authapi;

import java.util.List;

/** The sign-in operations, one per FirebaseAuthHostApi channel; each takes the message's arguments. */
public interface AuthHostApi {
    /**
     * Kind 0; the reply is [returned value], which may itself be null.
     */
    Object registerIdTokenListener(List<Object> args) throws Exception;
    Object verifyPasswordResetCode(List<Object> args) throws Exception;
    Object registerAuthStateListener(List<Object> args) throws Exception;
    Object verifyPhoneNumber(List<Object> args) throws Exception;
    Object revokeTokenWithAuthorizationCode(List<Object> args) throws Exception;
    Object useEmulator(List<Object> args) throws Exception;
    Object applyActionCode(List<Object> args) throws Exception;
    Object checkActionCode(List<Object> args) throws Exception;
    Object confirmPasswordReset(List<Object> args) throws Exception;
    Object createUserWithEmailAndPassword(List<Object> args) throws Exception;
    Object signInAnonymously(List<Object> args) throws Exception;
    Object signInWithEmailAndPassword(List<Object> args) throws Exception;
    Object signInWithCredential(List<Object> args) throws Exception;
    Object signInWithCustomToken(List<Object> args) throws Exception;
    Object signInWithEmailLink(List<Object> args) throws Exception;
    Object signInWithProvider(List<Object> args) throws Exception;
    Object signOut(List<Object> args) throws Exception;
    Object fetchSignInMethodsForEmail(List<Object> args) throws Exception;
    Object sendPasswordResetEmail(List<Object> args) throws Exception;
    Object sendSignInLinkToEmail(List<Object> args) throws Exception;
    Object setLanguageCode(List<Object> args) throws Exception;
    Object setSettings(List<Object> args) throws Exception;
}
