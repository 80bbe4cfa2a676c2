package channel;

/** The engine's binary messenger: delivers a message on a channel name to its handler. */
public interface Messenger {
    void setMessageHandler(String channel, MessageHandler handler);

    interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    interface Reply {
        void reply(Object reply);
    }
}
