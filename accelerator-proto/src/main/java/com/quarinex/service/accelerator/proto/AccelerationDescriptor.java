/*
 * Represents one acceleration and serializes it with protostuff, with the class as its own schema.
 * It holds an id, type, state, context descriptor, mode, aggregation and raw layout containers,
 * and an optional version. Three fields are enums, written as their number and read back through
 * each enum's valueOf. Version is an unsigned 64-bit integer, and the remaining fields are nested
 * messages. A new instance starts in state NEW and mode AUTO, but id, type, context and both
 * layout containers must be set before writeTo, which throws if any of its seven required fields
 * is null. Field numbers 1 to 8 must agree across writeTo, mergeFrom, getFieldName and __fieldMap.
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

/**
 * Acceleration descriptor
 */
public final class AccelerationDescriptor
        implements Externalizable, Message<AccelerationDescriptor>, Schema<AccelerationDescriptor>
{

    public static Schema<AccelerationDescriptor> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static AccelerationDescriptor getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * These two must stay above DEFAULT_INSTANCE. Static fields initialize in declaration order,
     * and the constructor that builds DEFAULT_INSTANCE reads them; moved below it, the default
     * instance would get a null state and mode.
     */
    static final AccelerationStateDescriptor DEFAULT_STATE = AccelerationStateDescriptor.NEW;
    static final AccelerationMode DEFAULT_MODE = AccelerationMode.AUTO;
    static final AccelerationDescriptor DEFAULT_INSTANCE = new AccelerationDescriptor();

    private AccelerationId id;
    private AccelerationType type;
    private AccelerationStateDescriptor state;
    private AccelerationContextDescriptor context;
    private AccelerationMode mode;
    private LayoutContainerDescriptor aggregationLayouts;
    private LayoutContainerDescriptor rawLayouts;
    /**
     * Boxed so that null can mean not set; only a non-null version is written.
     */
    private Long version;

    /**
     * Only state and mode get defaults. Because newMessage uses this constructor, a message read
     * without fields 3 or 5 keeps NEW and AUTO instead of null.
     */
    public AccelerationDescriptor()
    {
        state = DEFAULT_STATE;
        mode = DEFAULT_MODE;
    }

    /**
     * Does not apply the defaults, so a null state or mode passed here stays null and makes
     * writeTo throw. version is not a parameter and starts null.
     */
    public AccelerationDescriptor(
        AccelerationId id,
        AccelerationType type,
        AccelerationStateDescriptor state,
        AccelerationContextDescriptor context,
        AccelerationMode mode,
        LayoutContainerDescriptor aggregationLayouts,
        LayoutContainerDescriptor rawLayouts
    )
    {
        this.id = id;
        this.type = type;
        this.state = state;
        this.context = context;
        this.mode = mode;
        this.aggregationLayouts = aggregationLayouts;
        this.rawLayouts = rawLayouts;
    }

    // getters and setters

    // id

    public AccelerationId getId()
    {
        return id;
    }

    public AccelerationDescriptor setId(AccelerationId id)
    {
        this.id = id;
        return this;
    }

    // type

    public AccelerationType getType()
    {
        return type;
    }

    public AccelerationDescriptor setType(AccelerationType type)
    {
        this.type = type;
        return this;
    }

    // state

    public AccelerationStateDescriptor getState()
    {
        return state;
    }

    public AccelerationDescriptor setState(AccelerationStateDescriptor state)
    {
        this.state = state;
        return this;
    }

    // context

    public AccelerationContextDescriptor getContext()
    {
        return context;
    }

    public AccelerationDescriptor setContext(AccelerationContextDescriptor context)
    {
        this.context = context;
        return this;
    }

    // mode

    public AccelerationMode getMode()
    {
        return mode;
    }

    public AccelerationDescriptor setMode(AccelerationMode mode)
    {
        this.mode = mode;
        return this;
    }

    // aggregationLayouts

    public LayoutContainerDescriptor getAggregationLayouts()
    {
        return aggregationLayouts;
    }

    public AccelerationDescriptor setAggregationLayouts(LayoutContainerDescriptor aggregationLayouts)
    {
        this.aggregationLayouts = aggregationLayouts;
        return this;
    }

    // rawLayouts

    public LayoutContainerDescriptor getRawLayouts()
    {
        return rawLayouts;
    }

    public AccelerationDescriptor setRawLayouts(LayoutContainerDescriptor rawLayouts)
    {
        this.rawLayouts = rawLayouts;
        return this;
    }

    // version

    public Long getVersion()
    {
        return version;
    }

    public AccelerationDescriptor setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass())
        {
            return false;
        }
        final AccelerationDescriptor that = (AccelerationDescriptor) obj;
        // All eight fields count, version included, so two descriptors that differ only in version
        // are not equal.
        return
            Objects.equals(this.id, that.id) &&
            Objects.equals(this.type, that.type) &&
            Objects.equals(this.state, that.state) &&
            Objects.equals(this.context, that.context) &&
            Objects.equals(this.mode, that.mode) &&
            Objects.equals(this.aggregationLayouts, that.aggregationLayouts) &&
            Objects.equals(this.rawLayouts, that.rawLayouts) &&
            Objects.equals(this.version, that.version);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same eight fields that equals compares.
        return Objects.hash(id, type, state, context, mode, aggregationLayouts, rawLayouts, version);
    }

    @Override
    public String toString()
    {
        return "AccelerationDescriptor{" +
                    "id=" + id +
                    ", type=" + type +
                    ", state=" + state +
                    ", context=" + context +
                    ", mode=" + mode +
                    ", aggregationLayouts=" + aggregationLayouts +
                    ", rawLayouts=" + rawLayouts +
                    ", version=" + version +
                '}';
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges one length-delimited message into this object. Fields missing from the stream
        // keep their current values, including the NEW and AUTO defaults.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Goes through writeTo, so any of the seven required fields being null makes it throw
        // UninitializedMessageException.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<AccelerationDescriptor> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public AccelerationDescriptor newMessage()
    {
        return new AccelerationDescriptor();
    }

    @Override
    public Class<AccelerationDescriptor> typeClass()
    {
        return AccelerationDescriptor.class;
    }

    @Override
    public String messageName()
    {
        return AccelerationDescriptor.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return AccelerationDescriptor.class.getName();
    }

    @Override
    public boolean isInitialized(AccelerationDescriptor message)
    {
        // Seven of the eight fields are required; only version may be null. These match the fields
        // whose null value makes writeTo throw.
        return true
            && message.id != null
            && message.type != null
            && message.state != null
            && message.context != null
            && message.mode != null
            && message.aggregationLayouts != null
            && message.rawLayouts != null;
    }


    @Override
    public void mergeFrom(Input input, AccelerationDescriptor message) throws IOException
    {
        // readFieldNumber returns 0 at end of message, the only exit; any other number is handled
        // and the next tag is read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.mergeObject(message.id, AccelerationId.getSchema());
                    break;

                case 2:
                    // Enum fields arrive as their number and are mapped back by valueOf. Unlike
                    // nested messages they are replaced, not merged, so a later tag for the same
                    // field wins.
                    message.type = AccelerationType.valueOf(input.readEnum());
                    break;

                case 3:
                    message.state = AccelerationStateDescriptor.valueOf(input.readEnum());
                    break;

                case 4:
                    message.context = input.mergeObject(message.context, AccelerationContextDescriptor.getSchema());
                    break;

                case 5:
                    message.mode = AccelerationMode.valueOf(input.readEnum());
                    break;

                case 6:
                    message.aggregationLayouts = input.mergeObject(message.aggregationLayouts, LayoutContainerDescriptor.getSchema());
                    break;

                case 7:
                    // Both layout fields share the LayoutContainerDescriptor schema and are told
                    // apart only by field number, 6 for aggregation and 7 for raw.
                    message.rawLayouts = input.mergeObject(message.rawLayouts, LayoutContainerDescriptor.getSchema());
                    break;

                case 8:
                    // readUInt64 returns a primitive long that is boxed into the field. An
                    // unsigned value above Long.MAX_VALUE comes back negative; for example, 2^64 -
                    // 1 reads as -1.
                    message.version = input.readUInt64();
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, AccelerationDescriptor message) throws IOException
    {
        // Each required field is checked just before it is written. A null rawLayouts therefore
        // throws after fields 1 to 6 are already in the output.
        if(message.id == null)
            throw new UninitializedMessageException(message);
        output.writeObject(1, message.id, AccelerationId.getSchema(), false);


        if(message.type == null)
            throw new UninitializedMessageException(message);
        // Enums go out as their number field, the same value that valueOf maps back in mergeFrom.
        output.writeEnum(2, message.type.number, false);


        if(message.state == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(3, message.state.number, false);


        if(message.context == null)
            throw new UninitializedMessageException(message);
        output.writeObject(4, message.context, AccelerationContextDescriptor.getSchema(), false);


        if(message.mode == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(5, message.mode.number, false);


        if(message.aggregationLayouts == null)
            throw new UninitializedMessageException(message);
        output.writeObject(6, message.aggregationLayouts, LayoutContainerDescriptor.getSchema(), false);


        if(message.rawLayouts == null)
            throw new UninitializedMessageException(message);
        output.writeObject(7, message.rawLayouts, LayoutContainerDescriptor.getSchema(), false);


        // Version is the only optional field; when null, tag 8 is left out and a reader keeps its
        // own value.
        if(message.version != null)
            output.writeUInt64(8, message.version, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "type";
            case 3: return "state";
            case 4: return "context";
            case 5: return "mode";
            case 6: return "aggregationLayouts";
            case 7: return "rawLayouts";
            case 8: return "version";
            // Numbers outside 1 to 8 have no name.
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, which mergeFrom reads as end of message, so it never names a
        // real field.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Reverse of getFieldName; the static block fills it once at class load, and it is only read
     * afterwards.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("type", 2);
        __fieldMap.put("state", 3);
        __fieldMap.put("context", 4);
        __fieldMap.put("mode", 5);
        __fieldMap.put("aggregationLayouts", 6);
        __fieldMap.put("rawLayouts", 7);
        __fieldMap.put("version", 8);
    }
}
