/*
 * Lists the properties of MapSheetLearnEntity as typed Querydsl paths, so queries can filter,
 * order and project its rows by them. Three model slots, m1 to m3, each get the same fields: a
 * batch id, start and end times, a uuid and pending, running, completed and failed job counts.
 * Overall counts, statuses and audit timestamps sit beside them. Each path type follows the
 * entity's field type and decides the operators available. The static instance is the default
 * alias, and the constructors give other roots.
 */
package com.brivevex.cd.review.postgres.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.util.UUID;

/**
 * QMapSheetLearnEntity is a Querydsl query type for MapSheetLearnEntity
 */
public class QMapSheetLearnEntity extends EntityPathBase<MapSheetLearnEntity> {

    /**
     * Fixed serialization id for this Serializable path object; changing it stops earlier
     * serialized instances from being read back.
     */
    private static final long serialVersionUID = 1102645876L;

    /**
     * Default root whose alias is mapSheetLearnEntity; a self-join needs a second instance with
     * another variable name.
     */
    public static final QMapSheetLearnEntity mapSheetLearnEntity = new QMapSheetLearnEntity("mapSheetLearnEntity");

    public final DateTimePath<java.time.ZonedDateTime> applyDttm = createDateTime("applyDttm", java.time.ZonedDateTime.class);

    public final StringPath applyStatus = createString("applyStatus");

    public final DateTimePath<java.time.ZonedDateTime> applyStatusDttm = createDateTime("applyStatusDttm", java.time.ZonedDateTime.class);

    /**
     * applyYn is boolean while applyStatus is a string, so a filter on each uses the operators of
     * its own path type.
     */
    public final BooleanPath applyYn = createBoolean("applyYn");

    public final StringPath chnDtctMstId = createString("chnDtctMstId");

    /**
     * Year fields are Integer paths, so between and goe compare them numerically.
     */
    public final NumberPath<Integer> compareYyyy = createNumber("compareYyyy", Integer.class);

    public final DateTimePath<java.time.ZonedDateTime> createdDttm = createDateTime("createdDttm", java.time.ZonedDateTime.class);

    public final NumberPath<Long> createdUid = createNumber("createdUid", Long.class);

    public final NumberPath<Long> detectEndCnt = createNumber("detectEndCnt", Long.class);

    public final NumberPath<Long> detectingCnt = createNumber("detectingCnt", Long.class);

    public final StringPath detectOption = createString("detectOption");

