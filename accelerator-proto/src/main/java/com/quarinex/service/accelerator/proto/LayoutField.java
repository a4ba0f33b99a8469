/*
 * Describes one field by name and type family, and acts as its own protostuff schema. Both strings
 * are required: isInitialized reports whether they are set, and writeTo throws
 * UninitializedMessageException when either is null. Java serialization in readExternal and
 * writeExternal goes through GraphIOUtil, which calls back into mergeFrom and writeTo.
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

public final class LayoutField implements Externalizable, Message<LayoutField>, Schema<LayoutField>
{

    /**
     * The shared default instance serves as the schema for every LayoutField, because the schema
     * methods read only the message argument.
     */
    public static Schema<LayoutField> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static LayoutField getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final LayoutField DEFAULT_INSTANCE = new LayoutField();

    private String name;
    private String typeFamily;

    public LayoutField()
    {

    }

    /**
     * Sets both required fields, so the result can be written without further setup.
     */
    public LayoutField(String name, String typeFamily)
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

    public LayoutField setName(String name)
    {
        this.name = name;
        return this;
    }

    // typeFamily

    public String getTypeFamily()
    {
        return typeFamily;
    }

    public LayoutField setTypeFamily(String typeFamily)
    {
        this.typeFamily = typeFamily;
        return this;
    }
    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance. A field absent from the stream keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<LayoutField> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public LayoutField newMessage()
    {
        return new LayoutField();
    }

    public Class<LayoutField> typeClass()
    {
        return LayoutField.class;
    }

    public String messageName()
    {
        return LayoutField.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LayoutField.class.getName();
    }

    public boolean isInitialized(LayoutField message)
    {
        // True only when both strings are non-null, matching the checks in writeTo.
        return
            message.name != null
            && message.typeFamily != null;
    }

    public void mergeFrom(Input input, LayoutField message) throws IOException
    {
        // readFieldNumber returns 0 once the message is exhausted, which ends the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // A repeated occurrence overwrites the previous value, so the last one wins.
                    message.name = input.readString();
                    break;
                case 2:
                    message.typeFamily = input.readString();
                    break;
                default:
                    // Numbers other than 1 and 2 go to the Input's unknown-field handling, and
                    // reading continues.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, LayoutField message) throws IOException
    {
        // name is checked and written first, so a null typeFamily throws only after field 1 has
        // reached the output.
        if(message.name == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.name, false);

        if(message.typeFamily == null)
            throw new UninitializedMessageException(message);
        output.writeString(2, message.typeFamily, false);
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
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Names that are not in the map give 0, the same value mergeFrom treats as the end of the
        // message.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("name", 1);
        __fieldMap.put("typeFamily", 2);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final LayoutField that = (LayoutField) obj;
        // Objects.equals lets null names or type families compare without throwing. Two instances
        // with both fields null are equal.
        return Objects.equals(this.name, that.name)
                && Objects.equals(this.typeFamily, that.typeFamily);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, typeFamily);
    }

    @Override
    public String toString() {
        return "LayoutField{"
                + "name=" + name
                + ", typeFamily=" + typeFamily
                + '}';
    }
}
