/*
 * Holds a sheet name and two Boolean flags and encodes them as a protostuff message with tags 1 to
 * 3. The class serves as data holder, schema and Externalizable at once. DEFAULT_INSTANCE is the
 * schema used by getSchema, cachedSchema and the GraphIOUtil calls in readExternal and
 * writeExternal. Both flags start out holding shared default objects, and writeTo omits a flag
 * that still holds its default, so a fresh instance with only a sheet name set encodes just tag 1.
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

/**
 * protostuff message
 *
 */
public final class ExcelFileConfig extends FileFormat implements Externalizable, Message<ExcelFileConfig>, Schema<ExcelFileConfig>
{

    public static Schema<ExcelFileConfig> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ExcelFileConfig getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }


    

    /**
     * Both defaults come before DEFAULT_INSTANCE because static fields initialize in textual
     * order; the default instance's field initializers copy these references, and with the order
     * reversed its flags would be null.
     */
    static final Boolean DEFAULT_EXTRACT_HEADER = new Boolean(false);
    static final Boolean DEFAULT_HAS_MERGED_CELLS = new Boolean(false);
    static final ExcelFileConfig DEFAULT_INSTANCE = new ExcelFileConfig();
    private String sheetName;
    /**
     * Starts as the DEFAULT_EXTRACT_HEADER object itself, which is what writeTo looks for when it
     * decides to skip tag 2.
     */
    private Boolean extractHeader = DEFAULT_EXTRACT_HEADER;
    private Boolean hasMergedCells = DEFAULT_HAS_MERGED_CELLS;

    public ExcelFileConfig()
    {
        
    }

    // getters and setters

    // sheetName

    public String getSheetName()
    {
        return sheetName;
    }


    public ExcelFileConfig setSheetName(String sheetName)
    {
        this.sheetName = sheetName;
        return this;
    }

    // extractHeader

    public Boolean getExtractHeader()
    {
        return extractHeader;
    }


    /**
     * Passing null makes writeTo skip tag 2. Reading that output into a fresh instance then
     * restores DEFAULT_EXTRACT_HEADER (false), not null.
     */
    public ExcelFileConfig setExtractHeader(Boolean extractHeader)
    {
        this.extractHeader = extractHeader;
        return this;
    }

    // hasMergedCells

    public Boolean getHasMergedCells()
    {
        return hasMergedCells;
    }


    public ExcelFileConfig setHasMergedCells(Boolean hasMergedCells)
    {
        this.hasMergedCells = hasMergedCells;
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
        ExcelFileConfig that = (ExcelFileConfig) obj;
        // Compares only the three fields declared here, using Objects.equals so nulls and Boolean
        // values compare by content; hashCode uses the same three.
        return Objects.equals(this.sheetName, that.sheetName) &&
          Objects.equals(this.extractHeader, that.extractHeader) &&
          Objects.equals(this.hasMergedCells, that.hasMergedCells);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sheetName,extractHeader,hasMergedCells);
    }



    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("ExcelFileConfig").append('{');
        
        builder.append("sheetName=").append(sheetName).append(", ");
        
        builder.append("extractHeader=").append(extractHeader).append(", ");
        
        builder.append("hasMergedCells=").append(hasMergedCells);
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
    public Schema<ExcelFileConfig> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public ExcelFileConfig newMessage()
    {
        return new ExcelFileConfig();
    }

    @Override
    public Class<ExcelFileConfig> typeClass()
    {
        return ExcelFileConfig.class;
    }

    @Override
    public String messageName()
    {
        return ExcelFileConfig.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return ExcelFileConfig.class.getName();
    }

    @Override
    public boolean isInitialized(ExcelFileConfig message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, ExcelFileConfig message) throws IOException
    {
        // Each tag read overwrites its field, so if a tag repeats, the last value wins; tag 0 ends
        // the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.sheetName = input.readString();
                    break;
                case 2:
                    message.extractHeader = input.readBool();
                    break;
                case 3:
                    message.hasMergedCells = input.readBool();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, ExcelFileConfig message) throws IOException
    {
        if(message.sheetName != null)
            output.writeString(1, message.sheetName, false);

        // Skips the flag when it is null or is the same object as DEFAULT_EXTRACT_HEADER, so an
        // untouched flag is not sent; the instance the reader creates already starts at that
        // default.
        if(message.extractHeader != null && message.extractHeader != DEFAULT_EXTRACT_HEADER)
            output.writeBool(2, message.extractHeader, false);

        if(message.hasMergedCells != null && message.hasMergedCells != DEFAULT_HAS_MERGED_CELLS)
            output.writeBool(3, message.hasMergedCells, false);
    }

    @Override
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

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Returns 0 for unknown names, a number that no field uses.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("sheetName", 1);
        __fieldMap.put("extractHeader", 2);
        __fieldMap.put("hasMergedCells", 3);
    }
    
}
