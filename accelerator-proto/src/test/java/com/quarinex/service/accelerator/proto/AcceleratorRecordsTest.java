/*
 * Checks that the accelerator records keep their values through protostuff's protobuf encoding and
 * through Java serialization. The builder helpers create fresh, fully populated objects on every
 * call, so a test can change one copy and still compare it with an untouched twin. Each round-trip
 * test encodes a record and decodes it into a new message from the same schema. It then compares
 * the result by equals with a second freshly built record, not with the instance that was written.
 * Further tests cover default instances, the refusal to write a record that lacks a required
 * field, and how an enum number with no constant is read.
 */
package com.quarinex.service.accelerator.proto;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.quarinex.service.accelerator.proto.pipeline.AccelerationPipeline;
import com.quarinex.service.job.proto.JobId;
import com.quarinex.service.namespace.dataset.proto.AccelerationSettings;
import com.quarinex.service.namespace.dataset.proto.DatasetConfig;
import com.quarinex.service.namespace.dataset.proto.DatasetType;
import com.quarinex.service.namespace.dataset.proto.RefreshMethod;
import com.quarinex.service.namespace.dataset.proto.ViewFieldType;
import com.quarinex.service.namespace.proto.EntityId;
import com.quarinex.service.namespace.proto.TimePeriod;
import com.quarinex.service.namespace.proto.TimePeriod.TimeUnit;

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

public class AcceleratorRecordsTest {

  /** Writes the message with protostuff and reads it back into a new message. */
  private static <T extends Message<T>> T roundTrip(T message) throws IOException {
    final Schema<T> schema = message.cachedSchema();
    final byte[] bytes = ProtobufIOUtil.toByteArray(message, schema, LinkedBuffer.allocate());
    final T read = schema.newMessage();
    ProtobufIOUtil.mergeFrom(bytes, read, schema);
    return read;
  }

  /**
   * Shared by every builder and list below, and used twice within the same sort and display lists.
   * No test changes them, so reusing one instance keeps each record equal to its rebuilt twin.
   */
  private static final LayoutField DAY = new LayoutField("day", "DATE");
  private static final LayoutField AMOUNT = new LayoutField("amount", "DECIMAL");

  private static Layout layout(String id, LayoutType type) {
    // Fills every details list and sets the distribution strategy to STRIPED, not the CONSOLIDATED
    // default checked later, so a strategy dropped in encoding would show up as a difference.
    return new Layout().setId(new LayoutId(id)).setLayoutType(type).setIncremental(true).setName(id).setVersion(2)
        .setRefreshField("updated_at").setLogicalPlan(ByteString.copyFromUtf8("plan"))
        .setLayoutSchema(new RowType().setFieldList(asList(new ViewFieldType().setName("day").setType("DATE"))))
        .setDetails(new LayoutDetails()
            .setPartitionFieldList(asList(DAY)).setSortFieldList(asList(DAY, AMOUNT))
            .setDimensionFieldList(asList(new LayoutDimensionField("day", "DATE")
                .setGranularity(DimensionGranularity.NORMAL)))
            .setMeasureFieldList(asList(AMOUNT)).setDisplayFieldList(asList(DAY, AMOUNT))
            .setDistributionFieldList(asList(DAY))
            .setPartitionDistributionStrategy(PartitionDistributionStrategy.STRIPED));
  }

  /**
   * Covers the nested context, the analysis columns, both layout containers and the pipeline. The
   * raw container holds two layouts so list order can be checked, and its enabled flag is false
   * while the aggregation container's is true.
   */
  private static Acceleration acceleration() {
    return new Acceleration()
        .setId(new AccelerationId("acc-1"))
        .setType(AccelerationType.DATASET)
        .setState(AccelerationState.ENABLED)
        .setMode(AccelerationMode.MANUAL)
        .setVersion(4L)
        .setContext(new AccelerationContext()
            .setDataset(new DatasetConfig().setId(new EntityId("vds-1")).setType(DatasetType.VIRTUAL_DATASET)
                .setFullPathList(asList("space", "orders")))
            .setJobId(new JobId("job-1"))
            .setAnalysis(new DatasetAnalysis().setColumnList(asList(
                new ColumnStats().setField(DAY).setCardinality(365L).setCount(10000L),
                new ColumnStats().setField(AMOUNT).setCount(9000L))))
            .setLogicalAggregation(new LogicalAggregation().setDimensionList(asList(DAY))
                .setMeasureList(asList(AMOUNT)))
            .setDatasetSchema(new RowType().setFieldList(asList(new ViewFieldType().setName("day").setType("DATE"))))
            .setDatasetPlan(ByteString.copyFromUtf8("dataset plan")))
        .setAggregationLayouts(new LayoutContainer().setType(LayoutType.AGGREGATION).setEnabled(true)
            .setLayoutList(asList(layout("agg-1", LayoutType.AGGREGATION))))
        .setRawLayouts(new LayoutContainer().setType(LayoutType.RAW).setEnabled(false)
            .setLayoutList(asList(layout("raw-1", LayoutType.RAW), layout("raw-2", LayoutType.RAW))))
        .setMetrics(new AccelerationMetrics(12L))
        .setPipeline(new AccelerationPipeline().setState(AccelerationPipeline.State.WORKING));
  }

