/*
 * Holds a dataset's read settings as a protostuff message that also serves as its own schema, so
 * one shared default instance parses and writes every ReadDefinition. Data comes in through
 * mergeFrom, which reads numbered fields until field 0. It goes out through writeTo, which writes
 * only the fields that are non-null. The Java serialization hooks send both directions through
 * GraphIOUtil with a length prefix. Field 5 nests a ScanStats message that is encoded with that
 * class's own schema. The numbers 1 to 7 in mergeFrom, writeTo, getFieldName and the name map must
 * stay in step, because they are the wire format.
 */
package com.quarinex.service.namespace.dataset.proto;

import io.protostuff.ByteString;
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

public final class ReadDefinition implements Externalizable, Message<ReadDefinition>, Schema<ReadDefinition>
{

    public static Schema<ReadDefinition> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ReadDefinition getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema. As a schema it
     * needs no state of its own, because mergeFrom and writeTo work on the message passed in
     * rather than on this.
     */
    static final ReadDefinition DEFAULT_INSTANCE = new ReadDefinition();

    /**
     * All fields are boxed or references, so null means "not set"; writeTo leaves null fields out
     * and mergeFrom leaves them null when they are absent.
     */
    private Long lastRefreshDate;
    private ByteString readSignature;
    /**
     * Both column lists may stay null; mergeFrom creates them only when it reads the first
     * element.
     */
    private List<String> partitionColumns;
    private List<String> sortColumns;
    private ScanStats scanStats;
    private ByteString extendedProperty;
    private Long splitVersion;

    public ReadDefinition()
    {

    }

    // getters and setters

    // lastRefreshDate

    public Long getLastRefreshDate()
    {
        return lastRefreshDate;
    }

    public ReadDefinition setLastRefreshDate(Long lastRefreshDate)
    {
        this.lastRefreshDate = lastRefreshDate;
        return this;
    }

    // readSignature

    public ByteString getReadSignature()
    {
        return readSignature;
    }

    public ReadDefinition setReadSignature(ByteString readSignature)
    {
        this.readSignature = readSignature;
        return this;
    }

    // partitionColumns

    public List<String> getPartitionColumnsList()
    {
        return partitionColumns;
    }

    public ReadDefinition setPartitionColumnsList(List<String> partitionColumns)
    {
        this.partitionColumns = partitionColumns;
        return this;
    }

    // sortColumns

    public List<String> getSortColumnsList()
    {
        return sortColumns;
    }

    public ReadDefinition setSortColumnsList(List<String> sortColumns)
    {
        this.sortColumns = sortColumns;
        return this;
    }

    // scanStats

    public ScanStats getScanStats()
    {
        return scanStats;
    }

    public ReadDefinition setScanStats(ScanStats scanStats)
    {
        this.scanStats = scanStats;
        return this;
    }

    // extendedProperty

    public ByteString getExtendedProperty()
    {
        return extendedProperty;
    }

    public ReadDefinition setExtendedProperty(ByteString extendedProperty)
    {
        this.extendedProperty = extendedProperty;
        return this;
    }

    // splitVersion

    public Long getSplitVersion()
    {
        return splitVersion;
    }

