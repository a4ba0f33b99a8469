/*
 * Holds the acceleration settings for a dataset and converts them to and from protostuff's
 * tagged-field format. One class plays two roles: each instance carries the five values, and the
 * shared DEFAULT_INSTANCE also acts as the Schema that reads and writes them. writeTo emits fields
 * 1 to 5 and skips any that are null. It also skips method when it equals the default. mergeFrom
 * reads the fields back in any order until field number 0. Java serialization goes through the
 * same schema code by way of readExternal and writeExternal.
 */
package com.quarinex.service.namespace.dataset.proto;

import com.quarinex.service.namespace.proto.TimePeriod;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Objects;

public final class AccelerationSettings implements Externalizable, Message<AccelerationSettings>, Schema<AccelerationSettings>
{

    public static Schema<AccelerationSettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static AccelerationSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }


    /**
     * This must stay declared above DEFAULT_INSTANCE. Static fields are set up in source order, so
     * the default object's method field reads this value while it is being built; if the order
     * were swapped, the default object would get null.
     */
    static final RefreshMethod DEFAULT_METHOD = RefreshMethod.FULL;
    /**
     * This object is both the default message and the Schema returned by getSchema and
     * cachedSchema. Its setters are public, so changing it changes what every caller of
     * getDefaultInstance sees.
     */
    static final AccelerationSettings DEFAULT_INSTANCE = new AccelerationSettings();
    
    private TimePeriod accelerationTTL;
    /**
     * Every new instance starts at FULL. writeTo leaves out field 2 for FULL, so a reader that
     * sees no field 2 keeps this value.
     */
    private RefreshMethod method = DEFAULT_METHOD;
    private String refreshField;
    private Long refreshPeriod;
    private Long gracePeriod;

    public AccelerationSettings()
    {
        
    }

    /**
     * The deprecated TTL is still written as field 1, read back and counted in equals and
     * hashCode.
     */
    @Deprecated
    public TimePeriod getAccelerationTTL()
    {
        return accelerationTTL;
    }

    @Deprecated
    public AccelerationSettings setAccelerationTTL(TimePeriod accelerationTTL)
    {
        this.accelerationTTL = accelerationTTL;
        return this;
    }

    // method

    public RefreshMethod getMethod()
    {
        return method;
    }

    public AccelerationSettings setMethod(RefreshMethod method)
    {
        this.method = method;
        return this;
    }

    // refreshField

    public String getRefreshField()
    {
        return refreshField;
    }

    public AccelerationSettings setRefreshField(String refreshField)
    {
        this.refreshField = refreshField;
        return this;
    }

    // refreshPeriod

    public Long getRefreshPeriod()
    {
        return refreshPeriod;
    }

    public AccelerationSettings setRefreshPeriod(Long refreshPeriod)
    {
        this.refreshPeriod = refreshPeriod;
        return this;
    }

    // gracePeriod

    public Long getGracePeriod()
    {
        return gracePeriod;
    }

    public AccelerationSettings setGracePeriod(Long gracePeriod)
    {
        this.gracePeriod = gracePeriod;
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

        AccelerationSettings that = (AccelerationSettings) obj;

        // Two settings are equal only if all five fields match, including the deprecated TTL. A
        // null matches only null.
        return Objects.equals(accelerationTTL, that.accelerationTTL)
                && Objects.equals(method, that.method)
                && Objects.equals(refreshField, that.refreshField)
                && Objects.equals(refreshPeriod, that.refreshPeriod)
                && Objects.equals(gracePeriod, that.gracePeriod);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accelerationTTL, method, refreshField, refreshPeriod, gracePeriod);
    }

    @Override
    public String toString() {
        return "AccelerationSettings{" +
                "accelerationTTL=" + accelerationTTL +
                ", method=" + method +
                ", refreshField=" + refreshField +
                ", refreshPeriod=" + refreshPeriod +
                ", gracePeriod=" + gracePeriod +
                '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-delimited protostuff message from the stream and merges it into this
        // object. Fields that are absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<AccelerationSettings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public AccelerationSettings newMessage()
    {
        return new AccelerationSettings();
    }

    @Override
    public Class<AccelerationSettings> typeClass()
    {
        return AccelerationSettings.class;
    }
    
    @Override
    public String messageName()
    {
        return AccelerationSettings.class.getSimpleName();
    }
    
    @Override
    public String messageFullName()
    {
        return AccelerationSettings.class.getName();
    }

    @Override
    public boolean isInitialized(AccelerationSettings message)
    {
        // There are no required fields, so any instance counts as complete.
        return true;
    }

    @Override
    public void mergeFrom(Input input, AccelerationSettings message) throws IOException
    {
        // readFieldNumber gives the tag of the next field. It returns 0 when the message ends, so
        // case 0 is the only way out of this loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject merges the nested TimePeriod into any TTL already present rather
                    // than replacing it outright.
                    message.accelerationTTL = input.mergeObject(message.accelerationTTL, TimePeriod.getSchema());
                    break;

                case 2:
                    // The wire carries the enum's number, which RefreshMethod.valueOf turns back
                    // into a constant.
                    message.method = RefreshMethod.valueOf(input.readEnum());
                    break;

                case 3:
                    message.refreshField = input.readString();
                    break;

                case 4:
                    message.refreshPeriod = input.readInt64();
                    break;

                case 5:
                    message.gracePeriod = input.readInt64();
                    break;

                default:
                    // Tags outside 1 to 5 go to the input to handle. The loop then carries on with
                    // the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, AccelerationSettings message) throws IOException
    {
        if(message.accelerationTTL != null)
             output.writeObject(1, message.accelerationTTL, TimePeriod.getSchema(), false);


        // FULL is not written. A null method is not written either, so it reads back as FULL. For
        // example, with method set to null, a round trip returns FULL.
        if(message.method != null && message.method != DEFAULT_METHOD)
            output.writeEnum(2, message.method.number, false);

        if(message.refreshField != null)
            output.writeString(3, message.refreshField, false);

        // The boxed Long is unboxed for writing. The null check above keeps that from failing.
        if(message.refreshPeriod != null)
            output.writeInt64(4, message.refreshPeriod, false);

        if(message.gracePeriod != null)
            output.writeInt64(5, message.gracePeriod, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "accelerationTTL";
            case 2: return "method";
            case 3: return "refreshField";
            case 4: return "refreshPeriod";
            case 5: return "gracePeriod";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // A name that is not in the map returns 0. Protostuff treats 0 as no field, the same value
        // mergeFrom uses as its end marker.
        return number == null ? 0 : number.intValue();
    }

    /**
     * This map is filled in a static block that runs after DEFAULT_INSTANCE is built. That order
     * is harmless only because the constructor never touches the map.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("accelerationTTL", 1);
        __fieldMap.put("method", 2);
        __fieldMap.put("refreshField", 3);
        __fieldMap.put("refreshPeriod", 4);
        __fieldMap.put("gracePeriod", 5);
    }

}
