/*
 * Carries scan statistics for a file system dataset and serializes them with protostuff, with the
 * class acting as its own schema. The nested CommonDatasetProfile is required: isInitialized
 * reports false without it and writeTo refuses to write. The byte volume, pruned percentage and
 * pruned path list are optional. mergeFrom and writeTo agree on field numbers 1 to 4, and the
 * Externalizable hooks send Java serialization through them as length-prefixed streams.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * File system dataset scan stats.
 */
public final class FileSystemDatasetProfile implements Externalizable, Message<FileSystemDatasetProfile>, Schema<FileSystemDatasetProfile>
{

    public static Schema<FileSystemDatasetProfile> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static FileSystemDatasetProfile getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by getSchema and cachedSchema as the schema for every instance; the schema methods
     * act only on their message argument.
     */
    static final FileSystemDatasetProfile DEFAULT_INSTANCE = new FileSystemDatasetProfile();

    private CommonDatasetProfile datasetProfile;

    private Long dataVolumeInBytes;

    private Integer percentageDataPruned;

    private List<String> prunedPaths;

    /**
     * Java deserialization constructs through this public no-argument constructor before
     * readExternal fills the fields; until the profile is set or read, such an instance fails
     * isInitialized.
     */
    public FileSystemDatasetProfile()
    {

    }

    /**
     * Sets only the required field, which is enough for writeTo to accept the instance.
     */
    public FileSystemDatasetProfile(
        CommonDatasetProfile datasetProfile
    )
    {
        this.datasetProfile = datasetProfile;
    }

    // getters and setters

    // datasetProfile

    public CommonDatasetProfile getDatasetProfile()
    {
        return datasetProfile;
    }

    public FileSystemDatasetProfile setDatasetProfile(CommonDatasetProfile datasetProfile)
    {
        this.datasetProfile = datasetProfile;
        return this;
    }

    // dataVolumeInBytes

    public Long getDataVolumeInBytes()
    {
        return dataVolumeInBytes;
    }

    public FileSystemDatasetProfile setDataVolumeInBytes(Long dataVolumeInBytes)
    {
        this.dataVolumeInBytes = dataVolumeInBytes;
        return this;
    }

    // percentageDataPruned

    public Integer getPercentageDataPruned()
    {
        return percentageDataPruned;
    }

    public FileSystemDatasetProfile setPercentageDataPruned(Integer percentageDataPruned)
    {
        this.percentageDataPruned = percentageDataPruned;
        return this;
    }

    // prunedPaths

    public List<String> getPrunedPathsList()
    {
        // Returns the stored list itself, which is null when no path was set or read; changing it
        // changes this message.
        return prunedPaths;
    }

    public FileSystemDatasetProfile setPrunedPathsList(List<String> prunedPaths)
    {
        // Keeps the given list reference, so a later mergeFrom appends read paths to that same
        // list.
        this.prunedPaths = prunedPaths;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<FileSystemDatasetProfile> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public FileSystemDatasetProfile newMessage()
    {
        return new FileSystemDatasetProfile();
    }

    public Class<FileSystemDatasetProfile> typeClass()
    {
        return FileSystemDatasetProfile.class;
    }

    public String messageName()
    {
        return FileSystemDatasetProfile.class.getSimpleName();
    }

    public String messageFullName()
    {
        return FileSystemDatasetProfile.class.getName();
    }

    public boolean isInitialized(FileSystemDatasetProfile message)
    {
        // Only the nested profile is checked; an instance with volume, percentage and paths all
        // null still counts as initialized.
        return message.datasetProfile != null;
    }

    public void mergeFrom(Input input, FileSystemDatasetProfile message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject reads into the existing profile when one is present, so nested
                    // fields absent from the input keep their current values.
                    message.datasetProfile = input.mergeObject(message.datasetProfile, CommonDatasetProfile.getSchema());
                    break;

                case 2:
                    message.dataVolumeInBytes = input.readInt64();
                    break;
                case 3:
                    message.percentageDataPruned = input.readInt32();
                    break;
                case 4:
                    // Each field-4 entry carries one path. The list is created on the first entry
                    // and later entries append, so merging paths a and b into a message holding x
                    // gives x, a, b.
                    if(message.prunedPaths == null)
                        message.prunedPaths = new ArrayList<String>();
                    message.prunedPaths.add(input.readString());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, FileSystemDatasetProfile message) throws IOException
    {
        // Throws before this call writes anything when the required profile is missing.
        if(message.datasetProfile == null)
            throw new UninitializedMessageException(message);
        output.writeObject(1, message.datasetProfile, CommonDatasetProfile.getSchema(), false);


        if(message.dataVolumeInBytes != null)
            output.writeInt64(2, message.dataVolumeInBytes, false);

        if(message.percentageDataPruned != null)
            output.writeInt32(3, message.percentageDataPruned, false);

        // Each non-null path is written as its own field-4 entry with the repeated flag. Null
        // entries are dropped, and an empty list writes nothing, so [a, null, b] reads back as [a,
        // b] and an empty list reads back as null.
        if(message.prunedPaths != null)
        {
            for(String prunedPaths : message.prunedPaths)
            {
                if(prunedPaths != null)
                    output.writeString(4, prunedPaths, true);
            }
        }
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "datasetProfile";
            case 2: return "dataVolumeInBytes";
            case 3: return "percentageDataPruned";
            case 4: return "prunedPaths";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Returns 0 for names not in __fieldMap; 0 is never a field number here.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Maps field names to the numbers used by getFieldName, mergeFrom and writeTo; all four must
     * change together.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("datasetProfile", 1);
        __fieldMap.put("dataVolumeInBytes", 2);
        __fieldMap.put("percentageDataPruned", 3);
        __fieldMap.put("prunedPaths", 4);
    }

    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if(obj == null || getClass() != obj.getClass()) {
        return false;
      }

      FileSystemDatasetProfile that = (FileSystemDatasetProfile) obj;
      // Lists compare element by element in order, and a null list differs from an empty one.
      return Objects.equals(datasetProfile, that.datasetProfile)
          && Objects.equals(dataVolumeInBytes, that.dataVolumeInBytes)
          && Objects.equals(percentageDataPruned, that.percentageDataPruned)
          && Objects.equals(prunedPaths, that.prunedPaths);
    }

    @Override
    public int hashCode() {
      return Objects.hash(
          datasetProfile,
          dataVolumeInBytes,
          percentageDataPruned,
          prunedPaths
      );
    }

    @Override
    public String toString() {
      return "FileSystemDatasetProfile{"
          + "datasetProfile=" + datasetProfile
          + ", dataVolumeInBytes=" + dataVolumeInBytes
          + ", percentageDataPruned=" + percentageDataPruned
          + ", prunedPaths=" + prunedPaths
          + '}';
    }
}
