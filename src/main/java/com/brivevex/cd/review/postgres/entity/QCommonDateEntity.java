package com.brivevex.cd.review.postgres.entity;

import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;

import java.time.ZonedDateTime;

/**
 * QCommonDateEntity is a Querydsl query type for CommonDateEntity
 */
public class QCommonDateEntity extends BeanPath<CommonDateEntity> {

    private static final long serialVersionUID = 1523658171L;

    /**
     * These path names must match the createdDate and modifiedDate properties of CommonDateEntity,
     * since queries resolve them by name.
     */
    public final DateTimePath<ZonedDateTime> createdDate = createDateTime("createdDate", ZonedDateTime.class);

    public final DateTimePath<ZonedDateTime> modifiedDate = createDateTime("modifiedDate", ZonedDateTime.class);

    /**
     * Binds to the given entity path, so the date paths resolve against that entity's alias.
     */
    public QCommonDateEntity(BeanPath<? extends CommonDateEntity> entity) {
        super(entity.getType(), entity.getMetadata());
    }

}
