/*
 * A Querydsl query type for LabelingInspectorEntity that exposes its properties as typed paths for
 * building queries. createdDate and modifiedDate come from a QCommonDateEntity tied to this path,
 * so they share its alias.
 */
package com.brivevex.cd.review.postgres.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

/**
 * QLabelingInspectorEntity is a Querydsl query type for LabelingInspectorEntity
 */
public class QLabelingInspectorEntity extends EntityPathBase<LabelingInspectorEntity> {

    private static final long serialVersionUID = 1160555516L;

    /**
     * The default alias. Create another instance with a different variable when the entity appears
     * twice in one query.
     */
    public static final QLabelingInspectorEntity labelingInspectorEntity = new QLabelingInspectorEntity("labelingInspectorEntity");

    /**
     * Passing this as parent roots the inherited date paths at this entity.
     */
    public final QCommonDateEntity _super = new QCommonDateEntity(this);

    public final NumberPath<Long> analUid = createNumber("analUid", Long.class);

    //inherited
    public final DateTimePath<ZonedDateTime> createdDate = _super.createdDate;

    public final StringPath inspectorUid = createString("inspectorUid");

    //inherited
    public final DateTimePath<ZonedDateTime> modifiedDate = _super.modifiedDate;

    /**
     * operatorUid is a UUID path, so it supports comparisons but not numeric or string operations.
     */
    public final ComparablePath<UUID> operatorUid = createComparable("operatorUid", UUID.class);

    public QLabelingInspectorEntity(String variable) {
        super(LabelingInspectorEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies type and metadata from an existing path of this entity or a subtype.
     */
    public QLabelingInspectorEntity(Path<? extends LabelingInspectorEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLabelingInspectorEntity(PathMetadata metadata) {
        super(LabelingInspectorEntity.class, metadata);
    }

}
