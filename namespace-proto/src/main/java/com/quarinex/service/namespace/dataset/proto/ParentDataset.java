/*
 * Holds one ancestor of a dataset, with its path segments, how many levels up it sits and its
 * dataset type, and serializes itself with protostuff, acting as both the message and its own
 * schema. The shared DEFAULT_INSTANCE is handed out as the schema. Its schema methods read and
 * write only the message passed to them, so one instance serves every ParentDataset. writeTo emits
 * fields 1 to 3 in number order and mergeFrom reads them back by number. Java serialization goes
 * through the same two methods via GraphIOUtil.
 */
package com.quarinex.service.namespace.dataset.proto;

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

/**
 *
 * Represents a parent dataset and its corresponding information:
 * - The path of the parent
 * - How many levels of indirection the parent is specifically (1 if it's an immediate parent,
 *  2 if it's the parent's parent, etc).
 * - The type of parent that it is.
 *
 */
@SuppressWarnings("unused")
public final class ParentDataset implements Externalizable, Message<ParentDataset>, Schema<ParentDataset>
{

  public static Schema<ParentDataset> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static ParentDataset getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returned by getSchema, getDefaultInstance and cachedSchema; because the schema methods touch
   * only their message argument, this instance's own fields play no part in encoding.
   */
  static final ParentDataset DEFAULT_INSTANCE = new ParentDataset();

  /**
   * Path segments of the parent, kept in order; null until set or until the first field-1 value is
   * read, and on the wire each element is its own field-1 entry.
   */
  private List<String> datasetPath;
  /**
   * Levels of indirection, 1 for an immediate parent; stays null when not set, and is then left
   * out of the encoding.
   */
  private Integer level;
  private DatasetType type;

  public ParentDataset()
  {
    
  }

  //getters and setters

  // datasetPath

  public List<String> getDatasetPathList()
  {
    return datasetPath;
  }


  /**
   * Stores the caller's list reference as is and returns this for chaining, so later changes to
   * that list show up in this message.
   */
  public ParentDataset setDatasetPathList(List<String> datasetPath)
  {
    this.datasetPath = datasetPath;
    return this;
  }

  // level

  public Integer getLevel()
  {
    return level;
  }


  public ParentDataset setLevel(Integer level)
  {
    this.level = level;
    return this;
  }

  // type

  public DatasetType getType()
  {
    return type;
  }


  public ParentDataset setType(DatasetType type)
  {
    this.type = type;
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

    ParentDataset that = (ParentDataset) obj;

    // Null-safe comparison of all three fields, so two instances that both leave a field unset
    // count as equal; hashCode hashes the same fields to stay consistent with this.
    return
      Objects.equals(datasetPath, that.datasetPath) &&
      Objects.equals(level, that.level) &&
      Objects.equals(type, that.type);
  }

  @Override
  public int hashCode()
  {
    return  Objects.hash(
      datasetPath,
      level,
      type
    );
  }

  @Override
  public String toString()
  {
    return "ParentDataset{" +
      "datasetPath=" + datasetPath +
      ", level=" + level +
      ", type=" + type +
      '}';
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException
  {
    // Reads a length-delimited protostuff graph from the stream and merges it into this object,
    // using this object as the schema.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<ParentDataset> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public ParentDataset newMessage() {
    return new ParentDataset();
  }

  public Class<ParentDataset> typeClass() {
    return ParentDataset.class;
  }

  public String messageName() {
    return ParentDataset.class.getSimpleName();
  }

  public String messageFullName() {
    return ParentDataset.class.getName();
  }

  public boolean isInitialized(ParentDataset message) {
    // No field is required, so any message, even an empty one, counts as initialized.
    return true;
  }

  public void mergeFrom(Input input, ParentDataset message) throws IOException {
    int number;
    // readFieldNumber returns 0 at the end of the message, which ends the loop; fields may arrive
    // in any order.
    while (((number = input.readFieldNumber(this)) != 0)) {
      switch (number) {
        case 1: {

          // Each field-1 entry appends one element, so a stream with segments a, b, c yields the
          // list [a, b, c]; merging into a message that already has a list extends it rather than
          // replacing it.
          if (message.datasetPath == null) {
            message.datasetPath = new ArrayList<>();
          }

          message.datasetPath.add(input.readString());
        } break;
        case 2: {
          // Scalar fields overwrite, so the last occurrence in the stream wins.
          message.level = input.readInt32();
        } break;
        case 3: {
          message.type = DatasetType.valueOf(input.readEnum());
        } break;
        // Field numbers other than 1 to 3 are handed to the input's unknown-field handling, so the
        // loop can move past them.
        default: input.handleUnknownField(number, this);
      }
    }
  }

  public void writeTo(
    Output output,
    ParentDataset message
  ) throws IOException {
    // A null list and null elements are skipped; the true flag marks field 1 as repeated, so each
    // segment is written as a separate entry.
    if (message.datasetPath != null) {
      for (String datasetPath : message.datasetPath) {
        if (datasetPath != null) {
          output.writeString(1, datasetPath, true);
        }
      }
    }

    if (message.level != null) {
      output.writeInt32(2, message.level, false);
    }

    if (message.type != null) {
      // The enum is written as its number field, which mergeFrom turns back into a constant with
      // DatasetType.valueOf.
      output.writeEnum(3, message.type.number, false);
    }
  }

  public String getFieldName(
    int number
  ) {
    switch (number) {
      case 1: return "datasetPath";
      case 2: return "level";
      case 3: return "type";
      default: return null;
    }
  }

  public int getFieldNumber(
    String name
  ) {
    final Integer number = __fieldMap.get(name);
    // Names not in the map give 0, a number no field uses.
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static {
    __fieldMap.put("datasetPath", 1);
    __fieldMap.put("level", 2);
    __fieldMap.put("type", 3);
  }

}
