/*
 * Groups six optional values: a SubstitutionState, MaterializationDetails, DatasetDetails,
 * AccelerationSettings, a LayoutType and a LayoutDescriptor, encoded as protostuff fields 1 to 6.
 * The class is its own schema through DEFAULT_INSTANCE. Protostuff drives mergeFrom and writeTo,
 * and readExternal and writeExternal route Java serialization through them via GraphIOUtil.
 * writeTo has no required-field check, so any field left null is simply absent on the wire.
 */
package com.quarinex.service.accelerator.proto;

import com.quarinex.service.namespace.dataset.proto.AccelerationSettings;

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

public final class ReflectionRelationship implements Externalizable, Message<ReflectionRelationship>, Schema<ReflectionRelationship> {

  public static Schema<ReflectionRelationship> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static ReflectionRelationship getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Built during class initialization before the static block fills __fieldMap, which works
   * because the no-argument constructor touches no static state.
   */
  static final ReflectionRelationship DEFAULT_INSTANCE = new ReflectionRelationship();

  private SubstitutionState state;
  private MaterializationDetails materialization;
  private DatasetDetails dataset;
  private AccelerationSettings accelerationSettings;
  private LayoutType reflectionType;
  private LayoutDescriptor reflection;

  public ReflectionRelationship() {

  }

  public SubstitutionState getState() {
    return state;
  }

  public ReflectionRelationship setState(SubstitutionState state) {
    this.state = state;
    return this;
  }

  public MaterializationDetails getMaterialization() {
    return materialization;
  }

  public ReflectionRelationship setMaterialization(MaterializationDetails materialization) {
    this.materialization = materialization;
    return this;
  }

  public DatasetDetails getDataset() {
    return dataset;
  }

  public ReflectionRelationship setDataset(DatasetDetails dataset) {
    this.dataset = dataset;
    return this;
  }

  public AccelerationSettings getAccelerationSettings() {
    return accelerationSettings;
  }

  public ReflectionRelationship setAccelerationSettings(AccelerationSettings accelerationSettings) {
    this.accelerationSettings = accelerationSettings;
    return this;
  }

  public LayoutType getReflectionType() {
    return reflectionType;
  }

  public ReflectionRelationship setReflectionType(LayoutType reflectionType) {
    this.reflectionType = reflectionType;
    return this;
  }

  public LayoutDescriptor getReflection() {
    return reflection;
  }

  public ReflectionRelationship setReflection(LayoutDescriptor reflection) {
    this.reflection = reflection;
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

  public Schema<ReflectionRelationship> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public ReflectionRelationship newMessage() {
    return new ReflectionRelationship();
  }

  public Class<ReflectionRelationship> typeClass() {
    return ReflectionRelationship.class;
  }

  public String messageName() {
    return ReflectionRelationship.class.getSimpleName();
  }

  public String messageFullName() {
    return ReflectionRelationship.class.getName();
  }

  /**
   * Always true, because all six fields are optional.
   */
  public boolean isInitialized(ReflectionRelationship message) {
    return true;
  }

  public void mergeFrom(Input input, ReflectionRelationship message) throws IOException {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // If an enum field appears twice in the stream, the later value replaces the earlier one
          // rather than merging with it.
          message.state = SubstitutionState.valueOf(input.readEnum());
          break;
        case 2:
          // Sub-message fields merge into any object already present, so values set before reading
          // survive unless the stream overrides them. When the field is null, the schema supplies
          // a fresh object.
          message.materialization = input.mergeObject(message.materialization, MaterializationDetails.getSchema());
          break;
        case 3:
          // Fields 3, 4 and 6 use the same in-place merge as field 2, each with its own type's
          // schema.
          message.dataset = input.mergeObject(message.dataset, DatasetDetails.getSchema());
          break;
        case 4:
          message.accelerationSettings = input.mergeObject(message.accelerationSettings, AccelerationSettings.getSchema());
          break;
        case 5:
          message.reflectionType = LayoutType.valueOf(input.readEnum());
          break;
        case 6:
          message.reflection = input.mergeObject(message.reflection, LayoutDescriptor.getSchema());
          break;
        default:
          // Unknown field numbers go to the input to be skipped, so a stream with extra fields can
          // still be read.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, ReflectionRelationship message) throws IOException {
    // Each field is written only when it is non-null, in field-number order from 1 to 6, and the
    // false flag marks every field as single-valued.
    if(message.state != null)
      output.writeEnum(1, message.state.number, false);

    if(message.materialization != null)
      output.writeObject(2, message.materialization, MaterializationDetails.getSchema(), false);


    if(message.dataset != null)
      output.writeObject(3, message.dataset, DatasetDetails.getSchema(), false);


    if(message.accelerationSettings != null)
      output.writeObject(4, message.accelerationSettings, AccelerationSettings.getSchema(), false);


    // Enums are written as their number field, the value that the matching valueOf(int) reads
    // back.
    if(message.reflectionType != null)
      output.writeEnum(5, message.reflectionType.number, false);

    if(message.reflection != null)
      output.writeObject(6, message.reflection, LayoutDescriptor.getSchema(), false);

  }

  public String getFieldName(int number) {
    switch(number) {
      case 1:
        return "state";
      case 2:
        return "materialization";
      case 3:
        return "dataset";
      case 4:
        return "accelerationSettings";
      case 5:
        return "reflectionType";
      case 6:
        return "reflection";
      default:
        return null;
    }
  }

  /**
   * Returns 0 for names not in __fieldMap, the same value mergeFrom uses as its end-of-message
   * marker.
   */
  public int getFieldNumber(String name) {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  /**
   * Filled once in the static block below and afterwards only read, in getFieldNumber.
   */
  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("state", 1);
    __fieldMap.put("materialization", 2);
    __fieldMap.put("dataset", 3);
    __fieldMap.put("accelerationSettings", 4);
    __fieldMap.put("reflectionType", 5);
    __fieldMap.put("reflection", 6);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }

    final ReflectionRelationship that = (ReflectionRelationship) obj;
    // The comparison is null-safe and goes field by field, so two instances with all fields null
    // are equal. hashCode hashes the same six fields, so equal instances hash alike.
    return Objects.equals(state, that.state)
      && Objects.equals(materialization, that.materialization)
      && Objects.equals(dataset, that.dataset)
      && Objects.equals(accelerationSettings, that.accelerationSettings)
      && Objects.equals(reflectionType, that.reflectionType)
      && Objects.equals(reflection, that.reflection);
  }

  @Override
  public int hashCode() {
    return Objects.hash(state, materialization, dataset, accelerationSettings, reflectionType, reflection);
  }

  @Override
  public String toString() {
    // Nested objects print through their own toString, and null fields print as null.
    return "ReflectionRelationship{" +
      "state=" + state +
      ", materialization=" + materialization +
      ", dataset=" + dataset +
      ", accelerationSettings=" + accelerationSettings +
      ", reflectionType=" + reflectionType +
      ", reflection=" + reflection +
      '}';
  }
}
