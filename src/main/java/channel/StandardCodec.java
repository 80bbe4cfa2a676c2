package channel;

/** The message codec of a channel; the engine stand-in passes decoded values, so it only names the codec. */
public class StandardCodec {
}
