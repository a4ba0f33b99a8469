/*
 * Describes a parent dataset by its path, a list of strings, and a DatasetType, and serves as its
 * own protostuff schema through a shared DEFAULT_INSTANCE. The path is a repeated field: writeTo
 * emits one field-1 entry per non-null element, and mergeFrom appends each entry it reads,
 * creating the list on the first one. Java serialization goes through GraphIOUtil with this object
 * as both message and schema, so both paths use the same field numbers.
 */
package com.quarinex.service.job.proto;

import com.quarinex.service.namespace.dataset.proto.DatasetType;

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

public final class ParentDatasetInfo implements Externalizable, Message<ParentDatasetInfo>, Schema<ParentDatasetInfo>
{

  public static Schema<ParentDatasetInfo> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static ParentDatasetInfo getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final ParentDatasetInfo DEFAULT_INSTANCE = new ParentDatasetInfo();

  

  /**
   * The getter and setter store and return this list by reference, so later changes to a list
   * passed in or handed out show up in this object.
   */
  private List<String> datasetPath;
  private DatasetType type;

  public ParentDatasetInfo()
  {
    
  }

  // getters and setters

  // datasetPath

  public List<String> getDatasetPathList()
  {
    return datasetPath;
  }


  public ParentDatasetInfo setDatasetPathList(List<String> datasetPath)
  {
    this.datasetPath = datasetPath;
    return this;
  }

  // type

  public DatasetType getType()
  {
    return type;
  }


  public ParentDatasetInfo setType(DatasetType type)
  {
    this.type = type;
    return this;
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null || getClass() != obj.getClass())
    {
      return false;
    }

    // Lists compare element by element in order, so paths with the same parts in another order are
    // not equal.
    final ParentDatasetInfo that = (ParentDatasetInfo) obj;
    return Objects.equals(this.datasetPath, that.datasetPath) && 
        Objects.equals(this.type, that.type);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(datasetPath, type);
  }

  @Override
  public String toString()
  {
    return "ParentDatasetInfo{" +
      	     "datasetPath=" + datasetPath + 
      	", type=" + type + 
      	'}';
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

  // schema methods

  @Override
  public Schema<ParentDatasetInfo> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public ParentDatasetInfo newMessage()
  {
    return new ParentDatasetInfo();
  }

  @Override
  public Class<ParentDatasetInfo> typeClass()
  {
    return ParentDatasetInfo.class;
  }

  @Override
  public String messageName()
  {
    return ParentDatasetInfo.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return ParentDatasetInfo.class.getName();
  }

  @Override
  public boolean isInitialized(ParentDatasetInfo message)
  {
    return true;
  }

  @Override
  public void mergeFrom(Input input, ParentDatasetInfo message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // The list is created lazily, so a message with no path entries reads back with a null
          // list, not an empty one. Merging into an instance that already has a list appends to it
          // rather than replacing it.
          if(message.datasetPath == null)
            message.datasetPath = new ArrayList<String>();
          message.datasetPath.add(input.readString());
          break;
        case 2:
          // The wire number is turned back into a constant through DatasetType.valueOf.
          message.type = DatasetType.valueOf(input.readEnum());
          break;
        default:
          input.handleUnknownField(number, this);
      }   
    }
  }


  @Override
  public void writeTo(Output output, ParentDatasetInfo message) throws IOException
  {
    if(message.datasetPath != null)
    {
      for(String datasetPath : message.datasetPath)
      {
        // Null elements are skipped, so a path of [a, null, b] is written as two entries and reads
        // back as [a, b].
        if(datasetPath != null)
            output.writeString(1, datasetPath, true);
      }
    }

    // Written as the constant's number field, which mergeFrom converts back.
    if(message.type != null)
         output.writeEnum(2, message.type.number, false);

  }

  @Override
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "datasetPath";
      case 2: return "type";
      default: return null;
    }
  }

  @Override
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // Unknown names give 0, the number mergeFrom uses to stop reading.
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("datasetPath", 1);
    __fieldMap.put("type", 2);
  }
  
}
