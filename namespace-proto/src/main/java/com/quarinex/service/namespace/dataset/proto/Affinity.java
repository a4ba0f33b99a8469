/*
 * Holds a host name paired with a numeric factor, and reads and writes it in protostuff's tagged
 * format. The shared DEFAULT_INSTANCE serves as the Schema. writeTo emits host as field 1 and
 * factor as field 2, skipping either one when null. mergeFrom reads tags until 0, and readExternal
 * and writeExternal route Java serialization through the same methods.
 */
package com.quarinex.service.namespace.dataset.proto;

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

public final class Affinity implements Externalizable, Message<Affinity>, Schema<Affinity>
{

    public static Schema<Affinity> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Affinity getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This instance doubles as the Schema for every Affinity. Because it is mutable through its
     * setters, it should be left unchanged.
     */
    static final Affinity DEFAULT_INSTANCE = new Affinity();

    
    private String host;
    private Double factor;

    public Affinity()
    {
        
    }

    // host

    public String getHost()
    {
        return host;
    }

    public Affinity setHost(String host)
    {
        this.host = host;
        return this;
    }

    // factor

    public Double getFactor()
    {
        return factor;
    }

    public Affinity setFactor(Double factor)
    {
        this.factor = factor;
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

        Affinity that = (Affinity) obj;

        // Both host and factor must match. Factor is compared with Double.equals, so NaN equals
        // NaN, but 0.0 and -0.0 differ.
        return Objects.equals(host, that.host)
                && Objects.equals(factor, that.factor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, factor);
    }

    @Override
    public String toString() {
        return "Affinity{" +
                "host=" + host +
                ", factor=" + factor +
                '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges one length-delimited message into this object. A field that is missing from the
        // stream keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Affinity> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Affinity newMessage()
    {
        return new Affinity();
    }

    public Class<Affinity> typeClass()
    {
        return Affinity.class;
    }
    
    public String messageName()
    {
        return Affinity.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return Affinity.class.getName();
    }

    public boolean isInitialized(Affinity message)
    {
        // There are no required fields, so validation always passes.
        return true;
    }

    public void mergeFrom(Input input, Affinity message) throws IOException
    {
        // The loop runs until readFieldNumber returns 0, which marks the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.host = input.readString();
                    break;

                case 2:
                    // readDouble returns a primitive, which is boxed here. A factor that has been
                    // read is therefore never null.
                    message.factor = input.readDouble();
                    break;

                default:
                    // Unknown tags go to the input to handle, so data written with extra fields
                    // can still be read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Affinity message) throws IOException
    {
        // A null field leaves no trace in the output. After a round trip it is still null, because
        // mergeFrom assigns only the fields it sees.
        if(message.host != null)
            output.writeString(1, message.host, false);

        if(message.factor != null)
            output.writeDouble(2, message.factor, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "host";
            case 2: return "factor";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, which protostuff reads as no such field.
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("host", 1);
        __fieldMap.put("factor", 2);
    }

}
