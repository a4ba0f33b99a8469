/*
 * Carries one partition column name, a PartitionValueType and a value held in seven typed slots
 * (boolean, int, long, float, double, bytes, string), and encodes itself with protostuff as both
 * message and schema. Nothing ties the type to a slot or stops several slots from being set.
 * writeTo writes every non-null field under its number 1 to 9, mergeFrom restores whichever
 * numbers appear, and equals and hashCode cover all nine. The shared DEFAULT_INSTANCE is the
 * schema for every instance, and Java serialization routes through the same writeTo and mergeFrom
 * via GraphIOUtil.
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
 * A partition column and its typed value.
 */
@SuppressWarnings("unused")
public final class PartitionValue implements Externalizable, Message<PartitionValue>, Schema<PartitionValue>
{

  public static Schema<PartitionValue> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PartitionValue getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Serves as the schema; its schema methods work only on the message argument, so its own fields
   * stay out of any encoding.
   */
  static final PartitionValue DEFAULT_INSTANCE = new PartitionValue();

  /**
   * Category of the partition value; null when unset, or when an enum number read from the wire
   * has no matching constant.
   */
  private PartitionValueType type;
  private String column;
  /**
   * The value slots are boxed so that null can mean not set; only non-null slots are written.
   */
  private Boolean bitValue;
  private Integer intValue;
  private Long longValue;
  private Float floatValue;
  private Double doubleValue;
  private ByteString binaryValue;
  private String stringValue;

  public PartitionValue()
  {
    
  }

  //getters and setters

  // type

  public PartitionValueType getType()
  {
    return type;
  }


  public PartitionValue setType(PartitionValueType type)
  {
    this.type = type;
    return this;
  }

  // column

  public String getColumn()
  {
    return column;
  }


  public PartitionValue setColumn(String column)
  {
    this.column = column;
    return this;
  }

  // bitValue

  public Boolean getBitValue()
  {
    return bitValue;
  }


  public PartitionValue setBitValue(Boolean bitValue)
  {
    this.bitValue = bitValue;
    return this;
  }

  // intValue

  public Integer getIntValue()
  {
    return intValue;
  }


  public PartitionValue setIntValue(Integer intValue)
  {
    this.intValue = intValue;
    return this;
  }

  // longValue

  public Long getLongValue()
  {
    return longValue;
  }


  public PartitionValue setLongValue(Long longValue)
  {
    this.longValue = longValue;
    return this;
  }

  // floatValue

  public Float getFloatValue()
  {
    return floatValue;
  }


  public PartitionValue setFloatValue(Float floatValue)
  {
    this.floatValue = floatValue;
    return this;
  }

  // doubleValue

  public Double getDoubleValue()
  {
    return doubleValue;
  }


  public PartitionValue setDoubleValue(Double doubleValue)
  {
    this.doubleValue = doubleValue;
    return this;
  }

  // binaryValue

  public ByteString getBinaryValue()
  {
    return binaryValue;
  }


  public PartitionValue setBinaryValue(ByteString binaryValue)
  {
    this.binaryValue = binaryValue;
    return this;
  }

  // stringValue

  public String getStringValue()
  {
    return stringValue;
  }


  public PartitionValue setStringValue(String stringValue)
  {
    this.stringValue = stringValue;
    return this;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }

    if (obj == null || getClass() != obj.getClass())
    {
      return false;
    }

    PartitionValue that = (PartitionValue) obj;

