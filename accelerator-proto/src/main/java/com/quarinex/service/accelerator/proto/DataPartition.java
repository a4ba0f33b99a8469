/*
 * Carries one address string as a protostuff message that is its own schema, with the shared
 * DEFAULT_INSTANCE returned wherever a schema is asked for. writeTo checks that the address is set
 * and emits it as field 1; mergeFrom reads field numbers until the input returns 0, keeping field
 * 1 and handing anything else to handleUnknownField. The Externalizable methods wrap the same pair
 * in a length-delimited GraphIOUtil stream, so Java serialization and protostuff share one
 * encoding. Equality and hashing rest on the address alone.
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
 * Where one partition of a materialization's data lives. The address is required for
 * serialization.
 */
public final class DataPartition implements Externalizable, Message<DataPartition>, Schema<DataPartition>
{

    public static Schema<DataPartition> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static DataPartition getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Built with the no-argument constructor, so its address starts null; it acts as the schema
     * rather than as a data value.
     */
    static final DataPartition DEFAULT_INSTANCE = new DataPartition();

    private String address;

    public DataPartition()
    {

    }

    public DataPartition(String address)
    {
        this.address = address;
    }

    // getters and setters

    // address

    public String getAddress()
    {
        return address;
    }

    public DataPartition setAddress(String address)
    {
        this.address = address;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges rather than resets: an address read from the stream replaces the current one,
        // while a message without field 1 leaves it unchanged.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DataPartition> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public DataPartition newMessage()
    {
        return new DataPartition();
    }

    public Class<DataPartition> typeClass()
    {
        return DataPartition.class;
    }

    public String messageName()
    {
        return DataPartition.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DataPartition.class.getName();
    }

    public boolean isInitialized(DataPartition message)
    {
        return message.address != null;
    }

    public void mergeFrom(Input input, DataPartition message) throws IOException
    {
        // The loop has no exit test of its own; it ends only when readFieldNumber yields 0 or a
        // read throws, and a repeated field 1 leaves the last address read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.address = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, DataPartition message) throws IOException
    {
        // A null address stops the write with UninitializedMessageException before anything is
        // output for this message.
        if(message.address == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.address, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "address";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Names not in the table give 0, the number mergeFrom reads as end of message, so a caller
        // can tell that no such field exists.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Static table consulted by getFieldNumber; its single entry must match getFieldName and the
     * case in mergeFrom.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("address", 1);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final DataPartition that = (DataPartition) obj;
        return Objects.equals(this.address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address);
    }

    @Override
    public String toString() {
        return "DataPartition{"
                + "address=" + address
                + '}';
    }
}
