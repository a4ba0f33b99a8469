/*
 * Pairs a column name with a count and serializes the pair through protostuff, acting as its own
 * schema via a shared DEFAULT_INSTANCE. writeTo emits the column as string field 1 and the count
 * as 64-bit integer field 2, and mergeFrom reads them back in either order. Java serialization
 * wraps the same calls in a length-delimited graph stream.
 */
package com.quarinex.service.namespace.file.proto;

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

public final class ColumnValueCount implements Externalizable, Message<ColumnValueCount>, Schema<ColumnValueCount>
{

    /**
     * Returns the shared instance that serves as the schema; the schema methods work only on the
     * message passed to them, never on this instance's own fields.
     */
    public static Schema<ColumnValueCount> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ColumnValueCount getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final ColumnValueCount DEFAULT_INSTANCE = new ColumnValueCount();

    private String column;
    /**
     * Boxed so that an unset count stays null and is left out of the output, instead of being
     * written as 0.
     */
    private Long count;

    public ColumnValueCount()
    {
        
    }

    // getters and setters

    // column

    public String getColumn()
    {
        return column;
    }

    public ColumnValueCount setColumn(String column)
    {
        this.column = column;
        return this;
    }

    // count

    public Long getCount()
    {
        return count;
    }

    public ColumnValueCount setCount(Long count)
    {
        this.count = count;
        return this;
    }

    // java serialization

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

    // message method

    public Schema<ColumnValueCount> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public ColumnValueCount newMessage()
    {
        return new ColumnValueCount();
    }

    @Override
    public Class<ColumnValueCount> typeClass()
    {
        return ColumnValueCount.class;
    }

    @Override
    public String messageName()
    {
        return ColumnValueCount.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return ColumnValueCount.class.getName();
    }

    @Override
    public boolean isInitialized(ColumnValueCount message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, ColumnValueCount message) throws IOException
    {
        // Loops until readFieldNumber returns 0; a field seen twice keeps its last value, and
        // unknown numbers go to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.column = input.readString();
                    break;
                case 2:
                    // The long from readInt64 is boxed into the count, so any value sent,
                    // including a negative one, is stored as is.
                    message.count = input.readInt64();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, ColumnValueCount message) throws IOException
    {
        if(message.column != null)
            output.writeString(1, message.column, false);

        // Unboxed only after the null check, so a message without a count writes just the column.
        if(message.count != null)
            output.writeInt64(2, message.count, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "column";
            case 2: return "count";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // "column" maps to 1 and "count" to 2; any other name gives 0, the end-of-message number.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
    static
    {
        __fieldMap.put("column", 1);
        __fieldMap.put("count", 2);
    }
    
    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      ColumnValueCount that = (ColumnValueCount) obj;
      // Both fields must match by equals, and a null count equals only another null count.
      return Objects.equals(column, that.column)
          && Objects.equals(count, that.count);
    }

    @Override
    public int hashCode() {
      return Objects.hash(
          column,
          count);
    }

    @Override
    public String toString() {
      return "ColumnValueCount{"
          + "column=" + column + ", "
          + "count=" + count
          + '}';
    }

}
