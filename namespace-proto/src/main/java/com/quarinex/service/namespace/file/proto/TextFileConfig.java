/*
 * Holds the parsing options for delimited text files: field and line delimiters, quote, comment
 * and escape strings, and header and first-line flags. The class acts as its own protostuff
 * message and schema. Every field starts at a DEFAULT_ constant, and each setter replaces one
 * field and returns this for chaining. Java serialization passes the instance itself as the schema
 * to GraphIOUtil, which calls writeTo to emit fields numbered 1 to 9 and mergeFrom to read them
 * back by the same numbers. writeTo leaves out fields that are null or still the exact DEFAULT_
 * object, so untouched defaults add nothing to the message.
 */
package com.quarinex.service.namespace.file.proto;

import com.quarinex.service.namespace.file.FileFormat;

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
import java.util.Objects;

public final class TextFileConfig extends FileFormat implements Externalizable, Message<TextFileConfig>, Schema<TextFileConfig>
{

    public static Schema<TextFileConfig> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static TextFileConfig getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }


    /**
     * Each default is one shared object. writeTo checks fields against these by reference, so
     * whether a field is sent depends on the object's identity, not only its value.
     */
    static final String DEFAULT_FIELD_DELIMITER = ByteString.stringDefaultValue(",");
    /**
     * new Boolean gives an object distinct from Boolean.FALSE. A false set by a caller is
     * autoboxed to Boolean.FALSE and so is not treated as default by writeTo.
     */
    static final Boolean DEFAULT_SKIP_FIRST_LINE = new Boolean(false);
    static final Boolean DEFAULT_EXTRACT_HEADER = new Boolean(false);
    static final String DEFAULT_QUOTE = ByteString.stringDefaultValue("\"");
    static final String DEFAULT_COMMENT = ByteString.stringDefaultValue("#");
    /**
     * Escape has its own constant, checked separately in writeTo, though it holds the same
     * double-quote character as quote.
     */
    static final String DEFAULT_ESCAPE = ByteString.stringDefaultValue("\"");
    /**
     * The default line delimiter is the two-character carriage return plus line feed sequence.
     */
    static final String DEFAULT_LINE_DELIMITER = ByteString.stringDefaultValue("\r\n");
    static final Boolean DEFAULT_AUTO_GENERATE_COLUMN_NAMES = new Boolean(true);
    static final Boolean DEFAULT_TRIM_HEADER = new Boolean(true);
    /**
     * This is built after the DEFAULT_ constants above are assigned, so every field of this
     * shared instance holds its default.
     */
    static final TextFileConfig DEFAULT_INSTANCE = new TextFileConfig();
    
    /**
     * Field initializers run for every instance, so each new TextFileConfig starts from these
     * defaults. This includes the one newMessage returns for decoding, and mergeFrom overwrites
     * only the fields present in the stream.
     */
    private String fieldDelimiter = DEFAULT_FIELD_DELIMITER;
    private Boolean skipFirstLine = DEFAULT_SKIP_FIRST_LINE;
    private Boolean extractHeader = DEFAULT_EXTRACT_HEADER;
    private String quote = DEFAULT_QUOTE;
    private String comment = DEFAULT_COMMENT;
    private String escape = DEFAULT_ESCAPE;
    private String lineDelimiter = DEFAULT_LINE_DELIMITER;
    private Boolean autoGenerateColumnNames = DEFAULT_AUTO_GENERATE_COLUMN_NAMES;
    private Boolean trimHeader = DEFAULT_TRIM_HEADER;

    public TextFileConfig()
    {
        
    }
    
    //getters

    public String getFieldDelimiter()
    {
        return fieldDelimiter;
    }

    public Boolean getSkipFirstLine()
    {
        return skipFirstLine;
    }

    public Boolean getExtractHeader()
    {
        return extractHeader;
    }

    public String getQuote()
    {
        return quote;
    }

    public String getComment()
    {
        return comment;
    }

    public String getEscape()
    {
        return escape;
    }

    public String getLineDelimiter()
    {
        return lineDelimiter;
    }

    public Boolean getAutoGenerateColumnNames()
    {
        return autoGenerateColumnNames;
    }

    public Boolean getTrimHeader()
    {
        return trimHeader;
    }
    
    //setters

    public TextFileConfig setFieldDelimiter(String fieldDelimiter)
    {
        this.fieldDelimiter = fieldDelimiter;
        return this;
    }

    public TextFileConfig setSkipFirstLine(Boolean skipFirstLine)
    {
        this.skipFirstLine = skipFirstLine;
        return this;
    }

    public TextFileConfig setExtractHeader(Boolean extractHeader)
    {
        this.extractHeader = extractHeader;
        return this;
    }

    public TextFileConfig setQuote(String quote)
    {
        this.quote = quote;
        return this;
    }

    public TextFileConfig setComment(String comment)
    {
        this.comment = comment;
        return this;
    }

    public TextFileConfig setEscape(String escape)
    {
        this.escape = escape;
        return this;
    }

    public TextFileConfig setLineDelimiter(String lineDelimiter)
    {
        this.lineDelimiter = lineDelimiter;
        return this;
    }

    public TextFileConfig setAutoGenerateColumnNames(Boolean autoGenerateColumnNames)
    {
        this.autoGenerateColumnNames = autoGenerateColumnNames;
        return this;
    }

    public TextFileConfig setTrimHeader(Boolean trimHeader)
    {
        this.trimHeader = trimHeader;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed message from the stream and merges it into this object's current
        // values, with this object also acting as the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length prefix followed by the fields that writeTo emits. For an all-default
        // instance that body is empty.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<TextFileConfig> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public TextFileConfig newMessage()
    {
        return new TextFileConfig();
    }

    public Class<TextFileConfig> typeClass()
    {
        return TextFileConfig.class;
    }

    public String messageName()
    {
        return TextFileConfig.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TextFileConfig.class.getName();
    }

    public boolean isInitialized(TextFileConfig message)
    {
        return true;
    }

    public void mergeFrom(Input input, TextFileConfig message) throws IOException
    {
        // The loop runs until readFieldNumber returns 0, which marks the end of the message. Each
        // case stores one field by its number in whatever order the stream gives them, and a
        // repeated number overwrites the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.fieldDelimiter = input.readString();
                    break;
                case 2:
                    // readBool yields a primitive that is autoboxed to Boolean.TRUE or
                    // Boolean.FALSE, never the DEFAULT_ object. A decoded false is therefore
                    // written again by writeTo.
                    message.skipFirstLine = input.readBool();
                    break;
                case 3:
                    message.extractHeader = input.readBool();
                    break;
                case 4:
                    message.quote = input.readString();
                    break;
                case 5:
                    message.comment = input.readString();
                    break;
                case 6:
                    message.escape = input.readString();
                    break;
                case 7:
                    message.lineDelimiter = input.readString();
                    break;
                case 8:
                    message.autoGenerateColumnNames = input.readBool();
                    break;
                case 9:
                    message.trimHeader = input.readBool();
                    break;
                default:
                    // Field numbers outside 1 to 9 are handed to the input rather than stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, TextFileConfig message) throws IOException
    {
        // Example: with fieldDelimiter left at DEFAULT_FIELD_DELIMITER, nothing goes out for field
        // 1; after setFieldDelimiter("\t"), field 1 is written holding a tab. A null field is also
        // omitted, and the reader's instance then keeps its default, so null does not survive a
        // round trip.
        if(message.fieldDelimiter != null && message.fieldDelimiter != DEFAULT_FIELD_DELIMITER)
            output.writeString(1, message.fieldDelimiter, false);

        // Boolean fields follow the same rule. After setSkipFirstLine(true), field 2 is written,
        // while the untouched default false is skipped.
        if(message.skipFirstLine != null && message.skipFirstLine != DEFAULT_SKIP_FIRST_LINE)
            output.writeBool(2, message.skipFirstLine, false);

        if(message.extractHeader != null && message.extractHeader != DEFAULT_EXTRACT_HEADER)
            output.writeBool(3, message.extractHeader, false);

        if(message.quote != null && message.quote != DEFAULT_QUOTE)
            output.writeString(4, message.quote, false);

        if(message.comment != null && message.comment != DEFAULT_COMMENT)
            output.writeString(5, message.comment, false);

        if(message.escape != null && message.escape != DEFAULT_ESCAPE)
            output.writeString(6, message.escape, false);

        if(message.lineDelimiter != null && message.lineDelimiter != DEFAULT_LINE_DELIMITER)
            output.writeString(7, message.lineDelimiter, false);

        if(message.autoGenerateColumnNames != null && message.autoGenerateColumnNames != DEFAULT_AUTO_GENERATE_COLUMN_NAMES)
            output.writeBool(8, message.autoGenerateColumnNames, false);

        if(message.trimHeader != null && message.trimHeader != DEFAULT_TRIM_HEADER)
            output.writeBool(9, message.trimHeader, false);
    }


    /**
     * Maps field numbers to the same names used as keys in __fieldMap. Both tables must stay in
     * step with the case numbers in mergeFrom and writeTo.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "fieldDelimiter";
            case 2: return "skipFirstLine";
            case 3: return "extractHeader";
            case 4: return "quote";
            case 5: return "comment";
            case 6: return "escape";
            case 7: return "lineDelimiter";
            case 8: return "autoGenerateColumnNames";
            case 9: return "trimHeader";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = TextFileConfig.__fieldMap.get(name);
        // Unknown names give 0, a number no field uses and the one mergeFrom treats as the end of
        // a message.
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Filled once in the static block below and only read afterwards, through getFieldNumber.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("fieldDelimiter", 1);
        __fieldMap.put("skipFirstLine", 2);
        __fieldMap.put("extractHeader", 3);
        __fieldMap.put("quote", 4);
        __fieldMap.put("comment", 5);
        __fieldMap.put("escape", 6);
        __fieldMap.put("lineDelimiter", 7);
        __fieldMap.put("autoGenerateColumnNames", 8);
        __fieldMap.put("trimHeader", 9);
    }
    
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }

      if (o == null || getClass() != o.getClass()) {
        return false;
      }

      TextFileConfig that = (TextFileConfig) o;

      // Compares field values, not object identity. Two instances with equal settings are equal
      // even when writeTo would send a field for one and skip it for the other.
      return Objects.equals(fieldDelimiter, that.fieldDelimiter)
          && Objects.equals(skipFirstLine, that.skipFirstLine)
          && Objects.equals(extractHeader, that.extractHeader)
          && Objects.equals(quote, that.quote)
          && Objects.equals(comment, that.comment)
          && Objects.equals(escape, that.escape)
          && Objects.equals(lineDelimiter, that.lineDelimiter)
          && Objects.equals(autoGenerateColumnNames, that.autoGenerateColumnNames)
          && Objects.equals(trimHeader, that.trimHeader);
    }

    @Override
    public int hashCode() {
      // Hashes the same nine fields that equals compares, so equal instances get equal hash codes.
      return Objects.hash(fieldDelimiter, skipFirstLine, extractHeader, quote,
        comment, escape, lineDelimiter, autoGenerateColumnNames, trimHeader);
    }

    @Override
    public String toString() {
      return "TextFileConfig{" +
        "fieldDelimiter=" + fieldDelimiter +
        ", skipFirstLine=" + skipFirstLine +
        ", extractHeader=" + extractHeader +
        ", quote=" + quote +
        ", comment=" + comment +
        ", escape=" + escape +
        ", lineDelimiter=" + lineDelimiter +
        ", autoGenerateColumnNames=" + autoGenerateColumnNames +
        ", trimHeader=" + trimHeader +
        '}';
    }

}
