/*
 * Holds one namespace entry: a path of string segments, a kind tag, and any of five nested config
 * objects. The class is also its own protostuff schema, so one shared default instance does both
 * jobs. writeTo emits each non-null member under field numbers 1 to 7, with path segments as
 * repeated field 1. mergeFrom reads field numbers until it gets 0 and sends each to its member,
 * merging nested configs into any already present. Java serialization goes through readExternal
 * and writeExternal, which use protostuff's delimited graph format with this same schema.
 */
package com.quarinex.service.namespace.proto;

import com.quarinex.service.namespace.dataset.proto.DatasetConfig;
import com.quarinex.service.namespace.source.proto.SourceConfig;
import com.quarinex.service.namespace.space.proto.FolderConfig;
import com.quarinex.service.namespace.space.proto.HomeConfig;
import com.quarinex.service.namespace.space.proto.SpaceConfig;

import io.protostuff.EnumLite;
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
 * Protobuff message for wrapping together different NameSpace types.
 */
public final class NameSpaceContainer implements Externalizable, Message<NameSpaceContainer>,
  Schema<NameSpaceContainer> {

  /**
   * Hands back the shared default instance, because the class implements Schema for itself and
   * needs no separate schema object.
   */
  public static Schema<NameSpaceContainer> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static NameSpaceContainer getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Serves as both the default message and the schema; schema methods only read and write the
   * message they are passed, never this instance's own fields.
   */
  static final NameSpaceContainer DEFAULT_INSTANCE = new NameSpaceContainer();

  /**
   * Path segments, one per occurrence of repeated field 1; stays null until set or until the first
   * segment is read.
   */
  private List<String> fullPath;
  private Type type;
  private SourceConfig source;
  private SpaceConfig space;
  private FolderConfig folder;
  private DatasetConfig dataset;
  private HomeConfig home;

  public NameSpaceContainer() {

  }

  //
  // Getters and setters
  //

  // fullPath

  public List<String> getFullPathList() {
    return fullPath;
  }

  /**
   * Keeps the caller's list reference as given, so later edits to that list show up here and in
   * serialized output.
   */
  public NameSpaceContainer setFullPathList(List<String> fullPath) {
    this.fullPath = fullPath;
    return this;
  }

  // type

  public Type getType() {
    return type;
  }

  public NameSpaceContainer setType(Type type) {
    this.type = type;
    return this;
  }

  // source

  public SourceConfig getSource() {
    return source;
  }

  public NameSpaceContainer setSource(SourceConfig source) {
    this.source = source;
    return this;
  }

  // space

  public SpaceConfig getSpace() {
    return space;
  }

  public NameSpaceContainer setSpace(SpaceConfig space) {
    this.space = space;
    return this;
  }

  // folder

  public FolderConfig getFolder() {
    return folder;
  }

  public NameSpaceContainer setFolder(FolderConfig folder) {
    this.folder = folder;
    return this;
  }

  // dataset

  public DatasetConfig getDataset() {
    return dataset;
  }

  public NameSpaceContainer setDataset(DatasetConfig dataset) {
    this.dataset = dataset;
    return this;
  }

  // home

  public HomeConfig getHome() {
    return home;
  }

  public NameSpaceContainer setHome(HomeConfig home) {
    this.home = home;
    return this;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }

    final NameSpaceContainer that = (NameSpaceContainer) obj;

    // Compares all seven members with Objects.equals, so a container with a null path and one with
    // an empty path list are not equal.
    return Objects.equals(this.fullPath, that.fullPath) &&
        Objects.equals(this.type, that.type) &&
        Objects.equals(this.source, that.source) &&
        Objects.equals(this.space, that.space) &&
        Objects.equals(this.folder, that.folder) &&
        Objects.equals(this.dataset, that.dataset) &&
        Objects.equals(this.home, that.home);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven members that equals compares, which keeps the two consistent.
    return Objects.hash(fullPath, type, source, space, folder, dataset, home);
  }

  @Override
  public String toString() {
    return "NameSpaceContainer{" +
        "fullPath=" + fullPath +
        ", type=" + type +
        ", source=" + source +
        ", space=" + space +
        ", folder=" + folder +
        ", dataset=" + dataset +
        ", home=" + home +
        '}';
  }

  //
  // Serialization/deserialization code
  //

  @Override
  public void readExternal(ObjectInput objectInput) throws IOException {
    // Merges the stream into this instance rather than replacing it, so members already set
    // survive unless the stream carries them, and path segments are appended.
    GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput objectOutput) throws IOException {
    GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
  }

  @Override
  public Schema<NameSpaceContainer> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public NameSpaceContainer newMessage() {
    return new NameSpaceContainer();
  }

  @Override
  public Class<NameSpaceContainer> typeClass() {
    return NameSpaceContainer.class;
  }

  @Override
  public String messageName() {
    return NameSpaceContainer.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
    return NameSpaceContainer.class.getName();
  }

  @Override
  public boolean isInitialized(NameSpaceContainer message) {
    // No field is required, so any container counts as complete.
    return true;
  }

  @Override
  public void mergeFrom(Input input, NameSpaceContainer message) throws IOException {
    // Each pass reads the next field number; 0 marks the end of the message and ends the loop.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
        case 0:
          return;
        case 1:
          // Creates the list on first use; each field-1 entry appends one segment, so three such
          // entries give a three-element path, and merging into a container that has a path
          // extends it.
          if (message.fullPath == null) {
            message.fullPath = new ArrayList<>();
          }
          message.fullPath.add(input.readString());
          break;
        case 2:
          // Type.valueOf returns null for any number outside 1 to 5, so an unrecognised tag leaves
          // type null instead of failing the read.
          message.type = Type.valueOf(input.readEnum());
          break;
        case 3:
          // Passing the current source makes repeated occurrences of field 3 merge into one
          // object; the next four cases do the same for their configs.
          message.source = input.mergeObject(message.source, SourceConfig.getSchema());
          break;
        case 4:
          message.space = input.mergeObject(message.space, SpaceConfig.getSchema());
          break;
        case 5:
          message.folder = input.mergeObject(message.folder, FolderConfig.getSchema());
          break;
        case 6:
          message.dataset = input.mergeObject(message.dataset, DatasetConfig.getSchema());
          break;
        case 7:
          message.home = input.mergeObject(message.home, HomeConfig.getSchema());
          break;
        default:
          // Field numbers this schema does not know are passed to the input to handle, so newer
          // fields do not stop the read.
          input.handleUnknownField(number, this);
      }
    }
  }

  @Override
  public void writeTo(Output output, NameSpaceContainer message) throws IOException {
    if (message.fullPath != null) {
      for (String fullPath : message.fullPath) {
        // Null entries are skipped, so a path [a, null, b] is written as two segments and reads
        // back as [a, b].
        if (fullPath != null) {
          // The true flag marks field 1 as repeated, one entry per segment.
          output.writeString(1, fullPath, true);
        }
      }
    }

    // Null members are left out of the output entirely and so stay null when read back.
    if (message.type != null) {
      // Writes the enum's own wire number, not its ordinal; DATASET goes out as 5 although its
      // ordinal is 4.
      output.writeEnum(2, message.type.number, false);
    }

    if (message.source != null) {
      output.writeObject(3, message.source, SourceConfig.getSchema(), false);
    }

    if (message.space != null) {
      output.writeObject(4, message.space, SpaceConfig.getSchema(), false);
    }

    if (message.folder != null) {
      output.writeObject(5, message.folder, FolderConfig.getSchema(), false);
    }

    if (message.dataset != null) {
      output.writeObject(6, message.dataset, DatasetConfig.getSchema(), false);
    }

    if (message.home != null) {
      output.writeObject(7, message.home, HomeConfig.getSchema(), false);
    }
  }

  @Override
  public String getFieldName(int number) {
    switch (number) {
    case 1: return "fullPath";
    case 2: return "type";
    case 3: return "source";
    case 4: return "space";
    case 5: return "folder";
    case 6: return "dataset";
    case 7: return "home";
    // Numbers outside 1 to 7 have no name.
    default: return null;
    }
  }

  @Override
  public int getFieldNumber(String name) {
    final Integer number = __fieldMap.get(name);
    // Names missing from the map give 0, which no field uses.
    return number == null ? 0 : number.intValue();
  }

  /**
   * Filled once during class init; its entries must match getFieldName and the case numbers in
   * mergeFrom and writeTo.
   */
  private final static HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static
  {
    __fieldMap.put("fullPath", 1);
    __fieldMap.put("type", 2);
    __fieldMap.put("source", 3);
    __fieldMap.put("space", 4);
    __fieldMap.put("folder", 5);
    __fieldMap.put("dataset", 6);
    __fieldMap.put("home", 7);
  }

  public static enum Type implements EnumLite<Type> {
    /**
     * These numbers are what goes on the wire, so changing one changes how stored data is read
     * back.
     */
    SPACE(1), SOURCE(2), HOME(3), FOLDER(4), DATASET(5);
    public final int number;

    Type(final int number) {
      this.number = number;
    }

    @Override
    public int getNumber() {
      return number;
    }

    /**
     * Inverse of getNumber: 4 gives FOLDER, while 0 or 6 gives null.
     */
    public static Type valueOf(final int number) {
      switch (number) {
        case 1:
          return  SPACE;
        case 2:
          return SOURCE;
        case 3:
          return HOME;
        case 4:
          return FOLDER;
        case 5:
          return DATASET;
        default:
          return null;
      }
    }
  }
}
