/*
 * Holds the record of one job (id, SQL text, request and query type, user and client, timing,
 * dataset path and version, lineage lists, failure text and several nested summaries) and also
 * serves as its own protostuff schema. The class is message and schema at once: DEFAULT_INSTANCE
 * is handed out as the schema, and mergeFrom and writeTo read and write the fields of whichever
 * message they are passed, keyed by tag numbers 1 to 22. Java serialization goes through
 * readExternal and writeExternal into the same protostuff delimited format. Fields jobId, sql,
 * datasetVersion and queryType are required: isInitialized checks them, and writeTo throws when
 * one is null.
 */
package com.quarinex.service.job.proto;

import com.quarinex.exec.proto.beans.RequestType;
import com.quarinex.exec.store.easy.arrow.ArrowFileMetadata;
import com.quarinex.service.namespace.dataset.proto.FieldOrigin;
import com.quarinex.service.namespace.dataset.proto.ParentDataset;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Every field may be null, and each setter returns this so calls can be chained; setters store the
 * object passed in, so a list handed to a setter stays shared with the caller.
 */
public final class JobInfo implements Externalizable, Message<JobInfo>, Schema<JobInfo>{


  public static Schema<JobInfo> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static JobInfo getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; the Schema methods
   * only touch the message passed to them, so this one instance can drive every read and write.
   */
  static final JobInfo DEFAULT_INSTANCE = new JobInfo();
    

  /**
   * Required, tag 1; read as a nested message that merges into any existing value.
   */
  private JobId jobId;
  private String sql;
  private RequestType requestType;
  private String client;
  private String user;
  /**
   * startTime and finishTime are boxed so null can mean unset; they are written as int64 tags 6
   * and 7 only when non-null.
   */
  private Long startTime;
  private Long finishTime;
  /**
   * The repeated lists (datasetPath, parents, fieldOrigins, joins, resultMetadata, grandParents)
   * stay null until mergeFrom reads their first element, and writeTo never writes a null element.
   */
  private List<String> datasetPath;
  private String datasetVersion;
  private String space;
  private List<ParentDatasetInfo> parents;
  private QueryType queryType;
  private String appId;
  private String failureInfo;
  private List<FieldOrigin> fieldOrigins;
  private List<JoinInfo> joins;
  private List<ArrowFileMetadata> resultMetadata;
  private Acceleration acceleration;
  private List<ParentDataset> grandParents;
  private DownloadInfo downloadInfo;
  private String description;
  private MaterializationSummary materializationFor;

  /**
   * No-arg constructor needed by Externalizable and by newMessage; it leaves every field null, so
   * the result fails isInitialized until the four required fields are set.
   */
  public JobInfo()
  {
    
  }

  /**
   * Sets exactly the four fields that isInitialized checks and writeTo demands; everything else
   * stays null until a setter or mergeFrom fills it.
   */
  public JobInfo(
    JobId jobId,
    String sql,
    String datasetVersion,
    QueryType queryType
  )
  {
    this.jobId = jobId;
    this.sql = sql;
    this.datasetVersion = datasetVersion;
    this.queryType = queryType;
  }

  // getters and setters

  // jobId

  public JobId getJobId()
  {
    return jobId;
  }


  public JobInfo setJobId(JobId jobId)
  {
    this.jobId = jobId;
    return this;
  }

  // sql

  public String getSql()
  {
    return sql;
  }


  public JobInfo setSql(String sql)
  {
    this.sql = sql;
    return this;
  }

  // requestType

  public RequestType getRequestType()
  {
    return requestType;
  }


  public JobInfo setRequestType(RequestType requestType)
  {
    this.requestType = requestType;
    return this;
  }

  // client

  public String getClient()
  {
    return client;
  }


  public JobInfo setClient(String client)
  {
    this.client = client;
    return this;
  }

  // user

  public String getUser()
  {
    return user;
  }


  public JobInfo setUser(String user)
  {
    this.user = user;
    return this;
  }

  // startTime

  public Long getStartTime()
  {
    return startTime;
  }


  public JobInfo setStartTime(Long startTime)
  {
    this.startTime = startTime;
    return this;
  }

  // finishTime

  public Long getFinishTime()
  {
    return finishTime;
  }


