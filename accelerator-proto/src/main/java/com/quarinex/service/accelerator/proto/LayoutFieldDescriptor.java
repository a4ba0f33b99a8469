/*
 * Represents one name as a protostuff message that doubles as its own schema. writeTo emits the
 * name as field 1 and refuses to write when it is null, while mergeFrom reads fields until number
 * 0, keeping field 1 and handing others to handleUnknownField. DEFAULT_INSTANCE is the shared
 * schema returned by getSchema, getDefaultInstance and cachedSchema. Java serialization calls
 * GraphIOUtil with this object as both message and schema, so it uses the same field layout as
 * protostuff; equality, hashing and toString use only the name.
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
 * Descriptor form of LayoutField, as LayoutDimensionFieldDescriptor is of LayoutDimensionField:
 * it carries only the name, which is required for serialization.
 */
public final class LayoutFieldDescriptor implements Externalizable, Message<LayoutFieldDescriptor>, Schema<LayoutFieldDescriptor>
{

    public static Schema<LayoutFieldDescriptor> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static LayoutFieldDescriptor getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created by the no-argument constructor, so it starts with a null name and isInitialized
     * returns false for it.
     */
    static final LayoutFieldDescriptor DEFAULT_INSTANCE = new LayoutFieldDescriptor();

    private String name;

    public LayoutFieldDescriptor()
    {

    }

    public LayoutFieldDescriptor(String name)
    {
        this.name = name;
    }

    // getters and setters

    // name

    public String getName()
    {
        return name;
    }

    public LayoutFieldDescriptor setName(String name)
    {
        this.name = name;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed message and merges it in; a name in the stream overwrites the
        // current one, and without field 1 the name is unchanged.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<LayoutFieldDescriptor> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public LayoutFieldDescriptor newMessage()
    {
        return new LayoutFieldDescriptor();
    }

    public Class<LayoutFieldDescriptor> typeClass()
    {
        return LayoutFieldDescriptor.class;
    }

    public String messageName()
    {
        return LayoutFieldDescriptor.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LayoutFieldDescriptor.class.getName();
    }

    public boolean isInitialized(LayoutFieldDescriptor message)
    {
        // Only a null name counts as uninitialized, the same condition writeTo rejects.
        return message.name != null;
    }

    public void mergeFrom(Input input, LayoutFieldDescriptor message) throws IOException
    {
        // Each field 1 occurrence overwrites name, so reading names x and then y in one message
        // leaves y.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.name = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, LayoutFieldDescriptor message) throws IOException
    {
        // Throws UninitializedMessageException for a null name before anything of this message is
        // written.
        if(message.name == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.name, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "name";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Returns 0 for any name other than "name", since the table holds a single entry.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("name", 1);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final LayoutFieldDescriptor that = (LayoutFieldDescriptor) obj;
        // Equal when both names are equal strings or both are null.
        return Objects.equals(this.name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    @Override
    public String toString() {
        return "LayoutFieldDescriptor{"
                + "name=" + name
                + '}';
    }
}
