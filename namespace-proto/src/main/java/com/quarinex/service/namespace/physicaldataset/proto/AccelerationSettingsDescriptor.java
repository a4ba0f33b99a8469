/*
 * Holds a dataset's acceleration settings and converts them to and from protostuff form, with the
 * class serving as both the message and its own schema. getSchema and cachedSchema both return
 * DEFAULT_INSTANCE, and its mergeFrom, writeTo and isInitialized act on the message passed in,
 * never on the instance's own fields. Java serialization goes through readExternal and
 * writeExternal, which hand this object to GraphIOUtil as both message and schema. Field numbers 1
 * to 6 must agree across mergeFrom, writeTo, getFieldName and __fieldMap, so a new field has to be
 * added to all four.
 */
package com.quarinex.service.namespace.physicaldataset.proto;

import com.quarinex.service.namespace.dataset.proto.RefreshMethod;
import com.quarinex.service.namespace.proto.TimePeriod;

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

/**
 * Acceleration settings descriptor as a part of dataset config
 */
public final class AccelerationSettingsDescriptor
        implements Externalizable, Message<AccelerationSettingsDescriptor>, Schema<AccelerationSettingsDescriptor> {


    public static Schema<AccelerationSettingsDescriptor> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static AccelerationSettingsDescriptor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Starting value of method and the value writeTo leaves out, so a decoded message with no
     * field 2 reads back as FULL.
     */
    static final com.quarinex.service.namespace.dataset.proto.RefreshMethod DEFAULT_METHOD = com.quarinex.service.namespace.dataset.proto.RefreshMethod.FULL;
    /**
     * Shared schema object for every message of this type; the schema methods read only their
     * message argument, so its own fields play no part in reading or writing.
     */
    static final AccelerationSettingsDescriptor DEFAULT_INSTANCE = new AccelerationSettingsDescriptor();

    /**
     * The only required field: writeTo throws when it is null and isInitialized reports false.
     */
    private TimePeriod accelerationTTL;
    private com.quarinex.service.namespace.dataset.proto.RefreshMethod method = DEFAULT_METHOD;
    private String refreshField;
    /**
     * Repeated field 4; stays null until mergeFrom reads its first entry, so an absent list
     * decodes as null, not as an empty list.
     */
    private List<String> field;
    /**
     * Wrapper type so that null means unset, which writeTo skips; the same holds for the grace
     * period below.
     */
    private Long accelerationRefreshPeriod;
    private Long accelerationGracePeriod;

    public AccelerationSettingsDescriptor() {
    }

    /**
     * Sets the one required field, so the result can be written without throwing.
     */
    public AccelerationSettingsDescriptor(TimePeriod accelerationTTL) {
        this.accelerationTTL = accelerationTTL;
    }

    @Deprecated
    public TimePeriod getAccelerationTTL() {
        return accelerationTTL;
    }

    @Deprecated
    public AccelerationSettingsDescriptor setAccelerationTTL(TimePeriod accelerationTTL) {
        this.accelerationTTL = accelerationTTL;
        return this;
    }

    public com.quarinex.service.namespace.dataset.proto.RefreshMethod getMethod() {
        return method;
    }

    public AccelerationSettingsDescriptor setMethod(com.quarinex.service.namespace.dataset.proto.RefreshMethod method) {
        this.method = method;
        return this;
    }

    public String getRefreshField() {
        return refreshField;
    }

    public AccelerationSettingsDescriptor setRefreshField(String refreshField) {
        this.refreshField = refreshField;
        return this;
    }

    /**
     * Returns the stored list itself, so changes through it alter this message.
     */
    public List<String> getFieldList() {
        return field;
    }

    public AccelerationSettingsDescriptor setFieldList(List<String> field) {
        this.field = field;
        return this;
    }

    public Long getAccelerationRefreshPeriod() {
        return accelerationRefreshPeriod;
    }

    public AccelerationSettingsDescriptor setAccelerationRefreshPeriod(Long accelerationRefreshPeriod) {
        this.accelerationRefreshPeriod = accelerationRefreshPeriod;
        return this;
    }

    public Long getAccelerationGracePeriod() {
        return accelerationGracePeriod;
    }

    public AccelerationSettingsDescriptor setAccelerationGracePeriod(Long accelerationGracePeriod) {
        this.accelerationGracePeriod = accelerationGracePeriod;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccelerationSettingsDescriptor that = (AccelerationSettingsDescriptor) o;
        return Objects.equals(accelerationTTL, that.accelerationTTL)
                && Objects.equals(method, that.method)
                && Objects.equals(refreshField, that.refreshField)
                && Objects.equals(field, that.field)
                && Objects.equals(accelerationRefreshPeriod, that.accelerationRefreshPeriod)
                && Objects.equals(accelerationGracePeriod, that.accelerationGracePeriod);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accelerationTTL, method, refreshField, field, accelerationRefreshPeriod, accelerationGracePeriod);
    }

    @Override
    public String toString() {
        return "AccelerationSettingsDescriptor{" +
                "accelerationTTL=" + accelerationTTL +
                ", method=" + method +
                ", refreshField=" + refreshField +
                ", field=" + field +
                ", accelerationRefreshPeriod=" + accelerationRefreshPeriod +
                ", accelerationGracePeriod=" + accelerationGracePeriod +
                '}';
    }

    @Override
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException {
        // Merges into the current state rather than replacing it: scalar fields are overwritten,
        // but entries of field 4 are appended to any existing list.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<AccelerationSettingsDescriptor> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public AccelerationSettingsDescriptor newMessage() {
        return new AccelerationSettingsDescriptor();
    }

    public Class<AccelerationSettingsDescriptor> typeClass() {
        return AccelerationSettingsDescriptor.class;
    }

    public String messageName() {
        return AccelerationSettingsDescriptor.class.getSimpleName();
    }

    public String messageFullName() {
        return AccelerationSettingsDescriptor.class.getName();
    }

    @Override
    public boolean isInitialized(AccelerationSettingsDescriptor message) {
        // Mirrors the single check in writeTo; no other field is required.
        return message.accelerationTTL != null;
    }

    @Override
    public void mergeFrom(Input input, AccelerationSettingsDescriptor message) throws IOException {
        // Reads field numbers until 0, which marks the end of the message; numbers not handled
        // here go to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Merges into an existing TTL object if one is already set instead of building
                    // a fresh one.
                    message.accelerationTTL = input.mergeObject(message.accelerationTTL, TimePeriod.getSchema());
                    break;
                case 2:
                    message.method = com.quarinex.service.namespace.dataset.proto.RefreshMethod.valueOf(input.readEnum());
                    break;
                case 3:
                    message.refreshField = input.readString();
                    break;
                case 4:
                    // Created on the first entry; each occurrence of field 4 adds one element in
                    // stream order.
                    if (message.field == null) {
                        message.field = new ArrayList<>();
                    }
                    message.field.add(input.readString());
                    break;
                case 5:
                    message.accelerationRefreshPeriod = input.readInt64();
                    break;
                case 6:
                    message.accelerationGracePeriod = input.readInt64();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, AccelerationSettingsDescriptor message) throws IOException {
        // Checked before anything is written, so a failing message writes no partial fields.
        if (message.accelerationTTL == null) {
            throw new UninitializedMessageException(message);
        }
        output.writeObject(1, message.accelerationTTL, TimePeriod.getSchema(), false);

        // Null and FULL both skip field 2, and both read back as FULL; for example, a method set
        // to null does not survive a round trip and comes back as FULL.
        if (message.method != null && !message.method.equals(DEFAULT_METHOD)) {
            output.writeEnum(2, message.method.number, false);
        }

        if (message.refreshField != null) {
            output.writeString(3, message.refreshField, false);
        }

        if (message.field != null) {
            for (String field : message.field) {
                // Null entries are dropped, so a list of a, null and b reads back as a and b; an
                // empty list writes nothing and reads back as null.
                if (field != null) {
                    output.writeString(4, field, true);
                }
            }
        }

        if (message.accelerationRefreshPeriod != null) {
            output.writeInt64(5,  message.accelerationRefreshPeriod, false);
        }

        if (message.accelerationGracePeriod != null) {
            output.writeInt64(6, message.accelerationGracePeriod, false);
        }
    }

    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "accelerationTTL";
            case 2:
                return "method";
            case 3:
                return "refreshField";
            case 4:
                return "field";
            case 5:
                return "accelerationRefreshPeriod";
            case 6:
                return "accelerationGracePeriod";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Names not in the map give 0, the same number mergeFrom treats as end of message.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must hold the same name-number pairs as getFieldName.
     */
    private static final java.util.HashMap<String, Integer> __fieldMap = new HashMap<>();
    static {
        __fieldMap.put("accelerationTTL", 1);
        __fieldMap.put("method", 2);
        __fieldMap.put("refreshField", 3);
        __fieldMap.put("field", 4);
        __fieldMap.put("accelerationRefreshPeriod", 5);
        __fieldMap.put("accelerationGracePeriod", 6);
    }
}
