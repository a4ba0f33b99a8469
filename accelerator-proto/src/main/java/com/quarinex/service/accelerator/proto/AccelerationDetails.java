/*
 * Holds a list of ReflectionRelationship values and serializes it with protostuff, with the class
 * acting as both the message and its own schema. The shared DEFAULT_INSTANCE is what getSchema and
 * cachedSchema hand out. The schema methods work only on the message passed to them, so that one
 * object serves every instance. The list travels as repeated field 1, and Java serialization goes
 * through readExternal and writeExternal, which delegate to GraphIOUtil with this object as both
 * message and schema.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class AccelerationDetails
  implements Externalizable, Message<AccelerationDetails>, Schema<AccelerationDetails>
{

  public static Schema<AccelerationDetails> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static AccelerationDetails getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared by every caller of getSchema, getDefaultInstance and cachedSchema, and still mutable
   * through the setter, although serialization never reads its own list.
   */
  static final AccelerationDetails DEFAULT_INSTANCE = new AccelerationDetails();
  

  private List<ReflectionRelationship> reflectionRelationships;

  /**
   * Externalizable needs this public no-arg constructor, and newMessage uses it too; the list
   * starts as null.
   */
  public AccelerationDetails()
  {
    
  }

  // getters and setters

  // reflections

  public List<ReflectionRelationship> getReflectionRelationshipsList()
  {
    return reflectionRelationships;
  }

  public AccelerationDetails setReflectionRelationshipsList(List<ReflectionRelationship> reflectionRelationships)
  {
    // The list is stored and later returned as is, not copied, so changes the caller makes through
    // its own reference show up here and in hashCode.
    this.reflectionRelationships = reflectionRelationships;
    return this;
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException
  {
    // Merges into this instance rather than replacing it, so elements read are appended to any
    // list already present; read into a fresh object.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<AccelerationDetails> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }
  
  // schema methods

  public AccelerationDetails newMessage()
  {
    return new AccelerationDetails();
  }

  public Class<AccelerationDetails> typeClass()
  {
    return AccelerationDetails.class;
  }

  public String messageName()
  {
    return AccelerationDetails.class.getSimpleName();
  }

  public String messageFullName()
  {
    return AccelerationDetails.class.getName();
  }

  public boolean isInitialized(AccelerationDetails message)
  {
    return true;
  }

  public void mergeFrom(Input input, AccelerationDetails message) throws IOException
  {
    // readFieldNumber yields 0 at the end of the message, which is the loop's only exit; each
    // field 1 met adds one element, so three occurrences give a three-element list.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          {
          if(message.reflectionRelationships == null)
              message.reflectionRelationships = new ArrayList<>();
          
          // Each element is built from a null start, so one occurrence never merges into an
          // earlier element.
          message.reflectionRelationships.add(input.mergeObject(null, ReflectionRelationship.getSchema()));
          break;
          }
        default:
          // Any number other than 1 is handed back to the input to skip, so data carrying extra
          // fields still reads.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, AccelerationDetails message) throws IOException
  {
    // A null list and an empty list both write nothing and so read back as null; null elements are
    // skipped, so [a, null, b] reads back as [a, b].
    if(message.reflectionRelationships != null)
    {
        for(ReflectionRelationship reflectionRelationships : message.reflectionRelationships)
        {
            if(reflectionRelationships != null)
                output.writeObject(1, reflectionRelationships, ReflectionRelationship.getSchema(), true);
        }
    }

  }
  
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "reflectionRelationships";
      default: return null;
    }
  }
  
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // Names not in the map give 0, which no field uses and which mergeFrom treats as end of
    // message.
    return number == null ? 0 : number.intValue();
  }
  
  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("reflectionRelationships", 1);
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(reflectionRelationships);
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    AccelerationDetails that = (AccelerationDetails) obj;

    return Objects.equals(reflectionRelationships, that.reflectionRelationships);
  }
  
  @Override
  public String toString() {
    return "AccelerationDetails{" +
        "reflectionRelationships=" + reflectionRelationships +
        '}';
  }
}
