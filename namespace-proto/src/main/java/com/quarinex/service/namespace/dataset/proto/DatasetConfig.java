/*
 * Holds the configuration of one dataset, with its id, name, owner, type, path, version, field
 * list, read definition and record schema bytes. It also handles protostuff tagged encoding for
 * that data. The shared DEFAULT_INSTANCE is the Schema. writeTo emits fields 1 to 14 and skips
 * nulls, and it writes the two lists as one tag per element. mergeFrom reads tags until 0 and adds
 * list elements one at a time. readExternal and writeExternal send Java serialization through the
 * same code, and equals and hashCode cover all fourteen fields.
 */
package com.quarinex.service.namespace.dataset.proto;

import com.quarinex.service.namespace.proto.EntityId;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class DatasetConfig implements Externalizable, Message<DatasetConfig>, Schema<DatasetConfig>
{

    public static Schema<DatasetConfig> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static DatasetConfig getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }


    /**
     * This must stay above DEFAULT_INSTANCE so that the default object's schemaVersion is this
     * object and not null. writeTo compares against this exact object with !=.
     */
    static final Integer DEFAULT_SCHEMA_VERSION = new Integer(0);
    /**
     * This single mutable instance is returned both as the default message and as the Schema for
     * all DatasetConfig reads and writes.
     */
    static final DatasetConfig DEFAULT_INSTANCE = new DatasetConfig();

    
    private EntityId id;
    private String name;
    private String owner;
    private DatasetType type;
    private Long createdAt;
    /**
     * The getter returns this field itself, and the setter stores the caller's list. Changes made
     * through either one show up in this object.
     */
    private List<String> fullPath;
    private Long version;
    private String accelerationId;
    private VirtualDataset virtualDataset;
    private PhysicalDataset physicalDataset;
    private List<DatasetField> datasetFields;
    private ReadDefinition readDefinition;
    /**
     * New instances hold the DEFAULT_SCHEMA_VERSION object. writeTo leaves field 13 out while that
     * object is still in place.
     */
    private Integer schemaVersion = DEFAULT_SCHEMA_VERSION;
    private ByteString recordSchema;

    public DatasetConfig()
    {
        
    }

    // id

    public EntityId getId()
    {
        return id;
    }

    public DatasetConfig setId(EntityId id)
    {
        this.id = id;
        return this;
    }

    // name

    public String getName()
    {
        return name;
    }

    public DatasetConfig setName(String name)
    {
        this.name = name;
        return this;
    }

    // owner

    public String getOwner()
    {
        return owner;
    }

    public DatasetConfig setOwner(String owner)
    {
        this.owner = owner;
        return this;
    }

    // type

    public DatasetType getType()
    {
        return type;
    }

    public DatasetConfig setType(DatasetType type)
    {
        this.type = type;
        return this;
    }

    // createdAt

    public Long getCreatedAt()
    {
        return createdAt;
    }

    public DatasetConfig setCreatedAt(Long createdAt)
    {
        this.createdAt = createdAt;
        return this;
    }

    // fullPath

    public List<String> getFullPathList()
    {
        return fullPath;
    }

    public DatasetConfig setFullPathList(List<String> fullPath)
    {
        this.fullPath = fullPath;
        return this;
    }

    // version

    public Long getVersion()
    {
        return version;
    }

    public DatasetConfig setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    // accelerationId

    @Deprecated
    public String getAccelerationId()
    {
        return accelerationId;
    }

    /**
     * The deprecated accelerationId is still written as field 8 and is still part of equals and
     * hashCode.
     */
    @Deprecated
    public DatasetConfig setAccelerationId(String accelerationId)
    {
        this.accelerationId = accelerationId;
        return this;
    }

    // virtualDataset

    public VirtualDataset getVirtualDataset()
    {
        return virtualDataset;
    }

    public DatasetConfig setVirtualDataset(VirtualDataset virtualDataset)
    {
        this.virtualDataset = virtualDataset;
        return this;
    }

    // physicalDataset

    public PhysicalDataset getPhysicalDataset()
    {
        return physicalDataset;
    }

    public DatasetConfig setPhysicalDataset(PhysicalDataset physicalDataset)
    {
        this.physicalDataset = physicalDataset;
        return this;
    }

    // datasetFields

    public List<DatasetField> getDatasetFieldsList()
    {
        return datasetFields;
    }

    public DatasetConfig setDatasetFieldsList(List<DatasetField> datasetFields)
    {
        this.datasetFields = datasetFields;
        return this;
    }

    // readDefinition

    public ReadDefinition getReadDefinition()
    {
        return readDefinition;
    }

    public DatasetConfig setReadDefinition(ReadDefinition readDefinition)
    {
        this.readDefinition = readDefinition;
        return this;
    }

    // schemaVersion

    public Integer getSchemaVersion()
    {
        return schemaVersion;
    }

    public DatasetConfig setSchemaVersion(Integer schemaVersion)
    {
        this.schemaVersion = schemaVersion;
        return this;
    }

    // recordSchema

    public ByteString getRecordSchema()
    {
        return recordSchema;
    }

    public DatasetConfig setRecordSchema(ByteString recordSchema)
    {
        this.recordSchema = recordSchema;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        DatasetConfig that = (DatasetConfig) obj;

        // The lists are compared with List.equals, so order matters. For example, a path of [a, b]
        // is not equal to [b, a]. A null list is also not equal to an empty one.
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(owner, that.owner)
                && Objects.equals(type, that.type)
                && Objects.equals(createdAt, that.createdAt)
                && Objects.equals(fullPath, that.fullPath)
                && Objects.equals(version, that.version)
                && Objects.equals(accelerationId, that.accelerationId)
                && Objects.equals(virtualDataset, that.virtualDataset)
                && Objects.equals(physicalDataset, that.physicalDataset)
                && Objects.equals(datasetFields, that.datasetFields)
                && Objects.equals(readDefinition, that.readDefinition)
                && Objects.equals(schemaVersion, that.schemaVersion)
                && Objects.equals(recordSchema, that.recordSchema);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, owner, type, createdAt, fullPath, version, accelerationId, virtualDataset,
                physicalDataset, datasetFields, readDefinition, schemaVersion, recordSchema);
    }

    @Override
    public String toString() {
        return "DatasetConfig{" +
                "id=" + id +
                ", name=" + name +
                ", owner=" + owner +
                ", type=" + type +
                ", createdAt=" + createdAt +
                ", fullPath=" + fullPath +
                ", version=" + version +
                ", accelerationId=" + accelerationId +
                ", virtualDataset=" + virtualDataset +
                ", physicalDataset=" + physicalDataset +
                ", datasetFields=" + datasetFields +
                ", readDefinition=" + readDefinition +
                ", schemaVersion=" + schemaVersion +
                ", recordSchema=" + recordSchema +
                '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges one length-delimited message into this object. If the lists are already filled,
        // the elements that are read are added to them and do not replace them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DatasetConfig> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public DatasetConfig newMessage()
    {
        return new DatasetConfig();
    }

    public Class<DatasetConfig> typeClass()
    {
        return DatasetConfig.class;
    }
    
    public String messageName()
    {
        return DatasetConfig.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return DatasetConfig.class.getName();
    }

    public boolean isInitialized(DatasetConfig message)
    {
        return true;
    }

    public void mergeFrom(Input input, DatasetConfig message) throws IOException
    {
        // Each pass reads the next tag, and tag 0 ends the message. Tags can arrive in any order,
        // and a singular field that repeats keeps its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject merges into the existing EntityId, or creates one if there is
                    // none. The same holds for fields 9, 10 and 12.
                    message.id = input.mergeObject(message.id, EntityId.getSchema());
                    break;

                case 2:
                    message.name = input.readString();
                    break;

                case 3:
                    message.owner = input.readString();
                    break;

                case 4:
                    // The enum travels as its number, which DatasetType.valueOf maps back to a
                    // constant.
                    message.type = DatasetType.valueOf(input.readEnum());
                    break;

                case 5:
                    message.createdAt = input.readInt64();
                    break;

                case 6:
                    // The list is created on first use. Each field-6 entry then adds one path
                    // element, so the elements are rebuilt in the order they were written.
                    if(message.fullPath == null)
                        message.fullPath = new ArrayList<String>();
                    message.fullPath.add(input.readString());
                    break;

                case 7:
                    message.version = input.readInt64();
                    break;

                case 8:
                    message.accelerationId = input.readString();
                    break;

                case 9:
                    message.virtualDataset = input.mergeObject(message.virtualDataset, VirtualDataset.getSchema());
                    break;

                case 10:
                    message.physicalDataset = input.mergeObject(message.physicalDataset, PhysicalDataset.getSchema());
                    break;

                case 11:
                    if(message.datasetFields == null)
                        message.datasetFields = new ArrayList<DatasetField>();
                    // Passing null makes mergeObject build a fresh DatasetField for each entry, so
                    // each occurrence of tag 11 becomes its own element.
                    message.datasetFields.add(input.mergeObject(null, DatasetField.getSchema()));
                    break;

                case 12:
                    message.readDefinition = input.mergeObject(message.readDefinition, ReadDefinition.getSchema());
                    break;

                case 13:
                    // A field 13 that has been read replaces the default object with a newly boxed
                    // Integer.
                    message.schemaVersion = input.readInt32();
                    break;

                case 14:
                    message.recordSchema = input.readBytes();
                    break;

                default:
                    // Tags outside 1 to 14 go to the input to handle, and reading then continues.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, DatasetConfig message) throws IOException
    {
        if(message.id != null)
             output.writeObject(1, message.id, EntityId.getSchema(), false);


        if(message.name != null)
            output.writeString(2, message.name, false);

        if(message.owner != null)
            output.writeString(3, message.owner, false);



        if(message.type != null)
            output.writeEnum(4, message.type.number, false);

        if(message.createdAt != null)
            output.writeInt64(5, message.createdAt, false);

        // Each element is written as a separate field 6, and null elements are skipped. For
        // example, [a, null, b] writes two entries and reads back as [a, b]. An empty list writes
        // nothing and reads back as null.
        if(message.fullPath != null)
        {
            for(String fullPath : message.fullPath)
            {
                if(fullPath != null)
                    output.writeString(6, fullPath, true);
            }
        }


        if(message.version != null)
            output.writeInt64(7, message.version, false);

        if(message.accelerationId != null)
            output.writeString(8, message.accelerationId, false);


        if(message.virtualDataset != null)
             output.writeObject(9, message.virtualDataset, VirtualDataset.getSchema(), false);


        if(message.physicalDataset != null)
             output.writeObject(10, message.physicalDataset, PhysicalDataset.getSchema(), false);


        if(message.datasetFields != null)
        {
            for(DatasetField datasetFields : message.datasetFields)
            {
                // This follows the same rule as fullPath. Each non-null DatasetField becomes its
                // own nested field 11, and an empty list reads back as null.
                if(datasetFields != null)
                    output.writeObject(11, datasetFields, DatasetField.getSchema(), true);
            }
        }


        if(message.readDefinition != null)
             output.writeObject(12, message.readDefinition, ReadDefinition.getSchema(), false);


        // Field 13 is left out when it is null or still holds the DEFAULT_SCHEMA_VERSION object. A
        // reader that sees no field 13 keeps that default.
        if(message.schemaVersion != null && message.schemaVersion != DEFAULT_SCHEMA_VERSION)
            output.writeInt32(13, message.schemaVersion, false);

        // The record schema bytes are written as they are, as field 14.
        if(message.recordSchema != null)
            output.writeBytes(14, message.recordSchema, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "name";
            case 3: return "owner";
            case 4: return "type";
            case 5: return "createdAt";
            case 6: return "fullPath";
            case 7: return "version";
            case 8: return "accelerationId";
            case 9: return "virtualDataset";
            case 10: return "physicalDataset";
            case 11: return "datasetFields";
            case 12: return "readDefinition";
            case 13: return "schemaVersion";
            case 14: return "recordSchema";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name returns 0, the same value mergeFrom treats as the end of the message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * The map is filled after DEFAULT_INSTANCE is built. This order works only because neither the
     * constructor nor any field initializer uses the map.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("name", 2);
        __fieldMap.put("owner", 3);
        __fieldMap.put("type", 4);
        __fieldMap.put("createdAt", 5);
        __fieldMap.put("fullPath", 6);
        __fieldMap.put("version", 7);
        __fieldMap.put("accelerationId", 8);
        __fieldMap.put("virtualDataset", 9);
        __fieldMap.put("physicalDataset", 10);
        __fieldMap.put("datasetFields", 11);
        __fieldMap.put("readDefinition", 12);
        __fieldMap.put("schemaVersion", 13);
        __fieldMap.put("recordSchema", 14);
    }

}
