/*
 * Records, for one named field, the list of Origin entries behind it, and serializes itself with
 * protostuff by serving as its own schema through the shared DEFAULT_INSTANCE. The name is
 * required: isInitialized checks it, and writeTo refuses to encode an instance without one. The
 * origins list is optional and is written as repeated nested Origin messages. Java serialization
 * reuses the same writeTo and mergeFrom through protostuff's delimited graph format.
 */
package com.quarinex.service.namespace.dataset.proto;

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

/**
 * FieldOrigin - the field origin class
 */
public final class FieldOrigin implements Externalizable, Message<FieldOrigin>, Schema<FieldOrigin>
{

  public static Schema<FieldOrigin> getSchema()
  {
      return DEFAULT_INSTANCE;
  }
  
  public static FieldOrigin getDefaultInstance()
  {
      return DEFAULT_INSTANCE;
  }
                
  /**
   * Also the schema returned by getSchema and cachedSchema. It has no name, so passing it to
   * writeTo as the message throws.
   */
  static final FieldOrigin DEFAULT_INSTANCE = new FieldOrigin();

  private String name;
  private List<Origin> origins;

  public FieldOrigin()
  {
      
  }
    
  /**
   * Sets the one required field, so the result passes isInitialized even when it has no origins.
   */
  public FieldOrigin(String name)
  {
      this.name = name;
  }
                                                  
  // getters and setters
    
  // name
    
  public String getName()
  {
      return name;
  }
    
  public FieldOrigin setName(String name)
  {
      this.name = name;
      return this;
  }
    
  // collection getters/setters
    
  public List<Origin> getOriginsList()
  {
      return origins;
  }
  
  public FieldOrigin setOriginsList(List<Origin> origins)
  {
      this.origins = origins;
      return this;
  }
  
  // message methods
    
  public Schema<FieldOrigin> cachedSchema()
  {
      return DEFAULT_INSTANCE;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    FieldOrigin that = (FieldOrigin) obj;

    return Objects.equals(this.name, that.name) &&
        Objects.equals(this.origins, that.origins);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, origins);
  }

  @Override
  public String toString() {
    return "FieldOrigin{" +
        "name=" + name +
        ", origins=" + origins +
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
            
  // schema methods
    
  public FieldOrigin newMessage()
  {
      return new FieldOrigin();
  }
    
  public Class<FieldOrigin> typeClass()
  {
      return FieldOrigin.class;
  }
    
  public String messageName()
  {
      return FieldOrigin.class.getSimpleName();
  }
    
  public String messageFullName()
  {
      return FieldOrigin.class.getName();
  }
    
  public boolean isInitialized(FieldOrigin message)
  {
      // Only the name is required, so an instance with a name and a null origins list counts as
      // complete.
      return message.name != null;
  }
    
  public void mergeFrom(Input input, FieldOrigin message) throws IOException
  {
      for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
      {
          switch(number)
          {
              case 0:
                  return;
              case 1:
                  message.name = input.readString();
                  break;

              case 2:
                  // Each field 2 in the stream appends one new Origin, and the list is created on
                  // first use. Existing entries are kept, so merging adds to the list rather than
                  // replacing it.
                  if(message.origins == null)
                      message.origins = new ArrayList<Origin>();
                  message.origins.add(input.mergeObject(null, Origin.getSchema()));
                  break;
                                    
              default:
                  input.handleUnknownField(number, this);
          }   
      }
  }
    
  public void writeTo(Output output, FieldOrigin message) throws IOException
  {
      // A missing name fails before anything is written, with an UninitializedMessageException
      // that carries the message.
      if(message.name == null)
          throw new UninitializedMessageException(message);
      output.writeString(1, message.name, false);
            
      if(message.origins != null)
      {
          // Null entries are skipped, so a list of [x, null] encodes and reads back as a single
          // origin.
          for(Origin origins : message.origins)
          {
              if(origins != null)
                  output.writeObject(2, origins, Origin.getSchema(), true);
          }
      }
                
  }
    
  public String getFieldName(int number)
  {
      switch(number)
      {
          case 1: return "name";
          case 2: return "origins";
          default: return null;
      }
  }
    
  public int getFieldNumber(String name)
  {
      final Integer number = __fieldMap.get(name);
      // Names not in __fieldMap map to 0, which mergeFrom treats as the end of the message.
      return number == null ? 0 : number.intValue();
  }
    
  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
      __fieldMap.put("name", 1);
      __fieldMap.put("origins", 2);
  }

}
