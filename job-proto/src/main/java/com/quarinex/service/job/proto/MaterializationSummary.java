/*
 * Holds four optional identifiers of a materialization (acceleration, layout, layout version,
 * materialization) and serializes them with protostuff, acting as its own schema. One shared
 * DEFAULT_INSTANCE is handed out as the schema, so mergeFrom and writeTo work on the message
 * passed in, not on the instance they are called on. Java serialization goes through the same
 * schema: writeExternal and readExternal call GraphIOUtil with this object as both message and
 * schema. Both paths use the field numbers 1 to 4, which are kept in mergeFrom, writeTo,
 * getFieldName and __fieldMap. No field is required, so any mix of nulls can be written and read.
 */
package com.quarinex.service.job.proto;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Objects;

public final class MaterializationSummary implements Externalizable, Message<MaterializationSummary>, Schema<MaterializationSummary>
{

  public static Schema<MaterializationSummary> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static MaterializationSummary getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; it is made with
   * the public no-argument constructor, so every field starts null.
   */
  static final MaterializationSummary DEFAULT_INSTANCE = new MaterializationSummary();

  

  private String accelerationId;
  private String layoutId;
  /**
   * Boxed so that null can mean absent; writeTo leaves a null value out and unboxes it only when
   * it is set.
   */
  private Integer layoutVersion;
  private String materializationId;

  public MaterializationSummary()
  {
    
  }

  // getters and setters

  // accelerationId

  public String getAccelerationId()
  {
    return accelerationId;
  }


  /**
   * Setters return this so calls can be chained, e.g. new
   * MaterializationSummary().setLayoutId(a).setLayoutVersion(2).
   */
  public MaterializationSummary setAccelerationId(String accelerationId)
  {
    this.accelerationId = accelerationId;
    return this;
  }

  // layoutId

  public String getLayoutId()
  {
    return layoutId;
  }


  public MaterializationSummary setLayoutId(String layoutId)
  {
    this.layoutId = layoutId;
    return this;
  }

  // layoutVersion

  public Integer getLayoutVersion()
  {
    return layoutVersion;
  }


  public MaterializationSummary setLayoutVersion(Integer layoutVersion)
  {
    this.layoutVersion = layoutVersion;
    return this;
  }

  // materializationId

  public String getMaterializationId()
  {
    return materializationId;
  }


  public MaterializationSummary setMaterializationId(String materializationId)
  {
    this.materializationId = materializationId;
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

    final MaterializationSummary that = (MaterializationSummary) obj;
    // Compares all four fields with null-aware equality. These are the same fields hashed in
    // hashCode, so equal objects share a hash.
    return Objects.equals(this.accelerationId, that.accelerationId) && 
        Objects.equals(this.layoutId, that.layoutId) && 
        Objects.equals(this.layoutVersion, that.layoutVersion) && 
        Objects.equals(this.materializationId, that.materializationId);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(accelerationId, layoutId, layoutVersion, materializationId);
  }

  @Override
  public String toString()
  {
    return "MaterializationSummary{" +
      	     "accelerationId=" + accelerationId + 
      	", layoutId=" + layoutId + 
      	", layoutVersion=" + layoutVersion + 
      	", materializationId=" + materializationId + 
      	'}';
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException
  {
    // Merges into this instance, so fields absent from the stream keep their current values. For
    // an object built by Java deserialization through the no-argument constructor, those values
    // are null.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // schema methods

  @Override
  public Schema<MaterializationSummary> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public MaterializationSummary newMessage()
  {
    return new MaterializationSummary();
  }

  @Override
  public Class<MaterializationSummary> typeClass()
  {
    return MaterializationSummary.class;
  }

  @Override
  public String messageName()
  {
    return MaterializationSummary.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return MaterializationSummary.class.getName();
  }

  @Override
  public boolean isInitialized(MaterializationSummary message)
  {
    return true;
  }

  @Override
  public void mergeFrom(Input input, MaterializationSummary message) throws IOException
  {
    // Field number 0 means the input has no more fields and ends the loop. If a number repeats,
    // the later value overwrites the earlier one.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.accelerationId = input.readString();
          break;
        case 2:
          message.layoutId = input.readString();
          break;
        case 3:
          message.layoutVersion = input.readInt32();
          break;
        case 4:
          message.materializationId = input.readString();
          break;
        default:
          // Unknown numbers are handed to the input to deal with, and no field of the message is
          // touched.
          input.handleUnknownField(number, this);
      }   
    }
  }


  @Override
  public void writeTo(Output output, MaterializationSummary message) throws IOException
  {
    // Each null field is left out of the output, so on reading it back the field stays null; a set
    // value is written under its fixed number.
    if(message.accelerationId != null)
         output.writeString(1, message.accelerationId, false);

    if(message.layoutId != null)
         output.writeString(2, message.layoutId, false);

    if(message.layoutVersion != null)
         output.writeInt32(3, message.layoutVersion, false);

    if(message.materializationId != null)
         output.writeString(4, message.materializationId, false);

  }

  @Override
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "accelerationId";
      case 2: return "layoutId";
      case 3: return "layoutVersion";
      case 4: return "materializationId";
      default: return null;
    }
  }

  @Override
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // Names not in the map yield 0, the number mergeFrom treats as end of input, so it never
    // matches a real field.
    return number == null ? 0 : number.intValue();
  }

  /**
   * Filled once in the static block below; the name-to-number pairs must stay the inverse of
   * getFieldName.
   */
  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("accelerationId", 1);
    __fieldMap.put("layoutId", 2);
    __fieldMap.put("layoutVersion", 3);
    __fieldMap.put("materializationId", 4);
  }
  
}
