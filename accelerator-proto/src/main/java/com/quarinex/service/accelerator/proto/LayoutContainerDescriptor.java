/*
 * Holds a layout type, an enabled flag and an ordered list of layout descriptors, and serializes
 * them with protostuff, with the class acting as its own message and schema. writeTo emits type as
 * field 1, each layout as field 2 and enabled as field 3. mergeFrom reads fields back by number
 * until it gets 0. Java serialization goes through these same two methods via GraphIOUtil. The
 * shared DEFAULT_INSTANCE serves as the schema for every instance.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;
import io.protostuff.UninitializedMessageException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The layout container descriptor.
 */
public final class LayoutContainerDescriptor
    implements Externalizable, Message<LayoutContainerDescriptor>, Schema<LayoutContainerDescriptor> {


    /**
     * Returns one shared, mutable object, so setters called on it change the schema object that
     * every caller of getSchema and cachedSchema receives.
     */
    public static Schema<LayoutContainerDescriptor> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static LayoutContainerDescriptor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Must stay above DEFAULT_INSTANCE: static initializers run in textual order, and the
     * instance's field initializer reads this constant, so swapping the two would leave the
     * default instance's enabled null.
     */
    static final java.lang.Boolean DEFAULT_ENABLED = new java.lang.Boolean(false);
    static final LayoutContainerDescriptor DEFAULT_INSTANCE = new LayoutContainerDescriptor();


    private LayoutType type;
    /**
     * Null until set or until mergeFrom reads the first field-2 entry; the getter returns this
     * same list and the setter stores the caller's reference.
     */
    private List<LayoutDescriptor> layout;
    private java.lang.Boolean enabled = DEFAULT_ENABLED;


    public LayoutContainerDescriptor() {

    }

    /**
     * Leaves layout null; passing a null enabled replaces the false default and makes
     * isInitialized return false.
     */
    public LayoutContainerDescriptor(
        LayoutType type,
        java.lang.Boolean enabled
    ) {

        this.type = type;
        this.enabled = enabled;
    }

    public LayoutType getType() {
        return type;
    }

    public LayoutContainerDescriptor setType(LayoutType type) {
        this.type = type;
        return this;
    }

    public List<LayoutDescriptor> getLayoutList() {
        return layout;
    }

    public LayoutContainerDescriptor setLayoutList(List<LayoutDescriptor> layout) {
        this.layout = layout;
        return this;
    }

    public java.lang.Boolean getEnabled() {
        return enabled;
    }

    public LayoutContainerDescriptor setEnabled(java.lang.Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }
        final LayoutContainerDescriptor that = (LayoutContainerDescriptor) obj;
        // List comparison is order-sensitive, so the same layouts in a different order make two
        // descriptors unequal.
        return Objects.equals(type, that.type)
               && Objects.equals(layout, that.layout)
               && Objects.equals(enabled, that.enabled);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, layout, enabled);
    }

    @Override
    public String toString() {
        return "LayoutContainerDescriptor{"
               + "type=" + type
               + ", layout=" + layout
               + ", enabled=" + enabled
               + '}';
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this instance rather than replacing it; Java serialization first builds the
        // object with the public no-arg constructor, so fields start at their defaults.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method



    public Schema<LayoutContainerDescriptor> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public LayoutContainerDescriptor newMessage() {
        return new LayoutContainerDescriptor();
    }

    @Override
    public Class<LayoutContainerDescriptor> typeClass() {
        return LayoutContainerDescriptor.class;
    }

    @Override
    public String messageName() {
        return LayoutContainerDescriptor.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return LayoutContainerDescriptor.class.getName();
    }

    /**
     * Layout may be absent; only the two fields writeTo refuses to emit as null are required.
     */
    @Override
    public boolean isInitialized(LayoutContainerDescriptor message) {
        return
            message.type != null
            && message.enabled != null;
    }

    @Override
    public void mergeFrom(Input input, LayoutContainerDescriptor message) throws IOException {
        // readFieldNumber yields 0 at the end of the message, which is the only exit; every other
        // number is handled and the loop continues.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // A repeated field 1 overwrites the previous value, so the last one read wins.
                message.type = LayoutType.valueOf(input.readEnum());
                break;
            case 2:
                // Entries accumulate across merges: merging an encoding with two layouts into a
                // message already holding one leaves three.
                if (message.layout == null) {
                    message.layout = new ArrayList<LayoutDescriptor>();
                }
                // Each element is decoded into a fresh object because the target passed is null,
                // so elements never merge into one another.
                message.layout.add(input.mergeObject(null, LayoutDescriptor.getSchema()));
                break;

            case 3:
                message.enabled = input.readBool();
                break;
            default:
                // Numbers this schema does not know are passed back to the input instead of
                // stopping the loop.
                input.handleUnknownField(number, this);
            }
        }
    }


    @Override
    public void writeTo(Output output, LayoutContainerDescriptor message) throws IOException {
        if (message.type == null) {
            throw new UninitializedMessageException(message);
        }
        output.writeEnum(1, message.type.number, false);

        if (message.layout != null) {
            for (LayoutDescriptor layout : message.layout) {
                // Null entries are skipped, so a list of a, null, b reads back as a, b, and the
                // decoded message no longer equals the original.
                if (layout != null) {
                    output.writeObject(2, layout, LayoutDescriptor.getSchema(), true);
                }
            }
        }

        // This check runs after fields 1 and 2 are written, so a null enabled throws with those
        // fields already in the output.
        if (message.enabled == null) {
            throw new UninitializedMessageException(message);
        }
        output.writeBool(3, message.enabled, false);
    }

    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "type";
            case 2:
                return "layout";
            case 3:
                return "enabled";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Unknown names map to 0, the value mergeFrom treats as end of message and never a real
        // field number.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must agree with getFieldName and the numbers used in mergeFrom and writeTo; renumbering a
     * field means changing all four places.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static {
        __fieldMap.put("type", 1);
        __fieldMap.put("layout", 2);
        __fieldMap.put("enabled", 3);
    }

}
