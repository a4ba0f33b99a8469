/*
 * Carries a materialization id string and a refresh chain start time as a small protostuff message
 * that is also its own Schema. Both fields are optional: writeTo writes only those that are
 * non-null, and mergeFrom overwrites each field it meets until the end marker, leaving absent
 * fields untouched. Java serialisation goes through the same schema methods.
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
import java.util.Objects;

public final class MaterializationDetails implements Externalizable, Message<MaterializationDetails>, Schema<MaterializationDetails>
{

  public static Schema<MaterializationDetails> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static MaterializationDetails getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final MaterializationDetails DEFAULT_INSTANCE = new MaterializationDetails();

  private String id;

  /**
   * Optional field 2, written as a signed 64-bit value and left off the wire when null.
   */
  private Long refreshChainStartTime;

  public MaterializationDetails()
  {
    
  }

  public String getId()
  {
    return id;
  }

  public MaterializationDetails setId(String id)
  {
    this.id = id;
    return this;
  }

  public Long getRefreshChainStartTime()
  {
    return refreshChainStartTime;
  }

  public MaterializationDetails setRefreshChainStartTime(Long refreshChainStartTime)
  {
    this.refreshChainStartTime = refreshChainStartTime;
    return this;
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException
  {
    // Merges into the current instance, so a field absent from the stream keeps its existing
    // value.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  @Override
  public String toString()
  {
    return "MaterializationDetails{" +
        "id=" + id +
        ", refreshChainStartTime=" + refreshChainStartTime +
        '}';
  }

  @Override
  public boolean equals(Object obj)
  {
    if(this == obj)
      return true;

    if(!(obj instanceof MaterializationDetails))
      return false;

    MaterializationDetails that = (MaterializationDetails) obj;
    return Objects.equals(this.id, that.id)
        && Objects.equals(this.refreshChainStartTime, that.refreshChainStartTime);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(id, refreshChainStartTime);
  }

  // message method

  public Schema<MaterializationDetails> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public MaterializationDetails newMessage()
  {
    return new MaterializationDetails();
  }

  public Class<MaterializationDetails> typeClass()
  {
    return MaterializationDetails.class;
  }

  public String messageName()
  {
    return MaterializationDetails.class.getSimpleName();
  }

  public String messageFullName()
  {
    return MaterializationDetails.class.getName();
  }

  /**
   * Always true because neither field is required, so writeTo never throws for missing values.
   */
  public boolean isInitialized(MaterializationDetails message)
  {
    return true;
  }

  public void mergeFrom(Input input, MaterializationDetails message) throws IOException
  {
    // Stops when readFieldNumber returns 0 at the end of the message.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // A repeated tag 1 replaces the earlier string, so the last occurrence wins.
          message.id = input.readString();
          break;

        case 2:
          message.refreshChainStartTime = input.readInt64();
          break;

        default:
          input.handleUnknownField(number, this);
      }   
    }
  }


  public void writeTo(Output output, MaterializationDetails message) throws IOException
  {
    // With both fields null nothing is written, and reading that back yields an instance with both
    // fields null.
    if(message.id != null)
        output.writeString(1, message.id, false);


    if(message.refreshChainStartTime != null)
        output.writeInt64(2, message.refreshChainStartTime, false);

  }

  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "id";
      case 2: return "refreshChainStartTime";
      default: return null;
    }
  }

  /**
   * Returns 0 for names not present in __fieldMap, the same value that ends mergeFrom.
   */
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  /**
   * Must list the same name-to-number pairs as getFieldName.
   */
  private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
  static
  {
    __fieldMap.put("id", 1);
    __fieldMap.put("refreshChainStartTime", 2);
  }

}
