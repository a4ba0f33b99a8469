/*
 * Wraps one identifier string as a protostuff message that is also its own schema, so the shared
 * DEFAULT_INSTANCE answers every request for a schema. writeTo emits the id as field 1, and
 * mergeFrom reads field numbers until the input reports 0, storing field 1 and passing any other
 * number to handleUnknownField. The Externalizable methods give this object to GraphIOUtil as both
 * message and schema, so Java serialization and protostuff share one field layout. Equality,
 * hashing and toString depend on the id alone.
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
 * The id of an acceleration. The id is required for serialization.
 */
public final class AccelerationId implements Externalizable, Message<AccelerationId>, Schema<AccelerationId>
{

    public static Schema<AccelerationId> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static AccelerationId getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Built by the no-argument constructor, so its id starts null and isInitialized returns false
     * for it; it serves as the schema, not as a data value.
     */
    static final AccelerationId DEFAULT_INSTANCE = new AccelerationId();

    private String id;

    public AccelerationId()
    {

    }

    public AccelerationId(String id)
    {
        this.id = id;
    }

    // getters and setters

    // id

    public String getId()
    {
        return id;
    }

    public AccelerationId setId(String id)
    {
        this.id = id;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited message and merges it into this object rather than resetting
        // it, so an id in the stream replaces the current one and a message without field 1 leaves
        // it unchanged.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<AccelerationId> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public AccelerationId newMessage()
    {
        return new AccelerationId();
    }

    public Class<AccelerationId> typeClass()
    {
        return AccelerationId.class;
    }

    public String messageName()
    {
        return AccelerationId.class.getSimpleName();
    }

    public String messageFullName()
    {
        return AccelerationId.class.getName();
    }

    public boolean isInitialized(AccelerationId message)
    {
        return message.id != null;
    }

    public void mergeFrom(Input input, AccelerationId message) throws IOException
    {
        // The loop has no exit test of its own; it ends only when readFieldNumber yields 0 or a
        // read throws. If field 1 appears twice, the later value wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, AccelerationId message) throws IOException
    {
        // A null id stops the write with UninitializedMessageException before anything of this
        // message is output, so every written AccelerationId carries field 1.
        if(message.id == null)
            throw new UninitializedMessageException(message);
        // The false argument marks field 1 as a single, non-repeated value.
        output.writeString(1, message.id, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // A name missing from the table maps to 0, the number mergeFrom treats as end of message,
        // so no field here uses it.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table behind getFieldNumber; its entries must stay in step with getFieldName
     * and the cases in mergeFrom.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final AccelerationId that = (AccelerationId) obj;
        return Objects.equals(this.id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "AccelerationId{"
                + "id=" + id
                + '}';
    }
}
