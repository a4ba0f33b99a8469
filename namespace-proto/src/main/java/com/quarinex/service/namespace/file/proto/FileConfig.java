/*
 * Holds eight optional fields about a file entry and is its own protostuff schema mapping them to
 * tags 1 to 8. The fields are a path held as a list of segments, a FileType, name, owner, two Long
 * values, an opaque byte payload and a location string. DEFAULT_INSTANCE is the schema for
 * getSchema, cachedSchema and the GraphIOUtil calls behind Java serialization. writeTo emits every
 * non-null field except a type equal to DEFAULT_TYPE. mergeFrom reads tags back into the target
 * and appends path segments to a list it creates on first use.
 */
package com.quarinex.service.namespace.file.proto;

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
import java.util.List;
import java.util.Objects;

/**
 * protostuff message
 *
 */
public final class FileConfig implements Externalizable, Message<FileConfig>, Schema<FileConfig>
{

    public static Schema<FileConfig> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static FileConfig getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }


    

    /**
     * Declared before DEFAULT_INSTANCE so the static initializer has already set it when the
     * default instance's type field copies it.
     */
    static final FileType DEFAULT_TYPE = FileType.UNKNOWN;
    static final FileConfig DEFAULT_INSTANCE = new FileConfig();
    /**
     * Stays null until it is set or until mergeFrom sees the first tag 1. An empty list and null
     * both encode to nothing and decode as null.
     */
    private List<String> fullPath;
    private FileType type = DEFAULT_TYPE;
    private String name;
    private String owner;
    private Long ctime;
    /**
     * Kept as raw bytes; this class never reads or checks their content.
     */
    private ByteString extendedConfig;
    private Long version;
    private String location;

    public FileConfig()
    {
        
    }

    // getters and setters

    // fullPath

    public List<String> getFullPathList()
    {
        return fullPath;
    }


    /**
     * Keeps the passed list object itself, so a later mergeFrom into this instance appends to the
     * caller's list.
     */
    public FileConfig setFullPathList(List<String> fullPath)
    {
        this.fullPath = fullPath;
        return this;
    }

    // type

    public FileType getType()
    {
        return type;
    }


    /**
     * Null is allowed; writeTo then omits tag 2, and reading into a fresh instance yields UNKNOWN.
     */
    public FileConfig setType(FileType type)
    {
        this.type = type;
        return this;
    }

    // name

    public String getName()
    {
        return name;
    }


    public FileConfig setName(String name)
    {
        this.name = name;
        return this;
    }

    // owner

    public String getOwner()
    {
        return owner;
    }


    public FileConfig setOwner(String owner)
    {
        this.owner = owner;
        return this;
    }

    // ctime

    public Long getCtime()
    {
        return ctime;
    }


    public FileConfig setCtime(Long ctime)
    {
        this.ctime = ctime;
        return this;
    }

    // extendedConfig

    public ByteString getExtendedConfig()
    {
        return extendedConfig;
    }


    public FileConfig setExtendedConfig(ByteString extendedConfig)
    {
        this.extendedConfig = extendedConfig;
        return this;
    }

    // version

    public Long getVersion()
    {
        return version;
    }


    public FileConfig setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    // location

    public String getLocation()
    {
        return location;
    }


    public FileConfig setLocation(String location)
    {
        this.location = location;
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
        FileConfig that = (FileConfig) obj;
        // The path list is compared with List.equals, so both order and every element matter.
        return Objects.equals(this.fullPath, that.fullPath) &&
          Objects.equals(this.type, that.type) &&
          Objects.equals(this.name, that.name) &&
          Objects.equals(this.owner, that.owner) &&
          Objects.equals(this.ctime, that.ctime) &&
          Objects.equals(this.extendedConfig, that.extendedConfig) &&
          Objects.equals(this.version, that.version) &&
          Objects.equals(this.location, that.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fullPath,type,name,owner,ctime,extendedConfig,version,location);
    }



    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("FileConfig").append('{');
        
        builder.append("fullPath=").append(fullPath).append(", ");
        
        builder.append("type=").append(type).append(", ");
        
        builder.append("name=").append(name).append(", ");
        
        builder.append("owner=").append(owner).append(", ");
        
        builder.append("ctime=").append(ctime).append(", ");
        
        builder.append("extendedConfig=").append(extendedConfig).append(", ");
        
        builder.append("version=").append(version).append(", ");
        
        builder.append("location=").append(location);
        return builder.append('}').toString();
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<FileConfig> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public FileConfig newMessage()
    {
        return new FileConfig();
    }

    @Override
    public Class<FileConfig> typeClass()
    {
        return FileConfig.class;
    }

    @Override
    public String messageName()
    {
        return FileConfig.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return FileConfig.class.getName();
    }

    @Override
    public boolean isInitialized(FileConfig message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, FileConfig message) throws IOException
    {
        // Scalar tags overwrite their fields, while tag 1 appends. Segments a, b, c arriving in
        // that order give [a, b, c], and merging them into an object that already holds [x] gives
        // [x, a, b, c].
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.fullPath == null)
                        message.fullPath = new ArrayList<String>();
                    message.fullPath.add(input.readString());
                    break;
                case 2:
                    // FileType.valueOf returns null for numbers outside 0 to 11, so an
                    // unrecognized enum value leaves type null instead of throwing.
                    message.type = FileType.valueOf(input.readEnum());
                    break;

                case 3:
                    message.name = input.readString();
                    break;
                case 4:
                    message.owner = input.readString();
                    break;
                case 5:
                    message.ctime = input.readInt64();
                    break;
                case 6:
                    message.extendedConfig = input.readBytes();
                    break;
                case 7:
                    message.version = input.readInt64();
                    break;
                case 8:
                    message.location = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, FileConfig message) throws IOException
    {
        // Each non-null segment is written as its own tag 1 with the repeated flag set. Null
        // elements are dropped, so [a, null, b] reads back as [a, b].
        if(message.fullPath != null)
        {
            for(String fullPath : message.fullPath)
            {
                if(fullPath != null)
                    output.writeString(1, fullPath, true);
            }
        }

        // UNKNOWN, the default, is not written because a newly created reader target already holds
        // it; null is skipped as well.
        if(message.type != null && message.type != DEFAULT_TYPE)
            output.writeEnum(2, message.type.number, false);

        if(message.name != null)
            output.writeString(3, message.name, false);

        if(message.owner != null)
            output.writeString(4, message.owner, false);

        if(message.ctime != null)
            output.writeInt64(5, message.ctime, false);

        if(message.extendedConfig != null)
            output.writeBytes(6, message.extendedConfig, false);

        if(message.version != null)
            output.writeInt64(7, message.version, false);

        if(message.location != null)
            output.writeString(8, message.location, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "fullPath";
            case 2: return "type";
            case 3: return "name";
            case 4: return "owner";
            case 5: return "ctime";
            case 6: return "extendedConfig";
            case 7: return "version";
            case 8: return "location";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Yields 0 for names not in __fieldMap, which matches no field.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("fullPath", 1);
        __fieldMap.put("type", 2);
        __fieldMap.put("name", 3);
        __fieldMap.put("owner", 4);
        __fieldMap.put("ctime", 5);
        __fieldMap.put("extendedConfig", 6);
        __fieldMap.put("version", 7);
        __fieldMap.put("location", 8);
    }
    
}
