/*
 * Records one attempt at running a job and serializes it with protostuff, with the class acting as
 * its own schema. The record holds the attempt's state and reason, nested info, stats and details
 * messages, an id, the executing node endpoint and raw acceleration bytes. mergeFrom and writeTo
 * share field numbers 1 to 8. Enums travel as their numbers, and nested messages go through their
 * own schemas. No field is required, so isInitialized returns true and writeTo accepts any mix of
 * nulls. The Externalizable hooks route Java serialization through the same two methods.
 */
package com.quarinex.service.job.proto;

import com.quarinex.exec.proto.beans.NodeEndpoint;
import com.quarinex.proto.model.attempts.AttemptReason;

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

public final class JobAttempt implements Externalizable, Message<JobAttempt>, Schema<JobAttempt>
{

    public static Schema<JobAttempt> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static JobAttempt getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema object returned by getSchema and cachedSchema; the schema methods read and
     * write only the message passed to them.
     */
    static final JobAttempt DEFAULT_INSTANCE = new JobAttempt();

    /**
     * Each field stays null until it is set or read, and writeTo omits null fields entirely.
     */
    private JobState state;
    private JobInfo info;
    private JobStats stats;
    private JobDetails details;
    private AttemptReason reason;
    private String attemptId;
    private NodeEndpoint endpoint;
    /**
     * Raw bytes kept as a protostuff ByteString and written as a bytes field; their content is not
     * interpreted here.
     */
    private ByteString accelerationDetails;

    /**
     * Public no-argument constructor required for Externalizable deserialization, which then calls
     * readExternal.
     */
    public JobAttempt()
    {

    }

    // getters and setters

    // state

    public JobState getState()
    {
        return state;
    }

    public JobAttempt setState(JobState state)
    {
        this.state = state;
        return this;
    }

    // info

    public JobInfo getInfo()
    {
        return info;
    }

    public JobAttempt setInfo(JobInfo info)
    {
        this.info = info;
        return this;
    }

    // stats

    public JobStats getStats()
    {
        return stats;
    }

    public JobAttempt setStats(JobStats stats)
    {
        this.stats = stats;
        return this;
    }

    // details

    public JobDetails getDetails()
    {
        return details;
    }

    public JobAttempt setDetails(JobDetails details)
    {
        this.details = details;
        return this;
    }

    // reason

    public AttemptReason getReason()
    {
        return reason;
    }

    public JobAttempt setReason(AttemptReason reason)
    {
        this.reason = reason;
        return this;
    }

    // attemptId

    public String getAttemptId()
    {
        return attemptId;
    }

    public JobAttempt setAttemptId(String attemptId)
    {
        this.attemptId = attemptId;
        return this;
    }

    // endpoint

    public NodeEndpoint getEndpoint()
    {
        return endpoint;
    }

    public JobAttempt setEndpoint(NodeEndpoint endpoint)
    {
        this.endpoint = endpoint;
        return this;
    }

    // accelerationDetails

    public ByteString getAccelerationDetails()
    {
        return accelerationDetails;
    }

