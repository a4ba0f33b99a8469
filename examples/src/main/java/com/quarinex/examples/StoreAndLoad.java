/*
 * Writes three records of different types, a namespace source, a job attempt and an acceleration,
 * one after another to a single file as length-delimited protostuff messages. It then reads them
 * back and prints each with an equality check. Reading works only because the readAndCompare calls
 * follow the order of the writes: each read takes the next delimited record and decodes it with
 * the schema of the message passed in. One LinkedBuffer is shared by all writes and cleared after
 * each.
 */
package com.quarinex.examples;

import static java.util.Arrays.asList;

import com.quarinex.exec.proto.beans.RequestType;
import com.quarinex.service.accelerator.proto.Acceleration;
import com.quarinex.service.accelerator.proto.AccelerationId;
import com.quarinex.service.accelerator.proto.AccelerationMetrics;
import com.quarinex.service.accelerator.proto.AccelerationMode;
import com.quarinex.service.accelerator.proto.AccelerationState;
import com.quarinex.service.accelerator.proto.AccelerationType;
import com.quarinex.service.accelerator.proto.Layout;
import com.quarinex.service.accelerator.proto.LayoutContainer;
import com.quarinex.service.accelerator.proto.LayoutDetails;
import com.quarinex.service.accelerator.proto.LayoutField;
import com.quarinex.service.accelerator.proto.LayoutId;
import com.quarinex.service.accelerator.proto.LayoutType;
import com.quarinex.service.accelerator.proto.pipeline.AccelerationPipeline;
import com.quarinex.service.job.proto.JobAttempt;
import com.quarinex.service.job.proto.JobId;
import com.quarinex.service.job.proto.JobInfo;
import com.quarinex.service.job.proto.JobState;
import com.quarinex.service.job.proto.QueryType;
import com.quarinex.service.namespace.proto.EntityId;
import com.quarinex.service.namespace.proto.NameSpaceContainer;
import com.quarinex.service.namespace.source.proto.SourceConfig;
import com.quarinex.service.namespace.source.proto.SourceType;

import io.protostuff.LinkedBuffer;
import io.protostuff.Message;
import io.protostuff.ProtobufIOUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores one record of each part in the file named by the first argument, loads them back into
 * new messages, and prints each one with whether it equals the record written.
 */
public final class StoreAndLoad {

  /**
   * Exits with status 2 unless exactly one argument, the file path, is given.
   */
  public static void main(String[] args) throws IOException {
    if (args.length != 1) {
      System.err.println("usage: StoreAndLoad FILE");
      System.exit(2);
    }

    final NameSpaceContainer source = new NameSpaceContainer()
        .setType(NameSpaceContainer.Type.SOURCE)
        .setFullPathList(asList("lake"))
        .setSource(new SourceConfig().setId(new EntityId("source-1")).setType(SourceType.S3).setName("lake"));

    final JobAttempt attempt = new JobAttempt()
        .setState(JobState.COMPLETED)
        .setAttemptId("job-1/0")
        .setInfo(new JobInfo(new JobId("job-1"), "SELECT * FROM lake.orders", "0a1b2c", QueryType.UI_RUN)
            .setRequestType(RequestType.RUN_SQL).setUser("ana").setDatasetPathList(asList("lake", "orders")));

    final LayoutField day = new LayoutField("day", "DATE");
    // The pipeline is set because the accelerator tests assert that an acceleration without one is
    // refused, and writing it would throw UninitializedMessageException.
    final Acceleration acceleration = new Acceleration()
        .setId(new AccelerationId("acc-1"))
        .setType(AccelerationType.DATASET)
        .setState(AccelerationState.ENABLED)
        .setMode(AccelerationMode.AUTO)
        .setAggregationLayouts(new LayoutContainer().setType(LayoutType.AGGREGATION).setEnabled(true)
            .setLayoutList(asList(new Layout().setId(new LayoutId("agg-1")).setLayoutType(LayoutType.AGGREGATION)
                .setIncremental(false).setDetails(new LayoutDetails().setPartitionFieldList(asList(day))))))
        .setRawLayouts(new LayoutContainer().setType(LayoutType.RAW).setEnabled(false))
        .setMetrics(new AccelerationMetrics(0L))
        .setPipeline(new AccelerationPipeline().setState(AccelerationPipeline.State.DONE));

    final LinkedBuffer buffer = LinkedBuffer.allocate();
    // The output stream is closed before the same file is reopened for reading, so all three
    // records are in the file when reading starts.
    try (OutputStream out = new FileOutputStream(args[0])) {
      write(out, source, buffer);
      write(out, attempt, buffer);
      write(out, acceleration, buffer);
    }

    try (InputStream in = new FileInputStream(args[0])) {
      readAndCompare(in, source);
      readAndCompare(in, attempt);
      readAndCompare(in, acceleration);
    }
  }

  /**
   * Writes a length prefix before the message so that several records can follow one another in
   * one stream.
   */
  private static <T extends Message<T>> void write(OutputStream out, T message, LinkedBuffer buffer)
      throws IOException {
    ProtobufIOUtil.writeDelimitedTo(out, message, message.cachedSchema(), buffer);
    // protostuff expects a LinkedBuffer to be cleared between uses, so the next write starts from
    // an empty buffer.
    buffer.clear();
  }

  /** Reads the next record into a new message of the written one's type and prints it. */
  private static <T extends Message<T>> void readAndCompare(InputStream in, T written) throws IOException {
    // newMessage on the written record's schema gives a blank of the same type, so the record read
    // shares no state with the one written.
    final T read = written.cachedSchema().newMessage();
    // Reads the length prefix and then exactly that many bytes, leaving the stream at the start of
    // the next record.
    ProtobufIOUtil.mergeDelimitedFrom(in, read, written.cachedSchema());
    System.out.println(read);
    // Prints false if any field was lost or changed between writing and reading.
    System.out.println("equal to what was written: " + read.equals(written));
  }
}
