/*
 * A protostuff message holding an acceleration's version, id, type, state, context, mode, two
 * layout containers, metrics and pipeline. The class also acts as its own Schema, so the single
 * shared DEFAULT_INSTANCE encodes and decodes every instance through the message passed to it.
 * writeTo emits fields 1 to 10 in order and throws UninitializedMessageException when a required
 * field is null. mergeFrom reads tagged fields back until field number 0. Java serialization goes
 * through the same two methods via GraphIOUtil's length-delimited format.
 */
package com.quarinex.service.accelerator.proto;

import com.quarinex.service.accelerator.proto.pipeline.AccelerationPipeline;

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
 * Because the Schema methods take the message as a parameter and never read this instance's own
 * fields, any instance, usually DEFAULT_INSTANCE, can serve as the schema for all others.
 */
public final class Acceleration
    implements Externalizable, Message<Acceleration>, Schema<Acceleration>
{

    /**
     * Returns the shared default instance; setting fields on it would also change what
     * getDefaultInstance hands to every caller.
     */
    public static Schema<Acceleration> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Acceleration getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * DEFAULT_MODE must stay above DEFAULT_INSTANCE: static fields initialize in textual order, so
     * swapping them would build DEFAULT_INSTANCE while DEFAULT_MODE is still null and leave its
     * mode null.
     */
    static final AccelerationMode DEFAULT_MODE = AccelerationMode.AUTO;
    static final Acceleration DEFAULT_INSTANCE = new Acceleration();

    /**
     * Optional wire field 1; isInitialized ignores it, and writeTo writes it only when non-null.
     */
    private Long version;

    private AccelerationId id;

    private AccelerationType type;

    private AccelerationState state;

    private AccelerationContext context;

    /**
     * The no-arg constructor leaves mode as AUTO, but the full constructor overwrites it, even
     * with null.
     */
    private AccelerationMode mode = DEFAULT_MODE;

    private LayoutContainer aggregationLayouts;

    private LayoutContainer rawLayouts;

    private AccelerationMetrics metrics;

    private AccelerationPipeline pipeline;

    public Acceleration()
    {

    }

    /**
     * Leaves version and context null; a null mode argument replaces the AUTO default, and writeTo
     * will then reject the message.
     */
    public Acceleration(
        AccelerationId id,
        AccelerationType type,
        AccelerationState state,
        AccelerationMode mode,
        LayoutContainer aggregationLayouts,
        LayoutContainer rawLayouts,
        AccelerationMetrics metrics,
        AccelerationPipeline pipeline
    )
    {
        this.id = id;
        this.type = type;
        this.state = state;
        this.mode = mode;
        this.aggregationLayouts = aggregationLayouts;
        this.rawLayouts = rawLayouts;
        this.metrics = metrics;
        this.pipeline = pipeline;
    }

    // getters and setters

    // version

    public Long getVersion()
    {
        return version;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public Acceleration setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    // id

    public AccelerationId getId()
    {
        return id;
    }

    public Acceleration setId(AccelerationId id)
    {
        this.id = id;
        return this;
    }

    // type

    public AccelerationType getType()
    {
        return type;
    }

    public Acceleration setType(AccelerationType type)
    {
        this.type = type;
        return this;
    }

    // state

    public AccelerationState getState()
    {
        return state;
    }

    public Acceleration setState(AccelerationState state)
    {
        this.state = state;
        return this;
    }

    // context

    public AccelerationContext getContext()
    {
        return context;
    }

    public Acceleration setContext(AccelerationContext context)
    {
        this.context = context;
        return this;
    }

    // mode

    public AccelerationMode getMode()
    {
        return mode;
    }

    public Acceleration setMode(AccelerationMode mode)
    {
        this.mode = mode;
        return this;
    }

    // aggregationLayouts

    public LayoutContainer getAggregationLayouts()
    {
        return aggregationLayouts;
    }

    public Acceleration setAggregationLayouts(LayoutContainer aggregationLayouts)
    {
        this.aggregationLayouts = aggregationLayouts;
        return this;
    }

    public LayoutContainer getRawLayouts()
    {
        return rawLayouts;
    }

    public Acceleration setRawLayouts(LayoutContainer rawLayouts)
    {
        this.rawLayouts = rawLayouts;
        return this;
    }

    public AccelerationMetrics getMetrics()
    {
        return metrics;
    }

    public Acceleration setMetrics(AccelerationMetrics metrics)
    {
        this.metrics = metrics;
        return this;
    }

    public AccelerationPipeline getPipeline()
    {
        return pipeline;
    }

    public Acceleration setPipeline(AccelerationPipeline pipeline)
    {
        this.pipeline = pipeline;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance, so any field not present in the stream keeps its current
        // value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Delegates to writeTo, so a null required field makes serialization fail with
        // UninitializedMessageException.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Acceleration> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * A fresh instance starts with mode AUTO and every other field null.
     */
    public Acceleration newMessage()
    {
        return new Acceleration();
    }

    public Class<Acceleration> typeClass()
    {
        return Acceleration.class;
    }

    public String messageName()
    {
        return Acceleration.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Acceleration.class.getName();
    }

    /**
     * Checks exactly the eight fields that writeTo refuses to write when null; version and context
     * are optional.
     */
    public boolean isInitialized(Acceleration message)
    {
        return
            message.id != null
                && message.type != null
                && message.state != null
                && message.mode != null
                && message.aggregationLayouts != null
                && message.rawLayouts != null
                && message.metrics != null
                && message.pipeline != null;
    }

    @Override
    public void mergeFrom(Input input, Acceleration message) throws IOException
    {
        // Field number 0 marks the end of input, so the loop's only exit is case 0 (or an
        // exception).
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The unsigned 64-bit value is read as a long and autoboxed into the Long
                    // field.
                    message.version = input.readUInt64();
                    break;
                case 2:
                    // Passing the current id lets a repeated or split field merge into the
                    // existing object instead of replacing it.
                    message.id = input.mergeObject(message.id, AccelerationId.getSchema());
                    break;
                case 3:
                    // Enums travel as their wire numbers and are mapped back with valueOf(int),
                    // which must agree with the number field that writeTo emits.
                    message.type = AccelerationType.valueOf(input.readEnum());
                    break;
                case 4:
                    message.state = AccelerationState.valueOf(input.readEnum());
                    break;
                case 5:
                    message.context = input.mergeObject(message.context, AccelerationContext.getSchema());
                    break;
                case 6:
                    message.mode = AccelerationMode.valueOf(input.readEnum());
                    break;
                case 7:
                    message.aggregationLayouts = input.mergeObject(message.aggregationLayouts, LayoutContainer.getSchema());
                    break;
                case 8:
                    message.rawLayouts = input.mergeObject(message.rawLayouts, LayoutContainer.getSchema());
                    break;
                case 9:
                    message.metrics = input.mergeObject(message.metrics, AccelerationMetrics.getSchema());
                    break;
                case 10:
                    message.pipeline = input.mergeObject(message.pipeline, AccelerationPipeline.getSchema());
                    break;
                default:
                    // Field numbers outside 1 to 10 are passed to the Input's handleUnknownField
                    // and are never stored on the message.
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Fields are written one by one, so a missing required field throws only after earlier fields
     * are already in the output; for example, with version 5, an id set and type null, fields 1
     * and 2 are written before the exception.
     */
    public void writeTo(Output output, Acceleration message) throws IOException
    {
        if(message.version != null)
            output.writeUInt64(1, message.version, false);

        if(message.id == null)
            throw new UninitializedMessageException(message);
        output.writeObject(2, message.id, AccelerationId.getSchema(), false);

        if(message.type == null)
            throw new UninitializedMessageException(message);
        // Writes the enum's number field, the same value mergeFrom turns back into a constant
        // through valueOf.
        output.writeEnum(3, message.type.number, false);

        if(message.state == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(4, message.state.number, false);

        // Context is optional and is simply skipped when null, unlike the required fields around
        // it.
        if(message.context != null)
            output.writeObject(5, message.context, AccelerationContext.getSchema(), false);

        if(message.mode == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(6, message.mode.number, false);

        if(message.aggregationLayouts == null)
            throw new UninitializedMessageException(message);
        output.writeObject(7, message.aggregationLayouts, LayoutContainer.getSchema(), false);

        if(message.rawLayouts == null)
            throw new UninitializedMessageException(message);
        output.writeObject(8, message.rawLayouts, LayoutContainer.getSchema(), false);

        if(message.metrics == null)
            throw new UninitializedMessageException(message);
        output.writeObject(9, message.metrics, AccelerationMetrics.getSchema(), false);

        if(message.pipeline == null)
            throw new UninitializedMessageException(message);
        output.writeObject(10, message.pipeline, AccelerationPipeline.getSchema(), false);
    }

    /**
     * Returns null for any number outside 1 to 10; these names must stay in step with __fieldMap
     * and the numbers used in mergeFrom and writeTo.
     */
    public String getFieldName(int number)
    {
        switch (number)
        {
        case 1:
            return "version";
        case 2:
            return "id";
        case 3:
            return "type";
        case 4:
            return "state";
        case 5:
            return "context";
        case 6:
            return "mode";
        case 7:
            return "aggregationLayouts";
        case 8:
            return "rawLayouts";
        case 9:
            return "metrics";
        case 10:
            return "pipeline";
        default:
            return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // An unknown name yields 0, the same number mergeFrom treats as end of message.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number;
    }

    /**
     * Filled once in the static block during class initialization and only read afterward, from
     * getFieldNumber.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("version", 1);
        __fieldMap.put("id", 2);
        __fieldMap.put("type", 3);
        __fieldMap.put("state", 4);
        __fieldMap.put("context", 5);
        __fieldMap.put("mode", 6);
        __fieldMap.put("aggregationLayouts", 7);
        __fieldMap.put("rawLayouts", 8);
        __fieldMap.put("metrics", 9);
        __fieldMap.put("pipeline", 10);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check rejects null and every other type; since the class is final, no
        // subclass can reach this comparison.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        final Acceleration that = (Acceleration) obj;
        // All ten fields count, including the optional version, so two accelerations that differ
        // only in version are not equal.
        return Objects.equals(this.version, that.version)
            && Objects.equals(this.id, that.id)
            && Objects.equals(this.type, that.type)
            && Objects.equals(this.state, that.state)
            && Objects.equals(this.context, that.context)
            && Objects.equals(this.mode, that.mode)
            && Objects.equals(this.aggregationLayouts, that.aggregationLayouts)
            && Objects.equals(this.rawLayouts, that.rawLayouts)
            && Objects.equals(this.metrics, that.metrics)
            && Objects.equals(this.pipeline, that.pipeline);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields equals compares; changing any of them while the object sits
        // in a hash-based collection changes its hash.
        return Objects.hash(version, id, type, state, context, mode, aggregationLayouts, rawLayouts, metrics, pipeline);
    }

    @Override
    public String toString() {
        // Nested values are printed through their own toString, and null fields appear as "null".
        return "Acceleration{" +
            "version=" + version +
            ", id=" + id +
            ", type=" + type +
            ", state=" + state +
            ", context=" + context +
            ", mode=" + mode +
            ", aggregationLayouts=" + aggregationLayouts +
            ", rawLayouts=" + rawLayouts +
            ", metrics=" + metrics +
            ", pipeline=" + pipeline +
            '}';
    }
}
