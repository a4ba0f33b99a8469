/*
 * Holds a node's address and an optional port, and is also its own protostuff schema: address is
 * encoded as field 1, a string, and port as field 2, an int32. getSchema, getDefaultInstance and
 * cachedSchema all return the shared DEFAULT_INSTANCE. readExternal and writeExternal send Java
 * serialization through the same schema, so both formats share the rule that a record without an
 * address cannot be written.
 */
package com.quarinex.exec.proto.beans;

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
 * The node that ran a job attempt. The address is required for serialization; the port is
 * optional.
 */
public final class NodeEndpoint implements Externalizable, Message<NodeEndpoint>, Schema<NodeEndpoint>
{

    public static Schema<NodeEndpoint> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static NodeEndpoint getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created with both fields null. The class is mutable, so a setter applied to this shared
     * instance is seen by every caller of the three methods that return it.
     */
    static final NodeEndpoint DEFAULT_INSTANCE = new NodeEndpoint();

    private String address;
    /**
     * Boxed so that null means unset and is left off the wire, which a zero port could not
     * express.
     */
    private Integer port;

    public NodeEndpoint()
    {

    }

    public NodeEndpoint(String address)
    {
        this.address = address;
    }

    // getters and setters

    // address

    public String getAddress()
    {
        return address;
    }

    public NodeEndpoint setAddress(String address)
    {
        this.address = address;
        return this;
    }

    // port

    public Integer getPort()
    {
        return port;
    }

    public NodeEndpoint setPort(Integer port)
    {
        this.port = port;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // The object serves as both message and schema; the delimited read merges into the fields
        // already set instead of clearing them first.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Goes through writeTo, so a null address makes Java serialization throw too.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<NodeEndpoint> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public NodeEndpoint newMessage()
    {
        return new NodeEndpoint();
    }

    public Class<NodeEndpoint> typeClass()
    {
        return NodeEndpoint.class;
    }

    public String messageName()
    {
        return NodeEndpoint.class.getSimpleName();
    }

    public String messageFullName()
    {
        return NodeEndpoint.class.getName();
    }

    public boolean isInitialized(NodeEndpoint message)
    {
        // Only the address is required; a record with a null port still counts as initialized.
        return message.address != null;
    }

    public void mergeFrom(Input input, NodeEndpoint message) throws IOException
    {
        // readFieldNumber returns 0 once the input has no more fields, which ends the loop. Fields
        // absent from the input keep their earlier values, so merging field 2 with 8080 into an
        // endpoint with address "a" gives "a" and 8080.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.address = input.readString();
                    break;
                case 2:
                    message.port = input.readInt32();
                    break;
                default:
                    // Any number other than 0, 1 or 2 goes to the input's unknown-field handling,
                    // so the loop goes on to the next field instead of storing the value.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, NodeEndpoint message) throws IOException
    {
        // Checked before any output, so nothing is written for a record that lacks its required
        // address.
        if(message.address == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.address, false);

        if(message.port != null)
            output.writeInt32(2, message.port, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "address";
            case 2: return "port";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the number mergeFrom treats as end of input, so 0 never names
        // a field.
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("address", 1);
        __fieldMap.put("port", 2);
    }

    @Override
    public boolean equals(final Object obj) {
        // Requires the exact same class and compares both fields with null-safe equality, so a
        // null port equals only another null port.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final NodeEndpoint that = (NodeEndpoint) obj;
        return Objects.equals(this.address, that.address)
                && Objects.equals(this.port, that.port);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, port);
    }

    @Override
    public String toString() {
        return "NodeEndpoint{"
                + "address=" + address
                + ", port=" + port
                + '}';
    }
}
