/*
 * Checks that namespace records come back unchanged from protostuff encoding and from Java
 * serialization: sources, spaces, homes, folders, datasets, splits, file formats and acceleration
 * settings. roundTrip and assertRoundTrips wrap the encode-and-decode cycle, and assertRefused
 * wraps the required-field check. The builders source and virtualDataset return fresh, populated
 * records on each call, so a test can compare a decoded copy with an independent one. Later tests
 * pin down default instances, how unknown enum numbers decode, and that a field left at its
 * default writes no bytes.
 */
package com.quarinex.service.namespace;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.quarinex.service.namespace.dataset.DatasetVersion;
import com.quarinex.service.namespace.dataset.proto.AccelerationSettings;
import com.quarinex.service.namespace.dataset.proto.Affinity;
import com.quarinex.service.namespace.dataset.proto.DatasetConfig;
import com.quarinex.service.namespace.dataset.proto.DatasetField;
import com.quarinex.service.namespace.dataset.proto.DatasetSplit;
import com.quarinex.service.namespace.dataset.proto.DatasetType;
import com.quarinex.service.namespace.dataset.proto.FieldOrigin;
import com.quarinex.service.namespace.dataset.proto.Origin;
import com.quarinex.service.namespace.dataset.proto.ParentDataset;
import com.quarinex.service.namespace.dataset.proto.PartitionValue;
import com.quarinex.service.namespace.dataset.proto.PartitionValueType;
import com.quarinex.service.namespace.dataset.proto.PhysicalDataset;
import com.quarinex.service.namespace.dataset.proto.ReadDefinition;
import com.quarinex.service.namespace.dataset.proto.RefreshMethod;
import com.quarinex.service.namespace.dataset.proto.ScanStats;
import com.quarinex.service.namespace.dataset.proto.ScanStatsType;
import com.quarinex.service.namespace.dataset.proto.ViewFieldType;
import com.quarinex.service.namespace.dataset.proto.VirtualDataset;
import com.quarinex.service.namespace.file.proto.ColumnValueCount;
import com.quarinex.service.namespace.file.proto.DictionaryEncodedColumns;
import com.quarinex.service.namespace.file.proto.EasyDatasetSplitXAttr;
import com.quarinex.service.namespace.file.proto.EasyDatasetXAttr;
import com.quarinex.service.namespace.file.proto.ExcelFileConfig;
import com.quarinex.service.namespace.file.proto.FileConfig;
import com.quarinex.service.namespace.file.proto.FileSystemCachedEntity;
import com.quarinex.service.namespace.file.proto.FileType;
import com.quarinex.service.namespace.file.proto.FileUpdateKey;
import com.quarinex.service.namespace.file.proto.HttpLogFileConfig;
import com.quarinex.service.namespace.file.proto.HttpLogParser;
import com.quarinex.service.namespace.file.proto.ParquetDatasetSplitXAttr;
import com.quarinex.service.namespace.file.proto.ParquetDatasetXAttr;
import com.quarinex.service.namespace.file.proto.ParquetFileConfig;
import com.quarinex.service.namespace.file.proto.TextFileConfig;
import com.quarinex.service.namespace.file.proto.XlsFileConfig;
import com.quarinex.service.namespace.physicaldataset.proto.AccelerationSettingsDescriptor;
import com.quarinex.service.namespace.physicaldataset.proto.PhysicalDatasetConfig;
import com.quarinex.service.namespace.proto.EntityId;
import com.quarinex.service.namespace.proto.NameSpaceContainer;
import com.quarinex.service.namespace.proto.NameSpaceContainers;
import com.quarinex.service.namespace.proto.TimePeriod;
import com.quarinex.service.namespace.proto.TimePeriod.TimeUnit;
import com.quarinex.service.namespace.source.proto.MetadataPolicy;
import com.quarinex.service.namespace.source.proto.SourceConfig;
import com.quarinex.service.namespace.source.proto.SourceType;
import com.quarinex.service.namespace.source.proto.UpdateMode;
import com.quarinex.service.namespace.space.proto.ExtendedConfig;
import com.quarinex.service.namespace.space.proto.FolderConfig;
import com.quarinex.service.namespace.space.proto.HomeConfig;
import com.quarinex.service.namespace.space.proto.SpaceConfig;
import com.quarinex.service.namespace.space.proto.Spaces;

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