    /**
     * elapsedTime is typed ZonedDateTime, so queries compare it with date-time values using
     * before, after or between, not with durations.
     */
    public final DateTimePath<java.time.ZonedDateTime> elapsedTime = createDateTime("elapsedTime", java.time.ZonedDateTime.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final DateTimePath<java.time.ZonedDateTime> inferEndDttm = createDateTime("inferEndDttm", java.time.ZonedDateTime.class);

    public final DateTimePath<java.time.ZonedDateTime> inferStartDttm = createDateTime("inferStartDttm", java.time.ZonedDateTime.class);

    /**
     * The per-slot job counters are Integer paths that can be combined in a query, for example
     * m1CompletedJobs.add(m1FailedJobs).
     */
    public final NumberPath<Integer> m1CompletedJobs = createNumber("m1CompletedJobs", Integer.class);

    public final NumberPath<Integer> m1FailedJobs = createNumber("m1FailedJobs", Integer.class);

    public final NumberPath<Long> m1ModelBatchId = createNumber("m1ModelBatchId", Long.class);

    public final DateTimePath<java.time.ZonedDateTime> m1ModelEndDttm = createDateTime("m1ModelEndDttm", java.time.ZonedDateTime.class);

    public final DateTimePath<java.time.ZonedDateTime> m1ModelStartDttm = createDateTime("m1ModelStartDttm", java.time.ZonedDateTime.class);

    /**
     * Each slot's uuid path is comparable, so it supports eq and ordering.
     */
    public final ComparablePath<UUID> m1ModelUuid = createComparable("m1ModelUuid", UUID.class);

    public final NumberPath<Integer> m1PendingJobs = createNumber("m1PendingJobs", Integer.class);

    public final NumberPath<Integer> m1RunningJobs = createNumber("m1RunningJobs", Integer.class);

    public final NumberPath<Integer> m2CompletedJobs = createNumber("m2CompletedJobs", Integer.class);

    public final NumberPath<Integer> m2FailedJobs = createNumber("m2FailedJobs", Integer.class);

    public final NumberPath<Long> m2ModelBatchId = createNumber("m2ModelBatchId", Long.class);

    public final DateTimePath<java.time.ZonedDateTime> m2ModelEndDttm = createDateTime("m2ModelEndDttm", java.time.ZonedDateTime.class);

    public final DateTimePath<java.time.ZonedDateTime> m2ModelStartDttm = createDateTime("m2ModelStartDttm", java.time.ZonedDateTime.class);

    public final ComparablePath<UUID> m2ModelUuid = createComparable("m2ModelUuid", UUID.class);

    public final NumberPath<Integer> m2PendingJobs = createNumber("m2PendingJobs", Integer.class);

    public final NumberPath<Integer> m2RunningJobs = createNumber("m2RunningJobs", Integer.class);

    public final NumberPath<Integer> m3CompletedJobs = createNumber("m3CompletedJobs", Integer.class);

    public final NumberPath<Integer> m3FailedJobs = createNumber("m3FailedJobs", Integer.class);

    public final NumberPath<Long> m3ModelBatchId = createNumber("m3ModelBatchId", Long.class);

    public final DateTimePath<java.time.ZonedDateTime> m3ModelEndDttm = createDateTime("m3ModelEndDttm", java.time.ZonedDateTime.class);

    public final DateTimePath<java.time.ZonedDateTime> m3ModelStartDttm = createDateTime("m3ModelStartDttm", java.time.ZonedDateTime.class);

    public final ComparablePath<UUID> m3ModelUuid = createComparable("m3ModelUuid", UUID.class);

    public final NumberPath<Integer> m3PendingJobs = createNumber("m3PendingJobs", Integer.class);

    public final NumberPath<Integer> m3RunningJobs = createNumber("m3RunningJobs", Integer.class);

    /**
     * mapSheetCnt is a string path, so ordering on it is lexical: "10" sorts before "9".
     */
    public final StringPath mapSheetCnt = createString("mapSheetCnt");

    public final StringPath mapSheetScope = createString("mapSheetScope");

    /**
     * The two path fields are plain strings, so only string operators such as like or startsWith
     * apply.
     */
    public final StringPath modelComparePath = createString("modelComparePath");

    public final StringPath modelTargetPath = createString("modelTargetPath");

    public final StringPath runningModelType = createString("runningModelType");

    public final NumberPath<Integer> stage = createNumber("stage", Integer.class);

    public final StringPath status = createString("status");

    public final NumberPath<Integer> targetYyyy = createNumber("targetYyyy", Integer.class);

    public final StringPath title = createString("title");

    /**
     * totalJobs is Long while the per-slot counters are Integer.
     */
    public final NumberPath<Long> totalJobs = createNumber("totalJobs", Long.class);

    /**
     * uid is a string path, separate from the UUID-typed uuid path below.
     */
    public final StringPath uid = createString("uid");

    public final DateTimePath<java.time.ZonedDateTime> updatedDttm = createDateTime("updatedDttm", java.time.ZonedDateTime.class);

    public final NumberPath<Long> updatedUid = createNumber("updatedUid", Long.class);

    public final ComparablePath<UUID> uuid = createComparable("uuid", UUID.class);

    /**
     * Roots a new query alias named by variable.
     */
    public QMapSheetLearnEntity(String variable) {
        super(MapSheetLearnEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies type and metadata from an existing path, so both refer to the same query node.
     */
    public QMapSheetLearnEntity(Path<? extends MapSheetLearnEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Places the path at given metadata, as for a property or join of another path.
     */
    public QMapSheetLearnEntity(PathMetadata metadata) {
        super(MapSheetLearnEntity.class, metadata);
    }

}
