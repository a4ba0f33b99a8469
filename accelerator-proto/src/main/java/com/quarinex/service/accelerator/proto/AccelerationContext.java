/*
 * Holds the inputs for one acceleration and serializes them with protostuff. A dataset config and
 * a logical aggregation are required; the row schema, job id, analysis and a plan kept as raw
 * bytes are optional. The class is both the message and its own schema. The shared
 * DEFAULT_INSTANCE is what getSchema and cachedSchema return, so writeTo and mergeFrom run on that
 * instance and act on the message passed to them. Java serialization takes the same path, because
 * writeExternal and readExternal hand this object to GraphIOUtil as both message and schema. Field
 * numbers 1 to 6 link writeTo, mergeFrom, getFieldName and __fieldMap, and all four must stay in
 * step.
 */
package com.quarinex.service.accelerator.proto;

import com.quarinex.service.job.proto.JobId;
import com.quarinex.service.namespace.dataset.proto.DatasetConfig;

import io.protostuff.ByteString;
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

public final class AccelerationContext
        implements Externalizable, Message<AccelerationContext>, Schema<AccelerationContext>
{

    public static Schema<AccelerationContext> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static AccelerationContext getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves only as the schema object; the schema methods below read and write the message
     * argument, never the fields of this shared instance.
     */
    static final AccelerationContext DEFAULT_INSTANCE = new AccelerationContext();

    private RowType datasetSchema;
    private DatasetConfig dataset;
    private JobId jobId;
    private LogicalAggregation logicalAggregation;
    private DatasetAnalysis analysis;
    private ByteString datasetPlan;

    /**
     * Externalizable needs this public no-arg constructor, and newMessage uses it. It leaves all
     * six fields null, so the result fails isInitialized until dataset and logicalAggregation are
     * set.
     */
    public AccelerationContext()
    {
        
    }

    /**
     * Sets only the two fields that writeTo requires; the other four stay null and are left out
     * when written.
     */
    public AccelerationContext(
        DatasetConfig dataset,
        LogicalAggregation logicalAggregation
    )
    {
        this.dataset = dataset;
        this.logicalAggregation = logicalAggregation;
    }

    // getters and setters

    // datasetSchema

    public RowType getDatasetSchema()
    {
        return datasetSchema;
    }

    public AccelerationContext setDatasetSchema(RowType datasetSchema)
    {
        this.datasetSchema = datasetSchema;
        return this;
    }

    // dataset

    public DatasetConfig getDataset()
    {
        return dataset;
    }

    public AccelerationContext setDataset(DatasetConfig dataset)
    {
        this.dataset = dataset;
        return this;
    }

    // jobId

    public JobId getJobId()
    {
        return jobId;
    }

    public AccelerationContext setJobId(JobId jobId)
    {
        this.jobId = jobId;
        return this;
    }

    // logicalAggregation

    public LogicalAggregation getLogicalAggregation()
    {
        return logicalAggregation;
    }

    public AccelerationContext setLogicalAggregation(LogicalAggregation logicalAggregation)
    {
        this.logicalAggregation = logicalAggregation;
        return this;
    }

    // analysis

    public DatasetAnalysis getAnalysis()
    {
        return analysis;
    }

    public AccelerationContext setAnalysis(DatasetAnalysis analysis)
    {
        this.analysis = analysis;
        return this;
    }

    // datasetPlan

    public ByteString getDatasetPlan()
    {
        return datasetPlan;
    }

    public AccelerationContext setDatasetPlan(ByteString datasetPlan)
    {
        this.datasetPlan = datasetPlan;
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
        final AccelerationContext that = (AccelerationContext) obj;
        // Objects.equals treats two nulls as a match, so two contexts that both lack a job id or
        // plan can still be equal.
        return
            Objects.equals(this.datasetSchema, that.datasetSchema) &&
            Objects.equals(this.dataset, that.dataset) &&
            Objects.equals(this.jobId, that.jobId) &&
            Objects.equals(this.logicalAggregation, that.logicalAggregation) &&
            Objects.equals(this.analysis, that.analysis) &&
            Objects.equals(this.datasetPlan, that.datasetPlan);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same six fields that equals compares, so equal contexts always get equal hash
        // codes.
        return Objects.hash(datasetSchema, dataset, jobId, logicalAggregation, analysis, datasetPlan);
    }

    @Override
    public String toString()
    {
        return "AccelerationContext{" +
                    "datasetSchema=" + datasetSchema +
                    ", dataset=" + dataset +
                    ", jobId=" + jobId +
                    ", logicalAggregation=" + logicalAggregation +
                    ", analysis=" + analysis +
                    ", datasetPlan=" + datasetPlan +
                '}';
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-delimited message into this object. Fields present in the stream
        // replace the current values, or merge into them for nested messages; fields absent from
        // the stream are left untouched.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Goes through writeTo with this object as the message, so a null dataset or
        // logicalAggregation makes it throw UninitializedMessageException.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<AccelerationContext> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public AccelerationContext newMessage()
    {
        return new AccelerationContext();
    }

    @Override
    public Class<AccelerationContext> typeClass()
    {
        return AccelerationContext.class;
    }

    @Override
    public String messageName()
    {
        return AccelerationContext.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return AccelerationContext.class.getName();
    }

    @Override
    public boolean isInitialized(AccelerationContext message)
    {
        // Only dataset and logicalAggregation count as required, matching the two fields whose
        // null value makes writeTo throw.
        return true
            && message.dataset != null
            && message.logicalAggregation != null;
    }


    @Override
    public void mergeFrom(Input input, AccelerationContext message) throws IOException
    {
        // readFieldNumber returns 0 when the message ends, which is the one case that returns.
        // Every other number is handled, and then the next tag is read, so fields may arrive in
        // any order.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject merges into the existing nested value when it is not null, so
                    // reading into a filled context combines the nested data instead of replacing
                    // it.
                    message.datasetSchema = input.mergeObject(message.datasetSchema, RowType.getSchema());
                    break;

                case 2:
                    message.dataset = input.mergeObject(message.dataset, DatasetConfig.getSchema());
                    break;

                case 3:
                    message.jobId = input.mergeObject(message.jobId, JobId.getSchema());
                    break;

                case 4:
                    message.logicalAggregation = input.mergeObject(message.logicalAggregation, LogicalAggregation.getSchema());
                    break;

                case 5:
                    message.analysis = input.mergeObject(message.analysis, DatasetAnalysis.getSchema());
                    break;

                case 6:
                    // Bytes are replaced, not merged, so if field 6 appears twice only the last
                    // value read is kept.
                    message.datasetPlan = input.readBytes();
                    break;

                default:
                    // Field numbers this schema does not know are handed to the input rather than
                    // failing the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, AccelerationContext message) throws IOException
    {
        // Optional fields are written only when set; a null leaves the tag out, and a reader then
        // keeps its own value for that field.
        if(message.datasetSchema != null)
            output.writeObject(1, message.datasetSchema, RowType.getSchema(), false);


        // Required: a null dataset aborts the write with UninitializedMessageException, even if
        // field 1 has already gone to the output.
        if(message.dataset == null)
            throw new UninitializedMessageException(message);
        output.writeObject(2, message.dataset, DatasetConfig.getSchema(), false);


        if(message.jobId != null)
            output.writeObject(3, message.jobId, JobId.getSchema(), false);


        if(message.logicalAggregation == null)
            throw new UninitializedMessageException(message);
        output.writeObject(4, message.logicalAggregation, LogicalAggregation.getSchema(), false);


        if(message.analysis != null)
            output.writeObject(5, message.analysis, DatasetAnalysis.getSchema(), false);


        if(message.datasetPlan != null)
            output.writeBytes(6, message.datasetPlan, false);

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
            case 5: return "analysis";
            case 6: return "datasetPlan";
            // Numbers outside 1 to 6 have no name.
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the same number mergeFrom treats as end of message, so it
        // never matches a real field.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Reverse of getFieldName; the static block fills it once at class load, and after that it is
     * only read.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("datasetSchema", 1);
        __fieldMap.put("dataset", 2);
        __fieldMap.put("jobId", 3);
        __fieldMap.put("logicalAggregation", 4);
        __fieldMap.put("analysis", 5);
        __fieldMap.put("datasetPlan", 6);
    }

}