    public ReadDefinition setSplitVersion(Long splitVersion)
    {
        this.splitVersion = splitVersion;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Fills this existing object in place from a length-prefixed stream, with this acting as
        // both message and schema. Scalar fields already set are overwritten, while list fields
        // are appended to.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object with a length prefix, using this as its own schema, so readExternal
        // can find where the message ends.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ReadDefinition> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public ReadDefinition newMessage()
    {
        // Returns a fresh empty instance for the library to merge into when it needs a new target.
        return new ReadDefinition();
    }

    public Class<ReadDefinition> typeClass()
    {
        return ReadDefinition.class;
    }

    public String messageName()
    {
        return ReadDefinition.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ReadDefinition.class.getName();
    }

    public boolean isInitialized(ReadDefinition message)
    {
        // No field is required, so any state, including one where every field is null, counts as
        // complete.
        return true;
    }

    public void mergeFrom(Input input, ReadDefinition message) throws IOException
    {
        // Reads field numbers until the input returns 0, which marks the end of this message. A
        // scalar field that appears twice keeps the last value read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.lastRefreshDate = input.readInt64();
                    break;
                case 2:
                    message.readSignature = input.readBytes();
                    break;
                case 3:
                    // Repeated field: each occurrence appends one string. Merging into a message
                    // that already holds columns therefore adds to them instead of replacing them,
                    // so existing [a] plus wire entries b and c gives [a, b, c].
                    if(message.partitionColumns == null)
                        message.partitionColumns = new ArrayList<String>();
                    message.partitionColumns.add(input.readString());
                    break;
                case 4:
                    if(message.sortColumns == null)
                        message.sortColumns = new ArrayList<String>();
                    message.sortColumns.add(input.readString());
                    break;
                case 5:
                    // Merges into any ScanStats already present instead of replacing it, using
                    // ScanStats' own schema.
                    message.scanStats = input.mergeObject(message.scanStats, ScanStats.getSchema());
                    break;
                case 6:
                    message.extendedProperty = input.readBytes();
                    break;
                case 7:
                    message.splitVersion = input.readInt64();
                    break;
                default:
                    // Numbers other than 0 to 7 are handed to the input's own unknown-field
                    // handling.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, ReadDefinition message) throws IOException
    {
        if(message.lastRefreshDate != null)
            output.writeInt64(1, message.lastRefreshDate, false);

        if(message.readSignature != null)
            output.writeBytes(2, message.readSignature, false);

        // Null elements are skipped and an empty list writes nothing. So [x, null, y] reads back
        // as [x, y], and an empty list reads back as null, which equals treats as different from
        // the original.
        if(message.partitionColumns != null)
        {
            for(String partitionColumns : message.partitionColumns)
            {
                if(partitionColumns != null)
                    output.writeString(3, partitionColumns, true);
            }
        }

        if(message.sortColumns != null)
        {
            for(String sortColumns : message.sortColumns)
            {
                if(sortColumns != null)
                    output.writeString(4, sortColumns, true);
            }
        }

        // Written as a nested message with ScanStats' schema, so its fields carry their own
        // numbering inside field 5.
        if(message.scanStats != null)
             output.writeObject(5, message.scanStats, ScanStats.getSchema(), false);


        if(message.extendedProperty != null)
            output.writeBytes(6, message.extendedProperty, false);

        if(message.splitVersion != null)
            output.writeInt64(7, message.splitVersion, false);
    }


    /**
     * Maps a field number to its name and returns null for any number outside 1 to 7.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "lastRefreshDate";
            case 2: return "readSignature";
            case 3: return "partitionColumns";
            case 4: return "sortColumns";
            case 5: return "scanStats";
            case 6: return "extendedProperty";
            case 7: return "splitVersion";
            default: return null;
        }
    }

    /**
     * Returns 0 for an unknown name, the same number that mergeFrom treats as end of message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table, filled once in the static block below; it must agree with
     * getFieldName.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("lastRefreshDate", 1);
        __fieldMap.put("readSignature", 2);
        __fieldMap.put("partitionColumns", 3);
        __fieldMap.put("sortColumns", 4);
        __fieldMap.put("scanStats", 5);
        __fieldMap.put("extendedProperty", 6);
        __fieldMap.put("splitVersion", 7);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReadDefinition that = (ReadDefinition) obj;
        // Compares all seven fields with Objects.equals, so both lists must hold the same strings
        // in the same order, and ByteString and ScanStats are compared through their own equals.
        return Objects.equals(lastRefreshDate, that.lastRefreshDate) &&
                Objects.equals(readSignature, that.readSignature) &&
                Objects.equals(partitionColumns, that.partitionColumns) &&
                Objects.equals(sortColumns, that.sortColumns) &&
                Objects.equals(scanStats, that.scanStats) &&
                Objects.equals(extendedProperty, that.extendedProperty) &&
                Objects.equals(splitVersion, that.splitVersion);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, which keeps the two consistent for
        // use in hash-based collections.
        return Objects.hash(lastRefreshDate, readSignature, partitionColumns, sortColumns, scanStats, extendedProperty, splitVersion);
    }

    @Override
    public String toString() {
        return "ReadDefinition{" +
                "lastRefreshDate=" + lastRefreshDate +
                ", readSignature=" + readSignature +
                ", partitionColumns=" + partitionColumns +
                ", sortColumns=" + sortColumns +
                ", scanStats=" + scanStats +
                ", extendedProperty=" + extendedProperty +
                ", splitVersion=" + splitVersion +
                '}';
    }
}
