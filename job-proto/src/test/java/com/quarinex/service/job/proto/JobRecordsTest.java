/*
 * Checks that job records come back unchanged from protostuff's protobuf encoding and from Java
 * serialization. It also checks how records missing required fields or carrying unknown enum
 * numbers behave. The builders info, acceleration and result create a fresh, populated object tree
 * on each call, so a test can encode one copy and compare the result with another by equals.
 * roundTrip encodes with a message's cached schema and decodes into a new message from that same
 * schema.
 */
package com.quarinex.service.job.proto;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.quarinex.exec.proto.beans.NodeEndpoint;
import com.quarinex.exec.proto.beans.RequestType;
import com.quarinex.exec.store.easy.arrow.ArrowFileMetadata;
import com.quarinex.proto.model.attempts.AttemptReason;
import com.quarinex.service.job.proto.Acceleration.Substitution;
import com.quarinex.service.job.proto.Acceleration.Substitution.Identifier;
import com.quarinex.service.namespace.dataset.proto.DatasetType;
import com.quarinex.service.namespace.dataset.proto.FieldOrigin;
import com.quarinex.service.namespace.dataset.proto.Origin;
import com.quarinex.service.namespace.dataset.proto.ParentDataset;

import io.protostuff.ByteString;
import io.protostuff.LinkedBuffer;
import io.protostuff.Message;
import io.protostuff.ProtobufIOUtil;
import io.protostuff.ProtobufOutput;
import io.protostuff.Schema;
import io.protostuff.UninitializedMessageException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class JobRecordsTest {

  /** Writes the message with protostuff and reads it back into a new message. */
  private static <T extends Message<T>> T roundTrip(T message) throws IOException {
    // cachedSchema supplies the message's own schema (for JobId, the shared default instance), so
    // one schema drives both encoding and decoding.
    final Schema<T> schema = message.cachedSchema();
    // toByteArray runs the schema's writeTo, so a record missing a required field throws here, on
    // the write side.
    final byte[] bytes = ProtobufIOUtil.toByteArray(message, schema, LinkedBuffer.allocate());
    // Decoding into a fresh, empty message means any equality found afterwards came from the bytes
    // alone.
    final T read = schema.newMessage();
    ProtobufIOUtil.mergeFrom(bytes, read, schema);
    return read;
  }

  private static JobInfo info(String id) {
    // Fills nested lists, enums and sub-records so the round trip covers more than plain scalars.
    // The id also shapes the result file paths: info("job-1") yields /results/job-1/0.arrow and
    // /results/job-1/1.arrow.
    return new JobInfo(new JobId(id), "SELECT * FROM lake.orders", "0a1b2c", QueryType.UI_RUN)
        .setRequestType(RequestType.EXECUTE_PREPARED_STATEMENT)
        .setClient("web").setUser("ana").setStartTime(100L).setFinishTime(250L)
        .setDatasetPathList(asList("space", "orders_by_day"))
        .setSpace("space")
        .setParentsList(asList(new ParentDatasetInfo().setDatasetPathList(asList("lake", "orders"))
            .setType(DatasetType.PHYSICAL_DATASET)))
        .setFieldOriginsList(asList(new FieldOrigin("day").setOriginsList(asList(new Origin("day", false)))))
        .setJoinsList(asList(new JoinInfo().setJoinType(JoinType.LeftOuter).setDegreesOfSeparation(1)
            .setLeftTablePathList(asList("lake", "orders")).setRightTablePathList(asList("lake", "customers"))
            .setConditionsList(asList(new JoinConditionInfo().setColumnA("customer_id").setColumnB("id")
                .setTableAList(asList("lake", "orders")).setTableBList(asList("lake", "customers"))))))
        .setResultMetadataList(asList(new ArrowFileMetadata("/results/" + id + "/0.arrow").setRecordCount(500L),
            new ArrowFileMetadata("/results/" + id + "/1.arrow").setRecordCount(20L)))
        .setGrandParentsList(asList(new ParentDataset().setDatasetPathList(asList("lake")).setLevel(2)))
        .setDownloadInfo(new DownloadInfo().setDownloadId("d-1").setFileName("orders.csv"))
        .setDescription("orders by day")
        .setMaterializationFor(new MaterializationSummary().setAccelerationId("acc-1").setLayoutId("layout-1")
            .setLayoutVersion(3).setMaterializationId("m-1"));
  }

  private static Acceleration acceleration() {
    // Only the first substitution has a table path, so the encoding covers both a filled and an
    // absent list.
    return new Acceleration(12.5).setSubstitutionsList(asList(
        new Substitution(new Identifier("acc-1", "layout-1"), 100.0, 8.0).setTablePathList(asList("lake", "orders")),
        new Substitution(new Identifier("acc-2", "layout-2"), 40.0, 2.0)));
  }

  private static JobResult result() {
    // The same profile object is placed in both the table and the file system profiles below, so
    // it is encoded twice and both copies must decode equal.
    final CommonDatasetProfile profile = new CommonDatasetProfile()
        .setDatasetPathsList(asList(new DatasetPathUI().setDatasetPathList(asList("lake", "orders"))))
        .setBytesRead(4096L).setRecordsRead(100L).setParallelism(4).setLocality(0.5).setWaitOnSource(7L);
    final JobDetails details = new JobDetails().setPlansConsidered(3).setTimeSpentInPlanning(20L)
        .setWaitInClient(1L).setDataVolume(8192L).setOutputRecords(30L).setPeakMemory(1L << 20)
        .setTableDatasetProfilesList(asList(new TableDatasetProfile(profile).setPushdownQuery("SELECT 1")))
        .setFsDatasetProfilesList(asList(new FileSystemDatasetProfile().setDatasetProfile(profile)
            .setDataVolumeInBytes(2048L).setPercentageDataPruned(50).setPrunedPathsList(asList("/lake/orders/a"))))
        .setTopOperationsList(asList(new TopOperation(OperationType.Join, 0.75f),
            new TopOperation(OperationType.Reading, 0.25f)));
    // The first attempt has a port but no stats. The second adds acceleration, stats, details and
    // raw acceleration bytes, so the two attempts cover different sets of present fields.
    return new JobResult().setAttemptsList(asList(
        new JobAttempt().setState(JobState.FAILED).setInfo(info("job-1")).setReason(AttemptReason.NONE)
            .setAttemptId("job-1/0").setEndpoint(new NodeEndpoint("node-1").setPort(45678)),
        new JobAttempt().setState(JobState.COMPLETED).setInfo(info("job-1").setAcceleration(acceleration()))
            .setStats(new JobStats().setInputBytes(4096L).setOutputBytes(512L).setInputRecords(100L)
                .setOutputRecords(30L))
            .setDetails(details).setReason(AttemptReason.OUT_OF_MEMORY).setAttemptId("job-1/1")
            .setEndpoint(new NodeEndpoint("node-2"))
            .setAccelerationDetails(ByteString.copyFromUtf8("details"))));
  }

  @Test
  public void jobWithTwoAttemptsReadsBackEqual() throws IOException {
    final JobResult read = roundTrip(result());

    // result() builds a new, separate tree, so this compares by value, not by identity.
    assertEquals(result(), read);
    final JobAttempt second = read.getAttemptsList().get(1);
    assertEquals(AttemptReason.OUT_OF_MEMORY, second.getReason());
    assertEquals(new NodeEndpoint("node-2"), second.getEndpoint());
    assertEquals(RequestType.EXECUTE_PREPARED_STATEMENT, second.getInfo().getRequestType());
    // info sets two result files, so a size of 2 shows the decoded list kept both entries.
    assertEquals(2, second.getInfo().getResultMetadataList().size());

    final JobUpdate update = new JobUpdate().setRecordsProcessed(30L).setIsComplete(true)
        .setState(JobState.COMPLETED);
    // JobUpdate is its own top-level message and goes through the same helper.
    assertEquals(update, roundTrip(update));
  }

  @Test
  public void accelerationReportReadsBackEqual() throws IOException {
    final Acceleration read = roundTrip(acceleration());
    assertEquals(acceleration(), read);
    // Reading index 1 checks that the substitutions keep their positions after decoding.
    assertEquals(new Identifier("acc-2", "layout-2"), read.getSubstitutionsList().get(1).getId());
  }

  @Test
  public void javaSerializationReadsBackEqual() throws Exception {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // try-with-resources closes the stream, which flushes its buffered bytes into the array before
    // they are read back.
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(result());
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      // The whole tree must be rebuilt equal through readObject alone, with no schema passed in.
      assertEquals(result(), in.readObject());
    }
  }

  @Test
  public void requiredFieldsAndUnknownEnumNumbers() throws IOException {
    final JobInfo noQueryType = info("job-2").setQueryType(null);
    // Clearing queryType leaves an otherwise complete info, so this isolates that single missing
    // field.
    assertFalse(JobInfo.getSchema().isInitialized(noQueryType));
    assertThrows(UninitializedMessageException.class,
        () -> ProtobufIOUtil.toByteArray(noQueryType, JobInfo.getSchema(), LinkedBuffer.allocate()));
    // A missing required field inside a nested record refuses the whole attempt.
    assertThrows(UninitializedMessageException.class, () -> ProtobufIOUtil.toByteArray(
        new JobAttempt().setInfo(info("job-4")).setEndpoint(new NodeEndpoint()), JobAttempt.getSchema(),
        LinkedBuffer.allocate()));

    // JobInfo's field 3 (requestType) and JobAttempt's field 5 (reason) carry numbers no constant has.
    final ProtobufOutput output = new ProtobufOutput(LinkedBuffer.allocate());
    // Written as field 2 of JobAttempt, the nested JobInfo fills getInfo on the merge below.
    output.writeObject(2, info("job-5"), JobInfo.getSchema(), false);
    output.writeEnum(5, 42, false);
    // The attempt is merged from only fields 2 and 5, with no state, attempt id or endpoint
    // present, and the read still completes.
    final JobAttempt attempt = new JobAttempt();
    ProtobufIOUtil.mergeFrom(output.toByteArray(), attempt, JobAttempt.getSchema());
    // The unmatched number leaves the reason null instead of failing the read, and the nested info
    // read before it stays intact.
    assertNull(attempt.getReason());
    assertEquals(RequestType.EXECUTE_PREPARED_STATEMENT, attempt.getInfo().getRequestType());

    final ProtobufOutput infoOutput = new ProtobufOutput(LinkedBuffer.allocate());
    // writeTo emits the complete info, including its valid request type, before field 3 is
    // appended.
    JobInfo.getSchema().writeTo(infoOutput, info("job-6"));
    // Fields are read in order, so this later field 3 replaces the request type read earlier; the
    // test expects the result to be null.
    infoOutput.writeEnum(3, 0, false);
    final JobInfo unknownRequest = new JobInfo();
    ProtobufIOUtil.mergeFrom(infoOutput.toByteArray(), unknownRequest, JobInfo.getSchema());
    assertNull(unknownRequest.getRequestType());
    // The other fields still decode normally, as the job id shows.
    assertEquals(new JobId("job-6"), unknownRequest.getJobId());
  }
}