    // Every slot is compared with Objects.equals, so Float and Double follow their boxed equals:
    // NaN equals NaN, while 0.0 and -0.0 differ; hashCode uses the same nine fields.
    return
      Objects.equals(type, that.type) &&
      Objects.equals(column, that.column) &&
      Objects.equals(bitValue, that.bitValue) &&
      Objects.equals(intValue, that.intValue) &&
      Objects.equals(longValue, that.longValue) &&
      Objects.equals(floatValue, that.floatValue) &&
      Objects.equals(doubleValue, that.doubleValue) &&
      Objects.equals(binaryValue, that.binaryValue) &&
      Objects.equals(stringValue, that.stringValue);
  }

  @Override
  public int hashCode()
  {
    return  Objects.hash(
      type,
      column,
      bitValue,
      intValue,
      longValue,
      floatValue,
      doubleValue,
      binaryValue,
      stringValue
    );
  }

  @Override
  public String toString()
  {
    return "PartitionValue{" +
      "type=" + type +
      ", column=" + column +
      ", bitValue=" + bitValue +
      ", intValue=" + intValue +
      ", longValue=" + longValue +
      ", floatValue=" + floatValue +
      ", doubleValue=" + doubleValue +
      ", binaryValue=" + binaryValue +
      ", stringValue=" + stringValue +
      '}';
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException
  {
    // Merges a length-delimited protostuff graph from the stream into this object, which also acts
    // as the schema.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<PartitionValue> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public PartitionValue newMessage() {
    return new PartitionValue();
  }

  public Class<PartitionValue> typeClass() {
    return PartitionValue.class;
  }

  public String messageName() {
    return PartitionValue.class.getSimpleName();
  }

  public String messageFullName() {
    return PartitionValue.class.getName();
  }

  public boolean isInitialized(PartitionValue message) {
    // Nothing is required, so even an instance with every field null passes.
    return true;
  }

  public void mergeFrom(Input input, PartitionValue message) throws IOException {
    int number;
    // Loops until readFieldNumber returns 0, the end marker; each case overwrites its field, so a
    // repeated number keeps the last value read.
    while (((number = input.readFieldNumber(this)) != 0)) {
      switch (number) {
        case 1: {
          // PartitionValueType.valueOf returns null for numbers outside 0 to 3, so an unrecognised
          // type number on the wire leaves type null.
          message.type = PartitionValueType.valueOf(input.readEnum());
        } break;
        case 2: {
          message.column = input.readString();
        } break;
        case 3: {
          message.bitValue = input.readBool();
        } break;
        case 4: {
          message.intValue = input.readInt32();
        } break;
        case 5: {
          message.longValue = input.readInt64();
        } break;
        case 6: {
          message.floatValue = input.readFloat();
        } break;
        case 7: {
          message.doubleValue = input.readDouble();
        } break;
        case 8: {
          message.binaryValue = input.readBytes();
        } break;
        case 9: {
          message.stringValue = input.readString();
        } break;
        // Unknown numbers go to the input's unknown-field handling instead of being read into a
        // slot.
        default: input.handleUnknownField(number, this);
      }
    }
  }

  public void writeTo(
    Output output,
    PartitionValue message
  ) throws IOException {
    // Fields are written in number order and only when non-null, with false meaning not repeated;
    // for example type VISIBLE, column "region" and stringValue "eu" write field 1 as 1, field 2
    // and field 9, and reading that back gives an equal object.
    if (message.type != null) {
      // The constant's number is what goes on the wire, matching the valueOf lookup in mergeFrom.
      output.writeEnum(1, message.type.number, false);
    }

    if (message.column != null) {
      output.writeString(2, message.column, false);
    }

    if (message.bitValue != null) {
      output.writeBool(3, message.bitValue, false);
    }

    if (message.intValue != null) {
      output.writeInt32(4, message.intValue, false);
    }

    if (message.longValue != null) {
      output.writeInt64(5, message.longValue, false);
    }

    if (message.floatValue != null) {
      output.writeFloat(6, message.floatValue, false);
    }

    if (message.doubleValue != null) {
      output.writeDouble(7, message.doubleValue, false);
    }

    if (message.binaryValue != null) {
      output.writeBytes(8, message.binaryValue, false);
    }

    if (message.stringValue != null) {
      output.writeString(9, message.stringValue, false);
    }
  }

  public String getFieldName(
    int number
  ) {
    // Maps field numbers back to names; numbers outside 1 to 9 give null.
    switch (number) {
      case 1: return "type";
      case 2: return "column";
      case 3: return "bitValue";
      case 4: return "intValue";
      case 5: return "longValue";
      case 6: return "floatValue";
      case 7: return "doubleValue";
      case 8: return "binaryValue";
      case 9: return "stringValue";
      default: return null;
    }
  }

  public int getFieldNumber(
    String name
  ) {
    final Integer number = __fieldMap.get(name);
    // Names not in the map give 0, which no field uses.
    return number == null ? 0 : number.intValue();
  }

  /**
   * Reverse of getFieldName; it must list the same name and number pairs that getFieldName,
   * mergeFrom and writeTo use.
   */
  private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static {
    __fieldMap.put("type", 1);
    __fieldMap.put("column", 2);
    __fieldMap.put("bitValue", 3);
    __fieldMap.put("intValue", 4);
    __fieldMap.put("longValue", 5);
    __fieldMap.put("floatValue", 6);
    __fieldMap.put("doubleValue", 7);
    __fieldMap.put("binaryValue", 8);
    __fieldMap.put("stringValue", 9);
  }

}
