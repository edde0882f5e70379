/*
 * Merges another message into this builder: the generic Message overload checks the runtime type
 * and passes matching messages to the typed mergeMessage.
 */
package app.ads.runtime;

public abstract class AbstractMessageBuilder<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements MessageBuilder {
    public abstract BuilderType mergeFrom(byte[] data, int offset, int length, ExtensionRegistry registry);

    @Override
    public final MessageBuilder mergeFrom(Message message) {
        // isInstance also accepts subclasses of the default instance's class; any other type
        // throws.
        if (getDefaultInstance().getClass().isInstance(message)) {
            mergeMessage((MessageType) message);
            return this;
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

    public abstract BuilderType mergeMessage(MessageType message);
}