  public JobInfo setFinishTime(Long finishTime)
  {
    this.finishTime = finishTime;
    return this;
  }

  // datasetPath

  public List<String> getDatasetPathList()
  {
    // Returns the stored list itself, so adding to it changes this message and what writeTo later
    // emits.
    return datasetPath;
  }


  public JobInfo setDatasetPathList(List<String> datasetPath)
  {
    this.datasetPath = datasetPath;
    return this;
  }

  // datasetVersion

  public String getDatasetVersion()
  {
    return datasetVersion;
  }


  public JobInfo setDatasetVersion(String datasetVersion)
  {
    this.datasetVersion = datasetVersion;
    return this;
  }

  // space

  public String getSpace()
  {
    return space;
  }


  public JobInfo setSpace(String space)
  {
    this.space = space;
    return this;
  }

  // parents

  public List<ParentDatasetInfo> getParentsList()
  {
    return parents;
  }


  public JobInfo setParentsList(List<ParentDatasetInfo> parents)
  {
    this.parents = parents;
    return this;
  }

  // queryType

  public QueryType getQueryType()
  {
    return queryType;
  }


  public JobInfo setQueryType(QueryType queryType)
  {
    this.queryType = queryType;
    return this;
  }

  // appId

  public String getAppId()
  {
    return appId;
  }


  public JobInfo setAppId(String appId)
  {
    this.appId = appId;
    return this;
  }

  // failureInfo

  public String getFailureInfo()
  {
    return failureInfo;
  }


  public JobInfo setFailureInfo(String failureInfo)
  {
    this.failureInfo = failureInfo;
    return this;
  }

  // fieldOrigins

  public List<FieldOrigin> getFieldOriginsList()
  {
    return fieldOrigins;
  }


  public JobInfo setFieldOriginsList(List<FieldOrigin> fieldOrigins)
  {
    this.fieldOrigins = fieldOrigins;
    return this;
  }

  // joins

  public List<JoinInfo> getJoinsList()
  {
    return joins;
  }


  public JobInfo setJoinsList(List<JoinInfo> joins)
  {
    this.joins = joins;
    return this;
  }

  // resultMetadata

  public List<ArrowFileMetadata> getResultMetadataList()
  {
    return resultMetadata;
  }


  public JobInfo setResultMetadataList(List<ArrowFileMetadata> resultMetadata)
  {
    this.resultMetadata = resultMetadata;
    return this;
  }

  // acceleration

  public Acceleration getAcceleration()
  {
    return acceleration;
  }


  public JobInfo setAcceleration(Acceleration acceleration)
  {
    this.acceleration = acceleration;
    return this;
  }

  // grandParents

  public List<ParentDataset> getGrandParentsList()
  {
    return grandParents;
  }


  public JobInfo setGrandParentsList(List<ParentDataset> grandParents)
  {
    this.grandParents = grandParents;
    return this;
  }

  // downloadInfo

  public DownloadInfo getDownloadInfo()
  {
    return downloadInfo;
  }


  public JobInfo setDownloadInfo(DownloadInfo downloadInfo)
  {
    this.downloadInfo = downloadInfo;
    return this;
  }

  // description

  public String getDescription()
  {
    return description;
  }


  public JobInfo setDescription(String description)
  {
    this.description = description;
    return this;
  }

  // materializationFor

  public MaterializationSummary getMaterializationFor()
  {
    return materializationFor;
  }


  public JobInfo setMaterializationFor(MaterializationSummary materializationFor)
  {
    this.materializationFor = materializationFor;
    return this;
  }

