package authapi;

import java.util.List;

/** Finishes a second-factor sign-in (the MultiFactoResolverHostApi.resolveSignIn channel). */
public interface ResolverHostApi {
    Object resolveSignIn(List<Object> args) throws Exception;
}
