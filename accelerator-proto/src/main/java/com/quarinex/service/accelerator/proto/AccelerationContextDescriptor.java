/*
 * Describes an acceleration context in descriptor form and serializes it with protostuff, with the
 * class acting as both message and schema. It carries a row schema, a dataset descriptor, a
 * logical aggregation descriptor and an optional job id. getSchema and cachedSchema return the
 * shared DEFAULT_INSTANCE. Java serialization runs through writeTo and mergeFrom by way of
 * GraphIOUtil. Unlike AccelerationContext, the row schema is required here, so three of the four
 * fields must be set before writing. Field numbers 1 to 4 must agree across writeTo, mergeFrom,
 * getFieldName and __fieldMap.
 */
package com.quarinex.service.accelerator.proto;

import com.quarinex.service.job.proto.JobId;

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

public final class AccelerationContextDescriptor
        implements Externalizable, Message<AccelerationContextDescriptor>, Schema<AccelerationContextDescriptor>
{

    public static Schema<AccelerationContextDescriptor> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static AccelerationContextDescriptor getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves only as the schema; the schema methods act on their message argument, not on this
     * instance's fields.
     */
    static final AccelerationContextDescriptor DEFAULT_INSTANCE = new AccelerationContextDescriptor();

    private RowType datasetSchema;
    private DatasetConfigDescriptor dataset;
    private JobId jobId;
    private LogicalAggregationDescriptor logicalAggregation;

    /**
     * Externalizable needs this constructor, and newMessage uses it. It leaves every field null,
     * so writeTo throws until datasetSchema, dataset and logicalAggregation are set.
     */
    public AccelerationContextDescriptor()
    {
        
    }

    /**
     * Takes exactly the three fields that writeTo requires; jobId stays null and is left out of
     * the output.
     */
    public AccelerationContextDescriptor(
        RowType datasetSchema,
        DatasetConfigDescriptor dataset,
        LogicalAggregationDescriptor logicalAggregation
    )
    {
        this.datasetSchema = datasetSchema;
        this.dataset = dataset;
        this.logicalAggregation = logicalAggregation;
    }

    // getters and setters

    // datasetSchema

    public RowType getDatasetSchema()
    {
        return datasetSchema;
    }

    public AccelerationContextDescriptor setDatasetSchema(RowType datasetSchema)
    {
        this.datasetSchema = datasetSchema;
        return this;
    }

    // dataset

    public DatasetConfigDescriptor getDataset()
    {
        return dataset;
    }

    public AccelerationContextDescriptor setDataset(DatasetConfigDescriptor dataset)
    {
        this.dataset = dataset;
        return this;
    }

    // jobId

    public JobId getJobId()
    {
        return jobId;
    }

    public AccelerationContextDescriptor setJobId(JobId jobId)
    {
        this.jobId = jobId;
        return this;
    }

    // logicalAggregation

    public LogicalAggregationDescriptor getLogicalAggregation()
    {
        return logicalAggregation;
    }

    public AccelerationContextDescriptor setLogicalAggregation(LogicalAggregationDescriptor logicalAggregation)
    {
        this.logicalAggregation = logicalAggregation;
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
        final AccelerationContextDescriptor that = (AccelerationContextDescriptor) obj;
        // Null-safe comparison of all four fields, so two descriptors without a job id can still
        // be equal.
        return
            Objects.equals(this.datasetSchema, that.datasetSchema) &&
            Objects.equals(this.dataset, that.dataset) &&
            Objects.equals(this.jobId, that.jobId) &&
            Objects.equals(this.logicalAggregation, that.logicalAggregation);
    }

    @Override
    public int hashCode()
    {
        // Uses the same four fields as equals, so equal descriptors hash alike.
        return Objects.hash(datasetSchema, dataset, jobId, logicalAggregation);
    }

    @Override
    public String toString()
    {
        return "AccelerationContextDescriptor{" +
                    "datasetSchema=" + datasetSchema +
                    ", dataset=" + dataset +
                    ", jobId=" + jobId +
                    ", logicalAggregation=" + logicalAggregation +
                '}';
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges one length-delimited message into this object. A nested field that is already set
        // gets the incoming data merged into it rather than being replaced.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Delegates to writeTo, so it throws UninitializedMessageException if datasetSchema,
        // dataset or logicalAggregation is null.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<AccelerationContextDescriptor> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public AccelerationContextDescriptor newMessage()
    {
        return new AccelerationContextDescriptor();
    }

    @Override
    public Class<AccelerationContextDescriptor> typeClass()
    {
        return AccelerationContextDescriptor.class;
    }

    @Override
    public String messageName()
    {
        return AccelerationContextDescriptor.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return AccelerationContextDescriptor.class.getName();
    }

    @Override
    public boolean isInitialized(AccelerationContextDescriptor message)
    {
        // Requires the same three fields that writeTo refuses to write when null; jobId is the
        // only optional one.
        return true
            && message.datasetSchema != null
            && message.dataset != null
            && message.logicalAggregation != null;
    }


    @Override
    public void mergeFrom(Input input, AccelerationContextDescriptor message) throws IOException
    {
        // Reads tags until readFieldNumber returns 0 at end of message. Field order in the input
        // does not matter, and a repeated tag merges into the value read earlier.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject creates the nested value when it is null and otherwise merges
                    // into it, which is why the current value is passed in.
                    message.datasetSchema = input.mergeObject(message.datasetSchema, RowType.getSchema());
                    break;

                case 2:
                    message.dataset = input.mergeObject(message.dataset, DatasetConfigDescriptor.getSchema());
                    break;

                case 3:
                    message.jobId = input.mergeObject(message.jobId, JobId.getSchema());
                    break;

                case 4:
                    message.logicalAggregation = input.mergeObject(message.logicalAggregation, LogicalAggregationDescriptor.getSchema());
                    break;

                default:
                    // Unknown field numbers go to the input's handler instead of ending the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, AccelerationContextDescriptor message) throws IOException
    {
        // Each required field is checked just before it is written. So when datasetSchema is set
        // but dataset is null, field 1 is already in the output when the exception is thrown.
        if(message.datasetSchema == null)
            throw new UninitializedMessageException(message);
        output.writeObject(1, message.datasetSchema, RowType.getSchema(), false);


        if(message.dataset == null)
            throw new UninitializedMessageException(message);
        output.writeObject(2, message.dataset, DatasetConfigDescriptor.getSchema(), false);


        // jobId is optional; a null simply omits tag 3.
        if(message.jobId != null)
            output.writeObject(3, message.jobId, JobId.getSchema(), false);


        if(message.logicalAggregation == null)
            throw new UninitializedMessageException(message);
        output.writeObject(4, message.logicalAggregation, LogicalAggregationDescriptor.getSchema(), false);

    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "datasetSchema";
            case 2: return "dataset";
            case 3: return "jobId";
            case 4: return "logicalAggregation";
            // No name for numbers outside 1 to 4.
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // 0 for an unknown name, the number that mergeFrom treats as end of message, so it never
        // collides with a real field.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number map, the reverse of getFieldName; filled once in the static block and only
     * read afterwards.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("datasetSchema", 1);
        __fieldMap.put("dataset", 2);
        __fieldMap.put("jobId", 3);
        __fieldMap.put("logicalAggregation", 4);
    }
}
