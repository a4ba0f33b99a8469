/*
 * Carries a progress report for a job: records processed, a completion flag and an optional
 * JobState, serialized with protostuff. The class is its own Schema, so writeTo, mergeFrom and the
 * field-name lookups share one numbering: 1 recordsProcessed, 2 isComplete, 3 state.
 * recordsProcessed and isComplete are required; writeTo throws UninitializedMessageException when
 * either is null, and isInitialized reports the same condition. readExternal and writeExternal
 * route Java serialization through protostuff's graph format with this object as both message and
 * schema.
 */
package com.quarinex.service.job.proto;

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

@SuppressWarnings("all")
public final class JobUpdate implements Externalizable, Message<JobUpdate>, Schema<JobUpdate>
{

    public static Schema<JobUpdate> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static JobUpdate getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final JobUpdate DEFAULT_INSTANCE = new JobUpdate();

    
    private Long recordsProcessed;
    private Boolean isComplete;
    private JobState state;

    public JobUpdate()
    {
        
    }

    /**
     * Sets the two required fields; state stays null and is left out when written.
     */
    public JobUpdate(
        Long recordsProcessed,
        Boolean isComplete
    )
    {
        this.recordsProcessed = recordsProcessed;
        this.isComplete = isComplete;
    }

    // getters and setters

    // recordsProcessed

    public Long getRecordsProcessed()
    {
        return recordsProcessed;
    }

    public JobUpdate setRecordsProcessed(Long recordsProcessed)
    {
        this.recordsProcessed = recordsProcessed;
        return this;
    }

    // isComplete

    public Boolean getIsComplete()
    {
        return isComplete;
    }

    public JobUpdate setIsComplete(Boolean isComplete)
    {
        this.isComplete = isComplete;
        return this;
    }

    // state

    public JobState getState()
    {
        return state;
    }

    public JobUpdate setState(JobState state)
    {
        this.state = state;
        return this;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        JobUpdate that = (JobUpdate) obj;

        return Objects.equals(this.recordsProcessed, that.recordsProcessed)
            && Objects.equals(this.isComplete, that.isComplete)
            && Objects.equals(this.state, that.state);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.recordsProcessed,
            this.isComplete,
            this.state);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("JobUpdate")
            .append("{recordsProcessed=").append(this.recordsProcessed)
            .append(", isComplete=").append(this.isComplete)
            .append(", state=").append(this.state)
            .append('}');
        return builder.toString();
    }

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

    // schema methods

    @Override
    public Schema<JobUpdate> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public JobUpdate newMessage()
    {
        return new JobUpdate();
    }

    @Override
    public Class<JobUpdate> typeClass()
    {
        return JobUpdate.class;
    }

    @Override
    public String messageName()
    {
        return JobUpdate.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return JobUpdate.class.getName();
    }

    @Override
    public boolean isInitialized(JobUpdate message)
    {
        // Mirrors the checks in writeTo: an update missing recordsProcessed or isComplete can't be
        // written, while a null state is allowed.
        return 
            message.recordsProcessed != null && message.isComplete != null;
    }

    @Override
    public void mergeFrom(Input input, JobUpdate message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // A value read here replaces any earlier one, so merging into a filled message
                    // overwrites it field by field.
                    message.recordsProcessed = input.readInt64();
                    break;
                case 2:
                    message.isComplete = input.readBool();
                    break;
                case 3:
                    // The state travels as its number and is turned back into a constant through
                    // JobState.valueOf(int).
                    message.state = JobState.valueOf(input.readEnum());
                    break;
                default:
                    // Unknown field numbers are handed to the input to skip instead of failing the
                    // read.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public void writeTo(Output output, JobUpdate message) throws IOException
    {
        // Checks run in field order, so if only isComplete is null, field 1 has already been
        // written to the output when the exception is thrown.
        if(message.recordsProcessed == null)
            throw new UninitializedMessageException(message);
        output.writeInt64(1, message.recordsProcessed, false);

        if(message.isComplete == null)
            throw new UninitializedMessageException(message);
        output.writeBool(2, message.isComplete, false);

        // state is optional and written as its number, the same value mergeFrom converts back.
        if(message.state != null)
            output.writeEnum(3, message.state.number, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "recordsProcessed";
            case 2: return "isComplete";
            case 3: return "state";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table for getFieldNumber, kept in step with getFieldName; unknown names give
     * 0.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("recordsProcessed", 1);
        __fieldMap.put("isComplete", 2);
        __fieldMap.put("state", 3);
    }
    
}
