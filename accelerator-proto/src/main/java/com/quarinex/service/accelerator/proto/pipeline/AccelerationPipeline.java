/*
 * Records one State enum as a protostuff message that is its own schema, with the nested enum
 * supplying the numbers used on the wire. writeTo emits the state's number as field 1 only when a
 * state is set, and mergeFrom turns the number it reads back into a constant through
 * State.valueOf. Because no field is required, an unset state is never an error and round-trips as
 * null. Java serialization reuses the same schema through GraphIOUtil, with DEFAULT_INSTANCE
 * standing in as the schema.
 */
package com.quarinex.service.accelerator.proto.pipeline;

import io.protostuff.EnumLite;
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

/**
 * Where an acceleration's build stands; the state is optional.
 */
public final class AccelerationPipeline implements Externalizable, Message<AccelerationPipeline>, Schema<AccelerationPipeline>
{

    public static Schema<AccelerationPipeline> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static AccelerationPipeline getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final AccelerationPipeline DEFAULT_INSTANCE = new AccelerationPipeline();

    /**
     * Null means no state is set; writeTo then produces a message with no fields.
     */
    private State state;

    public AccelerationPipeline()
    {

    }

    // getters and setters

    // state

    public State getState()
    {
        return state;
    }

    public AccelerationPipeline setState(State state)
    {
        this.state = state;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<AccelerationPipeline> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public AccelerationPipeline newMessage()
    {
        return new AccelerationPipeline();
    }

    public Class<AccelerationPipeline> typeClass()
    {
        return AccelerationPipeline.class;
    }

    public String messageName()
    {
        return AccelerationPipeline.class.getSimpleName();
    }

    public String messageFullName()
    {
        return AccelerationPipeline.class.getName();
    }

    public boolean isInitialized(AccelerationPipeline message)
    {
        // No field is required, so a message with a null state still counts as initialized.
        return true;
    }

    public void mergeFrom(Input input, AccelerationPipeline message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Numbers outside 1 to 4 make State.valueOf return null, so such a value sets
                    // state to null; a later valid field 1 in the same message would still replace
                    // it.
                    message.state = State.valueOf(input.readEnum());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, AccelerationPipeline message) throws IOException
    {
        // Skipped when state is null, so the written message has no field 1 and reads back with a
        // null state.
        if(message.state != null)
            output.writeEnum(1, message.state.number, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "state";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("state", 1);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final AccelerationPipeline that = (AccelerationPipeline) obj;
        // Enum constants are singletons, so after the null handling this amounts to an identity
        // comparison.
        return Objects.equals(this.state, that.state);
    }

    @Override
    public int hashCode() {
        return Objects.hash(state);
    }

    @Override
    public String toString() {
        return "AccelerationPipeline{"
                + "state=" + state
                + '}';
    }

    /**
     * Each constant carries the number written on the wire, and valueOf(int) is the reverse
     * mapping used by mergeFrom.
     */
    public static enum State implements EnumLite<State>
    {
        PENDING(1),
        WORKING(2),
        DONE(3),
        FAILED(4);

        /**
         * Public and final, read directly by writeTo; getNumber returns the same value to callers
         * that go through EnumLite.
         */
        public final int number;

        State(int number)
        {
            this.number = number;
        }

        public int getNumber()
        {
            return number;
        }

        /**
         * Maps a wire number back to its constant, so 3 gives DONE; a number with no case, such as
         * 0 or 5, gives null rather than throwing.
         */
        public static State valueOf(int number)
        {
            switch(number)
            {
                case 1: return PENDING;
                case 2: return WORKING;
                case 3: return DONE;
                case 4: return FAILED;
                default: return null;
            }
        }
    }
}