  /**
   * Sets every field, including a failure and two partitions, so a FAILED materialization must
   * carry its job, updates and error through encoding.
   */
  private static Materialization materialization() {
    return new Materialization()
        .setId(new MaterializationId("m-1"))
        .setLayoutId(new LayoutId("agg-1"))
        .setLayoutVersion(2)
        .setPathList(asList("accelerator", "agg-1", "m-1"))
        .setState(MaterializationState.FAILED)
        .setJob(new JobDetails().setJobId("job-9").setJobStart(1L).setJobEnd(9L).setInputBytes(100L)
            .setInputRecords(10L).setOutputBytes(50L).setOutputRecords(5L))
        .setPartitionList(asList(new DataPartition("node-1:45678"), new DataPartition("node-2:45678")))
        .setMetrics(new MaterializationMetrics().setFootprint(2048L).setOriginalCost(30.5))
        .setUpdateId(7L)
        .setUpdatesList(asList(new MaterializationUpdate().setTimestamp(123L).setJobId(new JobId("job-9"))))
        .setExpiration(1000L)
        .setRefreshChainStartTime(5L)
        .setFailure(new MaterializatonFailure().setMessage("out of space").setStackTrace("at write"));
  }

  /**
   * Descriptor counterpart of layout(), built from name-only field descriptors; both the entry and
   * the reflection relationship test reuse it.
   */
  private static LayoutDescriptor layoutDescriptor(String id) {
    return new LayoutDescriptor().setId(new LayoutId(id)).setName(id).setDetails(new LayoutDetailsDescriptor()
        .setPartitionFieldList(asList(new LayoutFieldDescriptor("day")))
        .setSortFieldList(asList(new LayoutFieldDescriptor("day"), new LayoutFieldDescriptor("amount")))
        .setDimensionFieldList(asList(new LayoutDimensionFieldDescriptor("day")
            .setGranularity(DimensionGranularity.NORMAL)))
        .setMeasureFieldList(asList(new LayoutFieldDescriptor("amount")))
        .setDisplayFieldList(asList(new LayoutFieldDescriptor("day")))
        .setDistributionFieldList(asList(new LayoutFieldDescriptor("day")))
        .setPartitionDistributionStrategy(PartitionDistributionStrategy.STRIPED));
  }

  /**
   * Builds the descriptor side of the model. Type JOB and state ENABLED_SYSTEM differ from
   * acceleration(), and the dataset nests a virtual dataset with one parent, so a nested
   * descriptor lost in encoding breaks equality.
   */
  private static AccelerationEntry entry() {
    final AccelerationDescriptor descriptor = new AccelerationDescriptor()
        .setId(new AccelerationId("acc-1"))
        .setType(AccelerationType.JOB)
        .setState(AccelerationStateDescriptor.ENABLED_SYSTEM)
        .setMode(AccelerationMode.MANUAL)
        .setVersion(3L)
        .setContext(new AccelerationContextDescriptor()
            .setDatasetSchema(new RowType().setFieldList(asList(new ViewFieldType().setName("day").setType("DATE"))))
            .setDataset(new DatasetConfigDescriptor().setType(DatasetType.VIRTUAL_DATASET)
                .setPathList(asList("space", "orders")).setVersion(2L).setCreatedAt(10L)
                .setVirtualDataset(new VirtualDatasetDescriptor().setSql("SELECT * FROM lake.orders")
                    .setParentList(asList(new ParentDatasetDescriptor(DatasetType.PHYSICAL_DATASET)
                        .setPathList(asList("lake", "orders"))))))
            .setJobId(new JobId("job-1"))
            .setLogicalAggregation(new LogicalAggregationDescriptor()
                .setDimensionList(asList(new LayoutFieldDescriptor("day")))
                .setMeasureList(asList(new LayoutFieldDescriptor("amount")))))
        .setAggregationLayouts(new LayoutContainerDescriptor().setType(LayoutType.AGGREGATION).setEnabled(true)
            .setLayoutList(asList(layoutDescriptor("agg-1"))))
        .setRawLayouts(new LayoutContainerDescriptor().setType(LayoutType.RAW).setEnabled(true)
            .setLayoutList(asList(layoutDescriptor("raw-1"), layoutDescriptor("raw-2"))));
    // Wraps the descriptor and adds one request whose context names the same dataset path and job
    // as the descriptor.
    return new AccelerationEntry(descriptor).setRequestList(asList(new AccelerationRequest().setUsername("ana")
        .setCreatedAt(99L).setType(AccelerationType.JOB)
        .setContext(new AccelerationRequest.AccelerationRequestContext().setDatasetPathList(asList("space", "orders"))
            .setJobId(new JobId("job-1")))));
  }

