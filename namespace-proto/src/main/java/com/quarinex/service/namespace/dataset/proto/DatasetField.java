/*
 * Holds a field name together with an opaque byte payload for that field's schema, and serializes
 * itself with protostuff by acting as both the message and its own schema. The shared
 * DEFAULT_INSTANCE is what getSchema and cachedSchema return, so writeTo and mergeFrom run on it
 * while reading or writing the fields of whichever instance is passed in. Java serialization goes
 * through the same two methods, using protostuff's delimited graph format. Both fields are
 * optional, and a null field is left out of the encoded form.
 */
package com.quarinex.service.namespace.dataset.proto;

import io.protostuff.ByteString;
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

/**
 * DatasetField - the dataset field class
 */
public final class DatasetField implements Externalizable, Message<DatasetField>, Schema<DatasetField>
{

  public static Schema<DatasetField> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static DatasetField getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared by getSchema, getDefaultInstance and cachedSchema, so calling a setter on it changes
   * the object that every one of those callers receives.
   */
  static final DatasetField DEFAULT_INSTANCE = new DatasetField();

    
  private String fieldName;
  private ByteString fieldSchema;

  public DatasetField()
  {
    
  }

  // getters and setters

  // fieldName

  public String getFieldName()
  {
    return fieldName;
  }

  public DatasetField setFieldName(String fieldName)
  {
    this.fieldName = fieldName;
    return this;
  }

  // fieldSchema

  public ByteString getFieldSchema()
  {
    return fieldSchema;
  }

  public DatasetField setFieldSchema(ByteString fieldSchema)
  {
    this.fieldSchema = fieldSchema;
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    DatasetField that = (DatasetField) obj;
    return Objects.equals(this.fieldName, that.fieldName) &&
        Objects.equals(this.fieldSchema, that.fieldSchema);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fieldName, fieldSchema);
  }

  @Override
  public String toString() {
    return "DatasetField{" +
        "fieldName=" + fieldName +
        ", fieldSchema=" + fieldSchema +
        '}';
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException
  {
    // Reads a length-delimited protostuff message from the stream and merges it into this instance
    // through mergeFrom. Fields that are absent from the stream keep their current values.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<DatasetField> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public DatasetField newMessage()
  {
    return new DatasetField();
  }

  public Class<DatasetField> typeClass()
  {
    return DatasetField.class;
  }

  public String messageName()
  {
    return DatasetField.class.getSimpleName();
  }

  public String messageFullName()
  {
    return DatasetField.class.getName();
  }

  public boolean isInitialized(DatasetField message)
  {
    return true;
  }

  public void mergeFrom(Input input, DatasetField message) throws IOException
  {
    // Field number 0 marks the end of the message and ends the loop. If a field appears twice, the
    // last value read wins, and numbers other than 1 and 2 go to handleUnknownField.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 1:
          message.fieldName = input.readString();
          break;
        case 2:
          message.fieldSchema = input.readBytes();
          break;
        default:
          input.handleUnknownField(number, this);
      }   
    }
  }


  public void writeTo(Output output, DatasetField message) throws IOException
  {
    // The false flag marks each field as non-repeated.
    if(message.fieldName != null)
         output.writeString(1, message.fieldName, false);

    if(message.fieldSchema != null)
         output.writeBytes(2, message.fieldSchema, false);
  }

  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "fieldName";
      case 2: return "fieldSchema";
      default: return null;
    }
  }

  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // Unknown names map to 0, the same number that mergeFrom treats as the end of the message.
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("fieldName", 1);
    __fieldMap.put("fieldSchema", 2);
  }
  
}
