/*
 * Holds the options for reading spreadsheet files: an optional sheet name plus a header flag and a
 * merged-cell flag. The class acts as its own protostuff message and schema. getSchema,
 * getDefaultInstance and cachedSchema return the static DEFAULT_INSTANCE, and Java serialization
 * hands this instance to GraphIOUtil, which calls writeTo and mergeFrom. Fields are numbered 1 to
 * 3 in mergeFrom, writeTo, getFieldName and __fieldMap alike.
 */
package com.quarinex.service.namespace.file.proto;

import com.quarinex.service.namespace.file.FileFormat;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class XlsFileConfig extends FileFormat implements Externalizable, Message<XlsFileConfig>, Schema<XlsFileConfig>
{

    public static Schema<XlsFileConfig> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static XlsFileConfig getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * These are separate Boolean objects rather than Boolean.FALSE, because writeTo skips a flag
     * only while it is this exact object.
     */
    static final Boolean DEFAULT_EXTRACT_HEADER = new Boolean(false);
    static final Boolean DEFAULT_HAS_MERGED_CELLS = new Boolean(false);

    /**
     * This is constructed after the DEFAULT_ constants are assigned, so its extractHeader and
     * hasMergedCells are false, as in a new instance.
     */
    static final XlsFileConfig DEFAULT_INSTANCE = new XlsFileConfig();
    
    /**
     * Has no default. Null means no sheet is named, and writeTo then omits field 1.
     */
    private String sheetName;
    private Boolean extractHeader = DEFAULT_EXTRACT_HEADER;
    private Boolean hasMergedCells = DEFAULT_HAS_MERGED_CELLS;

    public XlsFileConfig()
    {
        
    }
    
    //getters

    public String getSheetName()
    {
        return sheetName;
    }

    public Boolean getExtractHeader()
    {
        return extractHeader;
    }

    public Boolean getHasMergedCells()
    {
        return hasMergedCells;
    }
    
    //setters

    public XlsFileConfig setSheetName(String sheetName)
    {
        this.sheetName = sheetName;
        return this;
    }

    public XlsFileConfig setExtractHeader(Boolean extractHeader)
    {
        this.extractHeader = extractHeader;
        return this;
    }

    public XlsFileConfig setHasMergedCells(Boolean hasMergedCells)
    {
        this.hasMergedCells = hasMergedCells;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed message and merges it into this object. Fields missing from the
        // stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<XlsFileConfig> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public XlsFileConfig newMessage()
    {
        return new XlsFileConfig();
    }

    public Class<XlsFileConfig> typeClass()
    {
        return XlsFileConfig.class;
    }

    public String messageName()
    {
        return XlsFileConfig.class.getSimpleName();
    }

    public String messageFullName()
    {
        return XlsFileConfig.class.getName();
    }

    public boolean isInitialized(XlsFileConfig message)
    {
        return true;
    }

    public void mergeFrom(Input input, XlsFileConfig message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which exits the method. Fields
        // arrive in stream order, and each one overwrites the current value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Any string read here replaces sheetName, an empty one included.
                    message.sheetName = input.readString();
                    break;
                case 2:
                    // The decoded flag is autoboxed, so it is never the DEFAULT_ object. A false
                    // read here is therefore written again by writeTo.
                    message.extractHeader = input.readBool();
                    break;
                case 3:
                    message.hasMergedCells = input.readBool();
                    break;
                default:
                    // Numbers other than 1 to 3 are passed to the input rather than stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, XlsFileConfig message) throws IOException
    {
        // sheetName is written whenever it is non-null, an empty string included, since it has no
        // default to compare against.
        if(message.sheetName != null)
            output.writeString(1, message.sheetName, false);

        // Example: a new instance writes nothing for field 2. After setExtractHeader(true), field
        // 2 is written as true.
        if(message.extractHeader != null && message.extractHeader != DEFAULT_EXTRACT_HEADER)
            output.writeBool(2, message.extractHeader, false);

        if(message.hasMergedCells != null && message.hasMergedCells != DEFAULT_HAS_MERGED_CELLS)
            output.writeBool(3, message.hasMergedCells, false);
    }


    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "sheetName";
            case 2: return "extractHeader";
            case 3: return "hasMergedCells";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = XlsFileConfig.__fieldMap.get(name);
        // Unknown names give 0, which no field uses.
        return number == null ? 0 : number.intValue();
    }
    
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("sheetName", 1);
        __fieldMap.put("extractHeader", 2);
        __fieldMap.put("hasMergedCells", 3);
    }
    
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }

      if (o == null || getClass() != o.getClass()) {
        return false;
      }

      XlsFileConfig that = (XlsFileConfig) o;

      // Compares all three fields by value, so a null sheetName equals only another null.
      return Objects.equals(sheetName, that.sheetName)
        && Objects.equals(extractHeader, that.extractHeader)
        && Objects.equals(hasMergedCells, that.hasMergedCells);
    }

    @Override
    public int hashCode() {
      return Objects.hash(sheetName, extractHeader, hasMergedCells);
    }

    @Override
    public String toString() {
      return "XlsFileConfig{" +
        "sheetName=" + sheetName +
        ", extractHeader=" + extractHeader +
        ", hasMergedCells=" + hasMergedCells +
        '}';
    }
}
