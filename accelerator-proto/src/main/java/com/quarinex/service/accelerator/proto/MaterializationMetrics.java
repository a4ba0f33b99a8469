/*
 * Holds two required metrics for a materialization, a footprint and an original cost, as a
 * protostuff message that is also its own Schema. New instances start with footprint 0 and cost
 * 1.0, and both values are always written, even when they equal those defaults. writeTo throws
 * UninitializedMessageException when either is null, which can only happen through a setter or the
 * two-argument constructor. mergeFrom overwrites whichever fields the stream carries.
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
import java.util.Objects;

public final class MaterializationMetrics implements Externalizable, Message<MaterializationMetrics>, Schema<MaterializationMetrics>
{

  public static Schema<MaterializationMetrics> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static MaterializationMetrics getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }


  /**
   * Declared before DEFAULT_INSTANCE so the instance field initializers see these values rather
   * than null during static initialisation.
   */
  static final Long DEFAULT_FOOTPRINT = new Long(0L);
  static final Double DEFAULT_ORIGINAL_COST = new Double(1.0);
  static final MaterializationMetrics DEFAULT_INSTANCE = new MaterializationMetrics();

  /**
   * Both fields start at their defaults, so a fresh instance passes isInitialized and can be
   * written immediately.
   */
  private Long footprint = DEFAULT_FOOTPRINT;

  private Double originalCost = DEFAULT_ORIGINAL_COST;

  public MaterializationMetrics()
  {
    
  }

  /**
   * Accepts nulls without checking; a null argument only surfaces later, when writeTo throws.
   */
  public MaterializationMetrics(
      Long footprint,
      Double originalCost
  )
  {
    this.footprint = footprint;
    this.originalCost = originalCost;
  }

  public Long getFootprint()
  {
    return footprint;
  }

  public MaterializationMetrics setFootprint(Long footprint)
  {
    this.footprint = footprint;
    return this;
  }

  public Double getOriginalCost()
  {
    return originalCost;
  }

  public MaterializationMetrics setOriginalCost(Double originalCost)
  {
    this.originalCost = originalCost;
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

  @Override
  public String toString()
  {
    return "MaterializationMetrics{" +
        "footprint=" + footprint +
        ", originalCost=" + originalCost +
        '}';
  }

  @Override
  public boolean equals(Object obj)
  {
    if(this == obj)
      return true;

    if(!(obj instanceof MaterializationMetrics))
      return false;

    MaterializationMetrics that = (MaterializationMetrics) obj;
    // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, so originalCost
    // compares by exact bit pattern.
    return Objects.equals(this.footprint, that.footprint)
        && Objects.equals(this.originalCost, that.originalCost);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(footprint, originalCost);
  }

  // message method

  public Schema<MaterializationMetrics> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public MaterializationMetrics newMessage()
  {
    return new MaterializationMetrics();
  }

  public Class<MaterializationMetrics> typeClass()
  {
    return MaterializationMetrics.class;
  }

  public String messageName()
  {
    return MaterializationMetrics.class.getSimpleName();
  }

  public String messageFullName()
  {
    return MaterializationMetrics.class.getName();
  }

  /**
   * Matches the two null checks in writeTo, since both fields are required.
   */
  public boolean isInitialized(MaterializationMetrics message)
  {
    return
        message.footprint != null &&
        message.originalCost != null;
  }

  public void mergeFrom(Input input, MaterializationMetrics message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // Footprint is read with the unsigned 64-bit varint call to match writeUInt64 in
          // writeTo.
          message.footprint = input.readUInt64();
          break;

        case 2:
          message.originalCost = input.readDouble();
          break;

        default:
          input.handleUnknownField(number, this);
      }   
    }
  }


  /**
   * Neither field is skipped at its default, so a default instance still writes footprint 0 and
   * cost 1.0.
   */
  public void writeTo(Output output, MaterializationMetrics message) throws IOException
  {
    if(message.footprint == null)
        throw new UninitializedMessageException(message);
    
    output.writeUInt64(1, message.footprint, false);


    // If footprint was valid, field 1 has already been written to the output when this check
    // throws.
    if(message.originalCost == null)
        throw new UninitializedMessageException(message);
    
    output.writeDouble(2, message.originalCost, false);

  }

  /**
   * Returns null for any number other than 1 or 2.
   */
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "footprint";
      case 2: return "originalCost";
      default: return null;
    }
  }

  /**
   * Unknown names give 0, the value mergeFrom treats as end of message.
   */
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
  static
  {
    __fieldMap.put("footprint", 1);
    __fieldMap.put("originalCost", 2);
  }

}
