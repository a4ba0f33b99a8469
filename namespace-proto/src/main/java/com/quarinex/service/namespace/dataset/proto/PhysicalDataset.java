/*
 * Describes a physical dataset's stored settings, namely a file format configuration, a byte
 * field, an append-only flag and acceleration settings, and encodes them with protostuff, acting
 * as its own schema. The two settings objects are nested messages, written and read through
 * FileConfig's and AccelerationSettings' own schemas, while the bytes and the flag are plain
 * fields. The shared DEFAULT_INSTANCE serves as the schema for all instances. Java serialization
 * passes through the same writeTo and mergeFrom via GraphIOUtil.
 */
package com.quarinex.service.namespace.dataset.proto;

import com.quarinex.service.namespace.file.proto.FileConfig;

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

@SuppressWarnings("unused")
public final class PhysicalDataset implements Externalizable, Message<PhysicalDataset>, Schema<PhysicalDataset>
{

  public static Schema<PhysicalDataset> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PhysicalDataset getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * A single Boolean object used both as the initial isAppendOnly value and as the marker writeTo
   * checks before writing field 3.
   */
  static final Boolean DEFAULT_IS_APPEND_ONLY = new Boolean(false);
  /**
   * Declared after DEFAULT_IS_APPEND_ONLY because static fields initialize in order; swapping them
   * would construct this instance while the default is still null, leaving its isAppendOnly null.
   */
  static final PhysicalDataset DEFAULT_INSTANCE = new PhysicalDataset();

  private FileConfig formatSettings;
  private ByteString deprecatedDatasetSchema;
  /**
   * Starts as the shared default object, so a new instance reports false, and a stream without
   * field 3 leaves it false after mergeFrom.
   */
  private Boolean isAppendOnly =  DEFAULT_IS_APPEND_ONLY;
  private AccelerationSettings accelerationSettings;

  public PhysicalDataset()
  {

  }

  //getters and setters

  // formatSettings

  public FileConfig getFormatSettings()
  {
    return formatSettings;
  }


  public PhysicalDataset setFormatSettings(FileConfig formatSettings)
  {
    this.formatSettings = formatSettings;
    return this;
  }

  // deprecatedDatasetSchema

  public ByteString getDeprecatedDatasetSchema()
  {
    return deprecatedDatasetSchema;
  }


  public PhysicalDataset setDeprecatedDatasetSchema(ByteString deprecatedDatasetSchema)
  {
    this.deprecatedDatasetSchema = deprecatedDatasetSchema;
    return this;
  }

  // isAppendOnly

  public Boolean getIsAppendOnly()
  {
    return isAppendOnly;
  }


  public PhysicalDataset setIsAppendOnly(Boolean isAppendOnly)
  {
    this.isAppendOnly = isAppendOnly;
    return this;
  }

  // accelerationSettings

  public AccelerationSettings getAccelerationSettings()
  {
    return accelerationSettings;
  }


  public PhysicalDataset setAccelerationSettings(AccelerationSettings accelerationSettings)
  {
    this.accelerationSettings = accelerationSettings;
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

    PhysicalDataset that = (PhysicalDataset) obj;

    // All four fields are compared null-safely; the nested settings compare through their own
    // equals.
    return
      Objects.equals(formatSettings, that.formatSettings) &&
      Objects.equals(deprecatedDatasetSchema, that.deprecatedDatasetSchema) &&
      Objects.equals(isAppendOnly, that.isAppendOnly) &&
      Objects.equals(accelerationSettings, that.accelerationSettings);
  }

  @Override
  public int hashCode()
  {
    return  Objects.hash(
      formatSettings,
      deprecatedDatasetSchema,
      isAppendOnly,
      accelerationSettings
    );
  }

  @Override
  public String toString()
  {
    return "PhysicalDataset{" +
      "formatSettings=" + formatSettings +
      ", deprecatedDatasetSchema=" + deprecatedDatasetSchema +
      ", isAppendOnly=" + isAppendOnly +
      ", accelerationSettings=" + accelerationSettings +
      '}';
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException
  {
    // Merges a length-delimited protostuff graph from the stream into this object, used as its own
    // schema.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<PhysicalDataset> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public PhysicalDataset newMessage() {
    return new PhysicalDataset();
  }

  public Class<PhysicalDataset> typeClass() {
    return PhysicalDataset.class;
  }

  public String messageName() {
    return PhysicalDataset.class.getSimpleName();
  }

  public String messageFullName() {
    return PhysicalDataset.class.getName();
  }

  public boolean isInitialized(PhysicalDataset message) {
    // No required fields exist, so every instance counts as initialized.
    return true;
  }

  public void mergeFrom(Input input, PhysicalDataset message) throws IOException {
    int number;
    // Reads field numbers until 0 marks the end of the message; scalar cases overwrite, so the
    // last occurrence wins.
    while (((number = input.readFieldNumber(this)) != 0)) {
      switch (number) {
        case 1: {
          // mergeObject reads a nested FileConfig with its schema, merging into the current one
          // when present rather than replacing it.
          message.formatSettings = input.mergeObject(message.formatSettings, FileConfig.getSchema());

        } break;
        case 2: {
          message.deprecatedDatasetSchema = input.readBytes();
        } break;
        case 3: {
          message.isAppendOnly = input.readBool();
        } break;
        case 4: {
          // Same nested merge for the acceleration settings, through AccelerationSettings' schema.
          message.accelerationSettings = (AccelerationSettings) input.mergeObject(
            message.accelerationSettings, AccelerationSettings.getSchema());
        } break;
        // Other field numbers go to the input's unknown-field handling.
        default: input.handleUnknownField(number, this);
      }
    }
  }

  public void writeTo(
    Output output,
    PhysicalDataset message
  ) throws IOException {
    if (message.formatSettings != null) {
      // Nested objects are written with their own schema under field 1; false marks the field as
      // not repeated.
      output.writeObject(1, message.formatSettings, FileConfig.getSchema(), false);
    }

    if (message.deprecatedDatasetSchema != null) {
      output.writeBytes(2, message.deprecatedDatasetSchema, false);
    }

    // The != compares references, so the field is skipped when it still holds the shared default
    // object, as in a freshly built instance; any other non-null Boolean object is written.
    if (message.isAppendOnly != null
      && message.isAppendOnly != DEFAULT_IS_APPEND_ONLY) {
      output.writeBool(3, message.isAppendOnly, false);
    }

    if (message.accelerationSettings != null) {
      output.writeObject(4, message.accelerationSettings, AccelerationSettings.getSchema(), false);
    }
  }

  public String getFieldName(
    int number
  ) {
    // Numbers outside 1 to 4 give null.
    switch (number) {
      case 1:
        return "formatSettings";
      case 2:
        return "deprecatedDatasetSchema";
      case 3:
        return "isAppendOnly";
      case 4:
        return "accelerationSettings";
      default:
        return null;
    }
  }

  public int getFieldNumber(
    String name
  ) {
    final Integer number = __fieldMap.get(name);
    // Unknown names give 0, a number no field uses.
    return number == null ? 0 : number.intValue();
  }

  /**
   * Name-to-number table; its pairs must match getFieldName, mergeFrom and writeTo.
   */
  private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static {
    __fieldMap.put("formatSettings", 1);
    __fieldMap.put("deprecatedDatasetSchema", 2);
    __fieldMap.put("isAppendOnly", 3);
    __fieldMap.put("accelerationSettings", 4);
  }

}
