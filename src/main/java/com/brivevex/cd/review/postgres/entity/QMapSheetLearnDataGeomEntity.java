/*
 * Exposes the properties of MapSheetLearnDataGeomEntity as typed Querydsl paths for building
 * queries on it. The created and modified date paths are not created here: they come from a
 * QCommonDateEntity built on this path, so they share this path's alias. The static instance is
 * the default root, and the constructors give other roots.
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

import org.locationtech.jts.geom.Geometry;

/**
 * QMapSheetLearnDataGeomEntity is a Querydsl query type for MapSheetLearnDataGeomEntity
 */
public class QMapSheetLearnDataGeomEntity extends EntityPathBase<MapSheetLearnDataGeomEntity> {

    private static final long serialVersionUID = 886149914L;

    /**
     * Default root whose alias is mapSheetLearnDataGeomEntity; use a new instance with another
     * name for a second alias.
     */
    public static final QMapSheetLearnDataGeomEntity mapSheetLearnDataGeomEntity = new QMapSheetLearnDataGeomEntity("mapSheetLearnDataGeomEntity");

    /**
     * Built from this instance, so its paths sit under this alias. It must stay declared before
     * the two inherited fields, which read it while fields are initialised in order; otherwise
     * they would be null.
     */
    public final QCommonDateEntity _super = new QCommonDateEntity(this);

    public final NumberPath<Integer> afterYyyy = createNumber("afterYyyy", Integer.class);

    public final NumberPath<Double> area = createNumber("area", Double.class);

    public final NumberPath<Integer> beforeYyyy = createNumber("beforeYyyy", Integer.class);

    public final StringPath classAfterCd = createString("classAfterCd");

    public final StringPath classBeforeCd = createString("classBeforeCd");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdDate = _super.createdDate;

    /**
     * fileCreateYn is a BooleanPath, so filters use isTrue(), isFalse() or eq(true).
     */
    public final BooleanPath fileCreateYn = createBoolean("fileCreateYn");

    /**
     * A ComparablePath gives only eq and ordering operators on geometry; it has no spatial
     * operators such as intersects.
     */
    public final ComparablePath<Geometry> geom = createComparable("geom", Geometry.class);

    public final NumberPath<Long> geoUid = createNumber("geoUid", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> modifiedDate = _super.modifiedDate;

    /**
     * Roots a new query alias named by variable.
     */
    public QMapSheetLearnDataGeomEntity(String variable) {
        super(MapSheetLearnDataGeomEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies type and metadata from an existing path.
     */
    public QMapSheetLearnDataGeomEntity(Path<? extends MapSheetLearnDataGeomEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Places the path at given metadata, as when reached through another path.
     */
    public QMapSheetLearnDataGeomEntity(PathMetadata metadata) {
        super(MapSheetLearnDataGeomEntity.class, metadata);
    }

}
