/*
 * Carries an AccelerationId, a state enum, three Boolean flags and a request count, and serializes
 * them with protostuff as fields 1 to 6, with the class acting as its own schema through the
 * shared DEFAULT_INSTANCE. All six are required, and the values are boxed so that null can mean
 * not set. isInitialized demands that all six be non-null, and writeTo throws
 * UninitializedMessageException at the first null it meets. mergeFrom fills fields in whatever
 * order their numbers arrive, and readExternal and writeExternal route Java serialization through
 * GraphIOUtil.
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

public final class AccelerationInfo
  implements Externalizable, Message<AccelerationInfo>, Schema<AccelerationInfo>
{

  /**
   * Externalizable and newMessage both need this constructor; it leaves all six fields null, so
   * the object is not initialized until every field has been set.
   */
  public AccelerationInfo()
  {
    // By default, protostuff will use no-args constructor.
  }


  public static Schema<AccelerationInfo> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static AccelerationInfo getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final AccelerationInfo DEFAULT_INSTANCE = new AccelerationInfo();
  

  private AccelerationId id;
  private AccelerationStateDescriptor state;
  private Boolean selfRequested;

  private Boolean aggregationEnabled;

  private Boolean rawAccelerationEnabled;

  private Integer totalRequests;

  /**
   * Takes the six values in field-number order; a null for any of them leaves an object that
   * writeTo refuses.
   */
  public AccelerationInfo(AccelerationId id,
                          AccelerationStateDescriptor state,
                          Boolean selfRequested,
                          Boolean aggregationEnabled,
                          Boolean rawAccelerationEnabled,
                          Integer totalRequests)
  {
    this.id = id;
    this.state = state;
    this.selfRequested = selfRequested;
    this.aggregationEnabled = aggregationEnabled;
    this.rawAccelerationEnabled = rawAccelerationEnabled;
    this.totalRequests = totalRequests;
  }

  // getters and setters

  // id

  public AccelerationId getId()
  {
    return id;
  }

  public AccelerationInfo setId(AccelerationId id)
  {
    this.id = id;
    return this;
  }

  // state

  public AccelerationStateDescriptor getState()
  {
    return state;
  }

  public AccelerationInfo setState(AccelerationStateDescriptor state)
  {
    this.state = state;
    return this;
  }

  // selfRequested

  public Boolean getSelfRequested()
  {
    return selfRequested;
  }

  public AccelerationInfo setSelfRequested(Boolean selfRequested)
  {
    this.selfRequested = selfRequested;
    return this;
  }

  // aggregationEnabled

  public Boolean getAggregationEnabled()
  {
    return aggregationEnabled;
  }

  public AccelerationInfo setAggregationEnabled(Boolean aggregationEnabled)
  {
    this.aggregationEnabled = aggregationEnabled;
    return this;
  }

  // rawAccelerationEnabled

  public Boolean getRawAccelerationEnabled()
  {
    return rawAccelerationEnabled;
  }

  public AccelerationInfo setRawAccelerationEnabled(Boolean rawAccelerationEnabled)
  {
    this.rawAccelerationEnabled = rawAccelerationEnabled;
    return this;
  }

  // totalRequests

  public Integer getTotalRequests()
  {
    return totalRequests;
  }

  public AccelerationInfo setTotalRequests(Integer totalRequests)
  {
    this.totalRequests = totalRequests;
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

  public Schema<AccelerationInfo> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }
  
  // schema methods

  public AccelerationInfo newMessage()
  {
    return new AccelerationInfo();
  }

  public Class<AccelerationInfo> typeClass()
  {
    return AccelerationInfo.class;
  }

  public String messageName()
  {
    return AccelerationInfo.class.getSimpleName();
  }

  public String messageFullName()
  {
    return AccelerationInfo.class.getName();
  }

  public boolean isInitialized(AccelerationInfo message)
  {
    // Mirrors the checks in writeTo, so a single null among the six makes the message
    // uninitialized.
    return message.id != null && message.state != null && message.selfRequested != null && message.aggregationEnabled != null && message.rawAccelerationEnabled != null && message.totalRequests != null;
  }

  public void mergeFrom(Input input, AccelerationInfo message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // If field 1 appears again, it merges into the id already held instead of replacing it.
          message.id = input.mergeObject(message.id, AccelerationId.getSchema());
          break;

        case 2:
          // The wire carries the enum's int, and valueOf maps it back to a state constant.
          message.state = AccelerationStateDescriptor.valueOf(input.readEnum());
          break;
        case 3:
          // The primitive read is boxed on assignment, so a field that has been read is never null
          // afterward; a later occurrence overwrites an earlier one.
          message.selfRequested = input.readBool();
          break;
        case 4:
          message.aggregationEnabled = input.readBool();
          break;
        case 5:
          message.rawAccelerationEnabled = input.readBool();
          break;
        case 6:
          message.totalRequests = input.readInt32();
          break;
        default:
          // Numbers outside 1 to 6 are skipped by the input, so extra fields do not stop the read.
          input.handleUnknownField(number, this);
      }   
    }
  }


  public void writeTo(Output output, AccelerationInfo message) throws IOException
  {
    // Each check runs just before its own write, so a null totalRequests throws only after fields
    // 1 to 5 have already gone to the output.
    if(message.id == null)
        throw new UninitializedMessageException(message);
    output.writeObject(1, message.id, AccelerationId.getSchema(), false);

    if(message.state == null)
        throw new UninitializedMessageException(message);
    // The enum goes out as its number field, the same int that valueOf reads back in mergeFrom.
    output.writeEnum(2, message.state.number, false);

    if(message.selfRequested == null) {
        throw new UninitializedMessageException(message);
    }
    // Unboxing here is safe only because of the null check just above, so each check has to stay
    // before its write.
    output.writeBool(3, message.selfRequested, false);

    if(message.aggregationEnabled == null) {
      throw new UninitializedMessageException(message);
    }
    output.writeBool(4, message.aggregationEnabled, false);

    if(message.rawAccelerationEnabled == null) {
      throw new UninitializedMessageException(message);
    }
    output.writeBool(5, message.rawAccelerationEnabled, false);

    if(message.totalRequests == null) {
      throw new UninitializedMessageException(message);
    }
    // The false flag marks a single field rather than one element of a repeated field.
    output.writeInt32(6, message.totalRequests, false);
  }
  
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "id";
      case 2: return "state";
      case 3: return "selfRequested";
      case 4: return "aggregationEnabled";
      case 5: return "rawAccelerationEnabled";
      case 6: return "totalRequests";
      default: return null;
    }
  }
  
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // Names outside the map give 0, a number no field uses.
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("id", 1);
    __fieldMap.put("state", 2);
    __fieldMap.put("selfRequested", 3);
    __fieldMap.put("aggregationEnabled", 4);
    __fieldMap.put("rawAccelerationEnabled", 5);
    __fieldMap.put("totalRequests", 6);
  }

  @Override
  public int hashCode() {
    // Built from the same six fields that equals compares, so equal infos hash alike.
    return Objects.hash(id, state, selfRequested, aggregationEnabled, rawAccelerationEnabled, totalRequests);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    AccelerationInfo that = (AccelerationInfo) obj;

    return Objects.equals(id, that.id)
      && Objects.equals(state, that.state)
        && Objects.equals(selfRequested, that.selfRequested)
        && Objects.equals(aggregationEnabled, that.aggregationEnabled)
        && Objects.equals(rawAccelerationEnabled, that.rawAccelerationEnabled)
        && Objects.equals(totalRequests, that.totalRequests);
  }

  @Override
  public String toString() {
    return "AccelerationInfo{" +
        "id=" + id +
        ", state=" + state +
        ", selfRequested=" + selfRequested +
        ", aggregationEnabled=" + aggregationEnabled +
        ", rawAccelerationEnabled=" + rawAccelerationEnabled +
        ", totalRequests=" + totalRequests +
        '}';
  }
}
