/*
 * Carries a layout's required details plus an optional id and name, and serializes them with
 * protostuff, with the class being its own message and schema. writeTo emits details as field 1,
 * then id and name only when set. mergeFrom reads them back by number until it gets 0, passing
 * nested encoding to the schemas of LayoutDetailsDescriptor and LayoutId. The shared
 * DEFAULT_INSTANCE is handed out as the schema, and Java serialization routes through the same
 * methods.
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
import java.util.HashMap;
import java.util.Objects;

/**
 * Descriptor for a layout.
 */
public final class LayoutDescriptor
    implements Externalizable, Message<LayoutDescriptor>, Schema<LayoutDescriptor> {


    /**
     * Hands out one shared, mutable object; setters called on it affect every user of this schema.
     */
    public static Schema<LayoutDescriptor> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static LayoutDescriptor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final LayoutDescriptor DEFAULT_INSTANCE = new LayoutDescriptor();


    private LayoutDetailsDescriptor details;
    private LayoutId id;
    private String name;


    public LayoutDescriptor() {

    }

    /**
     * id and name stay null, so a descriptor built this way encodes only field 1.
     */
    public LayoutDescriptor(
        LayoutDetailsDescriptor details
    ) {

        this.details = details;
    }

    public LayoutDetailsDescriptor getDetails() {
        return details;
    }

    public LayoutDescriptor setDetails(LayoutDetailsDescriptor details) {
        this.details = details;
        return this;
    }

    public LayoutId getId() {
        return id;
    }

    public LayoutDescriptor setId(LayoutId id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public LayoutDescriptor setName(String name) {
        this.name = name;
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
        final LayoutDescriptor that = (LayoutDescriptor) obj;
        // All three fields take part, including the nested descriptors, whose own equals decides
        // the result.
        return Objects.equals(details, that.details)
               && Objects.equals(id, that.id)
               && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(details, id, name);
    }

    @Override
    public String toString() {
        return "LayoutDescriptor{"
               + "details=" + details
               + ", id=" + id
               + ", name=" + name
               + '}';
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this instance, which Java serialization creates through the public no-arg
        // constructor, so all three fields start null.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method



    public Schema<LayoutDescriptor> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public LayoutDescriptor newMessage() {
        return new LayoutDescriptor();
    }

    @Override
    public Class<LayoutDescriptor> typeClass() {
        return LayoutDescriptor.class;
    }

    @Override
    public String messageName() {
        return LayoutDescriptor.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return LayoutDescriptor.class.getName();
    }

    @Override
    public boolean isInitialized(LayoutDescriptor message) {
        // Only details is required; id and name may be null and are then left out of the encoding.
        return
            message.details != null;
    }

    @Override
    public void mergeFrom(Input input, LayoutDescriptor message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // Merges into the existing details object, so two field-1 occurrences combine into
                // one object instead of the second replacing the first.
                message.details = input.mergeObject(message.details, LayoutDetailsDescriptor.getSchema());
                break;

            case 2:
                // Like details, repeated occurrences merge into the same LayoutId object, or into
                // a new one when id is still null.
                message.id = input.mergeObject(message.id, LayoutId.getSchema());
                break;

            case 3:
                // Strings are replaced, not merged: the last field 3 in the stream wins.
                message.name = input.readString();
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }


    @Override
    public void writeTo(Output output, LayoutDescriptor message) throws IOException {
        // Throws before anything is written, so a missing details leaves the output untouched by
        // this message.
        if (message.details == null) {
            throw new UninitializedMessageException(message);
        }
        output.writeObject(1, message.details, LayoutDetailsDescriptor.getSchema(), false);


        // Omitted when null; on read the field is never assigned, so null comes back as null.
        if (message.id != null) {
            output.writeObject(2, message.id, LayoutId.getSchema(), false);
        }


        if (message.name != null) {
            output.writeString(3, message.name, false);
        }
    }

    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "details";
            case 2:
                return "id";
            case 3:
                return "name";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Unknown names give 0, which is never a real field number here.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must stay in step with getFieldName, mergeFrom and writeTo.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static {
        __fieldMap.put("details", 1);
        __fieldMap.put("id", 2);
        __fieldMap.put("name", 3);
    }

}
