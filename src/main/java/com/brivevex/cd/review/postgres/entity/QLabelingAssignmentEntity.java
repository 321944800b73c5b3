/*
 * A Querydsl query type for LabelingAssignmentEntity, used to build queries and predicates over it
 * without property-name strings. Each public field is a typed path named after an entity property,
 * created through the EntityPathBase helpers. createdDate and modifiedDate are taken from a
 * QCommonDateEntity bound to this path, so they resolve under the same alias.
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
 * QLabelingAssignmentEntity is a Querydsl query type for LabelingAssignmentEntity
 */
public class QLabelingAssignmentEntity extends EntityPathBase<LabelingAssignmentEntity> {

    private static final long serialVersionUID = 1552947982L;

    /**
     * A shared default alias. A second instance with another variable name is needed when one
     * query uses the entity twice, such as a self-join.
     */
    public static final QLabelingAssignmentEntity labelingAssignmentEntity = new QLabelingAssignmentEntity("labelingAssignmentEntity");

    /**
     * Built with this as its parent, so the inherited date paths are nested under this entity's
     * path rather than a separate root.
     */
    public final QCommonDateEntity _super = new QCommonDateEntity(this);

    public final NumberPath<Long> analUid = createNumber("analUid", Long.class);

    public final StringPath assignGroupId = createString("assignGroupId");

    public final ComparablePath<UUID> assignmentUid = createComparable("assignmentUid", UUID.class);

    //inherited
    public final DateTimePath<ZonedDateTime> createdDate = _super.createdDate;

    public final NumberPath<Long> inferenceGeomUid = createNumber("inferenceGeomUid", Long.class);

    public final StringPath inspectorUid = createString("inspectorUid");

    public final DateTimePath<ZonedDateTime> inspectStatDttm = createDateTime("inspectStatDttm", ZonedDateTime.class);

    public final StringPath inspectState = createString("inspectState");

    public final NumberPath<Long> learnGeomUid = createNumber("learnGeomUid", Long.class);

    //inherited
    public final DateTimePath<ZonedDateTime> modifiedDate = _super.modifiedDate;

    /**
     * Typed as Character, so stagnationYn supports equality and ordering comparisons but not
     * string functions.
     */
    public final ComparablePath<Character> stagnationYn = createComparable("stagnationYn", Character.class);

    public final StringPath workerUid = createString("workerUid");

    public final DateTimePath<ZonedDateTime> workStatDttm = createDateTime("workStatDttm", ZonedDateTime.class);

    public final StringPath workState = createString("workState");

    /**
     * Makes a root path whose alias is the given variable name.
     */
    public QLabelingAssignmentEntity(String variable) {
        super(LabelingAssignmentEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses another path's type and metadata, for example to treat a joined or subtype path as
     * this type.
     */
    public QLabelingAssignmentEntity(Path<? extends LabelingAssignmentEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps existing metadata, such as a property path of a parent query type.
     */
    public QLabelingAssignmentEntity(PathMetadata metadata) {
        super(LabelingAssignmentEntity.class, metadata);
    }

}
