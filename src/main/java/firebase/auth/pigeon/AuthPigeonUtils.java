/*
 * Connects named message channels on a Messenger to handler objects for several authentication
 * host APIs, and also holds small string, map, logging and name-parsing helpers. Each setUp method
 * builds one x_2 per channel name with a codec, then calls i0 with a handler wrapping the given
 * api, or with null when api is null. Handlers built from the same api differ only by the integer
 * passed beside it, so that number is what ties a channel name to its behaviour. The parse methods
 * walk a fixed list of names and return the index plus one of the first exact match. They rethrow
 * any failure as the original exception, unwrapped and undeclared. No state is kept between calls.
 */
package firebase.auth.pigeon;

import authapi.AuthCodecs;
import authapi.AuthHostApi;
import authapi.AuthHostHandler;
import authapi.ResolverHostApi;
import authapi.TotpHandler;
import authapi.TotpHostApi;
import authapi.TotpSecretHandler;
import authapi.TotpSecretHostApi;
import authapi.UserHostHandler;

import authuser.UserHostApi;

import callbacks.Listener;
import callbacks.ListenerAdapter;

import channel.Messenger;
import channel.StandardCodec;

import com.google.firebase.messaging.x_2;

import dispatch.DispatchingHandler;

import inject.Factory;

import logging.Logger;

import ordinal.Ordinals;

import registry.Registrar;

