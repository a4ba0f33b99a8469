/*
 * Describes one dimension field by name, type family and granularity, and acts as its own
 * protostuff schema. name and typeFamily are required: isInitialized reports whether both are set,
 * and writeTo throws UninitializedMessageException when either is null. granularity is optional
 * and defaults to DATE. Java serialization in readExternal and writeExternal goes through
 * GraphIOUtil, which calls back into mergeFrom and writeTo with this instance as the schema.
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
 * dimension field
 */
public final class LayoutDimensionField implements Externalizable, Message<LayoutDimensionField>, Schema<LayoutDimensionField>
{

    /**
     * The shared default instance doubles as the schema, because the schema methods act only on
     * the message argument.
     */
    public static Schema<LayoutDimensionField> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static LayoutDimensionField getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * writeTo skips field 3 when granularity equals this value, and new instances start with it,
     * so a decoded message with no field 3 reads as DATE.
     */
    static final DimensionGranularity DEFAULT_GRANULARITY = DimensionGranularity.DATE;

    /**
     * Must come after DEFAULT_GRANULARITY: static fields initialize in textual order, and the
     * constructor's field initializer reads that constant.
     */
    static final LayoutDimensionField DEFAULT_INSTANCE = new LayoutDimensionField();
    private String name;
    private String typeFamily;
    private DimensionGranularity granularity = DEFAULT_GRANULARITY;

    public LayoutDimensionField()
    {

    }
    
    /**
     * Sets both required fields and leaves granularity at DATE.
     */
    public LayoutDimensionField(String name, String typeFamily)
    {
        this.name = name;
        this.typeFamily = typeFamily;
    }

    // getters and setters

    // name

    public String getName()
    {
        return name;
    }

    public LayoutDimensionField setName(String name)
    {
        this.name = name;
        return this;
    }

    // typeFamily

    public String getTypeFamily()
    {
        return typeFamily;
    }

    public LayoutDimensionField setTypeFamily(String typeFamily)
    {
        this.typeFamily = typeFamily;
        return this;
    }

    // granularity

    public DimensionGranularity getGranularity()
    {
        return granularity;
    }

    public LayoutDimensionField setGranularity(DimensionGranularity granularity)
    {
        this.granularity = granularity;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges decoded fields into this instance. Fields absent from the stream keep their
        // current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<LayoutDimensionField> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public LayoutDimensionField newMessage()
    {
        return new LayoutDimensionField();
    }

    public Class<LayoutDimensionField> typeClass()
    {
        return LayoutDimensionField.class;
    }

    public String messageName()
    {
        return LayoutDimensionField.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LayoutDimensionField.class.getName();
    }

    public boolean isInitialized(LayoutDimensionField message)
    {
        // True only when both required strings are non-null. granularity never affects the result.
        return
            message.name != null
            && message.typeFamily != null;
    }

    public void mergeFrom(Input input, LayoutDimensionField message) throws IOException
    {
        // Reads field numbers until readFieldNumber returns 0, which marks the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // If a field number appears more than once, each read overwrites the last, so
                    // the final value wins.
                    message.name = input.readString();
                    break;
                case 2:
                    message.typeFamily = input.readString();
                    break;
                case 3:
                    // Converts the wire enum number back through the enum's own valueOf(int).
                    message.granularity = DimensionGranularity.valueOf(input.readEnum());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, LayoutDimensionField message) throws IOException
    {
        // name is checked and written before typeFamily is checked, so a missing typeFamily throws
        // only after field 1 has already gone to the output.
        if(message.name == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.name, false);

        if(message.typeFamily == null)
            throw new UninitializedMessageException(message);
        output.writeString(2, message.typeFamily, false);

        // Written only when non-null and not DATE. Both skipped cases decode as DATE.
        if(message.granularity != null && message.granularity != DEFAULT_GRANULARITY)
            output.writeEnum(3, message.granularity.number, false);
    }

    /**
     * Reverse of __fieldMap. Returns null for unknown numbers.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "name";
            case 2: return "typeFamily";
            case 3: return "granularity";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, which mergeFrom treats as the end of the message.
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("name", 1);
        __fieldMap.put("typeFamily", 2);
        __fieldMap.put("granularity", 3);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final LayoutDimensionField that = (LayoutDimensionField) obj;
        // Compares all three fields, granularity included, so two fields that differ only in
        // granularity are not equal.
        return Objects.equals(this.name, that.name)
                && Objects.equals(this.typeFamily, that.typeFamily)
                && Objects.equals(this.granularity, that.granularity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, typeFamily, granularity);
    }

    @Override
    public String toString() {
        return "LayoutDimensionField{"
                + "name=" + name
                + ", typeFamily=" + typeFamily
                + ", granularity=" + granularity
                + '}';
    }
}