public class NamespaceRecordsTest {

  /** Writes the message with protostuff and reads it back into a new message. */
  private static <T extends Message<T>> T roundTrip(T message) throws IOException {
    // The message's own cached schema drives both the write and the read, so the same field
    // numbering is used on each side.
    final Schema<T> schema = message.cachedSchema();
    final byte[] bytes = ProtobufIOUtil.toByteArray(message, schema, LinkedBuffer.allocate());
    // newMessage starts from an empty record, so whatever matches afterwards came from the bytes.
    final T read = schema.newMessage();
    ProtobufIOUtil.mergeFrom(bytes, read, schema);
    return read;
  }

  private static <T extends Message<T>> void assertRoundTrips(T message) throws IOException {
    // The check rests entirely on each record's equals, which compares the original with the
    // decoded copy.
    assertEquals(message, roundTrip(message));
  }

  private static <T extends Message<T>> void assertRefused(T message) {
    // Checks isInitialized and an actual write, so the schema's completeness check and writeTo's
    // refusal must agree.
    assertFalse(message.cachedSchema().isInitialized(message));
    assertThrows(UninitializedMessageException.class,
        () -> ProtobufIOUtil.toByteArray(message, message.cachedSchema(), LinkedBuffer.allocate()));
  }

  private static SourceConfig source() {
    // Builds a populated source. Its TTL of 10 HOURS encodes as duration 10 and unit number 3, and
    // the config blob is raw JSON bytes held in a ByteString.
    return new SourceConfig()
        .setId(new EntityId("source-1"))
        .setType(SourceType.S3)
        .setName("lake")
        .setCtime(1700000000000L)
        .setConfig(ByteString.copyFromUtf8("{\"bucket\":\"b\"}"))
        .setVersion(3L)
        .setAccelerationTTL(new TimePeriod(10L, TimeUnit.HOURS))
        .setMetadataPolicy(new MetadataPolicy()
            .setNamesRefreshMs(60000L)
            .setDatasetUpdateMode(UpdateMode.PREFETCH_QUERIED)
            .setDatasetDefinitionTtlMs(120000L)
            .setAuthTtlMs(30000L))
        .setAccelerationRefreshPeriod(3600000L)
        .setAccelerationGracePeriod(7200000L);
  }

  private static DatasetConfig virtualDataset() {
    // Builds a virtual dataset with a DatasetVersion, nested field types, parents and origins. The
    // raw schema bytes 1, 2, 3 must come back byte for byte.
    return new DatasetConfig()
        .setId(new EntityId("vds-1"))
        .setName("orders_by_day")
        .setOwner("ana")
        .setType(DatasetType.VIRTUAL_DATASET)
        .setFullPathList(asList("space", "orders_by_day"))
        .setVersion(2L)
        .setVirtualDataset(new VirtualDataset()
            .setVersion(new DatasetVersion("0a1b2c"))
            .setSql("SELECT day, count(*) FROM lake.orders GROUP BY day")
            .setSqlFieldsList(asList(new ViewFieldType().setName("day").setType("DATE").setIsNullable(true),
                new ViewFieldType().setName("n").setType("BIGINT").setTypeFamily("INTEGER")))
            .setParentsList(asList(new ParentDataset().setDatasetPathList(asList("lake", "orders"))
                .setLevel(1).setType(DatasetType.PHYSICAL_DATASET)))
            .setContextList(asList("lake"))
            .setFieldOriginsList(asList(new FieldOrigin("day")
                .setOriginsList(asList(new Origin("day", false).setTableList(asList("lake", "orders"))))))
            .setRequiredFieldsList(asList("day")))
        .setDatasetFieldsList(asList(new DatasetField().setFieldName("day")
            .setFieldSchema(ByteString.copyFrom(new byte[] {1, 2, 3}))));
  }

