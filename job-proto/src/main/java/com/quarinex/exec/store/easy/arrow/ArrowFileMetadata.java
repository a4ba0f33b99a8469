/*
 * Describes one stored file by its path and an optional record count, and is also its own
 * protostuff schema: path is field 1, a string, and recordCount is field 2, an int64. getSchema,
 * getDefaultInstance and cachedSchema return the single DEFAULT_INSTANCE, which encodes and
 * decodes every instance. writeExternal and readExternal send Java serialization through the same
 * schema, so a missing path stops both protobuf and Java writes.
 */
package com.quarinex.exec.store.easy.arrow;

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
 * One stored Arrow file of a job's results. The path is required for serialization; the
 * record count is optional.
 */
public final class ArrowFileMetadata implements Externalizable, Message<ArrowFileMetadata>, Schema<ArrowFileMetadata>
{

    public static Schema<ArrowFileMetadata> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ArrowFileMetadata getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Both fields are null, so it equals new ArrowFileMetadata(); it cannot itself be written,
     * because writeTo requires a path.
     */
    static final ArrowFileMetadata DEFAULT_INSTANCE = new ArrowFileMetadata();

    private String path;
    /**
     * A boxed Long, so null stands for an unknown count and is omitted when writing, which a zero
     * could not express.
     */
    private Long recordCount;

    public ArrowFileMetadata()
    {

    }

    public ArrowFileMetadata(String path)
    {
        this.path = path;
    }

    // getters and setters

    // path

    public String getPath()
    {
        return path;
    }

    public ArrowFileMetadata setPath(String path)
    {
        this.path = path;
        return this;
    }

    // recordCount

    public Long getRecordCount()
    {
        return recordCount;
    }

    public ArrowFileMetadata setRecordCount(Long recordCount)
    {
        this.recordCount = recordCount;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges the delimited bytes into this object through its own schema; a path or
        // recordCount absent from the stream keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Calls writeTo through the graph utility, so serializing an instance with a null path
        // throws UninitializedMessageException.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ArrowFileMetadata> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public ArrowFileMetadata newMessage()
    {
        return new ArrowFileMetadata();
    }

    public Class<ArrowFileMetadata> typeClass()
    {
        return ArrowFileMetadata.class;
    }

    public String messageName()
    {
        return ArrowFileMetadata.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ArrowFileMetadata.class.getName();
    }

    public boolean isInitialized(ArrowFileMetadata message)
    {
        // Only the path decides; an instance with a path and no record count is initialized.
        return message.path != null;
    }

    public void mergeFrom(Input input, ArrowFileMetadata message) throws IOException
    {
        // A field number of 0 marks the end of input. A field repeated in the input overwrites the
        // earlier value, so the last path read wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.path = input.readString();
                    break;
                case 2:
                    // Read as a 64-bit varint into the boxed field, so a count of 0 read from the
                    // wire is stored as 0, not as null.
                    message.recordCount = input.readInt64();
                    break;
                default:
                    // Any other number is passed to the input's unknown-field handling, and the
                    // loop moves on without touching path or recordCount.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, ArrowFileMetadata message) throws IOException
    {
        // The required path is checked before any output, so a failing record writes nothing.
        if(message.path == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.path, false);

        // Leaving out a null count lets a reader tell an unset count from zero, since the field
        // stays null after mergeFrom.
        if(message.recordCount != null)
            output.writeInt64(2, message.recordCount, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "path";
            case 2: return "recordCount";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // A name not in the map gives 0, which no field uses.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled only in the static block below, it gives the reverse of getFieldName: "path" to 1 and
     * "recordCount" to 2.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("path", 1);
        __fieldMap.put("recordCount", 2);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ArrowFileMetadata that = (ArrowFileMetadata) obj;
        return Objects.equals(this.path, that.path)
                && Objects.equals(this.recordCount, that.recordCount);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal instances have equal hash
        // codes.
        return Objects.hash(path, recordCount);
    }

    @Override
    public String toString() {
        // Unset fields print as null.
        return "ArrowFileMetadata{"
                + "path=" + path
                + ", recordCount=" + recordCount
                + '}';
    }
}
