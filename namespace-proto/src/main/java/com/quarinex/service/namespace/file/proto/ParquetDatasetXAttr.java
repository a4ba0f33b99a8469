/*
 * Holds dataset-level Parquet metadata: a selection root string, a nested DictionaryEncodedColumns
 * message and a list of per-column value counts, and serves as its own protostuff schema. writeTo
 * writes fields 1 to 3, skipping nulls and writing one field 3 per non-null count. mergeFrom reads
 * until field number 0, overwriting selectionRoot, merging into the existing
 * dictionaryEncodedColumns and appending counts. Java serialization uses the same schema through
 * GraphIOUtil.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Protostuff for message <code>ParquetDatasetXAttr</code>
 */
@SuppressWarnings("unused")
public final class ParquetDatasetXAttr
    implements Externalizable, Message<ParquetDatasetXAttr>, Schema<ParquetDatasetXAttr>
{

    /**
     * The shared instance acts as the schema; changes made to it through setters would be seen by
     * every caller.
     */
    public static Schema<ParquetDatasetXAttr> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ParquetDatasetXAttr getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final ParquetDatasetXAttr DEFAULT_INSTANCE = new ParquetDatasetXAttr();

    


    private String selectionRoot;
    /**
     * Nested message; a second field 2 in the stream merges into this object instead of replacing
     * it.
     */
    private DictionaryEncodedColumns dictionaryEncodedColumns;
    /**
     * Null until it is set or read; null and empty both write nothing and both read back as null.
     */
    private List<ColumnValueCount> columnValueCounts;
    
    public ParquetDatasetXAttr()
    {
        
    }

    // getters and setters

    // selectionRoot
    public String getSelectionRoot()
    {
        return selectionRoot;
    }


    public ParquetDatasetXAttr setSelectionRoot(String selectionRoot)
    {
        this.selectionRoot = selectionRoot;
        return this;
    }

    // dictionaryEncodedColumns
    public DictionaryEncodedColumns getDictionaryEncodedColumns()
    {
        return dictionaryEncodedColumns;
    }


    public ParquetDatasetXAttr setDictionaryEncodedColumns(DictionaryEncodedColumns dictionaryEncodedColumns)
    {
        this.dictionaryEncodedColumns = dictionaryEncodedColumns;
        return this;
    }

    // columnValueCounts
    public List<ColumnValueCount> getColumnValueCountsList()
    {
        return columnValueCounts;
    }


    /**
     * Stores the list as given, without copying, so later appends by mergeFrom land in the
     * caller's list.
     */
    public ParquetDatasetXAttr setColumnValueCountsList(List<ColumnValueCount> columnValueCounts)
    {
        this.columnValueCounts = columnValueCounts;
        return this;
    }
    

    // java serialization

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Because this merges, reading into an object that already has counts appends the new ones
		// after them.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }


    // message method

    public Schema<ParquetDatasetXAttr> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public ParquetDatasetXAttr newMessage()
    {
        return new ParquetDatasetXAttr();
    }

    @Override
    public Class<ParquetDatasetXAttr> typeClass()
    {
        return ParquetDatasetXAttr.class;
    }

    @Override
    public String messageName()
    {
        return ParquetDatasetXAttr.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return ParquetDatasetXAttr.class.getName();
    }

    @Override
    public boolean isInitialized(ParquetDatasetXAttr message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, ParquetDatasetXAttr message) throws IOException
    {
        // readFieldNumber yields 0 at the end of the message, which ends the loop through case 0.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Plain overwrite: if field 1 appears twice, the later string wins.
                    message.selectionRoot = input.readString();
                    break;
                case 2:
                    message.dictionaryEncodedColumns = input.mergeObject(message.dictionaryEncodedColumns, DictionaryEncodedColumns.getSchema());
                    break;

                case 3:
                    // Created on the first field 3 and extended by one element per field, so the
                    // order on the wire becomes the list order.
                    message.columnValueCounts = (message.columnValueCounts != null ? message.columnValueCounts : new ArrayList<ColumnValueCount>());
                    message.columnValueCounts.add(input.mergeObject(null, ColumnValueCount.getSchema()));
                    break;

                default:
                    // Skips unknown fields, so input that carries extra fields still reads.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, ParquetDatasetXAttr message) throws IOException
    {
        if(message.selectionRoot != null)
            output.writeString(1, message.selectionRoot, false);

        // Written with the repeated flag set to false, as a single nested value; the column counts
        // below pass true.
        if(message.dictionaryEncodedColumns != null)
            output.writeObject(2, message.dictionaryEncodedColumns, DictionaryEncodedColumns.getSchema(), false);


        if(message.columnValueCounts != null)
        for(ColumnValueCount columnValueCounts : message.columnValueCounts)
        {
            // Skips null elements, so they never reach the wire.
            if(columnValueCounts != null)
                output.writeObject(3, columnValueCounts, ColumnValueCount.getSchema(), true);
        }

    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "selectionRoot";
            case 2: return "dictionaryEncodedColumns";
            case 3: return "columnValueCounts";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the number mergeFrom reads as the end of the message.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("selectionRoot", 1);
        __fieldMap.put("dictionaryEncodedColumns", 2);
        __fieldMap.put("columnValueCounts", 3);
    }


  @Override
  public boolean equals(Object obj){
    if(this == obj){
      return true;
    }
    if(obj == null || getClass() != obj.getClass()){
      return false;
    }

    ParquetDatasetXAttr that = (ParquetDatasetXAttr) obj;
    // Compares all three fields, including the column counts in their order.
    return Objects.equals(this.selectionRoot, that.selectionRoot) &&
           Objects.equals(this.dictionaryEncodedColumns, that.dictionaryEncodedColumns) &&
           Objects.equals(this.columnValueCounts, that.columnValueCounts);
  }

  @Override
  public int hashCode(){
    // Uses the same fields as equals, so equal objects share a hash code.
    return Objects.hash(selectionRoot, dictionaryEncodedColumns, columnValueCounts);
  }

  @Override
  public String toString() {
    return  "ParquetDatasetXAttr{"
          + "selectionRoot=" + selectionRoot + ", "
          + "dictionaryEncodedColumns=" + dictionaryEncodedColumns + ", "
          + "columnValueCounts=" + columnValueCounts
          + '}';
  }
}
