/*
 * A mapped superclass that gives entity subclasses created and updated timestamp columns. JPA
 * lifecycle callbacks fill them before insert and before each update.
 */
package com.brivevex.cd.review.postgres.entity;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;

import java.time.ZonedDateTime;

import lombok.Getter;

import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedDate;

@Getter
@MappedSuperclass
public class CommonDateEntity {

    /**
     * Marked updatable = false, so after the insert, updates never write this column.
     */
    @CreatedDate
    @Column(name = "created_dttm", nullable = false, updatable = false)
    private ZonedDateTime createdDate;

    @LastModifiedDate
    @Column(name = "updated_dttm", nullable = false)
    private ZonedDateTime modifiedDate;

    @PrePersist
    protected void onPersist() {
        // Each now() call reads the clock separately, so on insert the two timestamps can differ
        // slightly.
        this.createdDate = ZonedDateTime.now();
        this.modifiedDate = ZonedDateTime.now();
    }

    @PreUpdate
    protected void onUpdate() {
        this.modifiedDate = ZonedDateTime.now();
    }
}
