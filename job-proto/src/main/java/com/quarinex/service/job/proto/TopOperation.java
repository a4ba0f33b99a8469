/*
 * Pairs an OperationType with a Float time, both required, and acts as its own protostuff schema
 * through a shared DEFAULT_INSTANCE. mergeFrom reads field 1 as an enum number mapped through
 * OperationType.valueOf and field 2 as a float. writeTo refuses to write either field when it is
 * null, and isInitialized checks the same two fields. Java serialization goes through GraphIOUtil
 * with this object as both message and schema.
 */
package com.quarinex.service.job.proto;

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

public final class TopOperation implements Externalizable, Message<TopOperation>, Schema<TopOperation>
{

  public static Schema<TopOperation> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static TopOperation getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created with both fields null, so isInitialized is false for it and writeTo throws if asked to
   * write it.
   */
  static final TopOperation DEFAULT_INSTANCE = new TopOperation();

  

  private OperationType type;
  private Float timeConsumed;

  public TopOperation()
  {
    
  }
  
  /**
   * Sets both required fields in one call; passing null for either still gives an instance that
   * cannot be written.
   */
  public TopOperation(OperationType type, Float timeConsumed)
  {
    this.type = type;
    this.timeConsumed = timeConsumed;
  }

  // getters and setters

  // type

  public OperationType getType()
  {
    return type;
  }


  public TopOperation setType(OperationType type)
  {
    this.type = type;
    return this;
  }

  // timeConsumed

  public Float getTimeConsumed()
  {
    return timeConsumed;
  }


  public TopOperation setTimeConsumed(Float timeConsumed)
  {
    this.timeConsumed = timeConsumed;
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

    final TopOperation that = (TopOperation) obj;
    // Float values compare through Float.equals, so two NaN times are equal while 0.0 and -0.0 are
    // not.
    return Objects.equals(this.type, that.type) && 
        Objects.equals(this.timeConsumed, that.timeConsumed);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(type, timeConsumed);
  }

  @Override
  public String toString()
  {
    return "TopOperation{" +
      	     "type=" + type + 
      	", timeConsumed=" + timeConsumed + 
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
  public Schema<TopOperation> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public TopOperation newMessage()
  {
    return new TopOperation();
  }

  @Override
  public Class<TopOperation> typeClass()
  {
    return TopOperation.class;
  }

  @Override
  public String messageName()
  {
    return TopOperation.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return TopOperation.class.getName();
  }

  @Override
  public boolean isInitialized(TopOperation message)
  {
    return message.type != null
            && message.timeConsumed != null;
  }

  @Override
  public void mergeFrom(Input input, TopOperation message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // A number outside 1 to 16 makes OperationType.valueOf return null. The type is then
          // null and the message uninitialized even though the field was present.
          message.type = OperationType.valueOf(input.readEnum());
          break;
        case 2:
          message.timeConsumed = input.readFloat();
          break;
        default:
          input.handleUnknownField(number, this);
      }   
    }
  }


  @Override
  public void writeTo(Output output, TopOperation message) throws IOException
  {
    // The checks run field by field. When type is set but timeConsumed is null, field 1 has
    // already been written to the output before the exception is thrown.
    if(message.type == null)
        throw new UninitializedMessageException(message);
    output.writeEnum(1, message.type.number, false);

    if(message.timeConsumed == null)
        throw new UninitializedMessageException(message);
    // Unboxed here, which is only reached after the null check above.
    output.writeFloat(2, message.timeConsumed, false);
  }

  @Override
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "type";
      case 2: return "timeConsumed";
      default: return null;
    }
  }

  @Override
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // Unknown names map to 0, which no field uses.
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("type", 1);
    __fieldMap.put("timeConsumed", 2);
  }
  
}
