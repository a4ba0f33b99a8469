/*
 * Describes one split of a Parquet dataset: a file path, a start offset and length, a row group
 * index, an update key entity and per-column value counts, and acts as its own protostuff schema.
 * writeTo emits fields 1 to 6 in that order, skipping nulls, and writes each column count as a
 * separate field 6. mergeFrom reads numbers until 0, overwriting scalars, merging into the
 * existing update key and appending column counts. Java serialization runs through the same schema
 * via GraphIOUtil.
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
 * Protostuff for message <code>ParquetDatasetSplitXAttr</code>
 */
@SuppressWarnings("unused")
public final class ParquetDatasetSplitXAttr
    implements Externalizable, Message<ParquetDatasetSplitXAttr>, Schema<ParquetDatasetSplitXAttr>
{

    /**
     * Returns the shared instance used as the schema; getDefaultInstance hands out the same
     * object.
     */
    public static Schema<ParquetDatasetSplitXAttr> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ParquetDatasetSplitXAttr getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final ParquetDatasetSplitXAttr DEFAULT_INSTANCE = new ParquetDatasetSplitXAttr();

    


    private String path;
    /**
     * Boxed type: null means unset and writeTo leaves it out, while 0 is written as a real value.
     */
    private Long start;
    private Long length;
    private Integer rowGroupIndex;
    /**
     * Single nested entity; mergeFrom merges a field 5 into the object already held here instead
     * of replacing it.
     */
    private FileSystemCachedEntity updateKey;
    /**
     * Null until it is set or read; both null and empty write nothing, and both read back as null.
     */
    private List<ColumnValueCount> columnValueCounts;
    
    public ParquetDatasetSplitXAttr()
    {
        
    }

    // getters and setters

    // path
    public String getPath()
    {
        return path;
    }


    public ParquetDatasetSplitXAttr setPath(String path)
    {
        this.path = path;
        return this;
    }

    // start
    public Long getStart()
    {
        return start;
    }


    public ParquetDatasetSplitXAttr setStart(Long start)
    {
        this.start = start;
        return this;
    }

    // length
    public Long getLength()
    {
        return length;
    }


    public ParquetDatasetSplitXAttr setLength(Long length)
    {
        this.length = length;
        return this;
    }

    // rowGroupIndex
    public Integer getRowGroupIndex()
    {
        return rowGroupIndex;
    }


    public ParquetDatasetSplitXAttr setRowGroupIndex(Integer rowGroupIndex)
    {
        this.rowGroupIndex = rowGroupIndex;
        return this;
    }

    // updateKey
    public FileSystemCachedEntity getUpdateKey()
    {
        return updateKey;
    }


    public ParquetDatasetSplitXAttr setUpdateKey(FileSystemCachedEntity updateKey)
    {
        this.updateKey = updateKey;
        return this;
    }

    // columnValueCounts
    public List<ColumnValueCount> getColumnValueCountsList()
    {
        return columnValueCounts;
    }


    /**
     * Keeps the caller's list itself, so a later mergeFrom on this message appends to that same
     * list.
     */
    public ParquetDatasetSplitXAttr setColumnValueCountsList(List<ColumnValueCount> columnValueCounts)
    {
        this.columnValueCounts = columnValueCounts;
        return this;
    }
    

    // java serialization

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Because this merges, reading again into the same object appends the column counts a
		// second time instead of replacing them.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }


    // message method

    public Schema<ParquetDatasetSplitXAttr> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public ParquetDatasetSplitXAttr newMessage()
    {
        return new ParquetDatasetSplitXAttr();
    }

    @Override
    public Class<ParquetDatasetSplitXAttr> typeClass()
    {
        return ParquetDatasetSplitXAttr.class;
    }

    @Override
    public String messageName()
    {
        return ParquetDatasetSplitXAttr.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return ParquetDatasetSplitXAttr.class.getName();
    }

    @Override
    public boolean isInitialized(ParquetDatasetSplitXAttr message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, ParquetDatasetSplitXAttr message) throws IOException
    {
        // The loop ends when readFieldNumber returns 0 at the end of the message.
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
                    // start and length are read as 64-bit values and rowGroupIndex as a 32-bit
                    // value, matching the writers in writeTo.
                    message.start = input.readInt64();
                    break;
                case 3:
                    message.length = input.readInt64();
                    break;
                case 4:
                    message.rowGroupIndex = input.readInt32();
                    break;
                case 5:
                    // Passing the current updateKey makes a second field 5 merge its fields into
                    // the first rather than discard it.
                    message.updateKey = input.mergeObject(message.updateKey, FileSystemCachedEntity.getSchema());
                    break;

                case 6:
                    // The list is created on the first field 6 and grows by one element per field;
                    // two field-6 entries give a two-element list.
                    message.columnValueCounts = (message.columnValueCounts != null ? message.columnValueCounts : new ArrayList<ColumnValueCount>());
                    message.columnValueCounts.add(input.mergeObject(null, ColumnValueCount.getSchema()));
                    break;

                default:
                    // Unknown field numbers are skipped by the input rather than failing the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, ParquetDatasetSplitXAttr message) throws IOException
    {
        if(message.path != null)
            output.writeString(1, message.path, false);

        if(message.start != null)
            output.writeInt64(2, message.start, false);

        if(message.length != null)
            output.writeInt64(3, message.length, false);

        if(message.rowGroupIndex != null)
            output.writeInt32(4, message.rowGroupIndex, false);

        // The false flag marks field 5 as a single value, while the column count loop below passes
        // true because field 6 repeats.
        if(message.updateKey != null)
            output.writeObject(5, message.updateKey, FileSystemCachedEntity.getSchema(), false);


        if(message.columnValueCounts != null)
        for(ColumnValueCount columnValueCounts : message.columnValueCounts)
        {
            // Null elements are dropped, so the list read back can be shorter than the one
            // written.
            if(columnValueCounts != null)
                output.writeObject(6, columnValueCounts, ColumnValueCount.getSchema(), true);
        }

    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "path";
            case 2: return "start";
            case 3: return "length";
            case 4: return "rowGroupIndex";
            case 5: return "updateKey";
            case 6: return "columnValueCounts";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // Returns 0 for any name outside the six mapped here.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("path", 1);
        __fieldMap.put("start", 2);
        __fieldMap.put("length", 3);
        __fieldMap.put("rowGroupIndex", 4);
        __fieldMap.put("updateKey", 5);
        __fieldMap.put("columnValueCounts", 6);
    }


  @Override
  public boolean equals(Object obj){
    if(this == obj){
      return true;
    }
    if(obj == null || getClass() != obj.getClass()){
      return false;
    }

    ParquetDatasetSplitXAttr that = (ParquetDatasetSplitXAttr) obj;
    // Compares all six fields; the lists are compared element by element through List.equals, so
    // the order of the column counts matters.
    return Objects.equals(this.path, that.path) &&
           Objects.equals(this.start, that.start) &&
           Objects.equals(this.length, that.length) &&
           Objects.equals(this.rowGroupIndex, that.rowGroupIndex) &&
           Objects.equals(this.updateKey, that.updateKey) &&
           Objects.equals(this.columnValueCounts, that.columnValueCounts);
  }

  @Override
  public int hashCode(){
    // Hashes the same six fields that equals compares, which keeps the two consistent.
    return Objects.hash(path, start, length, rowGroupIndex, updateKey, columnValueCounts);
  }

  @Override
  public String toString() {
    return  "ParquetDatasetSplitXAttr{"
          + "path=" + path + ", "
          + "start=" + start + ", "
          + "length=" + length + ", "
          + "rowGroupIndex=" + rowGroupIndex + ", "
          + "updateKey=" + updateKey + ", "
          + "columnValueCounts=" + columnValueCounts
          + '}';
  }
}
