/*
 * Holds where a job's results can be downloaded, a download id and a file name, and serializes
 * them with protostuff, with the class acting as its own schema. writeTo emits fields 1 and 2, and
 * mergeFrom reads them back into an instance. The Externalizable hooks send Java serialization
 * through those same two methods. The shared DEFAULT_INSTANCE is what getSchema and cachedSchema
 * hand out, so the schema methods work on the message passed to them rather than on their own
 * fields.
 */
package com.quarinex.service.job.proto;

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
 * Information about location of the job results for download.
 */
public final class DownloadInfo implements Externalizable, Message<DownloadInfo>, Schema<DownloadInfo>
{

    public static Schema<DownloadInfo> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static DownloadInfo getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves as the schema object for every DownloadInfo; mergeFrom and writeTo never touch its
     * own fields, only those of their message argument.
     */
    static final DownloadInfo DEFAULT_INSTANCE = new DownloadInfo();

    private String downloadId;

    private String fileName;

    /**
     * Java deserialization of an Externalizable builds the object through this public no-argument
     * constructor and then calls readExternal, so the constructor must stay.
     */
    public DownloadInfo()
    {

    }

    // getters and setters

    // downloadId

    public String getDownloadId()
    {
        return downloadId;
    }

    public DownloadInfo setDownloadId(String downloadId)
    {
        this.downloadId = downloadId;
        // Returning this lets calls chain, as in new
        // DownloadInfo().setDownloadId(id).setFileName(name).
        return this;
    }

    // fileName

    public String getFileName()
    {
        return fileName;
    }

    public DownloadInfo setFileName(String fileName)
    {
        this.fileName = fileName;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-prefixed protostuff message from the stream and merges its fields into
        // this instance, with this instance also serving as the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DownloadInfo> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public DownloadInfo newMessage()
    {
        return new DownloadInfo();
    }

    public Class<DownloadInfo> typeClass()
    {
        return DownloadInfo.class;
    }

    public String messageName()
    {
        return DownloadInfo.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DownloadInfo.class.getName();
    }

    public boolean isInitialized(DownloadInfo message)
    {
        return true;
    }

    public void mergeFrom(Input input, DownloadInfo message) throws IOException
    {
        // readFieldNumber yields 0 once the message ends, which returns. Each known number
        // overwrites its field, so a repeated tag keeps the last value. Numbers other than 1 and 2
        // go to handleUnknownField instead of ending the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.downloadId = input.readString();
                    break;
                case 2:
                    message.fileName = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, DownloadInfo message) throws IOException
    {
        // Null fields are skipped, so an unset value reads back as null; the false flag marks each
        // one as a single, non-repeated field.
        if(message.downloadId != null)
            output.writeString(1, message.downloadId, false);

        if(message.fileName != null)
            output.writeString(2, message.fileName, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "downloadId";
            case 2: return "fileName";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, which is no field number here and is the same value mergeFrom
        // treats as the end of input.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("downloadId", 1);
        __fieldMap.put("fileName", 2);
    }
    
    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if(obj == null || getClass() != obj.getClass()) {
        return false;
      }

      DownloadInfo that = (DownloadInfo) obj;
      // equals and hashCode use exactly the same two fields, so equal messages hash alike; two
      // null fields compare equal.
      return Objects.equals(downloadId, that.downloadId)
          && Objects.equals(fileName, that.fileName);
    }

    @Override
    public int hashCode() {
      return Objects.hash(
          downloadId,
          fileName
      );
    }

    @Override
    public String toString() {
      return "DownloadInfo{"
          + "downloadId=" + downloadId
          + ", fileName=" + fileName
          + '}';
    }
}
