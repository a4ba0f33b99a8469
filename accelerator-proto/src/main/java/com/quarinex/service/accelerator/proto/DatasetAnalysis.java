/*
 * Holds a repeated list of ColumnStats messages and encodes it with protostuff, the class serving
 * as its own Schema through the shared DEFAULT_INSTANCE. mergeFrom reads each field-1 entry as a
 * fresh nested ColumnStats and appends it, while writeTo emits one field-1 entry per non-null
 * element. Java serialization in readExternal and writeExternal hands this object to GraphIOUtil
 * as both message and schema, so it uses the same field numbering.
 */
package com.quarinex.service.accelerator.proto;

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

/**
 * table analysis results
 */
public final class DatasetAnalysis implements Externalizable, Message<DatasetAnalysis>, Schema<DatasetAnalysis>{


    public static Schema<DatasetAnalysis> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static DatasetAnalysis getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by both getSchema and cachedSchema. The schema methods act on the message argument,
     * not on this instance.
     */
    static final DatasetAnalysis DEFAULT_INSTANCE = new DatasetAnalysis();

    /**
     * Null until set or until a field-1 entry is read. The getter returns this list itself, so
     * changes made through it alter the message.
     */
    private List<ColumnStats> column;

    public DatasetAnalysis()
    {
        
    }

    public List<ColumnStats> getColumnList()
    {
        return column;
    }

    
    public DatasetAnalysis setColumnList(List<ColumnStats> column)
    {
        this.column = column;
        return this;
    }

    @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final DatasetAnalysis that = (DatasetAnalysis) obj;
    return Objects.equals(this.column, that.column);
  }

  @Override
  public int hashCode() {
    return Objects.hash(column);
  }

    @Override
  public String toString() {
    return "DatasetAnalysis{column=" + column + '}';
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

    public Schema<DatasetAnalysis> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public DatasetAnalysis newMessage()
    {
        return new DatasetAnalysis();
    }

    public Class<DatasetAnalysis> typeClass()
    {
        return DatasetAnalysis.class;
    }

    public String messageName()
    {
        return DatasetAnalysis.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DatasetAnalysis.class.getName();
    }

    public boolean isInitialized(DatasetAnalysis message)
    {
        // No field is required, so an empty analysis is valid and writes nothing.
        return true;
    }

    public void mergeFrom(Input input, DatasetAnalysis message) throws IOException
    {
        int number;
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.column == null)
                        message.column = new ArrayList<ColumnStats>();
                    // Each entry is merged into null, so every occurrence becomes a new
                    // ColumnStats appended in stream order instead of updating the previous one.
                    message.column.add(input.mergeObject(null, ColumnStats.getSchema()));
                    break;
                
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, DatasetAnalysis message) throws IOException
    {
        if(message.column != null)
        {
            for(ColumnStats column : message.column)
            {
                // Null elements are skipped: a list of three whose middle element is null is
                // written as two entries and reads back with size 2.
                if(column != null)
                     output.writeObject(1, column, ColumnStats.getSchema(), true);
            }
        }

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "column";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Gives 0 for any name except "column".
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("column", 1);
    }
    
}
