/*
 * Carries statistics about reading data: a list of path entries, byte and record counts, a
 * parallelism count, a locality value and a wait figure, turned to and from protostuff's
 * field-numbered format. The class is its own schema through DEFAULT_INSTANCE. isInitialized
 * always returns true, and writeTo skips every null field, so any mix of set and unset fields can
 * be written. mergeFrom reads fields by number until it sees 0, storing scalars and appending list
 * entries.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CommonDatasetProfile
        implements Externalizable, Message<CommonDatasetProfile>, Schema<CommonDatasetProfile>
{

    public static Schema<CommonDatasetProfile> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CommonDatasetProfile getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every field on this instance is null. getSchema and cachedSchema return it.
     */
    static final CommonDatasetProfile DEFAULT_INSTANCE = new CommonDatasetProfile();

    
    /**
     * Repeated field 1 of nested DatasetPathUI messages, null until set or first read.
     */
    private List<DatasetPathUI> datasetPaths;
    /**
     * Boxed types throughout (fields 2 to 6), so null means the field is absent and is left out by
     * writeTo.
     */
    private Long bytesRead;
    private Long recordsRead;
    private Integer parallelism;
    private Double locality;
    private Long waitOnSource;

    public CommonDatasetProfile()
    {
        
    }

    // getters and setters

    // datasetPaths


    public List<DatasetPathUI> getDatasetPathsList()
    {
        return datasetPaths;
    }

    /**
     * Keeps the caller's list reference, with no copy.
     */
    public CommonDatasetProfile setDatasetPathsList(List<DatasetPathUI> datasetPaths)
    {
        this.datasetPaths = datasetPaths;
        return this;
    }


    // bytesRead


    public Long getBytesRead()
    {
        return bytesRead;
    }

    public CommonDatasetProfile setBytesRead(Long bytesRead)
    {
        this.bytesRead = bytesRead;
        return this;
    }

    // recordsRead


    public Long getRecordsRead()
    {
        return recordsRead;
    }

    public CommonDatasetProfile setRecordsRead(Long recordsRead)
    {
        this.recordsRead = recordsRead;
        return this;
    }

    // parallelism


    public Integer getParallelism()
    {
        return parallelism;
    }

    public CommonDatasetProfile setParallelism(Integer parallelism)
    {
        this.parallelism = parallelism;
        return this;
    }

    // locality


    public Double getLocality()
    {
        return locality;
    }

    public CommonDatasetProfile setLocality(Double locality)
    {
        this.locality = locality;
        return this;
    }

    // waitOnSource


    public Long getWaitOnSource()
    {
        return waitOnSource;
    }

    public CommonDatasetProfile setWaitOnSource(Long waitOnSource)
    {
        this.waitOnSource = waitOnSource;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CommonDatasetProfile that = (CommonDatasetProfile) obj;
        // A null datasetPaths list and an empty one compare unequal, though neither writes any
        // field-1 entries.
        return Objects.equals(this.datasetPaths, that.datasetPaths)
            && Objects.equals(this.bytesRead, that.bytesRead)
            && Objects.equals(this.recordsRead, that.recordsRead)
            && Objects.equals(this.parallelism, that.parallelism)
            && Objects.equals(this.locality, that.locality)
            && Objects.equals(this.waitOnSource, that.waitOnSource);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(
            datasetPaths,
            bytesRead,
            recordsRead,
            parallelism,
            locality,
            waitOnSource
        );
    }

    @Override
    public String toString()
    {
        return "CommonDatasetProfile{" +
            "datasetPaths=" + datasetPaths +
            ", bytesRead=" + bytesRead +
            ", recordsRead=" + recordsRead +
            ", parallelism=" + parallelism +
            ", locality=" + locality +
            ", waitOnSource=" + waitOnSource +
        '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance, so path entries read here are appended to any existing list.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Never throws for missing fields, because writeTo has no required-field checks.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CommonDatasetProfile> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public CommonDatasetProfile newMessage()
    {
        return new CommonDatasetProfile();
    }

    @Override
    public Class<CommonDatasetProfile> typeClass()
    {
        return CommonDatasetProfile.class;
    }

    @Override
    public String messageName()
    {
        return CommonDatasetProfile.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return CommonDatasetProfile.class.getName();
    }

    @Override
    public boolean isInitialized(CommonDatasetProfile message)
    {
        // No field is required, so every instance, including one with all fields null, counts as
        // initialized.
        return true;
    }

    @Override
    public void mergeFrom(Input input, CommonDatasetProfile message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.datasetPaths == null)
                        message.datasetPaths = new ArrayList<DatasetPathUI>();
                    // Each occurrence builds a new DatasetPathUI and appends it.
                    message.datasetPaths.add(input.mergeObject(null, DatasetPathUI.getSchema()));
                    break;
                case 2:
                    // The read type for each number must match the write in writeTo: int64 for 2,
                    // 3 and 6, int32 for 4, and double for 5. A scalar that occurs twice keeps the
                    // last value.
                    message.bytesRead = input.readInt64();
                    break;
                case 3:
                    message.recordsRead = input.readInt64();
                    break;
                case 4:
                    message.parallelism = input.readInt32();
                    break;
                case 5:
                    message.locality = input.readDouble();
                    break;
                case 6:
                    message.waitOnSource = input.readInt64();
                    break;
                default:
                    // Any number outside 0 to 6 goes to handleUnknownField.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    @Override
    public void writeTo(Output output, CommonDatasetProfile message) throws IOException
    {
        if(message.datasetPaths != null)
        {
            for(DatasetPathUI datasetPaths : message.datasetPaths)
            {
                // Null entries are skipped, so a list of three entries with one null reads back
                // with two.
                if(datasetPaths != null)
                    output.writeObject(1, datasetPaths, DatasetPathUI.getSchema(), true);
            }
        }

        // A null field is left out entirely, so after a round trip it reads back as null rather
        // than zero.
        if(message.bytesRead != null)
             output.writeInt64(2, message.bytesRead, false);

        if(message.recordsRead != null)
             output.writeInt64(3, message.recordsRead, false);

        if(message.parallelism != null)
             output.writeInt32(4, message.parallelism, false);

        if(message.locality != null)
             output.writeDouble(5, message.locality, false);

        if(message.waitOnSource != null)
             output.writeInt64(6, message.waitOnSource, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "datasetPaths";
            case 2: return "bytesRead";
            case 3: return "recordsRead";
            case 4: return "parallelism";
            case 5: return "locality";
            case 6: return "waitOnSource";
            // Numbers outside 1 to 6 give null.
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Returns 0 for an unknown name, the same value mergeFrom treats as end of message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table. Its six entries must match getFieldName, mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("datasetPaths", 1);
        __fieldMap.put("bytesRead", 2);
        __fieldMap.put("recordsRead", 3);
        __fieldMap.put("parallelism", 4);
        __fieldMap.put("locality", 5);
        __fieldMap.put("waitOnSource", 6);
    }

}
