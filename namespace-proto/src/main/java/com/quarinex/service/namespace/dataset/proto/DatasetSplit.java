/*
 * Describes one dataset split: two version numbers, size, row count, a list of Affinity entries, a
 * list of PartitionValue entries, a key string and an opaque byte payload. All of it is serialized
 * with protostuff, with the shared DEFAULT_INSTANCE acting as the schema, so writeTo and mergeFrom
 * operate on whichever instance they are given. The two lists are encoded as repeated nested
 * messages whose schemas come from Affinity.getSchema and PartitionValue.getSchema. Every field is
 * optional, so isInitialized always holds and any null field is omitted on write.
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
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * DatasetSplit - the dataset split class
 */
public final class DatasetSplit implements Externalizable, Message<DatasetSplit>, Schema<DatasetSplit>
{

  public static Schema<DatasetSplit> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static DatasetSplit getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returned by getSchema, getDefaultInstance and cachedSchema alike, so changing it through its
   * setters changes the object that all of those callers share.
   */
  static final DatasetSplit DEFAULT_INSTANCE = new DatasetSplit();


  /**
   * All numeric fields are boxed so that null can mean "not set", and writeTo skips any field that
   * is null.
   */
  private Long version;
  private Long size;
  private Long rowCount;
  private List<Affinity> affinities;
  private List<PartitionValue> partitionValues;
  private String splitKey;
  private ByteString extendedProperty;
  private Long splitVersion;

  public DatasetSplit()
  {
    
  }

  // version

  public Long getVersion()
  {
    return version;
  }

  public DatasetSplit setVersion(Long version)
  {
    this.version = version;
    return this;
  }

  // size

  public Long getSize()
  {
    return size;
  }

  public DatasetSplit setSize(Long size)
  {
    this.size = size;
    return this;
  }

  // row count

  public Long getRowCount()
  {
    return rowCount;
  }

  public DatasetSplit setRowCount(Long rowCount)
  {
    this.rowCount = rowCount;
    return this;
  }

  // affinities

  public List<Affinity> getAffinitiesList()
  {
    // Returns the stored list itself, so changes made to it show up in this split and in what
    // writeTo encodes.
    return affinities;
  }

  public DatasetSplit setAffinitiesList(List<Affinity> affinities)
  {
    this.affinities = affinities;
    return this;
  }

  // partition values

  public List<PartitionValue> getPartitionValuesList()
  {
    return partitionValues;
  }

  public DatasetSplit setPartitionValuesList(List<PartitionValue> partitionValues)
  {
    this.partitionValues = partitionValues;
    return this;
  }

  // split key

  public String getSplitKey()
  {
    return splitKey;
  }

  public DatasetSplit setSplitKey(String splitKey)
  {
    this.splitKey = splitKey;
    return this;
  }

  // extended property

  public ByteString getExtendedProperty()
  {
    return extendedProperty;
  }

  public DatasetSplit setExtendedProperty(ByteString extendedProperty)
  {
    this.extendedProperty = extendedProperty;
    return this;
  }

  // split version

  public Long getSplitVersion()
  {
    return splitVersion;
  }

  public DatasetSplit setSplitVersion(Long splitVersion)
  {
    this.splitVersion = splitVersion;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DatasetSplit that = (DatasetSplit) o;
    // Lists are compared with List.equals, so two splits holding the same affinities or partition
    // values in a different order are not equal.
    return Objects.equals(this.version, that.version) &&
        Objects.equals(this.size, that.size) &&
        Objects.equals(this.rowCount, that.rowCount) &&
        Objects.equals(this.affinities, that.affinities) &&
        Objects.equals(this.partitionValues, that.partitionValues) &&
        Objects.equals(this.splitKey, that.splitKey) &&
        Objects.equals(this.extendedProperty, that.extendedProperty) &&
        Objects.equals(this.splitVersion, that.splitVersion);
  }

  @Override
  public int hashCode() {
    return Objects.hash(version, size, rowCount, affinities, partitionValues, splitKey, extendedProperty, splitVersion);
  }

