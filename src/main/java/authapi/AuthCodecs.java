package authapi;

import channel.StandardCodec;

/** The codecs of the auth plugin's channel sets; each set shares one. */
public class AuthCodecs extends StandardCodec {
    public static final AuthCodecs authHostCodec = new AuthCodecs();
    public static final AuthCodecs userHostCodec = new AuthCodecs();
    public static final AuthCodecs resolverCodec = new AuthCodecs();
    public static final AuthCodecs totpCodec = new AuthCodecs();
}