  @Test
  public void namespaceEntriesOfEachTypeReadBackEqual() throws IOException {
    // This one counts object is attached to both the space and the folder, so the same instance is
    // encoded twice.
    final ExtendedConfig counts = new ExtendedConfig().setJobCount(4L).setDatasetCount(2L).setDescendants(6L);
    final SpaceConfig space = new SpaceConfig().setId(new EntityId("space-1")).setName("space")
        .setDescription("team space").setPinned(true).setReadonly(false).setCtime(5L).setExtendedConfig(counts);
    final HomeConfig home = new HomeConfig().setId(new EntityId("home-1")).setOwner("ana").setVersion(1L);
    // Holds one container per type (source, space, folder, home, dataset), each with its matching
    // payload. In this order the folder sits at index 2.
    final NameSpaceContainers containers = new NameSpaceContainers().setContainersList(asList(
        new NameSpaceContainer().setType(NameSpaceContainer.Type.SOURCE).setFullPathList(asList("lake"))
            .setSource(source()),
        new NameSpaceContainer().setType(NameSpaceContainer.Type.SPACE).setFullPathList(asList("space"))
            .setSpace(space),
        new NameSpaceContainer().setType(NameSpaceContainer.Type.FOLDER).setFullPathList(asList("space", "f"))
            .setFolder(new FolderConfig().setId(new EntityId("folder-1")).setFullPathList(asList("space", "f"))
                .setName("f").setIsPhysicalDataset(false).setExtendedConfig(counts)),
        new NameSpaceContainer().setType(NameSpaceContainer.Type.HOME).setFullPathList(asList("@ana"))
            .setHome(home),
        new NameSpaceContainer().setType(NameSpaceContainer.Type.DATASET)
            .setFullPathList(asList("space", "orders_by_day")).setDataset(virtualDataset())));

    final NameSpaceContainers read = roundTrip(containers);

    assertEquals(containers, read);
    // Index 2 is the folder entry, so this reaches an id nested two levels inside the third
    // container.
    assertEquals(new EntityId("folder-1"), read.getContainersList().get(2).getFolder().getId());
    // The same space is listed twice, so the repeated field must keep duplicates.
    assertRoundTrips(new Spaces().setSpacesList(asList(space, space)).setHomeSpacesList(asList(home)));
  }

  @Test
  public void virtualAndPhysicalDatasetsReadBackEqual() throws IOException {
    final DatasetConfig virtual = roundTrip(virtualDataset());
    assertEquals(virtualDataset(), virtual);
    // DatasetVersion equality compares its version string, so "0a1b2c" must survive unchanged.
    assertEquals(new DatasetVersion("0a1b2c"), virtual.getVirtualDataset().getVersion());

    // A physical dataset combines format settings, a read definition and scan stats with float and
    // double costs in one record.
    assertRoundTrips(new DatasetConfig()
        .setId(new EntityId("pds-1"))
        .setType(DatasetType.PHYSICAL_DATASET_SOURCE_FOLDER)
        .setFullPathList(asList("lake", "orders"))
        .setSchemaVersion(1)
        .setPhysicalDataset(new PhysicalDataset()
            .setFormatSettings(new FileConfig().setType(FileType.PARQUET).setFullPathList(asList("lake", "orders")))
            .setIsAppendOnly(true))
        .setReadDefinition(new ReadDefinition()
            .setLastRefreshDate(1700000000000L)
            .setPartitionColumnsList(asList("day"))
            .setSortColumnsList(asList("id"))
            .setScanStats(new ScanStats().setType(ScanStatsType.EXACT_ROW_COUNT).setRecordCount(1000L)
                .setCpuCost(1.5f).setDiskCost(2.5f).setScanFactor(0.5))
            .setSplitVersion(7L)));
    // Each of the three partition values fills different value slots (string, long, then bit, int,
    // float, double and binary), so every typed slot is encoded at least once.
    assertRoundTrips(new DatasetSplit()
        .setVersion(7L).setSize(4096L).setRowCount(100L).setSplitKey("part-0")
        .setAffinitiesList(asList(new Affinity().setHost("node-1").setFactor(0.75)))
        .setPartitionValuesList(asList(
            new PartitionValue().setType(PartitionValueType.IMPLICIT).setColumn("day").setStringValue("2026-01-01"),
            new PartitionValue().setColumn("n").setLongValue(42L),
            new PartitionValue().setColumn("flag").setBitValue(true).setIntValue(1).setFloatValue(1f)
                .setDoubleValue(2d).setBinaryValue(ByteString.copyFromUtf8("x")))));
  }

