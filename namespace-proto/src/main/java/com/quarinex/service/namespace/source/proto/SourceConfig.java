/*
 * Holds the settings of one source as a mutable bean with chainable setters, and is also its own
 * protostuff Schema, so one class both carries the data and converts it to and from protostuff's
 * field-numbered format. The shared DEFAULT_INSTANCE acts as the schema. mergeFrom and writeTo
 * work only on the message passed to them, moving fields 1 to 13 under a numbering kept in step by
 * mergeFrom, writeTo, getFieldName and __fieldMap. Only type is required: isInitialized checks for
 * it and writeTo throws without it. Java serialization goes through the same schema, framed with a
 * length prefix.
 */
package com.quarinex.service.namespace.source.proto;

import com.quarinex.service.namespace.proto.EntityId;
import com.quarinex.service.namespace.proto.TimePeriod;

import io.protostuff.ByteString;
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
import java.util.Objects;

/**
 * Configuration for a new or existing source in the system.
 */
public final class SourceConfig implements Externalizable, Message<SourceConfig>, Schema<SourceConfig>
{

    /**
     * Returns the shared default instance, because the class implements Schema itself;
     * nested-message code can use it the way mergeFrom here uses EntityId.getSchema().
     */
    public static Schema<SourceConfig> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static SourceConfig getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created once at class load and handed out as both the schema and the default message, so
     * setting fields on it would change what getDefaultInstance returns to every caller.
     */
    static final SourceConfig DEFAULT_INSTANCE = new SourceConfig();


    /**
     * Every field starts null and stays null until set or read; boxed Long values let writeTo tell
     * an absent value from zero and leave it out of the output.
     */
    private EntityId id;
    private SourceType type;
    private String name;
    private Long ctime;
    private String img;
    private String description;
    /**
     * Raw bytes that this class stores, compares and serializes but never interprets.
     */
    private ByteString config;
    private Long version;
    private TimePeriod accelerationTTL;
    private com.quarinex.service.namespace.source.proto.MetadataPolicy metadataPolicy;
    private Long lastRefreshDate;
    private Long accelerationRefreshPeriod;
    private Long accelerationGracePeriod;

    /**
     * Externalizable needs a public no-argument constructor: it creates an empty instance and then
     * calls readExternal; newMessage uses it too.
     */
    public SourceConfig()
    {
        
    }

    /**
     * Sets only type, the one field writeTo cannot do without, so an instance built this way can
     * be serialized at once.
     */
    public SourceConfig(
        SourceType type
    )
    {
        this.type = type;
    }

    // getters and setters

    // id

    public EntityId getId()
    {
        return id;
    }

    /**
     * Setters return this so calls can be chained, for example new
     * SourceConfig(type).setName(n).setVersion(1L).
     */
    public SourceConfig setId(EntityId id)
    {
        this.id = id;
        return this;
    }

    // type

    public SourceType getType()
    {
        return type;
    }

    public SourceConfig setType(SourceType type)
    {
        this.type = type;
        return this;
    }

    // name

    public String getName()
    {
        return name;
    }

    public SourceConfig setName(String name)
    {
        this.name = name;
        return this;
    }

    // ctime

    public Long getCtime()
    {
        return ctime;
    }

    public SourceConfig setCtime(Long ctime)
    {
        this.ctime = ctime;
        return this;
    }

    // img

    public String getImg()
    {
        return img;
    }

    public SourceConfig setImg(String img)
    {
        this.img = img;
        return this;
    }

    // description

    public String getDescription()
    {
        return description;
    }

    public SourceConfig setDescription(String description)
    {
        this.description = description;
        return this;
    }

    // config

    public ByteString getConfig()
    {
        return config;
    }

    public SourceConfig setConfig(ByteString config)
    {
        this.config = config;
        return this;
    }

    // version

    public Long getVersion()
    {
        return version;
    }

    public SourceConfig setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    // accelerationTTL

    @Deprecated
    public TimePeriod getAccelerationTTL()
    {
        return accelerationTTL;
    }

    /**
     * Though deprecated, this field is still written as field 9, read back by mergeFrom and
     * counted by equals and hashCode.
     */
    @Deprecated
    public SourceConfig setAccelerationTTL(TimePeriod accelerationTTL)
    {
        this.accelerationTTL = accelerationTTL;
        return this;
    }

    // metadataPolicy

