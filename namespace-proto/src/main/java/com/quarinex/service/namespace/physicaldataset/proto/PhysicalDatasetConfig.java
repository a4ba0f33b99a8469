/*
 * Describes a physical dataset (name, format settings, type, path, version, acceleration settings
 * and id) and converts it to and from protostuff form in the same self-schema way:
 * DEFAULT_INSTANCE is the schema, and mergeFrom and writeTo act on the message they are given.
 * Acceleration settings are nested as field 7 through AccelerationSettingsDescriptor's schema, so
 * writing a config fails if those settings lack their TTL. Number 6 is not used by mergeFrom,
 * writeTo, getFieldName or __fieldMap; an incoming field 6 is passed to handleUnknownField.
 */
package com.quarinex.service.namespace.physicaldataset.proto;

import com.quarinex.service.namespace.dataset.proto.DatasetType;
import com.quarinex.service.namespace.file.proto.FileConfig;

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
 * Configuration POJO for physical datasets
 */
public final class PhysicalDatasetConfig
        implements Externalizable, Message<PhysicalDatasetConfig>, Schema<PhysicalDatasetConfig> {


    public static Schema<PhysicalDatasetConfig> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PhysicalDatasetConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Schema object returned by getSchema and cachedSchema; its own fields are never read by the
     * schema methods.
     */
    static final PhysicalDatasetConfig DEFAULT_INSTANCE = new PhysicalDatasetConfig();

    private String name;
    private FileConfig formatSettings;
    private DatasetType type;
    /**
     * Repeated field 4; null until the first entry is decoded.
     */
    private List<String> fullPath;
    /**
     * Wrapper type so that null means unset and is left out by writeTo.
     */
    private Long version;
    /**
     * Nested message written as field 7; its writeTo throws when its TTL is null, which aborts
     * writing this config.
     */
    private AccelerationSettingsDescriptor accelerationSettings;
    private String id;

    public PhysicalDatasetConfig() {
    }

    public String getName() {
        return name;
    }

    public PhysicalDatasetConfig setName(String name) {
        this.name = name;
        return this;
    }

    public FileConfig getFormatSettings() {
        return formatSettings;
    }

    public PhysicalDatasetConfig setFormatSettings(FileConfig formatSettings) {
        this.formatSettings = formatSettings;
        return this;
    }

    public DatasetType getType() {
        return type;
    }

    public PhysicalDatasetConfig setType(DatasetType type) {
        this.type = type;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getFullPathList() {
        return fullPath;
    }

    public PhysicalDatasetConfig setFullPathList(List<String> fullPath) {
        this.fullPath = fullPath;
        return this;
    }

    public Long getVersion() {
        return version;
    }

    public PhysicalDatasetConfig setVersion(Long version) {
        this.version = version;
        return this;
    }

    public AccelerationSettingsDescriptor getAccelerationSettings() {
        return accelerationSettings;
    }

    public PhysicalDatasetConfig setAccelerationSettings(AccelerationSettingsDescriptor accelerationSettings) {
        this.accelerationSettings = accelerationSettings;
        return this;
    }

    public String getId() {
        return id;
    }

    public PhysicalDatasetConfig setId(String id) {
        this.id = id;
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
        PhysicalDatasetConfig that = (PhysicalDatasetConfig) o;
        // Compares the nested format and acceleration objects through their own equals, and the
        // path list element by element in order.
        return Objects.equals(name, that.name)
                && Objects.equals(formatSettings, that.formatSettings)
                && Objects.equals(type, that.type)
                && Objects.equals(fullPath, that.fullPath)
                && Objects.equals(version, that.version)
                && Objects.equals(accelerationSettings, that.accelerationSettings)
                && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, formatSettings, type, fullPath, version, accelerationSettings, id);
    }

    @Override
    public String toString() {
        return "PhysicalDatasetConfig{" +
                "name=" + name +
                ", formatSettings=" + formatSettings +
                ", type=" + type +
                ", fullPath=" + fullPath +
                ", version=" + version +
                ", accelerationSettings=" + accelerationSettings +
                ", id=" + id +
                '}';
    }

    @Override
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException {
        // Merges into this object's current state, so path entries already present are kept and
        // new ones appended.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PhysicalDatasetConfig> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PhysicalDatasetConfig newMessage() {
        return new PhysicalDatasetConfig();
    }

    public Class<PhysicalDatasetConfig> typeClass() {
        return PhysicalDatasetConfig.class;
    }

    public String messageName() {
        return PhysicalDatasetConfig.class.getSimpleName();
    }

    public String messageFullName() {
        return PhysicalDatasetConfig.class.getName();
    }

    @Override
    public boolean isInitialized(PhysicalDatasetConfig message) {
        // No field here is required; the nested descriptor's TTL requirement is enforced only when
        // that descriptor is written.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PhysicalDatasetConfig message) throws IOException {
        // Loops until readFieldNumber returns 0 at the end of the message.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.name = input.readString();
                    break;
                case 2:
                    // Merges into an existing FileConfig if one is already set.
                    message.formatSettings = input.mergeObject(message.formatSettings, FileConfig.getSchema());
                    break;
                case 3:
                    message.type = DatasetType.valueOf(input.readEnum());
                    break;
                case 4:
                    // Created on the first entry; each occurrence of field 4 appends one path
                    // element in order.
                    if (message.fullPath == null) {
                        message.fullPath = new ArrayList<>();
                    }
                    message.fullPath.add(input.readString());
                    break;
                case 5:
                    message.version = input.readInt64();
                    break;
                // There is no case for 6, so it falls to the default branch.
                case 7:
                    // Merges into existing acceleration settings if present, so fields absent from
                    // the stream keep their earlier values.
                    message.accelerationSettings = input.mergeObject(message.accelerationSettings, AccelerationSettingsDescriptor.getSchema());
                    break;
                case 8:
                    message.id = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PhysicalDatasetConfig message) throws IOException {
        // Each field is written only when non-null, so an all-null config writes no fields.
        if (message.name != null) {
            output.writeString(1, message.name, false);
        }

        if (message.formatSettings != null) {
            output.writeObject(2, message.formatSettings, FileConfig.getSchema(), false);
        }

        if (message.type != null) {
            output.writeEnum(3, message.type.number, false);
        }

        // Null elements are skipped, and an empty list writes nothing and reads back as null.
        if (message.fullPath != null) {
            for (String fullPath : message.fullPath) {
                if (fullPath != null) {
                    output.writeString(4, fullPath, true);
                }
            }
        }

        if (message.version != null) {
            output.writeInt64(5, message.version, false);
        }

        // Fields 1 to 5 are already written by this point if the nested descriptor then throws for
        // a null TTL.
        if (message.accelerationSettings != null) {
            output.writeObject(7, message.accelerationSettings, AccelerationSettingsDescriptor.getSchema(), false);
        }

        if (message.id != null) {
            output.writeString(8, message.id, false);
        }
    }

    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "name";
            case 2:
                return "formatSettings";
            case 3:
                return "type";
            case 4:
                return "fullPath";
            case 5:
                return "version";
            case 7:
                return "accelerationSettings";
            case 8:
                return "id";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0; the Integer is unboxed automatically.
        return number == null ? 0 : number;
    }

    /**
     * Must hold the same name-number pairs as getFieldName, including the jump from 5 to 7.
     */
    private static final java.util.HashMap<String, Integer> __fieldMap = new HashMap<>();
    static {
        __fieldMap.put("name", 1);
        __fieldMap.put("formatSettings", 2);
        __fieldMap.put("type", 3);
        __fieldMap.put("fullPath", 4);
        __fieldMap.put("version", 5);
        __fieldMap.put("accelerationSettings", 7);
        __fieldMap.put("id", 8);
    }
}
