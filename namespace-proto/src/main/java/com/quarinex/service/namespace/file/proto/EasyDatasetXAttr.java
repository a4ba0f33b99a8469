/*
 * Holds one optional string, selectionRoot, and is also its own protostuff schema, so one class
 * stores the value and encodes it. The shared DEFAULT_INSTANCE is the schema returned by getSchema
 * and cachedSchema. writeTo and mergeFrom map the field to wire tag 1. Java serialization goes
 * through readExternal and writeExternal, which hand this object to GraphIOUtil as both message
 * and schema, so both paths share one encoding.
 */
package com.quarinex.service.namespace.file.proto;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * EasyDataSet xAttr
 *
 */
public final class EasyDatasetXAttr implements Externalizable, Message<EasyDatasetXAttr>, Schema<EasyDatasetXAttr>
{

    public static Schema<EasyDatasetXAttr> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static EasyDatasetXAttr getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Acts as the schema for every instance; the schema methods work on the message argument, not
     * on this object's own field.
     */
    static final EasyDatasetXAttr DEFAULT_INSTANCE = new EasyDatasetXAttr();

    

    private String selectionRoot;

    public EasyDatasetXAttr()
    {
        
    }

    // getters and setters

    // selectionRoot

    public String getSelectionRoot()
    {
        return selectionRoot;
    }


    /**
     * Returns this so calls can be chained; null is accepted and means the field is left out when
     * written.
     */
    public EasyDatasetXAttr setSelectionRoot(String selectionRoot)
    {
        this.selectionRoot = selectionRoot;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EasyDatasetXAttr that = (EasyDatasetXAttr) obj;
        return Objects.equals(this.selectionRoot, that.selectionRoot);
    }

    @Override
    public int hashCode() {
        return Objects.hash(selectionRoot);
    }



    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("EasyDatasetXAttr").append('{');
        
        builder.append("selectionRoot=").append(selectionRoot);
        return builder.append('}').toString();
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current object rather than replacing it, so a field absent from the
        // stream keeps the value it already had.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<EasyDatasetXAttr> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public EasyDatasetXAttr newMessage()
    {
        return new EasyDatasetXAttr();
    }

    @Override
    public Class<EasyDatasetXAttr> typeClass()
    {
        return EasyDatasetXAttr.class;
    }

    @Override
    public String messageName()
    {
        return EasyDatasetXAttr.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return EasyDatasetXAttr.class.getName();
    }

    @Override
    public boolean isInitialized(EasyDatasetXAttr message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, EasyDatasetXAttr message) throws IOException
    {
        // readFieldNumber yields 0 once the message ends, and the case 0 branch turns that into
        // the loop exit; other unexpected tags go to handleUnknownField instead of stopping the
        // read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.selectionRoot = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, EasyDatasetXAttr message) throws IOException
    {
        // A null selectionRoot emits nothing, and mergeFrom then leaves the field null, so null
        // round-trips as absent.
        if(message.selectionRoot != null)
            output.writeString(1, message.selectionRoot, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "selectionRoot";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Names not in __fieldMap give 0, the same value mergeFrom treats as end of message, so no
        // real field uses 0.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("selectionRoot", 1);
    }
    
}