  @Test
  public void fileFormatsAndFileSystemAttributesReadBackEqual() throws IOException {
    // This entity is reused as the update key in several records below, sometimes more than once
    // per record.
    final FileSystemCachedEntity entity = new FileSystemCachedEntity().setPath("/lake/orders/part-0.parquet")
        .setLastModificationTime(1700000000000L);
    final ColumnValueCount count = new ColumnValueCount().setColumn("day").setCount(30L);

    assertRoundTrips(new FileConfig().setType(FileType.CSV).setFullPathList(asList("lake", "orders.csv"))
        .setName("orders.csv").setOwner("ana").setCtime(1L).setVersion(2L).setLocation("/lake/orders.csv")
        .setExtendedConfig(ByteString.copyFromUtf8("ext")));
    // Each text option gets a distinctive value, such as "|" and "\\", so a field lost on decode
    // would show as a mismatch.
    assertRoundTrips(new TextFileConfig().setFieldDelimiter("|").setSkipFirstLine(true).setExtractHeader(true)
        .setQuote("'").setComment(";").setEscape("\\").setLineDelimiter("\n")
        .setAutoGenerateColumnNames(false).setTrimHeader(false));
    assertRoundTrips(new ParquetFileConfig().setAutoCorrectCorruptDates(false));
    assertRoundTrips(new ExcelFileConfig().setSheetName("Sheet1").setExtractHeader(true).setHasMergedCells(true));
    assertRoundTrips(new XlsFileConfig().setSheetName("Sheet2").setExtractHeader(true).setHasMergedCells(true));
    assertRoundTrips(new HttpLogFileConfig().setLogParser(HttpLogParser.CUSTOM).setCustomParser("%h %t"));
    assertRoundTrips(new EasyDatasetXAttr().setSelectionRoot("/lake/orders"));
    assertRoundTrips(new EasyDatasetSplitXAttr().setPath("/lake/orders/a.csv").setStart(0L).setLength(100L)
        .setUpdateKey(entity));
    // The same column count appears twice, so the nested repeated list must keep duplicates.
    assertRoundTrips(new ParquetDatasetXAttr().setSelectionRoot("/lake/orders")
        .setDictionaryEncodedColumns(new DictionaryEncodedColumns().setVersion(1L).setColumnsList(asList("day"))
            .setRootPath("/dict"))
        .setColumnValueCountsList(asList(count, count)));
    assertRoundTrips(new ParquetDatasetSplitXAttr().setPath("/lake/orders/part-0.parquet").setStart(4L)
        .setLength(200L).setRowGroupIndex(3).setUpdateKey(entity).setColumnValueCountsList(asList(count)));
    assertRoundTrips(new FileUpdateKey().setCachedEntitiesList(asList(entity, entity)));
  }

  @Test
  public void accelerationSettingsKeepTheirTimeToLive() throws IOException {
    final SourceConfig source = roundTrip(source());
    assertEquals(source(), source);
    // Duration and unit are checked separately: 10 and HOURS, as set in source().
    assertEquals(Long.valueOf(10L), source.getAccelerationTTL().getDuration());
    assertEquals(TimeUnit.HOURS, source.getAccelerationTTL().getUnit());

    final AccelerationSettings settings = roundTrip(new AccelerationSettings()
        .setAccelerationTTL(new TimePeriod(30L, TimeUnit.MINUTES))
        .setMethod(RefreshMethod.INCREMENTAL).setRefreshField("updated_at")
        .setRefreshPeriod(1000L).setGracePeriod(2000L));
    // TimePeriod equality compares both fields, so 30 MINUTES must come back with both parts
    // intact.
    assertEquals(new TimePeriod(30L, TimeUnit.MINUTES), settings.getAccelerationTTL());
    assertEquals(RefreshMethod.INCREMENTAL, settings.getMethod());
    assertEquals("updated_at", settings.getRefreshField());

    // The same descriptor is checked alone and then nested inside the physical dataset config
    // below.
    final AccelerationSettingsDescriptor descriptor = new AccelerationSettingsDescriptor(
        new TimePeriod(2L, TimeUnit.DAYS)).setMethod(RefreshMethod.INCREMENTAL).setRefreshField("updated_at")
        .setFieldList(asList("a", "b")).setAccelerationRefreshPeriod(10L).setAccelerationGracePeriod(20L);
    assertRoundTrips(descriptor);
    // This config takes a plain string id, unlike the EntityId used by DatasetConfig.
    assertRoundTrips(new PhysicalDatasetConfig().setId("pds-1").setName("orders").setType(DatasetType.PHYSICAL_DATASET)
        .setFullPathList(asList("lake", "orders")).setVersion(1L).setAccelerationSettings(descriptor)
        .setFormatSettings(new FileConfig().setType(FileType.JSON)));
  }

