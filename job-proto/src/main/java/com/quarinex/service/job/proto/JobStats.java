/*
 * Holds four optional long counters for a job (bytes and records, in and out) and serializes them
 * with protostuff. The class is its own Schema: writeTo emits each non-null counter under field
 * numbers 1 to 4, mergeFrom reads those numbers back into a target message, and getFieldName and
 * getFieldNumber translate between numbers and names using the same mapping. Java serialization
 * goes through readExternal and writeExternal, which use protostuff's graph format with this
 * object as both message and schema.
 */
package com.quarinex.service.job.proto;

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

@SuppressWarnings("all")
public final class JobStats implements Externalizable, Message<JobStats>, Schema<JobStats>
{

    public static Schema<JobStats> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static JobStats getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema; the schema methods work on the
     * message passed to them, not on this instance's own fields.
     */
    static final JobStats DEFAULT_INSTANCE = new JobStats();

    
    /**
     * Each counter is a boxed Long so null can mean "not set"; writeTo skips null counters, and a
     * counter absent from the input stays null after mergeFrom.
     */
    private Long inputBytes;
    private Long outputBytes;
    private Long inputRecords;
    private Long outputRecords;

    public JobStats()
    {
        
    }

    // getters and setters

    // inputBytes

    public Long getInputBytes()
    {
        return inputBytes;
    }

    public JobStats setInputBytes(Long inputBytes)
    {
        this.inputBytes = inputBytes;
        return this;
    }

    // outputBytes

    public Long getOutputBytes()
    {
        return outputBytes;
    }

    public JobStats setOutputBytes(Long outputBytes)
    {
        this.outputBytes = outputBytes;
        return this;
    }

    // inputRecords

    public Long getInputRecords()
    {
        return inputRecords;
    }

    public JobStats setInputRecords(Long inputRecords)
    {
        this.inputRecords = inputRecords;
        return this;
    }

    // outputRecords

    public Long getOutputRecords()
    {
        return outputRecords;
    }

    public JobStats setOutputRecords(Long outputRecords)
    {
        this.outputRecords = outputRecords;
        return this;
    }

    /**
     * Two stats are equal only when all four counters match, with two nulls counting as equal; a
     * null and a 0 differ.
     */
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

        JobStats that = (JobStats) obj;

        return Objects.equals(this.inputBytes, that.inputBytes)
            && Objects.equals(this.outputBytes, that.outputBytes)
            && Objects.equals(this.inputRecords, that.inputRecords)
            && Objects.equals(this.outputRecords, that.outputRecords);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.inputBytes,
            this.outputBytes,
            this.inputRecords,
            this.outputRecords);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("JobStats")
            .append("{inputBytes=").append(this.inputBytes)
            .append(", outputBytes=").append(this.outputBytes)
            .append(", inputRecords=").append(this.inputRecords)
            .append(", outputRecords=").append(this.outputRecords)
            .append('}');
        return builder.toString();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges rather than replaces: counters present in the stream overwrite this object's
        // values, while absent ones keep what was already set.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // schema methods

    @Override
    public Schema<JobStats> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public JobStats newMessage()
    {
        return new JobStats();
    }

    @Override
    public Class<JobStats> typeClass()
    {
        return JobStats.class;
    }

    @Override
    public String messageName()
    {
        return JobStats.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return JobStats.class.getName();
    }

    /**
     * No counter is required, so any instance, even an empty one, counts as complete.
     */
    @Override
    public boolean isInitialized(JobStats message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, JobStats message) throws IOException
    {
        // Reads field numbers until protostuff's Input reports 0, which ends the message; each
        // known number overwrites its counter, so a number seen twice keeps the last value read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.inputBytes = input.readInt64();
                    break;
                case 2:
                    message.outputBytes = input.readInt64();
                    break;
                case 3:
                    message.inputRecords = input.readInt64();
                    break;
                case 4:
                    message.outputRecords = input.readInt64();
                    break;
                default:
                    // Numbers other than 1 to 4 are handed to the input to skip, so data carrying
                    // extra fields still reads.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public void writeTo(Output output, JobStats message) throws IOException
    {
        // Writes only set counters: for example inputBytes = 10 with the rest null emits just
        // field 1, and reading it back gives null for the other three. The false argument marks
        // each field as non-repeated.
        if(message.inputBytes != null)
            output.writeInt64(1, message.inputBytes, false);

        if(message.outputBytes != null)
            output.writeInt64(2, message.outputBytes, false);

        if(message.inputRecords != null)
            output.writeInt64(3, message.inputRecords, false);

        if(message.outputRecords != null)
            output.writeInt64(4, message.outputRecords, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "inputBytes";
            case 2: return "outputBytes";
            case 3: return "inputRecords";
            case 4: return "outputRecords";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names, and null, map to 0, a number no field uses.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table for getFieldNumber; it must stay in step with getFieldName, mergeFrom
     * and writeTo.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("inputBytes", 1);
        __fieldMap.put("outputBytes", 2);
        __fieldMap.put("inputRecords", 3);
        __fieldMap.put("outputRecords", 4);
    }
    
}
