package authapi;

import java.util.List;

/** The one-time-password second factor, one operation per MultiFactorTotpHostApi channel. */
public interface TotpHostApi {
    Object generateSecret(List<Object> args) throws Exception;
    Object getAssertionForEnrollment(List<Object> args) throws Exception;
    Object getAssertionForSignIn(List<Object> args) throws Exception;
}
