/*
 * Describes a parent dataset by a list of path strings and a required DatasetType, encoded as
 * protostuff fields 1 and 2. The class acts as its own schema through DEFAULT_INSTANCE. Protostuff
 * calls mergeFrom and writeTo, and Java serialization reaches the same methods through
 * GraphIOUtil. The type must be set, either by the one-argument constructor or by setType, before
 * the message counts as initialized or can be written.
 */
package com.quarinex.service.accelerator.proto;

import com.quarinex.service.namespace.dataset.proto.DatasetType;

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

public final class ParentDatasetDescriptor implements Externalizable, Message<ParentDatasetDescriptor>, Schema<ParentDatasetDescriptor> {

  public static Schema<ParentDatasetDescriptor> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static ParentDatasetDescriptor getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static final ParentDatasetDescriptor DEFAULT_INSTANCE = new ParentDatasetDescriptor();

  /**
   * Kept in list order, which is also the order in which the strings are written and read back. It
   * stays null until a field-1 entry is read or a list is set.
   */
  private List<String> path;
  private DatasetType type;

  public ParentDatasetDescriptor() {

  }

  public ParentDatasetDescriptor(
      DatasetType type
  ) {
    this.type = type;
  }

  public List<String> getPathList() {
    return path;
  }

  public ParentDatasetDescriptor setPathList(List<String> path) {
    this.path = path;
    return this;
  }

  public DatasetType getType() {
    return type;
  }

  public ParentDatasetDescriptor setType(DatasetType type) {
    this.type = type;
    return this;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<ParentDatasetDescriptor> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public ParentDatasetDescriptor newMessage() {
    return new ParentDatasetDescriptor();
  }

  public Class<ParentDatasetDescriptor> typeClass() {
    return ParentDatasetDescriptor.class;
  }

  public String messageName() {
    return ParentDatasetDescriptor.class.getSimpleName();
  }

  public String messageFullName() {
    return ParentDatasetDescriptor.class.getName();
  }

  /**
   * Only type is required; a null path list is allowed.
   */
  public boolean isInitialized(ParentDatasetDescriptor message) {
    return message.type != null;
  }

  public void mergeFrom(Input input, ParentDatasetDescriptor message) throws IOException {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // The list is created on first use and appended to, so each field-1 string adds one
          // element. Reading ["a","b"] into an instance that already holds ["x"] gives
          // ["x","a","b"].
          if(message.path == null)
            message.path = new ArrayList<String>();
          message.path.add(input.readString());
          break;
        case 2:
          // DatasetType.valueOf turns the wire number back into a constant, and whatever it
          // returns replaces the current type.
          message.type = DatasetType.valueOf(input.readEnum());
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, ParentDatasetDescriptor message) throws IOException {
    if(message.path != null) {
      // Null entries are skipped, and the true flag marks field 1 as repeated, so ["a", null, "b"]
      // writes two strings and reads back as ["a","b"]. An empty list writes nothing and reads
      // back as null.
      for(String path : message.path) {
        if(path != null)
          output.writeString(1, path, true);
      }
    }


    // The type check comes after the path loop, so a missing type throws only after any path
    // strings have already gone to the output.
    if(message.type == null)
      throw new UninitializedMessageException(message);
    output.writeEnum(2, message.type.number, false);
  }

  public String getFieldName(int number) {
    switch(number) {
      case 1:
        return "path";
      case 2:
        return "type";
      default:
        return null;
    }
  }

  public int getFieldNumber(String name) {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("path", 1);
    __fieldMap.put("type", 2);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }

    final ParentDatasetDescriptor that = (ParentDatasetDescriptor) obj;
    // Path lists compare element by element in order, and a null list is not equal to an empty
    // list.
    return Objects.equals(path, that.path)
      && Objects.equals(type, that.type);
  }

  @Override
  public int hashCode() {
    return Objects.hash(path, type);
  }

  @Override
  public String toString() {
    return "ParentDatasetDescriptor{" +
      "path=" + path +
      ", type=" + type +
      '}';
  }
}
