/*
 * Carries a choice of HTTP log parser and an optional custom parser string, and serves as its own
 * protostuff schema while also extending FileFormat. writeTo writes logParser as its enum number
 * in field 1 and customParser as a string in field 2, each only when it is non-null. mergeFrom
 * reads fields until number 0 and overwrites each field it sees. Java serialization reuses the
 * same schema through GraphIOUtil's delimited graph format.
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
 * Protostuff for message <code>HttpLogFileConfig</code>
 */
@SuppressWarnings("unused")
public final class HttpLogFileConfig extends FileFormat
    implements Externalizable, Message<HttpLogFileConfig>, Schema<HttpLogFileConfig>
{

    /**
     * Shared instance that doubles as the schema; it is the same object getDefaultInstance
     * returns.
     */
    public static Schema<HttpLogFileConfig> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static HttpLogFileConfig getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final HttpLogFileConfig DEFAULT_INSTANCE = new HttpLogFileConfig();

    


    private HttpLogParser logParser;
    /**
     * Read and written independently of logParser: nothing here requires it to be set when
     * logParser is CUSTOM, or to be empty otherwise.
     */
    private String customParser;
    
    public HttpLogFileConfig()
    {
        
    }

    // getters and setters

    // logParser
    public HttpLogParser getLogParser()
    {
        return logParser;
    }


    public HttpLogFileConfig setLogParser(HttpLogParser logParser)
    {
        this.logParser = logParser;
        return this;
    }

    // customParser
    public String getCustomParser()
    {
        return customParser;
    }


    public HttpLogFileConfig setCustomParser(String customParser)
    {
        this.customParser = customParser;
        return this;
    }
    

    // java serialization

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Merges into this object, so fields absent from the stream keep their current values.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }


    // message method

    public Schema<HttpLogFileConfig> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public HttpLogFileConfig newMessage()
    {
        return new HttpLogFileConfig();
    }

    @Override
    public Class<HttpLogFileConfig> typeClass()
    {
        return HttpLogFileConfig.class;
    }

    @Override
    public String messageName()
    {
        return HttpLogFileConfig.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return HttpLogFileConfig.class.getName();
    }

    @Override
    public boolean isInitialized(HttpLogFileConfig message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, HttpLogFileConfig message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The wire value is mapped back with HttpLogParser.valueOf: 2 gives CUSTOM,
                    // while a number outside 0 to 2 gives null and leaves logParser unset.
                    message.logParser = HttpLogParser.valueOf(input.readEnum());
                    break;
                case 2:
                    // If field 2 appears more than once, each one overwrites the earlier value, so
                    // the last one in the stream wins.
                    message.customParser = input.readString();
                    break;
                default:
                    // Skips fields this schema does not know, so reads still succeed on input that
                    // carries extra fields.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, HttpLogFileConfig message) throws IOException
    {
        // Writes the enum's number rather than its name, so EXTENDED goes out as 1; renaming a
        // constant keeps the wire format, but renumbering one changes it.
        if(message.logParser != null)
             output.writeEnum(1, message.logParser.number, false);

        if(message.customParser != null)
            output.writeString(2, message.customParser, false);

    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "logParser";
            case 2: return "customParser";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // Names that are not mapped yield 0, which mergeFrom uses as its end marker.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("logParser", 1);
        __fieldMap.put("customParser", 2);
    }


  @Override
  public boolean equals(Object obj){
    if(this == obj){
      return true;
    }
    if(obj == null || getClass() != obj.getClass()){
      return false;
    }

    HttpLogFileConfig that = (HttpLogFileConfig) obj;
    // Compares only the two fields declared here; no state from FileFormat enters equals or
    // hashCode.
    return Objects.equals(this.logParser, that.logParser) &&
           Objects.equals(this.customParser, that.customParser);
  }

  @Override
  public int hashCode(){
    return Objects.hash(logParser, customParser);
  }

  @Override
  public String toString() {
    return  "HttpLogFileConfig{"
          + "logParser=" + logParser + ", "
          + "customParser=" + customParser
          + '}';
  }
}
