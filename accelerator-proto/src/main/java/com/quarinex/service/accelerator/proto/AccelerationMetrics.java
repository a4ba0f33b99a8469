/*
 * Holds one required hit count and serializes it with protostuff as unsigned 64-bit field 1, with
 * the class acting as its own schema through the shared DEFAULT_INSTANCE. The count starts at zero
 * rather than null, so a freshly built object is already initialized and writes a zero count. Java
 * serialization runs through GraphIOUtil in readExternal and writeExternal.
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

public final class AccelerationMetrics
  implements Externalizable, Message<AccelerationMetrics>, Schema<AccelerationMetrics>
{

  /**
   * Leaves hits at the zero default, so newMessage and readExternal start from 0 rather than null.
   */
  public AccelerationMetrics()
  {
    // By default, protostuff will use no-args constructor.
  }


  public static Schema<AccelerationMetrics> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static AccelerationMetrics getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  
  /**
   * Must be declared before DEFAULT_INSTANCE, because that instance's hits initializer reads it;
   * with the order swapped, the default instance would be built while this was still null.
   */
  static final Long DEFAULT_HITS = new Long(0);
  static final AccelerationMetrics DEFAULT_INSTANCE = new AccelerationMetrics();
  private Long hits = DEFAULT_HITS;

  /**
   * Unlike the no-arg constructor, this one can set hits to null, which makes the object fail
   * isInitialized and writeTo.
   */
  public AccelerationMetrics(Long hits)
  {
    this.hits = hits;
  }

  // getters and setters

  // hits

  public Long getHits()
  {
    return hits;
  }

  public AccelerationMetrics setHits(Long hits)
  {
    this.hits = hits;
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

  public Schema<AccelerationMetrics> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }
  
  // schema methods

  public AccelerationMetrics newMessage()
  {
    return new AccelerationMetrics();
  }

  public Class<AccelerationMetrics> typeClass()
  {
    return AccelerationMetrics.class;
  }

  public String messageName()
  {
    return AccelerationMetrics.class.getSimpleName();
  }

  public String messageFullName()
  {
    return AccelerationMetrics.class.getName();
  }

  public boolean isInitialized(AccelerationMetrics message)
  {
    return message.hits != null;
  }

  public void mergeFrom(Input input, AccelerationMetrics message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // The unsigned 64-bit value is held in a signed long; a later field 1 overwrites an
          // earlier one.
          message.hits = input.readUInt64();
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, AccelerationMetrics message) throws IOException
  {
    // Reached only through setHits(null) or the one-argument constructor given null, because the
    // field otherwise starts at zero and mergeFrom always stores a value.
    if(message.hits == null)
        throw new UninitializedMessageException(message);
    output.writeUInt64(1, message.hits, false);
  }
  
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "hits";
      default: return null;
    }
  }
  
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // Names outside the map give 0, which no field uses.
    return number == null ? 0 : number.intValue();
  }
  
  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("hits", 1);
  }

  @Override
  public int hashCode() {
    return Objects.hash(hits);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    AccelerationMetrics that = (AccelerationMetrics) obj;

    return Objects.equals(hits, that.hits);
  }

  @Override
  public String toString() {
    return "AccelerationMetrics{" +
        "hits=" + hits +
        '}';
  }
}