  @Override
  public String toString() {
    return "DatasetSplit{" +
        "version=" + version +
        ", size=" + size +
        ", rowCount=" + rowCount +
        ", affinities=" + affinities +
        ", partitionValues=" + partitionValues +
        ", splitKey=" + splitKey +
        ", extendedProperty=" + extendedProperty +
        ", splitVersion=" + splitVersion +
        '}';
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

  public Schema<DatasetSplit> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public DatasetSplit newMessage()
  {
    return new DatasetSplit();
  }

  public Class<DatasetSplit> typeClass()
  {
    return DatasetSplit.class;
  }

  public String messageName()
  {
    return DatasetSplit.class.getSimpleName();
  }

  public String messageFullName()
  {
    return DatasetSplit.class.getName();
  }

  public boolean isInitialized(DatasetSplit message)
  {
    return true;
  }

  public void mergeFrom(Input input, DatasetSplit message) throws IOException
  {
    // Reads field numbers until 0 ends the message. Scalar fields take the last value seen, and
    // numbers outside 1 to 8 go to handleUnknownField.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 1:
          message.version = input.readInt64();
          break;
        case 2:
          message.size = input.readInt64();
          break;
        case 3:
          message.rowCount = input.readInt64();
          break;
        case 4:
          // Each occurrence of field 4 appends one newly read Affinity, and the list is created on
          // first use. For example, merging a stream that carries two affinities into a split that
          // already holds one leaves three in the list.
          if(message.affinities == null)
            message.affinities = new ArrayList<Affinity>();
          message.affinities.add(input.mergeObject(null, Affinity.getSchema()));
          break;

        case 5:
          // Field 5 follows the same append rule for partition values, keeping them in stream
          // order.
          if(message.partitionValues == null)
            message.partitionValues = new ArrayList<PartitionValue>();
          message.partitionValues.add(input.mergeObject(null, PartitionValue.getSchema()));
          break;

        case 6:
          message.splitKey = input.readString();
          break;
        case 7:
          message.extendedProperty = input.readBytes();
          break;
        case 8:
          message.splitVersion = input.readInt64();
          break;
        default:
          input.handleUnknownField(number, this);
      }   
    }
  }


  public void writeTo(Output output, DatasetSplit message) throws IOException
  {
    if(message.version != null)
         output.writeInt64(1, message.version, false);

    if(message.size != null)
         output.writeInt64(2, message.size, false);

    if(message.rowCount != null)
         output.writeInt64(3, message.rowCount, false);

    // Each non-null entry is written as its own field 4 with the repeated flag set. A list of [a,
    // null, b] is therefore encoded as two entries and reads back as a list of two.
    if(message.affinities != null)
    {
      for(Affinity affinities : message.affinities)
      {
        if(affinities != null)
          output.writeObject(4, affinities, Affinity.getSchema(), true);
      }
    }


    // Partition values are written the same way under field 5, and null entries are dropped.
    if(message.partitionValues != null)
    {
      for(PartitionValue partitionValues : message.partitionValues)
      {
        if(partitionValues != null)
          output.writeObject(5, partitionValues, PartitionValue.getSchema(), true);
      }
    }


    if(message.splitKey != null)
         output.writeString(6, message.splitKey, false);

    if(message.extendedProperty != null)
         output.writeBytes(7, message.extendedProperty, false);

    if(message.splitVersion != null) {
      output.writeInt64(8, message.splitVersion, false);
    }
  }

  /**
   * Returns null for any number other than 1 to 8; this is the reverse of __fieldMap.
   */
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "version";
      case 2: return "size";
      case 3: return "rowCount";
      case 4: return "affinities";
      case 5: return "partitionValues";
      case 6: return "splitKey";
      case 7: return "extendedProperty";
      case 8: return "splitVersion";
      default: return null;
    }
  }

  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // A name not in __fieldMap yields 0, a number that no field uses.
    return number == null ? 0 : number.intValue();
  }

  /**
   * Maps each field name to the number used in mergeFrom and writeTo, and must stay in step with
   * getFieldName.
   */
  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("version", 1);
    __fieldMap.put("size", 2);
    __fieldMap.put("rowCount", 3);
    __fieldMap.put("affinities", 4);
    __fieldMap.put("partitionValues", 5);
    __fieldMap.put("splitKey", 6);
    __fieldMap.put("extendedProperty", 7);
    __fieldMap.put("splitVersion", 8);
  }

}
