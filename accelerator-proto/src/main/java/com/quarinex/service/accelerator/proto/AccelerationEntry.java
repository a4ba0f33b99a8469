/*
 * Pairs a required AccelerationDescriptor with an optional list of AccelerationRequest values and
 * serializes them with protostuff, with the class serving as its own schema through the shared
 * DEFAULT_INSTANCE. The descriptor is field 1 and each request is a repeated field 7; mergeFrom
 * skips any other number as an unknown field. writeTo and isInitialized both enforce the rule that
 * the descriptor must be set. Java serialization routes through GraphIOUtil in readExternal and
 * writeExternal.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class AccelerationEntry
  implements Externalizable, Message<AccelerationEntry>, Schema<AccelerationEntry>
{

  /**
   * Externalizable and newMessage both need this constructor; it leaves the descriptor null, so
   * the object fails isInitialized until setDescriptor is called.
   */
  public AccelerationEntry()
  {
    // By default, protostuff will use no-args constructor.
  }


  public static Schema<AccelerationEntry> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static AccelerationEntry getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final AccelerationEntry DEFAULT_INSTANCE = new AccelerationEntry();
  

  private AccelerationDescriptor descriptor;
  private List<AccelerationRequest> request;

  /**
   * Sets only the descriptor, which is enough for writeTo to succeed; the request list stays null.
   */
  public AccelerationEntry(AccelerationDescriptor descriptor)
  {
    this.descriptor = descriptor;
  }

  // getters and setters

  // descriptor

  public AccelerationDescriptor getDescriptor()
  {
    return descriptor;
  }

  public AccelerationEntry setDescriptor(AccelerationDescriptor descriptor)
  {
    this.descriptor = descriptor;
    return this;
  }

  // request

  public List<AccelerationRequest> getRequestList()
  {
    return request;
  }

  public AccelerationEntry setRequestList(List<AccelerationRequest> request)
  {
    // Stored without copying, so later edits to the caller's list change this entry and its
    // hashCode.
    this.request = request;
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

  public Schema<AccelerationEntry> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }
  
  // schema methods

  public AccelerationEntry newMessage()
  {
    return new AccelerationEntry();
  }

  public Class<AccelerationEntry> typeClass()
  {
    return AccelerationEntry.class;
  }

  public String messageName()
  {
    return AccelerationEntry.class.getSimpleName();
  }

  public String messageFullName()
  {
    return AccelerationEntry.class.getName();
  }

  public boolean isInitialized(AccelerationEntry message)
  {
    // Only the descriptor is required; a null or empty request list still counts as initialized.
    return message.descriptor != null;
  }

  public void mergeFrom(Input input, AccelerationEntry message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // A repeated field 1 merges into the descriptor already held instead of replacing it.
          message.descriptor = input.mergeObject(message.descriptor, AccelerationDescriptor.getSchema());
          break;
        case 7:
          {
          if(message.request == null)
              message.request = new ArrayList<>();
          
          // Each field 7 becomes a new element appended to the list, which is created the first
          // time one arrives.
          message.request.add(input.mergeObject(null, AccelerationRequest.getSchema()));
          break;
          }
        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, AccelerationEntry message) throws IOException
  {
    // Checked before anything is written, so a missing descriptor throws before this method puts
    // any bytes on the output.
    if(message.descriptor == null)
        throw new UninitializedMessageException(message);
    output.writeObject(1, message.descriptor, AccelerationDescriptor.getSchema(), false);


    // A null or empty request list writes nothing and reads back as null; null elements are
    // dropped, so two requests around a null read back as a list of two.
    if(message.request != null)
    {
        for(AccelerationRequest request : message.request)
        {
            if(request != null)
                output.writeObject(7, request, AccelerationRequest.getSchema(), true);
        }
    }

  }
  
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "descriptor";
      case 7: return "request";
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
    __fieldMap.put("descriptor", 1);
    __fieldMap.put("request", 7);
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(descriptor, request);
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    AccelerationEntry that = (AccelerationEntry) obj;

    return Objects.equals(descriptor, that.descriptor)
           && Objects.equals(request, that.request);
  }
  
  @Override
  public String toString() {
    return "AccelerationEntry{" +
        "descriptor=" + descriptor +
        ", request=" + request +
        '}';
  }
}