  /**
   * Compares all 22 fields with Objects.equals; lists compare element by element, so an empty list
   * and null are unequal, which matters because an empty list comes back as null after a write and
   * read.
   */
  @Override
  public boolean equals(Object obj)
  {
    if(this == obj) return true;
    if(obj == null) return false;
    if(getClass() != obj.getClass()) return false;

    JobInfo that = (JobInfo) obj;
    return Objects.equals(this.jobId, that.jobId) &&
           Objects.equals(this.sql, that.sql) &&
           Objects.equals(this.requestType, that.requestType) &&
           Objects.equals(this.client, that.client) &&
           Objects.equals(this.user, that.user) &&
           Objects.equals(this.startTime, that.startTime) &&
           Objects.equals(this.finishTime, that.finishTime) &&
           Objects.equals(this.datasetPath, that.datasetPath) &&
           Objects.equals(this.datasetVersion, that.datasetVersion) &&
           Objects.equals(this.space, that.space) &&
           Objects.equals(this.parents, that.parents) &&
           Objects.equals(this.queryType, that.queryType) &&
           Objects.equals(this.appId, that.appId) &&
           Objects.equals(this.failureInfo, that.failureInfo) &&
           Objects.equals(this.fieldOrigins, that.fieldOrigins) &&
           Objects.equals(this.joins, that.joins) &&
           Objects.equals(this.resultMetadata, that.resultMetadata) &&
           Objects.equals(this.acceleration, that.acceleration) &&
           Objects.equals(this.grandParents, that.grandParents) &&
           Objects.equals(this.downloadInfo, that.downloadInfo) &&
           Objects.equals(this.description, that.description) &&
           Objects.equals(this.materializationFor, that.materializationFor);
  }

  /**
   * Hashes the same 22 fields that equals compares, so equal messages always hash alike.
   */
  @Override
  public int hashCode()
  {
    return Objects.hash(
      jobId,
      sql,
      requestType,
      client,
      user,
      startTime,
      finishTime,
      datasetPath,
      datasetVersion,
      space,
      parents,
      queryType,
      appId,
      failureInfo,
      fieldOrigins,
      joins,
      resultMetadata,
      acceleration,
      grandParents,
      downloadInfo,
      description,
      materializationFor
    );
  }

  @Override
  public String toString()
  {
    return "JobInfo" + "{" +
      "jobId=" + jobId + 
      ", sql=" + sql + 
      ", requestType=" + requestType + 
      ", client=" + client + 
      ", user=" + user + 
      ", startTime=" + startTime + 
      ", finishTime=" + finishTime + 
      ", datasetPath=" + datasetPath + 
      ", datasetVersion=" + datasetVersion + 
      ", space=" + space + 
      ", parents=" + parents + 
      ", queryType=" + queryType + 
      ", appId=" + appId + 
      ", failureInfo=" + failureInfo + 
      ", fieldOrigins=" + fieldOrigins + 
      ", joins=" + joins + 
      ", resultMetadata=" + resultMetadata + 
      ", acceleration=" + acceleration + 
      ", grandParents=" + grandParents + 
      ", downloadInfo=" + downloadInfo + 
      ", description=" + description + 
      ", materializationFor=" + materializationFor + 
    '}';
  }
    