  @Test
  public void accelerationReadsBackEqual() throws IOException {
    final Acceleration read = roundTrip(acceleration());

    // Compares with a newly built acceleration, not the written instance, so the check is by value
    // through equals.
    assertEquals(acceleration(), read);
    assertEquals(AccelerationPipeline.State.WORKING, read.getPipeline().getState());
    // Two columns went in, and the second has no cardinality; the count shows that this sparser
    // column also came back.
    assertEquals(2, read.getContext().getAnalysis().getColumnList().size());
    // Index 1 must be raw-2, which shows the decoded list keeps the written order raw-1, raw-2.
    assertEquals(new LayoutId("raw-2"), read.getRawLayouts().getLayoutList().get(1).getId());
  }

  @Test
  public void materializationReadsBackEqual() throws IOException {
    final Materialization read = roundTrip(materialization());
    assertEquals(materialization(), read);
    // Asserts the partitions separately so that a failure points at the list itself, which must
    // read node-1 then node-2.
    assertEquals(asList(new DataPartition("node-1:45678"), new DataPartition("node-2:45678")),
        read.getPartitionList());

    // Nests a complete materialization inside a materialized layout, so the same record is also
    // tested as a sub-message of a repeated field.
    final MaterializedLayout layout = new MaterializedLayout().setLayoutId(new LayoutId("agg-1")).setVersion(2L)
        .setState(MaterializedLayoutState.ACTIVE).setMaterializationList(asList(materialization()));
    assertEquals(layout, roundTrip(layout));
  }

  @Test
  public void descriptorsReadBackEqual() throws IOException {
    final AccelerationEntry read = roundTrip(entry());
    assertEquals(entry(), read);
    // The first raw layout's sort fields must come back as day then amount, the order in which
    // layoutDescriptor wrote them.
    assertEquals(asList(new LayoutFieldDescriptor("day"), new LayoutFieldDescriptor("amount")),
        read.getDescriptor().getRawLayouts().getLayoutList().get(0).getDetails().getSortFieldList());
  }

  @Test
  public void reflectionRelationshipAndSettingsReadBackEqual() throws IOException {
    final ReflectionRelationship relationship = new ReflectionRelationship()
        .setState(SubstitutionState.CHOSEN)
        .setMaterialization(new MaterializationDetails().setId("m-1").setRefreshChainStartTime(5L))
        .setDataset(new DatasetDetails().setId("vds-1").setPathList(asList("space", "orders"))
            .setType(DatasetType.VIRTUAL_DATASET))
        .setAccelerationSettings(new AccelerationSettings().setAccelerationTTL(new TimePeriod(3L, TimeUnit.DAYS))
            .setMethod(RefreshMethod.INCREMENTAL).setRefreshField("updated_at"))
        .setReflectionType(LayoutType.AGGREGATION)
        .setReflection(layoutDescriptor("agg-1"));
    final ReflectionRelationship read = roundTrip(relationship);
    assertEquals(relationship, read);
    // The TTL of 3 DAYS sits in settings types from the namespace packages, so this also covers
    // messages nested from outside the accelerator package.
    assertEquals(new TimePeriod(3L, TimeUnit.DAYS), read.getAccelerationSettings().getAccelerationTTL());
    // The same relationship instance appears twice. The round trip must keep both entries, so
    // equal elements of a repeated field are not merged.
    final AccelerationDetails details = new AccelerationDetails()
        .setReflectionRelationshipsList(asList(relationship, relationship));
    assertEquals(details, roundTrip(details));

    final AccelerationInfo info = new AccelerationInfo().setId(new AccelerationId("acc-1"))
        .setState(AccelerationStateDescriptor.OUT_OF_DATE).setSelfRequested(true).setAggregationEnabled(true)
        .setRawAccelerationEnabled(false).setTotalRequests(3);
    assertEquals(info, roundTrip(info));
    final SystemSettings settings = new SystemSettings().setLimit(10).setAccelerateAggregation(true)
        .setAccelerateRaw(false).setOrphanCleanupInterval(3600L).setLayoutRefreshMaxAttempts(3);
    assertEquals(settings, roundTrip(settings));
  }

