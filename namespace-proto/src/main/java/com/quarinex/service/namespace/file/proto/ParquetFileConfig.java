/*
 * Holds one optional Boolean option for Parquet-format files, and the class acts as both the
 * protostuff message and its own schema. getSchema, getDefaultInstance and cachedSchema return the
 * static DEFAULT_INSTANCE. Java serialization passes the instance itself as the schema to
 * GraphIOUtil, which calls writeTo and mergeFrom. writeTo leaves out the field when it is null or
 * still the DEFAULT_ object itself. A fresh instance therefore writes an empty message and reads
 * back with the field's initializer value.
 */
package com.quarinex.service.namespace.file.proto;

import com.quarinex.service.namespace.file.FileFormat;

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

public final class ParquetFileConfig extends FileFormat implements Externalizable, Message<ParquetFileConfig>, Schema<ParquetFileConfig>
{

    public static Schema<ParquetFileConfig> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ParquetFileConfig getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This is a distinct Boolean object, not Boolean.TRUE. writeTo treats the field as default
     * only while it is this exact object.
     */
    static final Boolean DEFAULT_AUTO_CORRECT_CORRUPT_DATES = new Boolean(true);

    /**
     * This is initialized after the DEFAULT_ constant above, so this shared instance holds true
     * for autoCorrectCorruptDates, as a new instance does.
     */
    static final ParquetFileConfig DEFAULT_INSTANCE = new ParquetFileConfig();
    
    private Boolean autoCorrectCorruptDates = DEFAULT_AUTO_CORRECT_CORRUPT_DATES;

    public ParquetFileConfig()
    {
        
    }
    
    //getters

    public Boolean getAutoCorrectCorruptDates()
    {
        return autoCorrectCorruptDates;
    }

    
    //setters

    public ParquetFileConfig setAutoCorrectCorruptDates(Boolean autoCorrectCorruptDates)
    {
        this.autoCorrectCorruptDates = autoCorrectCorruptDates;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed message and merges it into this object, which also serves as the
        // schema. Fields absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ParquetFileConfig> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public ParquetFileConfig newMessage()
    {
        return new ParquetFileConfig();
    }

    public Class<ParquetFileConfig> typeClass()
    {
        return ParquetFileConfig.class;
    }

    public String messageName()
    {
        return ParquetFileConfig.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ParquetFileConfig.class.getName();
    }

    public boolean isInitialized(ParquetFileConfig message)
    {
        return true;
    }

    public void mergeFrom(Input input, ParquetFileConfig message) throws IOException
    {
        // readFieldNumber yields 0 when the message has no more fields, and case 0 then leaves the
        // loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // readBool returns a primitive that is autoboxed to Boolean.TRUE or
                    // Boolean.FALSE, never the DEFAULT_ object. A true read here is therefore
                    // written again by writeTo.
                    message.autoCorrectCorruptDates = input.readBool();
                    break;
                default:
                    // Field numbers other than 1 are handed to the input rather than stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, ParquetFileConfig message) throws IOException
    {
        // The comparison is by reference. Example: a new instance holds
        // DEFAULT_AUTO_CORRECT_CORRUPT_DATES, so nothing is written. After
        // setAutoCorrectCorruptDates(true) the field holds the autoboxed Boolean.TRUE, a different
        // object, so field 1 is written as true. Null is skipped as well.
        if(message.autoCorrectCorruptDates != null && message.autoCorrectCorruptDates != DEFAULT_AUTO_CORRECT_CORRUPT_DATES)
            output.writeBool(1, message.autoCorrectCorruptDates, false);
    }


    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "autoCorrectCorruptDates";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = ParquetFileConfig.__fieldMap.get(name);
        // Names not in __fieldMap give 0, the same number that mergeFrom treats as the end of a
        // message.
        return number == null ? 0 : number.intValue();
    }
    
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("autoCorrectCorruptDates", 1);
    }
    
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }

      if (o == null || getClass() != o.getClass()) {
        return false;
      }

      ParquetFileConfig that = (ParquetFileConfig) o;

      // This compares by value, unlike writeTo, so an instance holding Boolean.TRUE equals the
      // default instance.
      return Objects.equals(autoCorrectCorruptDates, that.autoCorrectCorruptDates);
    }

    @Override
    public int hashCode() {
      return Objects.hash(autoCorrectCorruptDates);
    }

    @Override
    public String toString() {
      return "ParquetFileConfig{" +
        "autoCorrectCorruptDates=" + autoCorrectCorruptDates +
        '}';
    }

}
