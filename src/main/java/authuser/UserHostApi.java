/*
 * Declares the fourteen user operations that UserHostHandler reaches by kind, in declaration
 * order, from 0 for delete up to 13 for reauthenticateWithProvider. Each gets the channel
 * message's decoded argument list as is and returns the value sent back as the single element of
 * the reply; anything it throws becomes an error reply of class name, message and cause text.
 */
package authuser;

import java.util.List;

/** The signed-in user's operations, one per FirebaseAuthUserHostApi channel; each takes the message's arguments. */
public interface UserHostApi {
    Object delete(List<Object> args) throws Exception;
    Object reload(List<Object> args) throws Exception;
    Object sendEmailVerification(List<Object> args) throws Exception;
    Object unlink(List<Object> args) throws Exception;
    Object updateEmail(List<Object> args) throws Exception;
    Object updatePassword(List<Object> args) throws Exception;
    Object updatePhoneNumber(List<Object> args) throws Exception;
    Object updateProfile(List<Object> args) throws Exception;
    Object verifyBeforeUpdateEmail(List<Object> args) throws Exception;
    Object getIdToken(List<Object> args) throws Exception;
    Object linkWithCredential(List<Object> args) throws Exception;
    Object linkWithProvider(List<Object> args) throws Exception;
    Object reauthenticateWithCredential(List<Object> args) throws Exception;
    Object reauthenticateWithProvider(List<Object> args) throws Exception;
}
