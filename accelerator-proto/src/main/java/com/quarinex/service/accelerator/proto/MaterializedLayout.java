/*
 * Records one materialized layout: a required LayoutId, an optional version, a repeated list of
 * Materialization entries and an optional MaterializedLayoutState, encoded as protostuff fields 1
 * to 4. The class is its own schema, reached through DEFAULT_INSTANCE. mergeFrom fills an instance
 * from an Input and writeTo emits it, while readExternal and writeExternal route Java
 * serialization through the same pair. isInitialized and writeTo both require layoutId, so an
 * instance built with the no-argument constructor needs setLayoutId before it can be written.
 */
package com.quarinex.service.accelerator.proto;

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

public final class MaterializedLayout implements Externalizable, Message<MaterializedLayout>, Schema<MaterializedLayout> {

  public static Schema<MaterializedLayout> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static MaterializedLayout getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static final MaterializedLayout DEFAULT_INSTANCE = new MaterializedLayout();

  private LayoutId layoutId;
  private Long version;
  /**
   * Stays null until a field-3 entry is read or a list is set. The setter stores the caller's list
   * by reference, so later changes to that list show up in later writes.
   */
  private List<Materialization> materialization;
  private MaterializedLayoutState state;

  public MaterializedLayout() {

  }

  public MaterializedLayout(
      LayoutId layoutId
  ) {
    this.layoutId = layoutId;
  }

  public LayoutId getLayoutId() {
    return layoutId;
  }

  public MaterializedLayout setLayoutId(LayoutId layoutId) {
    this.layoutId = layoutId;
    return this;
  }

  public Long getVersion() {
    return version;
  }

  public MaterializedLayout setVersion(Long version) {
    this.version = version;
    return this;
  }

  /**
   * Returns the stored list itself, possibly null; mergeFrom appends to this same list.
   */
  public List<Materialization> getMaterializationList() {
    return materialization;
  }

  public MaterializedLayout setMaterializationList(List<Materialization> materialization) {
    this.materialization = materialization;
    return this;
  }

  public MaterializedLayoutState getState() {
    return state;
  }

  public MaterializedLayout setState(MaterializedLayoutState state) {
    this.state = state;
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

  public Schema<MaterializedLayout> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public MaterializedLayout newMessage() {
    return new MaterializedLayout();
  }

  public Class<MaterializedLayout> typeClass() {
    return MaterializedLayout.class;
  }

  public String messageName() {
    return MaterializedLayout.class.getSimpleName();
  }

  public String messageFullName() {
    return MaterializedLayout.class.getName();
  }

  /**
   * Only layoutId is required; version, materialization and state may all be null.
   */
  public boolean isInitialized(MaterializedLayout message) {
    return message.layoutId != null;
  }

  public void mergeFrom(Input input, MaterializedLayout message) throws IOException {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // Merges into an existing LayoutId instead of replacing it, so a second field-1
          // occurrence updates the same object.
          message.layoutId = input.mergeObject(message.layoutId, LayoutId.getSchema());
          break;
        case 2:
          // The wire value is an unsigned 64-bit number but is stored in a signed Long, so values
          // of 2^63 and above read back as negative.
          message.version = input.readUInt64();
          break;
        case 3:
          // The list is created only when the first entry arrives, and each entry is appended, so
          // merging into an instance that already holds entries adds to them. An empty list that
          // is written out reads back as null, because no entry is ever appended.
          if(message.materialization == null)
            message.materialization = new ArrayList<Materialization>();
          // Passing null makes each element a fresh Materialization rather than merging it into an
          // earlier one.
          message.materialization.add(input.mergeObject(null, Materialization.getSchema()));
          break;
        case 4:
          // MaterializedLayoutState.valueOf returns null for unrecognised numbers, so reading 3
          // here sets state to null even if it was set before.
          message.state = MaterializedLayoutState.valueOf(input.readEnum());
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, MaterializedLayout message) throws IOException {
    // The check runs before anything is written, so a missing layoutId throws with no bytes
    // emitted for this message.
    if(message.layoutId == null)
      throw new UninitializedMessageException(message);
    output.writeObject(1, message.layoutId, LayoutId.getSchema(), false);

    if(message.version != null)
      output.writeUInt64(2, message.version, false);

    if(message.materialization != null) {
      // Null elements are skipped, and the true flag marks field 3 as repeated; a list [a, null,
      // b] writes two entries and reads back as [a, b].
      for(Materialization materialization : message.materialization) {
        if(materialization != null)
          output.writeObject(3, materialization, Materialization.getSchema(), true);
      }
    }


    if(message.state != null)
      output.writeEnum(4, message.state.number, false);
  }

  public String getFieldName(int number) {
    switch(number) {
      case 1:
        return "layoutId";
      case 2:
        return "version";
      case 3:
        return "materialization";
      case 4:
        return "state";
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
    __fieldMap.put("layoutId", 1);
    __fieldMap.put("version", 2);
    __fieldMap.put("materialization", 3);
    __fieldMap.put("state", 4);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }

    final MaterializedLayout that = (MaterializedLayout) obj;
    // Lists compare element by element, and a null list is not equal to an empty one.
    return Objects.equals(layoutId, that.layoutId)
      && Objects.equals(version, that.version)
      && Objects.equals(materialization, that.materialization)
      && Objects.equals(state, that.state);
  }

  @Override
  public int hashCode() {
    return Objects.hash(layoutId, version, materialization, state);
  }

  @Override
  public String toString() {
    return "MaterializedLayout{" +
      "layoutId=" + layoutId +
      ", version=" + version +
      ", materialization=" + materialization +
      ", state=" + state +
      '}';
  }
}
