/*
 * Wraps a list of NameSpaceContainer messages as repeated field 1 and, like the element type,
 * serves as its own protostuff schema. writeTo nests each non-null container using
 * NameSpaceContainer's schema. mergeFrom builds a fresh container for each field-1 entry and
 * appends it. Java serialization delegates to protostuff's delimited graph format with this same
 * schema.
 */
package com.quarinex.service.namespace.proto;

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
 * Protobuff message for wrapping together a list of {@link NameSpaceContainer NameSpace containers}.
 */
public final class NameSpaceContainers implements Externalizable, Message<NameSpaceContainers>,
  Schema<NameSpaceContainers> {

  /**
   * The shared default instance doubles as the schema, because the class implements Schema for
   * itself.
   */
  public static Schema<NameSpaceContainers> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static NameSpaceContainers getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static final NameSpaceContainers DEFAULT_INSTANCE = new NameSpaceContainers();

  /**
   * Stays null until set or until the first element is read; equals treats null and an empty list
   * as different.
   */
  private List<NameSpaceContainer> containers;

  public NameSpaceContainers() {

  }

  //
  // Getters and setters
  //

  // containers

  public List<NameSpaceContainer> getContainersList() {
    return containers;
  }

  /**
   * Stores the given list reference directly, so later changes to the caller's list are seen here.
   */
  public NameSpaceContainers setContainersList(List<NameSpaceContainer> containers) {
    this.containers = containers;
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

    final NameSpaceContainers that = (NameSpaceContainers) obj;

    return Objects.equals(this.containers, that.containers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(containers);
  }

  @Override
  public String toString() {
    return "NameSpaceContainers{" +
        "containers=" + containers +
        '}';
  }

  //
  // Serialization/deserialization code
  //

  @Override
  public void readExternal(ObjectInput objectInput) throws IOException {
    // Merges into this instance, so elements read from the stream are appended to any list already
    // held.
    GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput objectOutput) throws IOException {
    GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
  }

  @Override
  public Schema<NameSpaceContainers> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public NameSpaceContainers newMessage() {
    return new NameSpaceContainers();
  }

  @Override
  public Class<NameSpaceContainers> typeClass() {
    return NameSpaceContainers.class;
  }

  @Override
  public String messageName() {
    return NameSpaceContainers.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
    return NameSpaceContainers.class.getName();
  }

  @Override
  public boolean isInitialized(NameSpaceContainers message) {
    return true;
  }

  @Override
  public void mergeFrom(Input input, NameSpaceContainers message) throws IOException {
    // Reads field numbers until 0, which marks the end of the message.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
        case 0:
          return;
        case 1:
          if (message.containers == null) {
            message.containers = new ArrayList<>();
          }
          // Passing null to mergeObject creates a new container for each occurrence, so two
          // field-1 entries give two list elements rather than one merged element.
          message.containers.add(input.mergeObject(null, NameSpaceContainer.getSchema()));
          break;
        default:
          // Unknown field numbers are handed back to the input instead of failing the read.
          input.handleUnknownField(number, this);
      }
    }
  }

  @Override
  public void writeTo(Output output, NameSpaceContainers message) throws IOException {
    if (message.containers != null) {
      for (NameSpaceContainer containers : message.containers) {
        // Null elements are not written, so a three-element list holding one null reads back with
        // two elements.
        if (containers != null) {
          // The true flag marks field 1 as repeated, one nested message per container.
          output.writeObject(1, containers, NameSpaceContainer.getSchema(), true);
        }
      }
    }
  }

  @Override
  public String getFieldName(int number) {
    switch (number) {
    case 1: return "containers";
    default: return null;
    }
  }

  @Override
  public int getFieldNumber(String name) {
    final Integer number = __fieldMap.get(name);
    // Names not in the map give 0, which no field uses.
    return number == null ? 0 : number.intValue();
  }

  private final static HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static
  {
    __fieldMap.put("containers", 1);
  }
}
