/*
 * Describes one layout with protostuff serialization. Its id, details, layout type and incremental
 * flag are required; its logical plan bytes, row type schema, refresh field, name and version are
 * optional. Like the other messages here, it is its own schema through DEFAULT_INSTANCE, and it
 * nests LayoutId, LayoutDetails and RowType by calling their getSchema in mergeFrom and writeTo.
 * isInitialized and writeTo require the same four fields, and writeTo throws
 * UninitializedMessageException when any of them is null. Field numbers run from 1 to 10 and leave
 * out 4.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.ByteString;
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

@SuppressWarnings("unused")
/**
 * Encapsulates information about a single layout of an acceleration.
 */
public final class Layout implements Externalizable, Message<Layout>, Schema<Layout>
{

  public static Schema<Layout> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static Layout getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }



  /**
   * Must be declared before DEFAULT_INSTANCE because static fields initialize in text order.
   * Creating DEFAULT_INSTANCE runs the incremental initializer, which reads this constant; with
   * the order swapped, DEFAULT_INSTANCE would start with incremental null.
   */
  static final Boolean DEFAULT_INCREMENTAL = new Boolean(false);
  static final Layout DEFAULT_INSTANCE = new Layout();
  
  private LayoutId id;
  private ByteString logicalPlan;
  private LayoutDetails details;
  private RowType layoutSchema;
  private LayoutType layoutType;
  /**
   * Starts at false rather than null, so a Layout built by the no-argument constructor, or read
   * from a stream without field 7, still passes the incremental check in isInitialized.
   */
  private Boolean incremental = DEFAULT_INCREMENTAL;
  private String refreshField;
  private String name;
  private Integer version;

  public Layout()
  {
    
  }

  /**
   * Sets only the four required fields. A null for any of them leaves the object failing
   * isInitialized, and writeTo will throw; a null incremental also replaces the false default.
   */
  public Layout(
    LayoutId id,
    LayoutDetails details,
    LayoutType layoutType,
    Boolean incremental
  )
  {
    this.id = id;
    this.details = details;
    this.layoutType = layoutType;
    this.incremental = incremental;
  }

  // getters and setters

  // id

  public LayoutId getId()
  {
    return id;
  }


  public Layout setId(LayoutId id)
  {
    this.id = id;
    return this;
  }

  // logicalPlan

  public ByteString getLogicalPlan()
  {
    return logicalPlan;
  }


  public Layout setLogicalPlan(ByteString logicalPlan)
  {
    this.logicalPlan = logicalPlan;
    return this;
  }

  // details

  public LayoutDetails getDetails()
  {
    return details;
  }


  public Layout setDetails(LayoutDetails details)
  {
    this.details = details;
    return this;
  }

  // layoutSchema

  public RowType getLayoutSchema()
  {
    return layoutSchema;
  }


  public Layout setLayoutSchema(RowType layoutSchema)
  {
    this.layoutSchema = layoutSchema;
    return this;
  }

  // layoutType

  public LayoutType getLayoutType()
  {
    return layoutType;
  }


  public Layout setLayoutType(LayoutType layoutType)
  {
    this.layoutType = layoutType;
    return this;
  }

  // incremental

  public Boolean getIncremental()
  {
    return incremental;
  }


  public Layout setIncremental(Boolean incremental)
  {
    this.incremental = incremental;
    return this;
  }

  // refreshField

  public String getRefreshField()
  {
    return refreshField;
  }


  public Layout setRefreshField(String refreshField)
  {
    this.refreshField = refreshField;
    return this;
  }

  // name

  public String getName()
  {
    return name;
  }


  public Layout setName(String name)
  {
    this.name = name;
    return this;
  }

  // version

  public Integer getVersion()
  {
    return version;
  }


  public Layout setVersion(Integer version)
  {
    this.version = version;
    return this;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException
  {
    // Merges a length-delimited message into this object; optional fields missing from the stream
    // keep their current values.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<Layout> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public Layout newMessage()
  {
    return new Layout();
  }

  public Class<Layout> typeClass()
  {
    return Layout.class;
  }

  public String messageName()
  {
    return Layout.class.getSimpleName();
  }

  public String messageFullName()
  {
    return Layout.class.getName();
  }

  /**
   * True only when all four required fields are non-null; the five optional fields may be null.
   */
  public boolean isInitialized(Layout message)
  {
    return message.id != null &&
        message.details != null &&
        message.layoutType != null &&
        message.incremental != null;
  }

  public void mergeFrom(Input input, Layout message) throws IOException
  {
    // Loops until readFieldNumber returns 0, the end of the message; a field that repeats is
    // handled again on each occurrence.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // Merges into the LayoutId already held instead of replacing it, so a repeated field 1
          // combines the parts of both nested messages. The same holds for details and
          // layoutSchema.
          message.id = input.mergeObject(message.id, LayoutId.getSchema());
          break;

        case 2:
          // Byte strings are replaced whole, not merged.
          message.logicalPlan = input.readBytes();
          break;
        case 3:
          message.details = input.mergeObject(message.details, LayoutDetails.getSchema());
          break;

        // No case handles number 4, so a field numbered 4 falls to default and is skipped.
        case 5:
          message.layoutSchema = input.mergeObject(message.layoutSchema, RowType.getSchema());
          break;

        case 6:
          message.layoutType = LayoutType.valueOf(input.readEnum());
          break;

        case 7:
          message.incremental = input.readBool();
          break;

        case 8:
          message.refreshField = input.readString();
          break;
        case 9:
          message.name = input.readString();
          break;
        case 10:
          // readUInt32 yields a primitive int, which is boxed into the Integer field.
          message.version = input.readUInt32();
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, Layout message) throws IOException
  {
    // Required fields are checked only as they are reached, so earlier fields are already written
    // when a later check throws. For example, with details null, field 1 and any non-null field 2
    // go to the output before the exception.
    if(message.id == null)
      throw new UninitializedMessageException(message);
    output.writeObject(1, message.id, LayoutId.getSchema(), false);


    if(message.logicalPlan != null)
      output.writeBytes(2, message.logicalPlan, false);
    if(message.details == null)
      throw new UninitializedMessageException(message);
    output.writeObject(3, message.details, LayoutDetails.getSchema(), false);


    if(message.layoutSchema != null)
      output.writeObject(5, message.layoutSchema, RowType.getSchema(), false);

    if(message.layoutType == null)
      throw new UninitializedMessageException(message);
    // Writes the enum constant's number, which mergeFrom turns back into a constant with
    // LayoutType.valueOf.
    output.writeEnum(6, message.layoutType.number, false);

    if(message.incremental == null)
      throw new UninitializedMessageException(message);
    output.writeBool(7, message.incremental, false);

    if(message.refreshField != null)
      output.writeString(8, message.refreshField, false);
    if(message.name != null)
      output.writeString(9, message.name, false);
    if(message.version != null)
      output.writeUInt32(10, message.version, false);
  }

  /**
   * Returns null for 4 and for any number outside 1 to 10.
   */
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "id";
      case 2: return "logicalPlan";
      case 3: return "details";
      case 5: return "layoutSchema";
      case 6: return "layoutType";
      case 7: return "incremental";
      case 8: return "refreshField";
      case 9: return "name";
      case 10: return "version";
      default: return null;
    }
  }

  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  /**
   * Inverse of getFieldName, also without 4; names not in it make getFieldNumber return 0.
   */
  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("id", 1);
    __fieldMap.put("logicalPlan", 2);
    __fieldMap.put("details", 3);
    __fieldMap.put("layoutSchema", 5);
    __fieldMap.put("layoutType", 6);
    __fieldMap.put("incremental", 7);
    __fieldMap.put("refreshField", 8);
    __fieldMap.put("name", 9);
    __fieldMap.put("version", 10);
  }

  /**
   * Compares all nine fields with Objects.equals, so the Boolean flag is compared by value rather
   * than by identity with the DEFAULT_INCREMENTAL instance.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    Layout that = (Layout) obj;
    return Objects.equals(this.id, that.id) &&
        Objects.equals(this.logicalPlan, that.logicalPlan) &&
        Objects.equals(this.details, that.details) &&
        Objects.equals(this.layoutSchema, that.layoutSchema) &&
        Objects.equals(this.layoutType, that.layoutType) &&
        Objects.equals(this.incremental, that.incremental) &&
        Objects.equals(this.refreshField, that.refreshField) &&
        Objects.equals(this.name, that.name) &&
        Objects.equals(this.version, that.version);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.id, this.logicalPlan, this.details, this.layoutSchema, this.layoutType, this.incremental, this.refreshField, this.name, this.version);
  }

  /**
   * Nested messages and the ByteString appear through their own toString; null fields print as
   * "null".
   */
  @Override
  public String toString() {
    return "Layout{" +
        "id=" + id +
        ", logicalPlan=" + logicalPlan +
        ", details=" + details +
        ", layoutSchema=" + layoutSchema +
        ", layoutType=" + layoutType +
        ", incremental=" + incremental +
        ", refreshField=" + refreshField +
        ", name=" + name +
        ", version=" + version +
        '}';
  }
}
