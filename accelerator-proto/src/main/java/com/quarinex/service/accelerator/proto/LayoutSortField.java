/*
 * Holds one sort key for a layout, a LayoutField paired with a FieldSortOrder, and is also its own
 * protostuff schema. One shared default instance serves as both the template message and the
 * Schema that serializes every instance. Writing goes through writeTo and reading through
 * mergeFrom, and Java serialization sends readExternal and writeExternal through GraphIOUtil with
 * the same schema. Both fields are required: isInitialized checks them, and writeTo refuses a
 * message that lacks either one, using field number 1 for the field and 2 for the ordering.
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
import java.util.Objects;

public final class LayoutSortField implements Externalizable, Message<LayoutSortField>, Schema<LayoutSortField>
{

    public static Schema<LayoutSortField> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static LayoutSortField getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; calling its
     * setters changes the object every one of those callers receives.
     */
    static final LayoutSortField DEFAULT_INSTANCE = new LayoutSortField();

    private LayoutField field;
    private FieldSortOrder ordering;

    public LayoutSortField()
    {
        
    }

    public LayoutSortField(
        LayoutField field,
        FieldSortOrder ordering
    )
    {
        this.field = field;
        this.ordering = ordering;
    }

    // getters and setters

    // field

    public LayoutField getField()
    {
        return field;
    }


    public LayoutSortField setField(LayoutField field)
    {
        this.field = field;
        return this;
    }

    // ordering

    public FieldSortOrder getOrdering()
    {
        return ordering;
    }


    public LayoutSortField setOrdering(FieldSortOrder ordering)
    {
        this.ordering = ordering;
        return this;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final LayoutSortField that = (LayoutSortField) obj;
        return Objects.equals(this.field, that.field) &&
            Objects.equals(this.ordering, that.ordering);
    }

    @Override
    public int hashCode() {
        return Objects.hash(field, ordering);
    }

    @Override
    public String toString() {
        return "LayoutSortField{" +
            "field=" + field +
            ", ordering=" + ordering +
            '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited, graph-format message from the stream into this instance, with
        // this object acting as both the target and the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<LayoutSortField> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public LayoutSortField newMessage()
    {
        return new LayoutSortField();
    }

    public Class<LayoutSortField> typeClass()
    {
        return LayoutSortField.class;
    }

    public String messageName()
    {
        return LayoutSortField.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LayoutSortField.class.getName();
    }

    public boolean isInitialized(LayoutSortField message)
    {
        return
            message.field != null
            && message.ordering != null
        ;
    }

    public void mergeFrom(Input input, LayoutSortField message) throws IOException
    {
        // readFieldNumber yields 0 once the message ends, and that is the only way out of this
        // otherwise endless loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Because the current value is passed in, a second field-1 entry in the input
                    // merges into the existing LayoutField instead of replacing it.
                    message.field = input.mergeObject(message.field, LayoutField.getSchema());
                    break;

                case 2:
                    // The input carries only the enum's number, and FieldSortOrder.valueOf turns
                    // it back into a constant.
                    message.ordering = FieldSortOrder.valueOf(input.readEnum());
                    break;

                default:
                    // Numbers other than 1 and 2 go to the input's unknown-field handling, and the
                    // loop keeps reading.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, LayoutSortField message) throws IOException
    {
        // Field 1 is written before ordering is checked, so a message with a field but no ordering
        // throws only after part of it has already reached the output.
        if(message.field == null)
            throw new UninitializedMessageException(message);
        output.writeObject(1, message.field, LayoutField.getSchema(), false);

        if(message.ordering == null)
            throw new UninitializedMessageException(message);
        // Only the enum's number is written, not its name.
        output.writeEnum(2, message.ordering.number, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "field";
            case 2: return "ordering";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the same number mergeFrom treats as the end of the message.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("field", 1);
        __fieldMap.put("ordering", 2);
    }
    
}
