/*
 * Routes resolveSignIn messages to ResolverHostApi. Only kind 12 is accepted; a handler built with
 * any other kind replies to every message with an IllegalArgumentException error through
 * ChannelHandler.
 */
package dispatch;

import authapi.ChannelHandler;
import authapi.ResolverHostApi;

import java.util.List;

/** Handles the resolveSignIn channel, which the set-up pairs with kind 12. */
public class DispatchingHandler extends ChannelHandler<ResolverHostApi> {
    public DispatchingHandler(ResolverHostApi api, int kind) {
        super(api, kind);
    }

    @Override
    protected Object call(List<Object> args) throws Exception {
        return switch (kind) {
            case 12 -> api.resolveSignIn(args);
            default -> throw new IllegalArgumentException("No resolver operation " + kind);
        };
    }
}
