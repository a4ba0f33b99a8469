/*
 * Holds per-job numbers (plans considered, planning time, client wait, data volume, output
 * records, peak memory) and three lists of nested records, and serializes them with protostuff.
 * The class is its own Schema. The shared DEFAULT_INSTANCE returned by getSchema and cachedSchema
 * drives mergeFrom and writeTo, which map the fields to tags 1 to 9. readExternal and
 * writeExternal reuse that same schema so Java serialization produces the protostuff format
 * through GraphIOUtil. Every field is a nullable boxed value or list, and null means the field is
 * absent on the wire.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class JobDetails implements Externalizable, Message<JobDetails>, Schema<JobDetails>
{

  public static Schema<JobDetails> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static JobDetails getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared instance that holds no job data. It serves as the schema object for this type and for
   * every nested writeObject and mergeObject call that names JobDetails.
   */
  static final JobDetails DEFAULT_INSTANCE = new JobDetails();
    

  private Integer plansConsidered;
  private Long timeSpentInPlanning;
  private Long waitInClient;
  private Long dataVolume;
  private Long outputRecords;
  private Long peakMemory;
  /**
   * List fields stay null until set or until mergeFrom reads an element for their tag.
   */
  private List<TableDatasetProfile> tableDatasetProfiles;
  private List<FileSystemDatasetProfile> fsDatasetProfiles;
  private List<TopOperation> topOperations;

  public JobDetails()
  {
    
  }

  // getters and setters

  // plansConsidered

  public Integer getPlansConsidered()
  {
    return plansConsidered;
  }


  public JobDetails setPlansConsidered(Integer plansConsidered)
  {
    this.plansConsidered = plansConsidered;
    return this;
  }

  // timeSpentInPlanning

  public Long getTimeSpentInPlanning()
  {
    return timeSpentInPlanning;
  }


  public JobDetails setTimeSpentInPlanning(Long timeSpentInPlanning)
  {
    this.timeSpentInPlanning = timeSpentInPlanning;
    return this;
  }

  // waitInClient

  public Long getWaitInClient()
  {
    return waitInClient;
  }


  public JobDetails setWaitInClient(Long waitInClient)
  {
    this.waitInClient = waitInClient;
    return this;
  }

  // dataVolume

  public Long getDataVolume()
  {
    return dataVolume;
  }


  public JobDetails setDataVolume(Long dataVolume)
  {
    this.dataVolume = dataVolume;
    return this;
  }

  // outputRecords

  public Long getOutputRecords()
  {
    return outputRecords;
  }


  public JobDetails setOutputRecords(Long outputRecords)
  {
    this.outputRecords = outputRecords;
    return this;
  }

  // peakMemory

  public Long getPeakMemory()
  {
    return peakMemory;
  }


  public JobDetails setPeakMemory(Long peakMemory)
  {
    this.peakMemory = peakMemory;
    return this;
  }

  // tableDatasetProfiles

  public List<TableDatasetProfile> getTableDatasetProfilesList()
  {
    return tableDatasetProfiles;
  }


  /**
   * Stores the caller's list reference without copying it, so later changes to that list show up
   * in this message. The same holds for the other list setters.
   */
  public JobDetails setTableDatasetProfilesList(List<TableDatasetProfile> tableDatasetProfiles)
  {
    this.tableDatasetProfiles = tableDatasetProfiles;
    return this;
  }

  // fsDatasetProfiles

  public List<FileSystemDatasetProfile> getFsDatasetProfilesList()
  {
    return fsDatasetProfiles;
  }


  public JobDetails setFsDatasetProfilesList(List<FileSystemDatasetProfile> fsDatasetProfiles)
  {
    this.fsDatasetProfiles = fsDatasetProfiles;
    return this;
  }

  // topOperations

  public List<TopOperation> getTopOperationsList()
  {
    return topOperations;
  }


  public JobDetails setTopOperationsList(List<TopOperation> topOperations)
  {
    this.topOperations = topOperations;
    return this;
  }

  @Override
  public boolean equals(Object obj)
  {
    if(this == obj) return true;
    if(obj == null || getClass() != obj.getClass()) return false;
    JobDetails that = (JobDetails) obj;
    // Lists compare element by element in order, so the same profiles in a different order make
    // two messages unequal.
    return 
        Objects.equals(this.plansConsidered, that.plansConsidered) &&
            Objects.equals(this.timeSpentInPlanning, that.timeSpentInPlanning) &&
            Objects.equals(this.waitInClient, that.waitInClient) &&
            Objects.equals(this.dataVolume, that.dataVolume) &&
            Objects.equals(this.outputRecords, that.outputRecords) &&
            Objects.equals(this.peakMemory, that.peakMemory) &&
            Objects.equals(this.tableDatasetProfiles, that.tableDatasetProfiles) &&
            Objects.equals(this.fsDatasetProfiles, that.fsDatasetProfiles) &&
            Objects.equals(this.topOperations, that.topOperations);
  }

  @Override
  public int hashCode()
  {
    // Hashes the same fields that equals compares, which keeps the two consistent. Mutating a held
    // list after this object is placed in a hash-based collection changes its hash.
    return Objects.hash(
        plansConsidered,
        timeSpentInPlanning,
        waitInClient,
        dataVolume,
        outputRecords,
        peakMemory,
        tableDatasetProfiles,
        fsDatasetProfiles,
        topOperations
    );
  }

  @Override
  public String toString()
  {
    return "JobDetails{plansConsidered=" + plansConsidered + ", timeSpentInPlanning="
      + timeSpentInPlanning + ", waitInClient=" + waitInClient + ", dataVolume=" + dataVolume
      + ", outputRecords=" + outputRecords + ", peakMemory=" + peakMemory
      + ", tableDatasetProfiles=" + tableDatasetProfiles + ", fsDatasetProfiles="
      + fsDatasetProfiles + ", topOperations=" + topOperations + '}';
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException
  {
    // Reads a length-prefixed message from the stream into this object, using this object as its
    // own schema. GraphIOUtil also tracks references so that shared objects within the graph are
    // restored as shared.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Writes the graph form with a length prefix, matching what readExternal expects.
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<JobDetails> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public JobDetails newMessage()
  {
    // Returns a fresh, empty instance, which protostuff uses when it has to build a JobDetails
    // itself.
    return new JobDetails();
  }

  public Class<JobDetails> typeClass()
  {
    return JobDetails.class;
  }

  public String messageName()
  {
    return JobDetails.class.getSimpleName();
  }

  public String messageFullName()
  {
    return JobDetails.class.getName();
  }

  public boolean isInitialized(JobDetails message)
  {
    // No field is required, so any combination of nulls counts as complete.
    return true;
  }

  public void mergeFrom(Input input, JobDetails message) throws IOException
  {
    // readFieldNumber returns 0 at the end of the message, and case 0 turns that into the loop's
    // only exit.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // Scalars are overwritten, so if a tag appears twice the last value wins.
          message.plansConsidered = input.readInt32();
          break;
        case 2:
          message.timeSpentInPlanning = input.readInt64();
          break;
        case 3:
          message.waitInClient = input.readInt64();
          break;
        case 4:
          message.dataVolume = input.readInt64();
          break;
        case 5:
          message.outputRecords = input.readInt64();
          break;
        case 6:
          message.peakMemory = input.readInt64();
          break;
        case 7:
          // The list is created lazily and then appended to. Merging into a message that already
          // holds elements adds to them rather than replacing them.
          if(message.tableDatasetProfiles == null)
            message.tableDatasetProfiles = new ArrayList<TableDatasetProfile>();
          // A null target makes protostuff build a new element through the nested schema before
          // filling it.
          message.tableDatasetProfiles.add(input.mergeObject(null, TableDatasetProfile.getSchema()));
          break;

        case 8:
          if(message.fsDatasetProfiles == null)
            message.fsDatasetProfiles = new ArrayList<FileSystemDatasetProfile>();
          message.fsDatasetProfiles.add(input.mergeObject(null, FileSystemDatasetProfile.getSchema()));
          break;

        case 9:
          if(message.topOperations == null)
            message.topOperations = new ArrayList<TopOperation>();
          message.topOperations.add(input.mergeObject(null, TopOperation.getSchema()));
          break;

        default:
          // Unrecognized tags go to the input's unknown-field handling instead of causing an
          // error, so extra fields in a payload do not stop parsing.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, JobDetails message) throws IOException
  {
    // The false flag marks a single-valued field. Null scalars are skipped entirely, so they read
    // back as null.
    if(message.plansConsidered != null)
      output.writeInt32(1, message.plansConsidered, false);

    if(message.timeSpentInPlanning != null)
      output.writeInt64(2, message.timeSpentInPlanning, false);

    if(message.waitInClient != null)
      output.writeInt64(3, message.waitInClient, false);

    if(message.dataVolume != null)
      output.writeInt64(4, message.dataVolume, false);

    if(message.outputRecords != null)
      output.writeInt64(5, message.outputRecords, false);

    if(message.peakMemory != null)
      output.writeInt64(6, message.peakMemory, false);

    // Each element is written as its own tag 7 entry. An empty list writes nothing and reads back
    // as null, not as an empty list. A list of [a, null, b] reads back as [a, b] because null
    // elements are skipped.
    if(message.tableDatasetProfiles != null)
    {
      for(TableDatasetProfile tableDatasetProfiles : message.tableDatasetProfiles)
      {
        if(tableDatasetProfiles != null)
          output.writeObject(7, tableDatasetProfiles, TableDatasetProfile.getSchema(), true);
      }
    }

    if(message.fsDatasetProfiles != null)
    {
      for(FileSystemDatasetProfile fsDatasetProfiles : message.fsDatasetProfiles)
      {
        if(fsDatasetProfiles != null)
          output.writeObject(8, fsDatasetProfiles, FileSystemDatasetProfile.getSchema(), true);
      }
    }

    if(message.topOperations != null)
    {
      for(TopOperation topOperations : message.topOperations)
      {
        if(topOperations != null)
          output.writeObject(9, topOperations, TopOperation.getSchema(), true);
      }
    }
  }





  /**
   * Reverse of __fieldMap, returning null for any number outside 1 to 9.
   */
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "plansConsidered";
      case 2: return "timeSpentInPlanning";
      case 3: return "waitInClient";
      case 4: return "dataVolume";
      case 5: return "outputRecords";
      case 6: return "peakMemory";
      case 7: return "tableDatasetProfiles";
      case 8: return "fsDatasetProfiles";
      case 9: return "topOperations";
      default: return null;
    }
  }

  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // Unknown names give 0, the same value that marks end of message in mergeFrom. A null name
    // also gives 0, since HashMap accepts null lookups.
    return number == null ? 0 : number.intValue();
  }

  /**
   * Name-to-tag table that must stay in step with getFieldName and with the tag numbers used in
   * mergeFrom and writeTo. A mismatch would route fields to the wrong slot when protostuff
   * resolves fields by name.
   */
  private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static
  {
    __fieldMap.put("plansConsidered", 1);
    __fieldMap.put("timeSpentInPlanning", 2);
    __fieldMap.put("waitInClient", 3);
    __fieldMap.put("dataVolume", 4);
    __fieldMap.put("outputRecords", 5);
    __fieldMap.put("peakMemory", 6);
    __fieldMap.put("tableDatasetProfiles", 7);
    __fieldMap.put("fsDatasetProfiles", 8);
    __fieldMap.put("topOperations", 9);
  }

}