import session.Session;
import session.SessionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AuthPigeonUtils {
    /**
     * Builds two channels. Unlike the other setUp methods, each channel here gets its own new
     * StandardCodec instead of a codec constant read from AuthCodecs. A null api still creates
     * both channels, and each is given null in place of a handler.
     */
    public static void setUpMultiFactorTotpSecretHostApi(Messenger messenger, TotpSecretHostApi api) {
        x_2 generateQrCodeUrlChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.generateQrCodeUrl", messenger, new StandardCodec(), null);
        if (api != null) {
            // Both handlers wrap the same api, so the second TotpSecretHandler argument is the
            // only thing that tells them apart: 0 for generateQrCodeUrl, 1 for openInOtpApp.
            generateQrCodeUrlChannel.i0(new TotpSecretHandler(api, 0));
        } else {
            generateQrCodeUrlChannel.i0(null);
        }
        x_2 openInOtpAppChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.openInOtpApp", messenger, new StandardCodec(), null);
        if (api != null) {
            openInOtpAppChannel.i0(new TotpSecretHandler(api, 1));
        } else {
            openInOtpAppChannel.i0(null);
        }
    }

    /**
     * Twenty-two channels share the single codec read from AuthCodecs.authHostCodec. Their
     * AuthHostHandler selectors cover 0 to 21, with each value used exactly once, so a new channel
     * needs an unused number.
     */
    public static void setUpAuthHostApi(Messenger messenger, AuthHostApi api) {
        AuthCodecs codec = AuthCodecs.authHostCodec;
        x_2 registerIdTokenListenerChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.registerIdTokenListener", messenger, codec, null);
        if (api != null) {
            registerIdTokenListenerChannel.i0(new AuthHostHandler(api, 0));
        } else {
            registerIdTokenListenerChannel.i0(null);
        }
        x_2 registerAuthStateListenerChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.registerAuthStateListener", messenger, codec, null);
        if (api != null) {
            // The selector here is 2, not 1. The numbers do not follow channel order: 1, 3 and 4
            // go to the last three channels. When moving or adding a channel, carry its number
            // with it rather than renumbering by position.
            registerAuthStateListenerChannel.i0(new AuthHostHandler(api, 2));
        } else {
            registerAuthStateListenerChannel.i0(null);
        }
        x_2 useEmulatorChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.useEmulator", messenger, codec, null);
        if (api != null) {
            useEmulatorChannel.i0(new AuthHostHandler(api, 5));
        } else {
            useEmulatorChannel.i0(null);
        }
        x_2 applyActionCodeChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.applyActionCode", messenger, codec, null);
        if (api != null) {
            applyActionCodeChannel.i0(new AuthHostHandler(api, 6));
        } else {
            applyActionCodeChannel.i0(null);
        }
        x_2 checkActionCodeChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.checkActionCode", messenger, codec, null);
        if (api != null) {
            checkActionCodeChannel.i0(new AuthHostHandler(api, 7));
        } else {
            checkActionCodeChannel.i0(null);
        }
        x_2 confirmPasswordResetChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.confirmPasswordReset", messenger, codec, null);
        if (api != null) {
            confirmPasswordResetChannel.i0(new AuthHostHandler(api, 8));
        } else {
            confirmPasswordResetChannel.i0(null);
        }
        x_2 createUserChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.createUserWithEmailAndPassword", messenger, codec, null);
        if (api != null) {
            createUserChannel.i0(new AuthHostHandler(api, 9));
        } else {
            createUserChannel.i0(null);
        }
        x_2 signInAnonymouslyChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInAnonymously", messenger, codec, null);
        if (api != null) {
            signInAnonymouslyChannel.i0(new AuthHostHandler(api, 10));
        } else {
            signInAnonymouslyChannel.i0(null);
        }
        x_2 signInWithCredentialChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithCredential", messenger, codec, null);
        if (api != null) {
            signInWithCredentialChannel.i0(new AuthHostHandler(api, 12));
        } else {
            signInWithCredentialChannel.i0(null);
        }
        x_2 signInWithCustomTokenChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithCustomToken", messenger, codec, null);
        if (api != null) {
            signInWithCustomTokenChannel.i0(new AuthHostHandler(api, 13));
        } else {
            signInWithCustomTokenChannel.i0(null);
        }
        x_2 signInWithEmailAndPasswordChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithEmailAndPassword", messenger, codec, null);
        if (api != null) {
            // This channel gets 11, while the channels listed around it get 10, 12 and 13. What
            // matters is the pairing of name and selector, not where the block sits.
            signInWithEmailAndPasswordChannel.i0(new AuthHostHandler(api, 11));
        } else {
            signInWithEmailAndPasswordChannel.i0(null);
        }
        x_2 signInWithEmailLinkChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithEmailLink", messenger, codec, null);
        if (api != null) {
            signInWithEmailLinkChannel.i0(new AuthHostHandler(api, 14));
        } else {
            signInWithEmailLinkChannel.i0(null);
        }
        x_2 signInWithProviderChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithProvider", messenger, codec, null);
        if (api != null) {
            signInWithProviderChannel.i0(new AuthHostHandler(api, 15));
        } else {
            signInWithProviderChannel.i0(null);
        }
        x_2 signOutChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signOut", messenger, codec, null);
        if (api != null) {
            signOutChannel.i0(new AuthHostHandler(api, 16));
        } else {
            signOutChannel.i0(null);
        }
        x_2 fetchSignInMethodsChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.fetchSignInMethodsForEmail", messenger, codec, null);
        if (api != null) {
            fetchSignInMethodsChannel.i0(new AuthHostHandler(api, 17));
        } else {
            fetchSignInMethodsChannel.i0(null);
        }
        x_2 sendPasswordResetEmailChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.sendPasswordResetEmail", messenger, codec, null);
        if (api != null) {
            sendPasswordResetEmailChannel.i0(new AuthHostHandler(api, 18));
        } else {
            sendPasswordResetEmailChannel.i0(null);
        }
        x_2 sendSignInLinkChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.sendSignInLinkToEmail", messenger, codec, null);
        if (api != null) {
            sendSignInLinkChannel.i0(new AuthHostHandler(api, 19));
        } else {
            sendSignInLinkChannel.i0(null);
        }
        x_2 setLanguageCodeChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.setLanguageCode", messenger, codec, null);
        if (api != null) {
            setLanguageCodeChannel.i0(new AuthHostHandler(api, 20));
        } else {
            setLanguageCodeChannel.i0(null);
        }
        x_2 setSettingsChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.setSettings", messenger, codec, null);
        if (api != null) {
            setSettingsChannel.i0(new AuthHostHandler(api, 21));
        } else {
            setSettingsChannel.i0(null);
        }
        x_2 verifyPasswordResetCodeChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.verifyPasswordResetCode", messenger, codec, null);
        if (api != null) {
            // Selectors 1, 3 and 4 appear only in these last three blocks, after 21 has already
            // been used above.
            verifyPasswordResetCodeChannel.i0(new AuthHostHandler(api, 1));
        } else {
            verifyPasswordResetCodeChannel.i0(null);
        }
        x_2 verifyPhoneNumberChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.verifyPhoneNumber", messenger, codec, null);
        if (api != null) {
            verifyPhoneNumberChannel.i0(new AuthHostHandler(api, 3));
        } else {
            verifyPhoneNumberChannel.i0(null);
        }
        x_2 revokeTokenChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.revokeTokenWithAuthorizationCode", messenger, codec, null);
        if (api != null) {
            revokeTokenChannel.i0(new AuthHostHandler(api, 4));
        } else {
            revokeTokenChannel.i0(null);
        }
    }

    /**
     * Fourteen channels share AuthCodecs.userHostCodec. Their UserHostHandler selectors cover 0 to
     * 13, with each value used once.
     */
    public static void setUpUserHostApi(Messenger messenger, UserHostApi api) {
        AuthCodecs codec = AuthCodecs.userHostCodec;
        x_2 deleteChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.delete", messenger, codec, null);
        if (api != null) {
            deleteChannel.i0(new UserHostHandler(api, 0));
        } else {
            deleteChannel.i0(null);
        }
        x_2 getIdTokenChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.getIdToken", messenger, codec, null);
        if (api != null) {
            // Selectors 9 to 13 go to getIdToken and the four link and reauthenticate channels.
            // Selectors 1 to 8 go to the channels from reload onward.
            getIdTokenChannel.i0(new UserHostHandler(api, 9));
        } else {
            getIdTokenChannel.i0(null);
        }
        x_2 linkWithCredentialChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithCredential", messenger, codec, null);
        if (api != null) {
            linkWithCredentialChannel.i0(new UserHostHandler(api, 10));
        } else {
            linkWithCredentialChannel.i0(null);
        }
        x_2 linkWithProviderChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithProvider", messenger, codec, null);
        if (api != null) {
            linkWithProviderChannel.i0(new UserHostHandler(api, 11));
        } else {
            linkWithProviderChannel.i0(null);
        }
        x_2 reauthenticateWithCredentialChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithCredential", messenger, codec, null);
        if (api != null) {
            reauthenticateWithCredentialChannel.i0(new UserHostHandler(api, 12));
        } else {
            reauthenticateWithCredentialChannel.i0(null);
        }
        x_2 reauthenticateWithProviderChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithProvider", messenger, codec, null);
        if (api != null) {
            reauthenticateWithProviderChannel.i0(new UserHostHandler(api, 13));
        } else {
            reauthenticateWithProviderChannel.i0(null);
        }
        x_2 reloadChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reload", messenger, codec, null);
        if (api != null) {
            reloadChannel.i0(new UserHostHandler(api, 1));
        } else {
            reloadChannel.i0(null);
        }
        x_2 sendEmailVerificationChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.sendEmailVerification", messenger, codec, null);
        if (api != null) {
            sendEmailVerificationChannel.i0(new UserHostHandler(api, 2));
        } else {
            sendEmailVerificationChannel.i0(null);
        }
        x_2 unlinkChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.unlink", messenger, codec, null);
        if (api != null) {
            unlinkChannel.i0(new UserHostHandler(api, 3));
        } else {
            unlinkChannel.i0(null);
        }
        x_2 updateEmailChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updateEmail", messenger, codec, null);
        if (api != null) {
            updateEmailChannel.i0(new UserHostHandler(api, 4));
        } else {
            updateEmailChannel.i0(null);
        }
        x_2 updatePasswordChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updatePassword", messenger, codec, null);
        if (api != null) {
            updatePasswordChannel.i0(new UserHostHandler(api, 5));
        } else {
            updatePasswordChannel.i0(null);
        }
        x_2 updatePhoneNumberChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updatePhoneNumber", messenger, codec, null);
        if (api != null) {
            updatePhoneNumberChannel.i0(new UserHostHandler(api, 6));
        } else {
            updatePhoneNumberChannel.i0(null);
        }
        x_2 updateProfileChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updateProfile", messenger, codec, null);
        if (api != null) {
            updateProfileChannel.i0(new UserHostHandler(api, 7));
        } else {
            updateProfileChannel.i0(null);
        }
        x_2 verifyBeforeUpdateEmailChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.verifyBeforeUpdateEmail", messenger, codec, null);
        if (api != null) {
            verifyBeforeUpdateEmailChannel.i0(new UserHostHandler(api, 8));
        } else {
            verifyBeforeUpdateEmailChannel.i0(null);
        }
    }

    /**
     * A single channel, with its codec read inline from AuthCodecs.resolverCodec. It uses a
     * DispatchingHandler with selector 12 rather than a handler type named for this api.
     */
    public static void setUpMultiFactorResolverHostApi(Messenger messenger, ResolverHostApi api) {
        x_2 resolveSignInChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactoResolverHostApi.resolveSignIn", messenger, AuthCodecs.resolverCodec, null);
        if (api != null) {
            resolveSignInChannel.i0(new DispatchingHandler(api, 12));
        } else {
            resolveSignInChannel.i0(null);
        }
    }

    /**
     * Three channels share AuthCodecs.totpCodec, and their TotpHandler selectors 0, 1 and 2 follow
     * the order of the blocks.
     */
    public static void setUpMultiFactorTotpHostApi(Messenger messenger, TotpHostApi api) {
        AuthCodecs codec = AuthCodecs.totpCodec;
        x_2 generateSecretChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpHostApi.generateSecret", messenger, codec, null);
        if (api != null) {
            generateSecretChannel.i0(new TotpHandler(api, 0));
        } else {
            generateSecretChannel.i0(null);
        }
        x_2 enrollmentAssertionChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpHostApi.getAssertionForEnrollment", messenger, codec, null);
        if (api != null) {
            enrollmentAssertionChannel.i0(new TotpHandler(api, 1));
        } else {
            enrollmentAssertionChannel.i0(null);
        }
        x_2 signInAssertionChannel = new x_2(7, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpHostApi.getAssertionForSignIn", messenger, codec, null);
        if (api != null) {
            signInAssertionChannel.i0(new TotpHandler(api, 2));
        } else {
            signInAssertionChannel.i0(null);
        }
    }

    // Accepts only the ordinals 1 to 4 and returns them unchanged.
    public static int validateIndex(int index) {
        // result is set before each test, so falling out of the nested ifs returns the last value
        // checked. For example, index 3 fails the first two tests, result becomes 3, the third
        // test passes, and 3 is returned.
        int result = 1;
        if (index != 1) {
            result = 2;
            if (index != 2) {
                result = 3;
                if (index != 3) {
                    if (index == 4) {
                        return 4;
                    }
                    // Any other value, such as 0, 5 or -1, reaches `throw null`, which in Java
                    // throws a NullPointerException.
                    throw null;
                }
            }
        }
        return result;
    }

    /**
     * Takes a new session from the source and calls setUp, then activate, on that same object
     * before returning it. A null source throws NullPointerException at the first call.
     */
    public static Session configureSession(SessionSource source) {
        Session session = source.newSession();
        session.setUp();
        session.activate();
        return session;
    }

    // Cuts `start` characters from the front and `end` characters from the back.
    public static String cut(int end, int start, String value) {
        // Parameter order is end, start, value. cut(2, 1, "abcdef") becomes substring(1, 4), which
        // is "bcd". A StringIndexOutOfBoundsException is thrown when start is negative, when end
        // is negative, or when start plus end exceeds the length.
        return value.substring(start, value.length() - end);
    }

    public static String concatWithInt(int number, String prefix, String suffix) {
        // The number comes first in the parameters but lands in the middle of the result:
        // concatWithInt(5, "id", "x") gives "id5x". A null prefix throws NullPointerException from
        // the StringBuilder constructor, while a null suffix is appended as "null".
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        // A null first argument throws NullPointerException, while a null second argument is
        // appended as the text "null".
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatAll(String first, String second, String third) {
        // The same null rules hold: only a null first argument throws, and null second or third
        // arguments become "null".
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String appendBuilder(String prefix, StringBuilder builder) {
        // The cast selects append(Object), which appends String.valueOf(builder). That is the
        // builder's text at the moment of the call, or "null" when builder is null. Later changes
        // to the builder do not affect the returned string.
        return new StringBuilder(prefix).append((Object) builder).toString();
    }

    public static StringBuilder newBuilder(String value) {
        // The builder is returned, not a string, so the caller can keep appending. A null value
        // leaves the builder holding "null".
        return new StringBuilder().append(value);
    }

    public static HashMap singletonClassMap(Class type, Factory factory) {
        // Returns a raw, mutable HashMap holding one entry from the class key to the factory.
        // HashMap accepts a null key or a null factory.
        HashMap map = new HashMap<>();
        map.put(type, factory);
        return map;
    }

    public static Map immutableCopy(HashMap map) {
        // Copying first means later changes to the argument do not show through the returned map,
        // and put or remove on the result throws UnsupportedOperationException. A null map throws
        // NullPointerException from the HashMap constructor.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static void logConcat(String prefix, String suffix, String tag) {
        // The tag is the last parameter here but the first argument to Logger.log. The message is
        // prefix followed by suffix, and a null prefix throws before anything is logged.
        Logger.log(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void registerHandler(Listener listener, Registrar registrar) {
        // The registrar receives a new ListenerAdapter wrapping the listener, not the listener
        // itself.
        registrar.register(new ListenerAdapter(listener));
    }

    /**
     * Returns one more than the index of the first entry whose name equals value. For example,
     * "HapticFeedbackType.heavyImpact" matches at index 3 and yields 4, and a null value yields 1.
     */
    public static int parseHapticFeedbackType(String value) {
        try {
            for (int ordinal : Ordinals.range(5)) {
                // The returned value is ordinal, which is index plus one, so index 0 maps to 1.
                int index = ordinal - 1;
                String name = null;
                // The first ordinal has no name and only matches a null value.
                if (index == 1) {
                    name = "HapticFeedbackType.lightImpact";
                } else if (index == 2) {
                    name = "HapticFeedbackType.mediumImpact";
                } else if (index == 3) {
                    name = "HapticFeedbackType.heavyImpact";
                } else if (index == 4) {
                    name = "HapticFeedbackType.selectionClick";
                } else if (index != 0) {
                    // Any index outside 0 to 4 throws NullPointerException here, and the catch
                    // below passes it on unchanged.
                    throw null;
                }
                // The name != null test keeps equals off a null name. Matching is exact and
                // case-sensitive, so "heavyImpact" alone matches nothing.
                if ((name == null && value == null) || (name != null && name.equals(value))) {
                    return ordinal;
                }
            }
            // Reached only when no entry matched. The checked NoSuchFieldException is caught
            // immediately below and rethrown as is.
            throw new NoSuchFieldException("No such HapticFeedbackType: " + value);
        } catch (Throwable throwable) {
            // The catch covers both the NoSuchFieldException and the NullPointerException from
            // `throw null`. rethrowUnchecked throws the same object, so callers receive the
            // checked NoSuchFieldException unwrapped, even though the method declares no throws
            // clause.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased, so it performs no runtime check and the original throwable
        // propagates unchanged. At the call sites T is inferred as RuntimeException, which lets
        // the compiler accept the call without a throws clause. The method never returns normally,
        // and its RuntimeException return type exists so callers can write `throw` in front of the
        // call.
        throw (T) throwable;
    }

    /**
     * "SystemSoundType.click" returns 1 and "SystemSoundType.alert" returns 2. Any other value,
     * including null, ends in a NoSuchFieldException whose message begins "No such SoundType: ".
     */
    public static int parseSystemSoundType(String value) {
        try {
            for (int ordinal : Ordinals.range(2)) {
                int index = ordinal - 1;
                String name;
                if (index != 0) {
                    if (index == 1) {
                        name = "SystemSoundType.alert";
                    } else {
                        throw null;
                    }
                } else {
                    name = "SystemSoundType.click";
                }
                // Both branches above either assign name or throw, so equals is never called on a
                // null name. A null value simply fails to match.
                if (name.equals(value)) {
                    return ordinal;
                }
            }
            throw new NoSuchFieldException("No such SoundType: " + value);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * "Brightness.light" returns 1 and "Brightness.dark" returns 2. The lookup is exact, so
     * "light" or "Brightness.Light" falls through to the exception.
     */
    public static int parseBrightness(String value) {
        try {
            for (int ordinal : Ordinals.range(2)) {
                int index = ordinal - 1;
                String name;
                if (index != 0) {
                    if (index == 1) {
                        name = "Brightness.dark";
                    } else {
                        throw null;
                    }
                } else {
                    name = "Brightness.light";
                }
                // name is never null here, so a null value just fails to match rather than
                // throwing.
                if (name.equals(value)) {
                    return ordinal;
                }
            }
            // After the exception is thrown, the catch below rethrows it unchanged, so callers see
            // the checked exception without a declared throws clause.
            throw new NoSuchFieldException("No such Brightness: " + value);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }
}
