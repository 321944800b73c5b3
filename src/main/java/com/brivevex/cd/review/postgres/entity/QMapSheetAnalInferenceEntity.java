/*
 * Describes the queryable properties of MapSheetAnalInferenceEntity as typed Querydsl paths, so
 * queries can filter, sort and project its rows without property-name strings at each call site.
 * The EntityPathBase factory methods create each field once, in declaration order, under the
 * quoted property name. The path type chosen for each field fixes which operators a query may use
 * on it. The static instance is the default root alias, and the three constructors let other
 * roots, casts or joins reuse the same set of properties.
 */
package com.brivevex.cd.review.postgres.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.util.UUID;

/**
 * QMapSheetAnalInferenceEntity is a Querydsl query type for MapSheetAnalInferenceEntity
 */
public class QMapSheetAnalInferenceEntity extends EntityPathBase<MapSheetAnalInferenceEntity> {

    /**
     * Fixed serialization id for this path object, since EntityPathBase is Serializable; changing
     * it stops earlier serialized instances from being read back.
     */
    private static final long serialVersionUID = 2038127441L;

    /**
     * Shared root whose alias is mapSheetAnalInferenceEntity; a query that joins this entity to
     * itself needs a second instance made with another variable name, or both sides render the
     * same alias.
     */
    public static final QMapSheetAnalInferenceEntity mapSheetAnalInferenceEntity = new QMapSheetAnalInferenceEntity("mapSheetAnalInferenceEntity");

    public final NumberPath<Double> accuracy = createNumber("accuracy", Double.class);

    public final DateTimePath<java.time.ZonedDateTime> analEndDttm = createDateTime("analEndDttm", java.time.ZonedDateTime.class);

    public final NumberPath<Long> analPredSec = createNumber("analPredSec", Long.class);

    public final NumberPath<Long> analSec = createNumber("analSec", Long.class);

    /**
     * Each quoted name must equal the entity's property name exactly, because the compiler does
     * not check the match.
     */
    public final StringPath analState = createString("analState");

    public final DateTimePath<java.time.ZonedDateTime> analStrtDttm = createDateTime("analStrtDttm", java.time.ZonedDateTime.class);

    public final StringPath analTargetType = createString("analTargetType");

    public final StringPath analTitle = createString("analTitle");

    public final StringPath baseMapSheetNum = createString("baseMapSheetNum");

    /**
     * Year values are Integer paths, so compareYyyy.between(2019, 2021) compares numerically and
     * includes both ends.
     */
    public final NumberPath<Integer> compareYyyy = createNumber("compareYyyy", Integer.class);

    public final DateTimePath<java.time.ZonedDateTime> createdDttm = createDateTime("createdDttm", java.time.ZonedDateTime.class);

    public final NumberPath<Long> createdUid = createNumber("createdUid", Long.class);

    public final NumberPath<Long> detectingCnt = createNumber("detectingCnt", Long.class);

    public final StringPath detectingDescription = createString("detectingDescription");

    public final StringPath detectionDataOption = createString("detectionDataOption");

    public final DateTimePath<java.time.ZonedDateTime> gukyuinApplyDttm = createDateTime("gukyuinApplyDttm", java.time.ZonedDateTime.class);

    public final StringPath gukyuinUsed = createString("gukyuinUsed");

    /**
     * Map values are typed as SimplePath<Object>, so hyperParams.get(key) offers only generic
     * operators such as eq and isNull, not numeric or string ones.
     */
    public final MapPath<String, Object, SimplePath<Object>> hyperParams = this.<String, Object, SimplePath<Object>>createMap("hyperParams", String.class, Object.class, SimplePath.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath inspectionClosedYn = createString("inspectionClosedYn");

    public final StringPath labelingClosedYn = createString("labelingClosedYn");

    public final NumberPath<Long> learnId = createNumber("learnId", Long.class);

    public final StringPath modelM1Ver = createString("modelM1Ver");

    public final StringPath modelM2Ver = createString("modelM2Ver");

    public final StringPath modelM3Ver = createString("modelM3Ver");

    public final NumberPath<Long> modelUid = createNumber("modelUid", Long.class);

    public final NumberPath<Long> modelVerUid = createNumber("modelVerUid", Long.class);

    public final StringPath resultUrl = createString("resultUrl");

    public final StringPath serverIds = createString("serverIds");

    public final NumberPath<Integer> stage = createNumber("stage", Integer.class);

    public final NumberPath<Integer> targetYyyy = createNumber("targetYyyy", Integer.class);

    /**
     * testRate is a string path, unlike the two rate lists, so only string operators apply to it.
     */
    public final StringPath testRate = createString("testRate");

    /**
     * Elements are NumberPath<Double>, so tranningRate.get(0).gt(0.5) tests the first element.
     * PathInits.DIRECT2 sets how deeply element paths are initialised.
     */
    public final ListPath<Double, NumberPath<Double>> tranningRate = this.<Double, NumberPath<Double>>createList("tranningRate", Double.class, NumberPath.class, PathInits.DIRECT2);

    public final DateTimePath<java.time.ZonedDateTime> updatedDttm = createDateTime("updatedDttm", java.time.ZonedDateTime.class);

    public final NumberPath<Long> updatedUid = createNumber("updatedUid", Long.class);

    /**
     * UUID is Comparable, so this path offers ordering operators such as gt and lt as well as eq.
     */
    public final ComparablePath<UUID> uuid = createComparable("uuid", UUID.class);

    public final ListPath<Double, NumberPath<Double>> validationRate = this.<Double, NumberPath<Double>>createList("validationRate", Double.class, NumberPath.class, PathInits.DIRECT2);

    /**
     * Roots a new query alias named by variable.
     */
    public QMapSheetAnalInferenceEntity(String variable) {
        super(MapSheetAnalInferenceEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes type and metadata from an existing path, so the result refers to the same query node
     * as path.
     */
    public QMapSheetAnalInferenceEntity(Path<? extends MapSheetAnalInferenceEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Places the path at given metadata, such as a property or join under another path.
     */
    public QMapSheetAnalInferenceEntity(PathMetadata metadata) {
        super(MapSheetAnalInferenceEntity.class, metadata);
    }

}