    public JobAttempt setAccelerationDetails(ByteString accelerationDetails)
    {
        this.accelerationDetails = accelerationDetails;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed message and merges it into this instance, so a stream written by
        // writeExternal restores every field that was set.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<JobAttempt> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public JobAttempt newMessage()
    {
        return new JobAttempt();
    }

    public Class<JobAttempt> typeClass()
    {
        return JobAttempt.class;
    }

    public String messageName()
    {
        return JobAttempt.class.getSimpleName();
    }

    public String messageFullName()
    {
        return JobAttempt.class.getName();
    }

    public boolean isInitialized(JobAttempt message)
    {
        // No field is required, so the check that runs before writing passes for any instance.
        return true;
    }

    public void mergeFrom(Input input, JobAttempt message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Enums arrive as integers and are mapped back through JobState.valueOf;
                    // writeTo sends state.number, so both sides must use the same numbering.
                    message.state = JobState.valueOf(input.readEnum());
                    break;
                case 2:
                    // mergeObject merges into the existing nested message when present, so a
                    // partial update to info keeps that message's other values instead of
                    // replacing the whole object.
                    message.info = input.mergeObject(message.info, JobInfo.getSchema());
                    break;

                case 3:
                    message.stats = input.mergeObject(message.stats, JobStats.getSchema());
                    break;

                case 4:
                    message.details = input.mergeObject(message.details, JobDetails.getSchema());
                    break;

                case 5:
                    // Same numeric mapping as state, through AttemptReason.valueOf on reading and
                    // reason.number on writing.
                    message.reason = AttemptReason.valueOf(input.readEnum());
                    break;
                case 6:
                    message.attemptId = input.readString();
                    break;
                case 7:
                    message.endpoint = input.mergeObject(message.endpoint, NodeEndpoint.getSchema());
                    break;

                case 8:
                    // Read bytes replace any earlier value rather than being appended.
                    message.accelerationDetails = input.readBytes();
                    break;
                default:
                    // Numbers other than 1 to 8 are handed to handleUnknownField instead of ending
                    // the loop; only 0 ends it.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, JobAttempt message) throws IOException
    {
        // Each field is written only when non-null, in field-number order, and the false flag
        // marks it as a single, non-repeated value.
        if(message.state != null)
             output.writeEnum(1, message.state.number, false);

        if(message.info != null)
            output.writeObject(2, message.info, JobInfo.getSchema(), false);


        if(message.stats != null)
            output.writeObject(3, message.stats, JobStats.getSchema(), false);


        if(message.details != null)
            output.writeObject(4, message.details, JobDetails.getSchema(), false);

        if(message.reason != null)
            output.writeEnum(5, message.reason.number, false);

        if(message.attemptId != null)
            output.writeString(6, message.attemptId, false);


        if(message.endpoint != null)
            output.writeObject(7, message.endpoint, NodeEndpoint.getSchema(), false);

        if(message.accelerationDetails != null)
            output.writeBytes(8, message.accelerationDetails, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "state";
            case 2: return "info";
            case 3: return "stats";
            case 4: return "details";
            case 5: return "reason";
            case 6: return "attemptId";
            case 7: return "endpoint";
            case 8: return "accelerationDetails";
            default: return null;
        }
    }

    /**
     * Returns 0 for unknown names, which is also the value mergeFrom stops on, never a real field.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table that must match getFieldName, mergeFrom and writeTo; changing a number
     * sends data written earlier to handleUnknownField on reading.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("state", 1);
        __fieldMap.put("info", 2);
        __fieldMap.put("stats", 3);
        __fieldMap.put("details", 4);
        __fieldMap.put("reason", 5);
        __fieldMap.put("attemptId", 6);
        __fieldMap.put("endpoint", 7);
        __fieldMap.put("accelerationDetails", 8);
    }

    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if(obj == null || getClass() != obj.getClass()) {
        return false;
      }

      JobAttempt that = (JobAttempt) obj;
      // All eight fields take part in both equality and hashing, so equal attempts produce the
      // same hash code.
      return Objects.equals(state, that.state)
          && Objects.equals(info, that.info)
          && Objects.equals(stats, that.stats)
          && Objects.equals(details, that.details)
          && Objects.equals(reason, that.reason)
          && Objects.equals(attemptId, that.attemptId)
          && Objects.equals(endpoint, that.endpoint)
          && Objects.equals(accelerationDetails, that.accelerationDetails);
    }

    @Override
    public int hashCode() {
      return Objects.hash(
          state,
          info,
          stats,
          details,
          reason,
          attemptId,
          endpoint,
          accelerationDetails
      );
    }

    @Override
    public String toString() {
      // Unset fields print as null, and nested messages print through their own toString.
      return "JobAttempt{"
          + "state=" + state
          + ", info=" + info
          + ", stats=" + stats
          + ", details=" + details
          + ", reason=" + reason
          + ", attemptId=" + attemptId
          + ", endpoint=" + endpoint
          + ", accelerationDetails=" + accelerationDetails
          + '}';
    }

}
