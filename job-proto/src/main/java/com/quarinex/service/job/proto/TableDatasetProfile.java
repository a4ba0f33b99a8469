/*
 * Wraps a required CommonDatasetProfile and an optional pushdown query string as one protostuff
 * message that is its own schema, with a shared DEFAULT_INSTANCE returned both as the schema and
 * as the default instance. The nested profile is written and merged through CommonDatasetProfile's
 * schema under field 1, and the query as a plain string under field 2. isInitialized and writeTo
 * both insist on the profile: a message without one is reported uninitialized and cannot be
 * written. Java serialization reuses the same schema through GraphIOUtil.
 */
package com.quarinex.service.job.proto;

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
import java.util.HashMap;
import java.util.Objects;

public final class TableDatasetProfile implements Externalizable, Message<TableDatasetProfile>, Schema<TableDatasetProfile>
{

  public static Schema<TableDatasetProfile> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static TableDatasetProfile getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Built with the no-argument constructor, so the shared default lacks the required profile and
   * isInitialized reports false for it.
   */
  static final TableDatasetProfile DEFAULT_INSTANCE = new TableDatasetProfile();

  

  private CommonDatasetProfile datasetProfile;
  private String pushdownQuery;

  public TableDatasetProfile()
  {
    
  }
  
  /**
   * Sets only the required field and leaves the query null, so writeTo leaves it out.
   */
  public TableDatasetProfile(CommonDatasetProfile datasetProfile)
  {
    this.datasetProfile = datasetProfile;
  }

  // getters and setters

  // datasetProfile

  public CommonDatasetProfile getDatasetProfile()
  {
    return datasetProfile;
  }


  public TableDatasetProfile setDatasetProfile(CommonDatasetProfile datasetProfile)
  {
    this.datasetProfile = datasetProfile;
    return this;
  }

  // pushdownQuery

  public String getPushdownQuery()
  {
    return pushdownQuery;
  }


  public TableDatasetProfile setPushdownQuery(String pushdownQuery)
  {
    this.pushdownQuery = pushdownQuery;
    return this;
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null || getClass() != obj.getClass())
    {
      return false;
    }

    final TableDatasetProfile that = (TableDatasetProfile) obj;
    return Objects.equals(this.datasetProfile, that.datasetProfile) && 
        Objects.equals(this.pushdownQuery, that.pushdownQuery);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(datasetProfile, pushdownQuery);
  }

  @Override
  public String toString()
  {
    return "TableDatasetProfile{" +
      	     "datasetProfile=" + datasetProfile + 
      	", pushdownQuery=" + pushdownQuery + 
      	'}';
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

  // schema methods

  @Override
  public Schema<TableDatasetProfile> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public TableDatasetProfile newMessage()
  {
    return new TableDatasetProfile();
  }

  @Override
  public Class<TableDatasetProfile> typeClass()
  {
    return TableDatasetProfile.class;
  }

  @Override
  public String messageName()
  {
    return TableDatasetProfile.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return TableDatasetProfile.class.getName();
  }

  @Override
  public boolean isInitialized(TableDatasetProfile message)
  {
    // Only the profile is required; a null query does not change this result.
    return message.datasetProfile != null;
  }

  @Override
  public void mergeFrom(Input input, TableDatasetProfile message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // The current nested value is handed to mergeObject so that a repeated field 1 is merged
          // into it rather than replacing it.
          message.datasetProfile = input.mergeObject(message.datasetProfile, CommonDatasetProfile.getSchema());
          break;

        case 2:
          message.pushdownQuery = input.readString();
          break;
        default:
          input.handleUnknownField(number, this);
      }   
    }
  }


  @Override
  public void writeTo(Output output, TableDatasetProfile message) throws IOException
  {
    // Checked before anything is written, so a message without a profile throws
    // UninitializedMessageException before this method writes any of its fields.
    if(message.datasetProfile == null)
        throw new UninitializedMessageException(message);
    output.writeObject(1, message.datasetProfile, CommonDatasetProfile.getSchema(), false);


    // The optional query is left out when null, so it reads back as null.
    if(message.pushdownQuery != null)
         output.writeString(2, message.pushdownQuery, false);

  }

  @Override
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "datasetProfile";
      case 2: return "pushdownQuery";
      default: return null;
    }
  }

  @Override
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // Returns 0 for names outside the map, the same number that ends mergeFrom's loop.
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("datasetProfile", 1);
    __fieldMap.put("pushdownQuery", 2);
  }
  
}
