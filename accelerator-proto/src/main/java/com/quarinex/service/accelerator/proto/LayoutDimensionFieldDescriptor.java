/*
 * Describes one dimension by name and granularity, and acts as its own protostuff schema. Only
 * name is required: isInitialized reports whether it is set, and writeTo throws
 * UninitializedMessageException when it is null. granularity defaults to DATE and is written only
 * when it differs from that. Java serialization goes through GraphIOUtil, which calls back into
 * mergeFrom and writeTo.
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

public final class LayoutDimensionFieldDescriptor implements Externalizable, Message<LayoutDimensionFieldDescriptor>, Schema<LayoutDimensionFieldDescriptor>
{

    /**
     * Returns the shared default instance as the schema, which works because the schema methods
     * act only on the message argument.
     */
    public static Schema<LayoutDimensionFieldDescriptor> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static LayoutDimensionFieldDescriptor getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * A new instance starts at this value, and writeTo omits field 2 when granularity equals it.
     */
    static final DimensionGranularity DEFAULT_GRANULARITY = DimensionGranularity.DATE;

    /**
     * Placed after DEFAULT_GRANULARITY because static fields initialize in textual order and the
     * constructor reads that constant.
     */
    static final LayoutDimensionFieldDescriptor DEFAULT_INSTANCE = new LayoutDimensionFieldDescriptor();
    private String name;
    private DimensionGranularity granularity = DEFAULT_GRANULARITY;

    public LayoutDimensionFieldDescriptor()
    {

    }
    
    /**
     * Sets the one required field and leaves granularity at DATE.
     */
    public LayoutDimensionFieldDescriptor(String name)
    {
        this.name = name;
    }

    // getters and setters

    // name

    public String getName()
    {
        return name;
    }

    public LayoutDimensionFieldDescriptor setName(String name)
    {
        this.name = name;
        return this;
    }

    // granularity

    public DimensionGranularity getGranularity()
    {
        return granularity;
    }

    public LayoutDimensionFieldDescriptor setGranularity(DimensionGranularity granularity)
    {
        this.granularity = granularity;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance, so any field missing from the stream keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<LayoutDimensionFieldDescriptor> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public LayoutDimensionFieldDescriptor newMessage()
    {
        return new LayoutDimensionFieldDescriptor();
    }

    public Class<LayoutDimensionFieldDescriptor> typeClass()
    {
        return LayoutDimensionFieldDescriptor.class;
    }

    public String messageName()
    {
        return LayoutDimensionFieldDescriptor.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LayoutDimensionFieldDescriptor.class.getName();
    }

    public boolean isInitialized(LayoutDimensionFieldDescriptor message)
    {
        // Depends only on name, since granularity always has a fallback value.
        return
            message.name != null;
    }

    public void mergeFrom(Input input, LayoutDimensionFieldDescriptor message) throws IOException
    {
        // Loops until readFieldNumber returns 0, the end-of-message marker.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Repeated occurrences overwrite each other, so the last value read wins.
                    message.name = input.readString();
                    break;
                case 2:
                    // Granularity arrives as its enum number and is mapped back by the enum's
                    // valueOf(int).
                    message.granularity = DimensionGranularity.valueOf(input.readEnum());
                    break;
                default:
                    // Numbers other than 1 and 2 go to the Input's unknown-field handling, and the
                    // loop continues.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, LayoutDimensionFieldDescriptor message) throws IOException
    {
        // Throws before anything is written, so a nameless message produces no output for this
        // object.
        if(message.name == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.name, false);

        // For example, DATE is skipped and decodes back as DATE, and a null granularity also
        // decodes as DATE.
        if(message.granularity != null && message.granularity != DEFAULT_GRANULARITY)
            output.writeEnum(2, message.granularity.number, false);
    }

    /**
     * Returns null for any number other than 1 or 2.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "name";
            case 2: return "granularity";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Unknown names yield 0, the same number mergeFrom reads as the end of input.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("name", 1);
        __fieldMap.put("granularity", 2);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final LayoutDimensionFieldDescriptor that = (LayoutDimensionFieldDescriptor) obj;
        // Equal only when both name and granularity match, with nulls compared safely by
        // Objects.equals.
        return Objects.equals(this.name, that.name)
                && Objects.equals(this.granularity, that.granularity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, granularity);
    }

    @Override
    public String toString() {
        return "LayoutDimensionFieldDescriptor{"
                + "name=" + name
                + ", granularity=" + granularity
                + '}';
    }
}
