/*
 * Carries a name, a version and two Long timestamps named as milliseconds, and like SourceConfig
 * is its own protostuff Schema through a shared DEFAULT_INSTANCE. mergeFrom and writeTo move
 * fields 1 to 4 between a message and protostuff input or output, while getFieldName,
 * getFieldNumber and __fieldMap hold the same numbering. No field is required, so any instance can
 * be written, even an empty one. readExternal and writeExternal reuse the same schema with
 * length-delimited framing.
 */
package com.quarinex.service.namespace.source.proto;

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
 * Source data only needed internally by the system.
 */
public final class SourceInternalData implements Externalizable, Message<SourceInternalData>, Schema<SourceInternalData>
{

    public static Schema<SourceInternalData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static SourceInternalData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared default instance, which getSchema and cachedSchema also return as the schema.
     */
    static final SourceInternalData DEFAULT_INSTANCE = new SourceInternalData();


    /**
     * All four fields start null, and writeTo leaves null ones out, so an unset value stays
     * distinct from 0. These field numbers are separate from SourceConfig's: name is field 1 here
     * but field 3 there.
     */
    private String name;
    private Long version;
    private Long lastFullRefreshDateMs;
    private Long lastNameRefreshDateMs;

    /**
     * Public no-argument constructor, needed by Externalizable before readExternal runs and also
     * used by newMessage.
     */
    public SourceInternalData()
    {
        
    }

    // getters and setters

    // name

    public String getName()
    {
        return name;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public SourceInternalData setName(String name)
    {
        this.name = name;
        return this;
    }

    // version

    public Long getVersion()
    {
        return version;
    }

    public SourceInternalData setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    // lastFullRefreshDateMs

    public Long getLastFullRefreshDateMs()
    {
        return lastFullRefreshDateMs;
    }

    public SourceInternalData setLastFullRefreshDateMs(Long lastFullRefreshDateMs)
    {
        this.lastFullRefreshDateMs = lastFullRefreshDateMs;
        return this;
    }

    // lastNameRefreshDateMs

    public Long getLastNameRefreshDateMs()
    {
        return lastNameRefreshDateMs;
    }

    public SourceInternalData setLastNameRefreshDateMs(Long lastNameRefreshDateMs)
    {
        this.lastNameRefreshDateMs = lastNameRefreshDateMs;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited protostuff graph from the stream into this object; fields
        // missing from the input keep their values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes the length-delimited form that readExternal reads back; it cannot fail on
        // content, since no field is required.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<SourceInternalData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
     // Compares all four fields and requires exactly the same class.
     if (this == obj)
         return true;
     if (obj == null || getClass() != obj.getClass())
         return false;

     SourceInternalData that = (SourceInternalData) obj;
     return  Objects.equals(name, that.name) &&
         Objects.equals(version, that.version) &&
         Objects.equals(lastFullRefreshDateMs, that.lastFullRefreshDateMs) &&
         Objects.equals(lastNameRefreshDateMs, that.lastNameRefreshDateMs);
     }

    @Override
    public int hashCode() {
     // Hashes the same four fields that equals uses, so equal objects hash alike.
     return Objects.hash(name, version, lastFullRefreshDateMs, lastNameRefreshDateMs);
     }

    @Override
       public String toString() {
     return "SourceInternalData" +
         "{name=" + name +
         ", version=" + version +
         ", lastFullRefreshDateMs=" + lastFullRefreshDateMs +
         ", lastNameRefreshDateMs=" + lastNameRefreshDateMs +
         '}';
     }

    public SourceInternalData newMessage()
    {
        return new SourceInternalData();
    }

    public Class<SourceInternalData> typeClass()
    {
        return SourceInternalData.class;
    }

    public String messageName()
    {
        return SourceInternalData.class.getSimpleName();
    }

    public String messageFullName()
    {
        return SourceInternalData.class.getName();
    }

    /**
     * Always true because no field is required, unlike SourceConfig, which needs type.
     */
    public boolean isInitialized(SourceInternalData message)
    {
        return true;
    }

    
    @SuppressWarnings("unchecked")
    public void mergeFrom(Input input, SourceInternalData message) throws IOException
    {
        // Reads field numbers until 0, which marks the end; a field repeated in the input
        // overwrites the value read earlier.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.name = input.readString();
                    break;
                case 2:
                    message.version = input.readInt64();
                    break;
                case 3:
                    message.lastFullRefreshDateMs = input.readInt64();
                    break;
                case 4:
                    message.lastNameRefreshDateMs = input.readInt64();
                    break;
                default:
                    // Numbers other than 1 to 4 go to the input's unknown-field handling and are
                    // not stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, SourceInternalData message) throws IOException
    {
        // Writes fields in ascending number order and skips null ones; when all four are null
        // nothing is written and the result is an empty message.
        if(message.name != null)
            output.writeString(1, message.name, false);

        if(message.version != null)
            output.writeInt64(2, message.version, false);

        if(message.lastFullRefreshDateMs != null)
            output.writeInt64(3, message.lastFullRefreshDateMs, false);

        if(message.lastNameRefreshDateMs != null)
            output.writeInt64(4, message.lastNameRefreshDateMs, false);
    }


    /**
     * Returns null for numbers outside 1 to 4.
     */
    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "name";
            case 2: return "version";
            case 3: return "lastFullRefreshDateMs";
            case 4: return "lastNameRefreshDateMs";
            default: return null;
        }
    }
    
    @Override
    public int getFieldNumber(String name)
    {
        // Unknown names give 0, which mergeFrom treats as the end of the message rather than as a
        // field.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Filled by the static block below; it must stay in step with getFieldName, mergeFrom and
     * writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("name", 1);
        __fieldMap.put("version", 2);
        __fieldMap.put("lastFullRefreshDateMs", 3);
        __fieldMap.put("lastNameRefreshDateMs", 4);
    }
    
}
