/*
 * Carries scan statistics as a protostuff message that is its own schema; ReadDefinition nests it
 * as field 5. mergeFrom reads numbered fields until 0, and writeTo writes each field that is
 * non-null. The type enum goes out as its number and comes back through ScanStatsType.valueOf. The
 * shared default instance acts as the schema for every instance. GraphIOUtil carries the same
 * encoding through Java serialization.
 */
package com.quarinex.service.namespace.dataset.proto;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class ScanStats implements Externalizable, Message<ScanStats>, Schema<ScanStats>
{

    public static Schema<ScanStats> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ScanStats getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned as the schema; mergeFrom and writeTo act on their message argument,
     * not on this.
     */
    static final ScanStats DEFAULT_INSTANCE = new ScanStats();

    /**
     * All five fields are optional; null means the field was not sent and is left out on write.
     */
    private ScanStatsType type;
    private Long recordCount;
    private Float cpuCost;
    private Float diskCost;
    private Double scanFactor;

    public ScanStats()
    {

    }

    // getters and setters

    // type

    public ScanStatsType getType()
    {
        return type;
    }

    public ScanStats setType(ScanStatsType type)
    {
        this.type = type;
        return this;
    }

    // recordCount

    public Long getRecordCount()
    {
        return recordCount;
    }

    public ScanStats setRecordCount(Long recordCount)
    {
        this.recordCount = recordCount;
        return this;
    }

    // cpuCost

    public Float getCpuCost()
    {
        return cpuCost;
    }

    public ScanStats setCpuCost(Float cpuCost)
    {
        this.cpuCost = cpuCost;
        return this;
    }

    // diskCost

    public Float getDiskCost()
    {
        return diskCost;
    }

    public ScanStats setDiskCost(Float diskCost)
    {
        this.diskCost = diskCost;
        return this;
    }

    // scanFactor

    public Double getScanFactor()
    {
        return scanFactor;
    }

    public ScanStats setScanFactor(Double scanFactor)
    {
        this.scanFactor = scanFactor;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Fills this object in place from a length-prefixed stream, overwriting any field the
        // stream contains.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ScanStats> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public ScanStats newMessage()
    {
        return new ScanStats();
    }

    public Class<ScanStats> typeClass()
    {
        return ScanStats.class;
    }

    public String messageName()
    {
        return ScanStats.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ScanStats.class.getName();
    }

    public boolean isInitialized(ScanStats message)
    {
        // No field is required, so any state counts as complete.
        return true;
    }

    public void mergeFrom(Input input, ScanStats message) throws IOException
    {
        // Loops until field number 0 ends the message; a repeated number overwrites the earlier
        // value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // An enum number other than 1 or 2 gives null here, so type reads as unset and
                    // is left out if the message is written again.
                    message.type = ScanStatsType.valueOf(input.readEnum());
                    break;
                case 2:
                    message.recordCount = input.readInt64();
                    break;
                case 3:
                    message.cpuCost = input.readFloat();
                    break;
                case 4:
                    message.diskCost = input.readFloat();
                    break;
                case 5:
                    message.scanFactor = input.readDouble();
                    break;
                default:
                    // Numbers other than 0 to 5 go to the input's own unknown-field handling.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, ScanStats message) throws IOException
    {
        // Writes the enum's declared number, not its ordinal or name; for example, EXACT_ROW_COUNT
        // goes out as 2.
        if(message.type != null)
            output.writeEnum(1, message.type.number, false);

        if(message.recordCount != null)
            output.writeInt64(2, message.recordCount, false);

        if(message.cpuCost != null)
            output.writeFloat(3, message.cpuCost, false);

        if(message.diskCost != null)
            output.writeFloat(4, message.diskCost, false);

        if(message.scanFactor != null)
            output.writeDouble(5, message.scanFactor, false);
    }


    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "type";
            case 2: return "recordCount";
            case 3: return "cpuCost";
            case 4: return "diskCost";
            case 5: return "scanFactor";
            default: return null;
        }
    }

    /**
     * Returns 0 for an unknown name, the value mergeFrom treats as end of message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table that must agree with getFieldName for numbers 1 to 5.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("type", 1);
        __fieldMap.put("recordCount", 2);
        __fieldMap.put("cpuCost", 3);
        __fieldMap.put("diskCost", 4);
        __fieldMap.put("scanFactor", 5);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ScanStats that = (ScanStats) obj;
        // Float and Double fields are compared through their boxed equals, so two NaN costs count
        // as equal while 0.0 and -0.0 do not.
        return Objects.equals(type, that.type) &&
                Objects.equals(recordCount, that.recordCount) &&
                Objects.equals(cpuCost, that.cpuCost) &&
                Objects.equals(diskCost, that.diskCost) &&
                Objects.equals(scanFactor, that.scanFactor);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares.
        return Objects.hash(type, recordCount, cpuCost, diskCost, scanFactor);
    }

    @Override
    public String toString() {
        return "ScanStats{" +
                "type=" + type +
                ", recordCount=" + recordCount +
                ", cpuCost=" + cpuCost +
                ", diskCost=" + diskCost +
                ", scanFactor=" + scanFactor +
                '}';
    }
}
