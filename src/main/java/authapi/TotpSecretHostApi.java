package authapi;

import java.util.List;

/** Uses a generated one-time-password secret, one operation per MultiFactorTotpSecretHostApi channel. */
public interface TotpSecretHostApi {
    Object generateQrCodeUrl(List<Object> args) throws Exception;
    Object openInOtpApp(List<Object> args) throws Exception;
}
