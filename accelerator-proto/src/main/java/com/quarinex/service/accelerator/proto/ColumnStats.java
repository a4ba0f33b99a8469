/*
 * Holds statistics for one column as a protostuff message that is its own schema: a nested
 * LayoutField in field 1 and two 64-bit counts in fields 2 and 3. writeTo emits the nested field,
 * then each count only when it is non-null, and mergeFrom reads them back in any order until the
 * input reports field number 0. The nested LayoutField is encoded and decoded through
 * LayoutField.getSchema(), so its layout is defined by that class. Java serialization goes through
 * GraphIOUtil with this object acting as both message and schema.
 */
package com.quarinex.service.accelerator.proto;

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
 * Statistics of one column of a DatasetAnalysis. The field is required for serialization;
 * cardinality and count are optional.
 */
public final class ColumnStats implements Externalizable, Message<ColumnStats>, Schema<ColumnStats>
{

    public static Schema<ColumnStats> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ColumnStats getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final ColumnStats DEFAULT_INSTANCE = new ColumnStats();

    private LayoutField field;
    /**
     * Boxed Long so an unset value stays null and is left out of the output, which keeps "not
     * known" apart from a stored 0.
     */
    private Long cardinality;
    private Long count;

    public ColumnStats()
    {

    }

    // getters and setters

    // field

    public LayoutField getField()
    {
        return field;
    }

    public ColumnStats setField(LayoutField field)
    {
        this.field = field;
        return this;
    }

    // cardinality

    public Long getCardinality()
    {
        return cardinality;
    }

    public ColumnStats setCardinality(Long cardinality)
    {
        this.cardinality = cardinality;
        return this;
    }

    // count

    public Long getCount()
    {
        return count;
    }

    public ColumnStats setCount(Long count)
    {
        this.count = count;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited message into this object; fields absent from the stream keep
        // their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ColumnStats> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public ColumnStats newMessage()
    {
        return new ColumnStats();
    }

    public Class<ColumnStats> typeClass()
    {
        return ColumnStats.class;
    }

    public String messageName()
    {
        return ColumnStats.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ColumnStats.class.getName();
    }

    public boolean isInitialized(ColumnStats message)
    {
        // Only the nested field decides initialization; null counts are allowed and simply not
        // written.
        return message.field != null;
    }

    public void mergeFrom(Input input, ColumnStats message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject receives the current value, so when field already holds a
                    // LayoutField the nested message is merged into that instance, and when it is
                    // null the schema supplies a new one.
                    message.field = input.mergeObject(message.field, LayoutField.getSchema());
                    break;
                case 2:
                    // Each occurrence replaces the earlier value; for example, reading cardinality
                    // 10 and then cardinality 12 leaves 12.
                    message.cardinality = input.readInt64();
                    break;
                case 3:
                    message.count = input.readInt64();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, ColumnStats message) throws IOException
    {
        // Checked first, so a missing field aborts the write before any field of this message is
        // output; the counts need no such check.
        if(message.field == null)
            throw new UninitializedMessageException(message);
        output.writeObject(1, message.field, LayoutField.getSchema(), false);

        // Null counts are skipped entirely, so a reader sees them as absent and keeps its own
        // value for them.
        if(message.cardinality != null)
            output.writeInt64(2, message.cardinality, false);

        if(message.count != null)
            output.writeInt64(3, message.count, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "field";
            case 2: return "cardinality";
            case 3: return "count";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Any name not in the table, such as a misspelled key, resolves to 0, which is not a field
        // number of this message.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must list the same three name/number pairs as getFieldName and the cases in mergeFrom.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("field", 1);
        __fieldMap.put("cardinality", 2);
        __fieldMap.put("count", 3);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ColumnStats that = (ColumnStats) obj;
        // The nested field is compared with LayoutField's own equals and the counts by value, so a
        // null count equals only another null count.
        return Objects.equals(this.field, that.field)
                && Objects.equals(this.cardinality, that.cardinality)
                && Objects.equals(this.count, that.count);
    }

    @Override
    public int hashCode() {
        return Objects.hash(field, cardinality, count);
    }

    @Override
    public String toString() {
        return "ColumnStats{"
                + "field=" + field
                + ", cardinality=" + cardinality
                + ", count=" + count
                + '}';
    }
}