  /**
   * Java deserialization reads a length-delimited protostuff graph from the stream and merges it
   * into this instance, which is both the target and the schema.
   */
  public void readExternal(ObjectInput in) throws IOException
  {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  /**
   * Writes this message length-delimited through writeTo, so its required-field checks apply and
   * serialization fails with UninitializedMessageException when one of the four is missing.
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  public Schema<JobInfo> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public JobInfo newMessage()
  {
    return new JobInfo();
  }

  public Class<JobInfo> typeClass()
  {
    return JobInfo.class;
  }

  public String messageName()
  {
    return JobInfo.class.getSimpleName();
  }

  public String messageFullName()
  {
    return JobInfo.class.getName();
  }

  /**
   * True only when jobId, sql, datasetVersion and queryType are all non-null; the other 18 fields
   * may be absent.
   */
  public boolean isInitialized(JobInfo message)
  {
    return
      message.jobId != null
      && message.sql != null
      && message.datasetVersion != null
      && message.queryType != null
    ;
  }

  /**
   * Reads tag numbers until readFieldNumber returns 0, which ends the message. Strings, int64 and
   * enum tags overwrite the field; singular nested messages merge into any existing value;
   * repeated tags append, so merging into a message whose lists already hold elements adds to them
   * rather than replacing them.
   */
  public void mergeFrom(Input input, JobInfo message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // Passing the current jobId lets a repeated tag 1 merge into the same object instead of
          // discarding the earlier one.
          message.jobId = input.mergeObject(message.jobId, JobId.getSchema());

          break;
        case 2:
          message.sql = input.readString();
          break;
        case 3:
          message.requestType = RequestType.valueOf(input.readEnum());
          break;
        case 4:
          message.client = input.readString();
          break;
        case 5:
          message.user = input.readString();
          break;
        case 6:
          message.startTime = input.readInt64();
          break;
        case 7:
          message.finishTime = input.readInt64();
          break;
        case 8:
          // Example: tags 8 "a" then 8 "b" read into a fresh message give datasetPath ["a", "b"];
          // merging the same bytes again into that message gives ["a", "b", "a", "b"].
          if(message.datasetPath == null)
            message.datasetPath = new ArrayList<String>();
          message.datasetPath.add(input.readString());
          break;
        case 9:
          message.datasetVersion = input.readString();
          break;
        case 10:
          message.space = input.readString();
          break;
        case 11:
          if(message.parents == null)
            message.parents = new ArrayList<ParentDatasetInfo>();
          // A null target makes the input build a new ParentDatasetInfo for each tag-11 entry; the
          // same pattern is used for tags 15, 16, 17 and 19.
          message.parents.add(input.mergeObject(null, ParentDatasetInfo.getSchema()));

          break;
        case 12:
          message.queryType = QueryType.valueOf(input.readEnum());
          break;
        case 13:
          message.appId = input.readString();
          break;
        case 14:
          message.failureInfo = input.readString();
          break;
        case 15:
          if(message.fieldOrigins == null)
            message.fieldOrigins = new ArrayList<FieldOrigin>();
          message.fieldOrigins.add(input.mergeObject(null, FieldOrigin.getSchema()));

          break;
        case 16:
          if(message.joins == null)
            message.joins = new ArrayList<JoinInfo>();
          message.joins.add(input.mergeObject(null, JoinInfo.getSchema()));

          break;
        case 17:
          if(message.resultMetadata == null)
            message.resultMetadata = new ArrayList<ArrowFileMetadata>();
          message.resultMetadata.add(input.mergeObject(null, ArrowFileMetadata.getSchema()));

          break;
        case 18:
          // Unlike the lists, acceleration, downloadInfo and materializationFor merge into the
          // existing object, so later tags update it field by field.
          message.acceleration = input.mergeObject(message.acceleration, Acceleration.getSchema());

          break;
        case 19:
          if(message.grandParents == null)
            message.grandParents = new ArrayList<ParentDataset>();
          message.grandParents.add(input.mergeObject(null, ParentDataset.getSchema()));

          break;
        case 20:
          message.downloadInfo = input.mergeObject(message.downloadInfo, DownloadInfo.getSchema());

          break;
        case 21:
          message.description = input.readString();
          break;
        case 22:
          message.materializationFor = input.mergeObject(message.materializationFor, MaterializationSummary.getSchema());

          break;
        default:
          // Any tag outside 1 to 22 goes to the input's unknown-field handling instead of being
          // assigned to a field.
          input.handleUnknownField(number, this);
      }   
    }
  }


  /**
   * Writes fields in ascending tag order; the last argument of each write call is the repeated
   * flag, true only inside the list loops. Required fields are checked where they fall in that
   * order, so a null datasetVersion throws only after tags 1 to 8 have already reached the output.
   */
  public void writeTo(Output output, JobInfo message) throws IOException
  {
    if(message.jobId == null)
      throw new UninitializedMessageException(message);
    output.writeObject(1, message.jobId, JobId.getSchema(), false);


    if(message.sql == null)
      throw new UninitializedMessageException(message);
    output.writeString(2, message.sql, false);

    // Optional fields are simply omitted when null, and mergeFrom then leaves them null on the
    // reading side.
    if(message.requestType != null)
         output.writeEnum(3, message.requestType.number, false);

    if(message.client != null)
      output.writeString(4, message.client, false);

    if(message.user != null)
      output.writeString(5, message.user, false);

    if(message.startTime != null)
      output.writeInt64(6, message.startTime, false);

    if(message.finishTime != null)
      output.writeInt64(7, message.finishTime, false);

    // Null elements are skipped and an empty list writes nothing: ["a", null] reads back as ["a"],
    // and [] reads back as null.
    if(message.datasetPath != null)
    {
      for(String datasetPath : message.datasetPath)
      {
        if(datasetPath != null)
          output.writeString(8, datasetPath, true);
      }
    }


    if(message.datasetVersion == null)
      throw new UninitializedMessageException(message);
    output.writeString(9, message.datasetVersion, false);

    if(message.space != null)
      output.writeString(10, message.space, false);

    if(message.parents != null)
    {
      for(ParentDatasetInfo parents : message.parents)
      {
        if(parents != null)
          output.writeObject(11, parents, ParentDatasetInfo.getSchema(), true);
      }
    }


    // queryType is checked only here, after tags 1 to 11 have been written.
    if(message.queryType == null)
      throw new UninitializedMessageException(message);
    output.writeEnum(12, message.queryType.number, false);

    if(message.appId != null)
      output.writeString(13, message.appId, false);

    if(message.failureInfo != null)
      output.writeString(14, message.failureInfo, false);

    if(message.fieldOrigins != null)
    {
      for(FieldOrigin fieldOrigins : message.fieldOrigins)
      {
        if(fieldOrigins != null)
          output.writeObject(15, fieldOrigins, FieldOrigin.getSchema(), true);
      }
    }


    if(message.joins != null)
    {
      for(JoinInfo joins : message.joins)
      {
        if(joins != null)
          output.writeObject(16, joins, JoinInfo.getSchema(), true);
      }
    }


    if(message.resultMetadata != null)
    {
      for(ArrowFileMetadata resultMetadata : message.resultMetadata)
      {
        if(resultMetadata != null)
          output.writeObject(17, resultMetadata, ArrowFileMetadata.getSchema(), true);
      }
    }


    // Optional nested messages are written once, not as repeated entries, and only when present.
    if(message.acceleration != null)
      output.writeObject(18, message.acceleration, Acceleration.getSchema(), false);


    if(message.grandParents != null)
    {
      for(ParentDataset grandParents : message.grandParents)
      {
        if(grandParents != null)
          output.writeObject(19, grandParents, ParentDataset.getSchema(), true);
      }
    }


    if(message.downloadInfo != null)
      output.writeObject(20, message.downloadInfo, DownloadInfo.getSchema(), false);


    if(message.description != null)
      output.writeString(21, message.description, false);

    if(message.materializationFor != null)
      output.writeObject(22, message.materializationFor, MaterializationSummary.getSchema(), false);

  }

  /**
   * Tag-to-name lookup matching __fieldMap in reverse; returns null for any tag outside 1 to 22.
   */
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "jobId";
      case 2: return "sql";
      case 3: return "requestType";
      case 4: return "client";
      case 5: return "user";
      case 6: return "startTime";
      case 7: return "finishTime";
      case 8: return "datasetPath";
      case 9: return "datasetVersion";
      case 10: return "space";
      case 11: return "parents";
      case 12: return "queryType";
      case 13: return "appId";
      case 14: return "failureInfo";
      case 15: return "fieldOrigins";
      case 16: return "joins";
      case 17: return "resultMetadata";
      case 18: return "acceleration";
      case 19: return "grandParents";
      case 20: return "downloadInfo";
      case 21: return "description";
      case 22: return "materializationFor";
      default: return null;
    }
  }

  /**
   * Example: "queryType" gives 12. An unknown name gives 0, which no field uses and which
   * mergeFrom treats as the end of the message.
   */
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  /**
   * Name-to-tag table filled once in the static block below; it must stay in step with
   * getFieldName, mergeFrom and writeTo whenever a field is added or renumbered.
   */
  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("jobId", 1);
    __fieldMap.put("sql", 2);
    __fieldMap.put("requestType", 3);
    __fieldMap.put("client", 4);
    __fieldMap.put("user", 5);
    __fieldMap.put("startTime", 6);
    __fieldMap.put("finishTime", 7);
    __fieldMap.put("datasetPath", 8);
    __fieldMap.put("datasetVersion", 9);
    __fieldMap.put("space", 10);
    __fieldMap.put("parents", 11);
    __fieldMap.put("queryType", 12);
    __fieldMap.put("appId", 13);
    __fieldMap.put("failureInfo", 14);
    __fieldMap.put("fieldOrigins", 15);
    __fieldMap.put("joins", 16);
    __fieldMap.put("resultMetadata", 17);
    __fieldMap.put("acceleration", 18);
    __fieldMap.put("grandParents", 19);
    __fieldMap.put("downloadInfo", 20);
    __fieldMap.put("description", 21);
    __fieldMap.put("materializationFor", 22);
  }
  
}