  @Test
  public void javaSerializationReadsBackEqual() throws Exception {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Closing the object stream before toByteArray flushes its buffered block data; reading
    // earlier could see a truncated stream.
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(acceleration());
      out.writeObject(entry());
    }
    // Reads in the order written, acceleration then entry, because the object stream is
    // sequential.
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      assertEquals(acceleration(), in.readObject());
      assertEquals(entry(), in.readObject());
    }
  }

  @Test
  public void defaultInstancesHoldTheDefaults() throws IOException {
    // Round-tripping a default instance must give a message equal to one made with the no-argument
    // constructor.
    assertEquals(new AccelerationMetrics(), roundTrip(AccelerationMetrics.getDefaultInstance()));
    assertEquals(new MaterializationMetrics(), roundTrip(MaterializationMetrics.getDefaultInstance()));
    // The default strategy is asserted to be CONSOLIDATED, and layout() sets STRIPED so that its
    // round trip is not passed by the default alone.
    assertEquals(PartitionDistributionStrategy.CONSOLIDATED,
        LayoutDetails.getDefaultInstance().getPartitionDistributionStrategy());
    // The two lists are compared position by position, so each constructor-made blank is checked
    // against the default instance of the same type in one assertion.
    assertEquals(asList(new Acceleration(), new Layout(), new LayoutContainer(),
        new LayoutContainerDescriptor(), new LayoutDetailsDescriptor(), new LayoutDimensionField(),
        new LayoutDimensionFieldDescriptor(), new Materialization()),
        asList(Acceleration.getDefaultInstance(), Layout.getDefaultInstance(), LayoutContainer.getDefaultInstance(),
            LayoutContainerDescriptor.getDefaultInstance(), LayoutDetailsDescriptor.getDefaultInstance(),
            LayoutDimensionField.getDefaultInstance(), LayoutDimensionFieldDescriptor.getDefaultInstance(),
            Materialization.getDefaultInstance()));
  }

  @Test
  public void requiredFieldsAndUnknownPipelineState() throws IOException {
    // setPipeline returns the acceleration, so the chain yields the same record with only its
    // pipeline cleared.
    final Acceleration noPipeline = acceleration().setPipeline(null);
    // isInitialized reports the missing required pipeline without writing anything, while
    // toByteArray below refuses the same record with an exception.
    assertFalse(Acceleration.getSchema().isInitialized(noPipeline));
    assertThrows(UninitializedMessageException.class,
        () -> ProtobufIOUtil.toByteArray(noPipeline, Acceleration.getSchema(), LinkedBuffer.allocate()));
    final Materialization noLayoutId = materialization().setLayoutId(null);
    assertFalse(Materialization.getSchema().isInitialized(noLayoutId));
    assertThrows(UninitializedMessageException.class,
        () -> ProtobufIOUtil.toByteArray(noLayoutId, Materialization.getSchema(), LinkedBuffer.allocate()));
    // A column without its field refuses the whole acceleration.
    final Acceleration badColumn = acceleration();
    // Clears the field of the first column deep inside the context; the failure must then come
    // from writing the outer acceleration.
    badColumn.getContext().getAnalysis().getColumnList().get(0).setField(null);
    assertThrows(UninitializedMessageException.class,
        () -> ProtobufIOUtil.toByteArray(badColumn, Acceleration.getSchema(), LinkedBuffer.allocate()));

    // AccelerationPipeline's field 1 (state) carries a number no State has.
    final ProtobufOutput output = new ProtobufOutput(LinkedBuffer.allocate());
    // The arguments are field number 1, the enum number 9, and false for a non-repeated field; the
    // output holds only this one field.
    output.writeEnum(1, 9, false);
    final AccelerationPipeline pipeline = new AccelerationPipeline();
    // Merges into a fresh pipeline, so any non-null state afterwards could only have come from the
    // input.
    ProtobufIOUtil.mergeFrom(output.toByteArray(), pipeline, AccelerationPipeline.getSchema());
    // An enum number with no match leaves state null instead of failing the read.
    assertNull(pipeline.getState());
  }
}
