package o

/**
 * Moved out of o.NotificationPayload, where the decompiler had nested it: a copy of the transport
 * library's transport factory (its encoding, context, transformer and transport types are not in the
 * tree; the served transport-runtime has the real one).
 *
 * Builds senders only for the encodings in supported. All of them share the same binary and
 * JSON stores.
 */
public class PayloadSenderFactory(
    private val supported: Set<PayloadEncoding>,
    private val binaryStore: SendContext,
    private val jsonStore: SendBackend
) : SenderFactory {

    override fun <T> createSender(
        s: String,
        clazz: Class<T>,
        encoding: PayloadEncoding,
        jsonBuilder: PayloadTransformer<T, ByteArray>
    ): PayloadSender<T> =
        if (!supported.contains(encoding)) {
            // An unsupported encoding fails here before any sender is built.
            throw IllegalArgumentException(
                String.format(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    encoding, supported
                )
            )
        } else {
            DefaultPayloadSender(binaryStore, s, encoding, jsonBuilder, jsonStore)
        }
}