    public com.quarinex.service.namespace.source.proto.MetadataPolicy getMetadataPolicy()
    {
        return metadataPolicy;
    }

    public SourceConfig setMetadataPolicy(com.quarinex.service.namespace.source.proto.MetadataPolicy metadataPolicy)
    {
        this.metadataPolicy = metadataPolicy;
        return this;
    }

    // lastRefreshDate

    @Deprecated
    public Long getLastRefreshDate()
    {
        return lastRefreshDate;
    }

    @Deprecated
    public SourceConfig setLastRefreshDate(Long lastRefreshDate)
    {
        this.lastRefreshDate = lastRefreshDate;
        return this;
    }

    // accelerationRefreshPeriod

    public Long getAccelerationRefreshPeriod()
    {
        return accelerationRefreshPeriod;
    }

    public SourceConfig setAccelerationRefreshPeriod(Long accelerationRefreshPeriod)
    {
        this.accelerationRefreshPeriod = accelerationRefreshPeriod;
        return this;
    }

    // accelerationGracePeriod

    public Long getAccelerationGracePeriod()
    {
        return accelerationGracePeriod;
    }

    public SourceConfig setAccelerationGracePeriod(Long accelerationGracePeriod)
    {
        this.accelerationGracePeriod = accelerationGracePeriod;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff graph from the stream and merges it into this
        // object, with this object as its own schema; fields missing from the input keep their
        // current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object in the length-delimited form readExternal expects; writeTo throws
        // UninitializedMessageException here if type is null.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<SourceConfig> cachedSchema()
    {
        // Returns the same shared schema as getSchema, so every instance serializes through one
        // object.
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
         // Compares all thirteen fields, deprecated ones included, and requires exactly the same
         // class, so two configs that differ only in lastRefreshDate are unequal.
         if (this == obj)
             return true;
         if (obj == null || getClass() != obj.getClass())
             return false;

         SourceConfig that = (SourceConfig) obj;
         return  Objects.equals(id, that.id) &&
             Objects.equals(type, that.type) &&
             Objects.equals(name, that.name) &&
             Objects.equals(ctime, that.ctime) &&
             Objects.equals(img, that.img) &&
             Objects.equals(description, that.description) &&
             Objects.equals(config, that.config) &&
             Objects.equals(version, that.version) &&
             Objects.equals(accelerationTTL, that.accelerationTTL) &&
             Objects.equals(metadataPolicy, that.metadataPolicy) &&
             Objects.equals(lastRefreshDate, that.lastRefreshDate) &&
             Objects.equals(accelerationRefreshPeriod, that.accelerationRefreshPeriod) &&
             Objects.equals(accelerationGracePeriod, that.accelerationGracePeriod);
     }

    @Override
    public int hashCode() {
         // Hashes the same thirteen fields that equals compares, so equal configs share a hash
         // code; the fields are mutable, so changing one after the object is used as a hash key
         // changes its hash.
         return Objects.hash(id, type, name, ctime, img, description, config, version, accelerationTTL, metadataPolicy, lastRefreshDate, accelerationRefreshPeriod, accelerationGracePeriod);
     }

    @Override
       public String toString() {
         // Lists every field in declaration order; null fields print as null.
         return "SourceConfig" +
             "{id=" + id +
             ", type=" + type +
             ", name=" + name +
             ", ctime=" + ctime +
             ", img=" + img +
             ", description=" + description +
             ", config=" + config +
             ", version=" + version +
             ", accelerationTTL=" + accelerationTTL +
             ", metadataPolicy=" + metadataPolicy +
             ", lastRefreshDate=" + lastRefreshDate +
             ", accelerationRefreshPeriod=" + accelerationRefreshPeriod +
             ", accelerationGracePeriod=" + accelerationGracePeriod +
             '}';
     }

    public SourceConfig newMessage()
    {
        return new SourceConfig();
    }

    public Class<SourceConfig> typeClass()
    {
        return SourceConfig.class;
    }

    public String messageName()
    {
        return SourceConfig.class.getSimpleName();
    }

    public String messageFullName()
    {
        return SourceConfig.class.getName();
    }

    /**
     * Type is the one required field; writeTo enforces the same rule by throwing.
     */
    public boolean isInitialized(SourceConfig message)
    {
        return message.type != null;
    }

    
    @SuppressWarnings("unchecked")
    public void mergeFrom(Input input, SourceConfig message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which ends the loop; any other
        // number selects a field, so a field repeated in the input is read again and a scalar
        // replaces its earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Nested messages are merged into any existing value rather than replaced, so
                    // data already in id stays unless the input overrides it.
                    message.id = input.mergeObject(message.id, EntityId.getSchema());
                    break;

                case 2:
                    // The enum arrives as its number, and SourceType.valueOf returns null for a
                    // number it does not list; type is then null and a later writeTo throws.
                    message.type = SourceType.valueOf(input.readEnum());
                    break;
                case 3:
                    message.name = input.readString();
                    break;
                case 4:
                    message.ctime = input.readInt64();
                    break;
                case 5:
                    message.img = input.readString();
                    break;
                case 6:
                    message.description = input.readString();
                    break;
                case 7:
                    message.config = input.readBytes();
                    break;
                case 8:
                    message.version = input.readInt64();
                    break;
                case 9:
                    message.accelerationTTL = input.mergeObject(message.accelerationTTL, TimePeriod.getSchema());
                    break;

                case 10:
                    message.metadataPolicy = input.mergeObject(message.metadataPolicy, com.quarinex.service.namespace.source.proto.MetadataPolicy.getSchema());
                    break;

                case 11:
                    message.lastRefreshDate = input.readInt64();
                    break;
                case 12:
                    message.accelerationRefreshPeriod = input.readInt64();
                    break;
                case 13:
                    message.accelerationGracePeriod = input.readInt64();
                    break;
                default:
                    // Field numbers outside 1 to 13 go to the input's unknown-field handling and
                    // are not stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, SourceConfig message) throws IOException
    {
        // Fields are written in ascending number order, and each one is skipped when null; the
        // false argument marks a field as not repeated.
        if(message.id != null)
             output.writeObject(1, message.id, EntityId.getSchema(), false);


        // A null type aborts serialization with UninitializedMessageException; otherwise its
        // number, such as 0 for NAS, is written as field 2.
        if(message.type == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(2, message.type.number, false);

        if(message.name != null)
            output.writeString(3, message.name, false);

        if(message.ctime != null)
            output.writeInt64(4, message.ctime, false);

        if(message.img != null)
            output.writeString(5, message.img, false);

        if(message.description != null)
            output.writeString(6, message.description, false);

        if(message.config != null)
             output.writeBytes(7, message.config, false);

        if(message.version != null)
            output.writeInt64(8, message.version, false);


        if(message.accelerationTTL != null)
             output.writeObject(9, message.accelerationTTL, TimePeriod.getSchema(), false);


        if(message.metadataPolicy != null)
             output.writeObject(10, message.metadataPolicy, com.quarinex.service.namespace.source.proto.MetadataPolicy.getSchema(), false);


        if(message.lastRefreshDate != null)
            output.writeInt64(11, message.lastRefreshDate, false);

        if(message.accelerationRefreshPeriod != null)
            output.writeInt64(12, message.accelerationRefreshPeriod, false);

        if(message.accelerationGracePeriod != null)
            output.writeInt64(13, message.accelerationGracePeriod, false);
    }


    /**
     * Maps a field number to its name for formats that key fields by name; numbers outside 1 to 13
     * give null.
     */
    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "type";
            case 3: return "name";
            case 4: return "ctime";
            case 5: return "img";
            case 6: return "description";
            case 7: return "config";
            case 8: return "version";
            case 9: return "accelerationTTL";
            case 10: return "metadataPolicy";
            case 11: return "lastRefreshDate";
            case 12: return "accelerationRefreshPeriod";
            case 13: return "accelerationGracePeriod";
            default: return null;
        }
    }
    
    /**
     * Reverses getFieldName through __fieldMap; an unknown name gives 0, the same number mergeFrom
     * reads as the end of the message.
     */
    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Filled once by the static block below; its entries must match getFieldName, mergeFrom and
     * writeTo, or a field looked up by name would land on the wrong number.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("type", 2);
        __fieldMap.put("name", 3);
        __fieldMap.put("ctime", 4);
        __fieldMap.put("img", 5);
        __fieldMap.put("description", 6);
        __fieldMap.put("config", 7);
        __fieldMap.put("version", 8);
        __fieldMap.put("accelerationTTL", 9);
        __fieldMap.put("metadataPolicy", 10);
        __fieldMap.put("lastRefreshDate", 11);
        __fieldMap.put("accelerationRefreshPeriod", 12);
        __fieldMap.put("accelerationGracePeriod", 13);
    }
    
}