  @Test
  public void javaSerializationReadsBackEqual() throws Exception {
    final NameSpaceContainer container = new NameSpaceContainer().setType(NameSpaceContainer.Type.DATASET)
        .setFullPathList(asList("space", "orders_by_day")).setDataset(virtualDataset());
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      // Both objects go into one stream, and readObject returns them in the order they were
      // written.
      out.writeObject(container);
      out.writeObject(source());
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      assertEquals(container, in.readObject());
      assertEquals(source(), in.readObject());
    }
  }

  @Test
  public void defaultInstancesHoldTheDefaults() {
    // List equality compares pairwise, so each freshly built record must equal its type's shared
    // default instance.
    assertEquals(asList(new AccelerationSettings(), new DatasetConfig(), new PhysicalDataset(), new ExcelFileConfig(),
        new FileConfig(), new ParquetFileConfig(), new TextFileConfig(), new XlsFileConfig(),
        new AccelerationSettingsDescriptor()),
        asList(AccelerationSettings.getDefaultInstance(), DatasetConfig.getDefaultInstance(),
            PhysicalDataset.getDefaultInstance(), ExcelFileConfig.getDefaultInstance(),
            FileConfig.getDefaultInstance(), ParquetFileConfig.getDefaultInstance(),
            TextFileConfig.getDefaultInstance(), XlsFileConfig.getDefaultInstance(),
            AccelerationSettingsDescriptor.getDefaultInstance()));
  }

  @Test
  public void requiredFieldsUnknownEnumsAndDefaults() throws IOException {
    // Only the source type is cleared, so this missing field alone must make the source refused.
    assertRefused(source().setType(null));
    assertRefused(new AccelerationSettingsDescriptor().setRefreshField("updated_at"));
    // Duration without a unit fails the schema's completeness check, and writeTo throws after
    // writing field 1.
    assertRefused(new TimePeriod().setDuration(1L));
    // A nested record missing its own required field makes the outer write fail too.
    assertThrows(UninitializedMessageException.class, () -> ProtobufIOUtil.toByteArray(
        source().setAccelerationTTL(new TimePeriod().setDuration(1L)), SourceConfig.getSchema(),
        LinkedBuffer.allocate()));

    // TimePeriod's field 2 (unit) carries a number no TimeUnit has.
    final LinkedBuffer buffer = LinkedBuffer.allocate();
    // Writes the fields by hand so that a unit number no constant has can be put on the wire.
    final ProtobufOutput output = new ProtobufOutput(buffer);
    output.writeInt64(1, 5L, false);
    output.writeEnum(2, 99, false);
    final TimePeriod period = new TimePeriod();
    // The valid duration decodes as usual, while TimeUnit.valueOf(99) yields null for the unit.
    ProtobufIOUtil.mergeFrom(output.toByteArray(), period, TimePeriod.getSchema());
    assertEquals(Long.valueOf(5L), period.getDuration());
    assertNull(period.getUnit());
    // Zero is no container type's number either, so valueOf returns null for it.
    assertNull(NameSpaceContainer.Type.valueOf(0));

    final AccelerationSettings atDefault = new AccelerationSettings().setMethod(RefreshMethod.FULL);
    // The other fields are unset and the length is 0, so setting FULL explicitly wrote no field at
    // all.
    assertEquals(0, ProtobufIOUtil.toByteArray(atDefault, AccelerationSettings.getSchema(),
        LinkedBuffer.allocate()).length);
    // No bytes were decoded, so FULL here is the value a new AccelerationSettings starts with.
    assertEquals(RefreshMethod.FULL, roundTrip(atDefault).getMethod());
  }
}
