/*
 * Carries five settings values (a limit, two acceleration flags, an orphan cleanup interval and a
 * cap on layout refresh attempts) and acts as its own protostuff schema through a shared default
 * instance. Java serialization goes through GraphIOUtil into mergeFrom and writeTo. Every field is
 * required: isInitialized demands all five, and writeTo refuses to encode while any of them is
 * null, whereas mergeFrom accepts any subset. Fields use the numbers 1 to 5, which must stay in
 * step across mergeFrom, writeTo, getFieldName and the name map.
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

public final class SystemSettings implements Externalizable, Message<SystemSettings>, Schema<SystemSettings>
{

    public static Schema<SystemSettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static SystemSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance handed out as the schema; the schema methods touch only their message
     * argument, not this instance's own fields.
     */
    static final SystemSettings DEFAULT_INSTANCE = new SystemSettings();

    /**
     * The fields use boxed types so that an unset value is null, which is how isInitialized and
     * writeTo tell a missing value from zero or false.
     */
    private Integer limit;
    private Boolean accelerateAggregation;
    private Boolean accelerateRaw;
    private Long orphanCleanupInterval;
    private Integer layoutRefreshMaxAttempts;

    public SystemSettings()
    {
        
    }

    /**
     * Sets all five fields at once; passing non-null values here is the direct way to build an
     * instance that writeTo will accept.
     */
    public SystemSettings(
            Integer limit,
            Boolean accelerateAggregation,
            Boolean accelerateRaw,
            Long orphanCleanupInterval,
            Integer layoutRefreshMaxAttempts
    )
    {
        this.limit = limit;
        this.accelerateAggregation = accelerateAggregation;
        this.accelerateRaw = accelerateRaw;
        this.orphanCleanupInterval = orphanCleanupInterval;
        this.layoutRefreshMaxAttempts = layoutRefreshMaxAttempts;
    }

    // getters and setters

    // limit

    public Integer getLimit()
    {
        return limit;
    }

    public SystemSettings setLimit(Integer limit)
    {
        this.limit = limit;
        return this;
    }

    // accelerateAggregation

    public Boolean getAccelerateAggregation()
    {
        return accelerateAggregation;
    }

    public SystemSettings setAccelerateAggregation(Boolean accelerateAggregation)
    {
        this.accelerateAggregation = accelerateAggregation;
        return this;
    }

    // accelerateRaw

    public Boolean getAccelerateRaw()
    {
        return accelerateRaw;
    }

    public SystemSettings setAccelerateRaw(Boolean accelerateRaw)
    {
        this.accelerateRaw = accelerateRaw;
        return this;
    }

    // orphanCleanupInterval

    public Long getOrphanCleanupInterval()
    {
        return orphanCleanupInterval;
    }

    public SystemSettings setOrphanCleanupInterval(Long orphanCleanupInterval)
    {
        this.orphanCleanupInterval = orphanCleanupInterval;
        return this;
    }

    // layoutRefreshMaxAttempts

    public Integer getLayoutRefreshMaxAttempts()
    {
        return layoutRefreshMaxAttempts;
    }

    public SystemSettings setLayoutRefreshMaxAttempts(Integer layoutRefreshMaxAttempts)
    {
        this.layoutRefreshMaxAttempts = layoutRefreshMaxAttempts;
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

    public Schema<SystemSettings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public SystemSettings newMessage()
    {
        return new SystemSettings();
    }

    public Class<SystemSettings> typeClass()
    {
        return SystemSettings.class;
    }

    public String messageName()
    {
        return SystemSettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return SystemSettings.class.getName();
    }

    /**
     * True only when all five fields are non-null; a limit of 0 with both flags false still counts
     * as complete, because only null means missing.
     */
    public boolean isInitialized(SystemSettings message)
    {
        return message.limit != null
            && message.accelerateAggregation != null
            && message.accelerateRaw != null
            && message.orphanCleanupInterval != null
            && message.layoutRefreshMaxAttempts != null;
    }

    public void mergeFrom(Input input, SystemSettings message) throws IOException
    {
        // The loop ends only when readFieldNumber returns 0 at the end of the message. A field
        // number seen twice overwrites the earlier value, so the last one wins, and fields absent
        // from the stream keep whatever the message held before.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.limit = input.readInt32();
                    break;
                case 2:
                    message.accelerateAggregation = input.readBool();
                    break;
                case 3:
                    message.accelerateRaw = input.readBool();
                    break;
                case 4:
                    // The value is read as an unsigned 64-bit varint into a signed long; the
                    // encoding carries all 64 bits, so writeUInt64 and readUInt64 round-trip any
                    // long, negatives included.
                    message.orphanCleanupInterval = input.readUInt64();
                    break;
                case 5:
                    message.layoutRefreshMaxAttempts = input.readInt32();
                    break;
                default:
                    // Unknown field numbers go to handleUnknownField, so input that carries extra
                    // fields can still be read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, SystemSettings message) throws IOException
    {
        // Each field is checked just before it is written, so a null later field throws only after
        // the earlier fields are already in the output; with limit and accelerateAggregation set
        // but accelerateRaw null, fields 1 and 2 are emitted before the exception.
        if(message.limit == null)
            throw new UninitializedMessageException(message);
        // The false argument marks a single value rather than one element of a repeated field.
        output.writeInt32(1, message.limit, false);

        if(message.accelerateAggregation == null)
            throw new UninitializedMessageException(message);
        output.writeBool(2, message.accelerateAggregation, false);

        if(message.accelerateRaw == null)
            throw new UninitializedMessageException(message);
        output.writeBool(3, message.accelerateRaw, false);

        if(message.orphanCleanupInterval == null)
            throw new UninitializedMessageException(message);
        output.writeUInt64(4, message.orphanCleanupInterval, false);

        if(message.layoutRefreshMaxAttempts == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(5, message.layoutRefreshMaxAttempts, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "limit";
            case 2: return "accelerateAggregation";
            case 3: return "accelerateRaw";
            case 4: return "orphanCleanupInterval";
            case 5: return "layoutRefreshMaxAttempts";
            default: return null;
        }
    }

    /**
     * Unknown names give 0, a number no field uses and the one mergeFrom reads as the end of a
     * message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number map used by getFieldNumber; it must hold the same pairs that getFieldName
     * returns in the other direction.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("limit", 1);
        __fieldMap.put("accelerateAggregation", 2);
        __fieldMap.put("accelerateRaw", 3);
        __fieldMap.put("orphanCleanupInterval", 4);
        __fieldMap.put("layoutRefreshMaxAttempts", 5);
    }
    
    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if ((obj == null) || (getClass() != obj.getClass())) {
        return false;
      }
      final SystemSettings that = (SystemSettings) obj;
      // Compares all five fields with null-safe equality; hashCode hashes the same five, so equal
      // objects hash alike.
      return
        Objects.equals(this.limit, that.limit) &&
        Objects.equals(this.accelerateAggregation, that.accelerateAggregation) &&
        Objects.equals(this.accelerateRaw, that.accelerateRaw) &&
        Objects.equals(this.orphanCleanupInterval, that.orphanCleanupInterval) &&
        Objects.equals(this.layoutRefreshMaxAttempts, that.layoutRefreshMaxAttempts);
    }

    @Override
    public int hashCode() {
      return Objects.hash(limit, accelerateAggregation, accelerateRaw, orphanCleanupInterval, layoutRefreshMaxAttempts);
    }

    @Override
    public String toString() {
      return "SystemSettings{" +
        "limit=" + limit +
        ", accelerateAggregation=" + accelerateAggregation +
        ", accelerateRaw=" + accelerateRaw +
        ", orphanCleanupInterval=" + orphanCleanupInterval +
        ", layoutRefreshMaxAttempts=" + layoutRefreshMaxAttempts +
        '}';
    }

}
