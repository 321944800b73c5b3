/*
 * JPA entity for rows of tb_map_sheet_learn_data_geom, each holding a geometry with its area, a
 * before and after year, before and after class codes and a file-creation flag. It extends
 * CommonDateEntity, and Lombok supplies accessors for the fields declared here.
 */
package com.brivevex.cd.review.postgres.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.locationtech.jts.geom.Geometry;

@Getter
@Setter
@Entity
@Table(name = "tb_map_sheet_learn_data_geom")
public class MapSheetLearnDataGeomEntity extends CommonDateEntity {

    /**
     * With IDENTITY the database assigns the key, so Hibernate runs the insert at persist time to
     * learn geoUid.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "geo_uid", nullable = false)
    private Long geoUid;

    @Column(name = "after_yyyy")
    private Integer afterYyyy;

    @Column(name = "area")
    private Double area;

    @Column(name = "before_yyyy")
    private Integer beforeYyyy;

    @Column(name = "class_after_cd")
    private String classAfterCd;

    @Column(name = "class_before_cd")
    private String classBeforeCd;

    /**
     * A JTS Geometry, so any geometry subtype fits this field.
     */
    @Column(name = "geom")
    private Geometry geom;

    @Column(name = "file_create_yn")
    private Boolean fileCreateYn;
}
