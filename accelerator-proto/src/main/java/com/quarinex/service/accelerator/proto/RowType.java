/*
 * Holds an ordered list of ViewFieldType entries and acts as its own protostuff schema, so one
 * shared default instance both describes and encodes every RowType. Java serialization sends
 * readExternal and writeExternal through GraphIOUtil, with this object as both message and schema,
 * and GraphIOUtil then calls mergeFrom and writeTo. Each list entry travels as a repeated nested
 * message under field number 1. Equality, hashing and toString depend only on that list.
 */
package com.quarinex.service.accelerator.proto;

import com.quarinex.service.namespace.dataset.proto.ViewFieldType;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RowType implements Externalizable, Message<RowType>, Schema<RowType>
{

    public static Schema<RowType> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static RowType getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance handed out as the schema by getSchema, getDefaultInstance and cachedSchema;
     * the schema methods read and write only the message passed to them.
     */
    static final RowType DEFAULT_INSTANCE = new RowType();

    /**
     * Null until it is set or until the first field-1 entry is read; a null list and an empty list
     * both encode to nothing.
     */
    private List<ViewFieldType> field;

    public RowType()
    {
        
    }

    // getters and setters

    public List<ViewFieldType> getFieldList()
    {
        return field;
    }

    public RowType setFieldList(List<ViewFieldType> field)
    {
        this.field = field;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<RowType> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public RowType newMessage()
    {
        return new RowType();
    }

    public Class<RowType> typeClass()
    {
        return RowType.class;
    }

    public String messageName()
    {
        return RowType.class.getSimpleName();
    }

    public String messageFullName()
    {
        return RowType.class.getName();
    }

    /**
     * No field is required, so any instance counts as complete, even one with a null list.
     */
    public boolean isInitialized(RowType message)
    {
        return true;
    }

    public void mergeFrom(Input input, RowType message) throws IOException
    {
        // The only exit is readFieldNumber returning 0 at the end of the message; numbers this
        // schema does not know go to handleUnknownField and are skipped rather than failing the
        // read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created lazily and entries are appended, so merging into a
                    // message that already has entries adds to them; a stream with three field-1
                    // entries yields three more elements.
                    if(message.field == null)
                        message.field = new ArrayList<ViewFieldType>();
                    message.field.add(input.mergeObject(null, ViewFieldType.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, RowType message) throws IOException
    {
        if(message.field != null)
        {
            // Null entries are dropped, so [a, null, b] reads back as [a, b]; an empty list writes
            // nothing and reads back as null.
            for(ViewFieldType field : message.field)
            {
                if(field != null)
                    output.writeObject(1, field, ViewFieldType.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "field";
            default: return null;
        }
    }

    /**
     * Unknown names map to 0, the same value mergeFrom treats as the end of a message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("field", 1);
    }
    
    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if ((obj == null) || (getClass() != obj.getClass())) {
        return false;
      }
      final RowType that = (RowType) obj;
      return
        Objects.equals(this.field, that.field);
    }

    @Override
    public int hashCode() {
      return Objects.hash(field);
    }

    @Override
    public String toString() {
      return "RowType{" +
        "field=" + field +
        '}';
    }

}
