/*
 * JPA entity mapping one row of tb_map_sheet_anal_inference: a run's compared years, model
 * references, timing, state, result metrics and two closing flags. Lombok generates a getter and
 * setter for every field, and Hibernate reads and writes each field through its named column.
 * Length limits appear twice: Bean Validation checks @Size when validation runs, while the column
 * length only shapes generated DDL.
 */
package com.brivevex.cd.review.postgres.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.ColumnDefault;
import org.hibernate.annotations.JdbcTypeCode;
import org.hibernate.type.SqlTypes;

@Getter
@Setter
@Entity
@Table(name = "tb_map_sheet_anal_inference")
public class MapSheetAnalInferenceEntity  {

    /**
     * Each new row draws its id from the tb_map_sheet_anal_inference_uid sequence, and
     * allocationSize 1 makes Hibernate ask the database once per row instead of reserving a block
     * of ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "tb_map_sheet_anal_inference_id_gen")
    @SequenceGenerator(name = "tb_map_sheet_anal_inference_id_gen", sequenceName = "tb_map_sheet_anal_inference_uid", allocationSize = 1)
    @Column(name = "anal_uid", nullable = false)
    private Long id;

    @Column(name = "compare_yyyy")
    private Integer compareYyyy;

    @Column(name = "target_yyyy")
    private Integer targetYyyy;

    @Column(name = "model_uid")
    private Long modelUid;

    @Size(max = 100)
    @Column(name = "server_ids", length = 100)
    private String serverIds;

    @Column(name = "anal_strt_dttm")
    private ZonedDateTime analStrtDttm;

    @Column(name = "anal_end_dttm")
    private ZonedDateTime analEndDttm;

    @Column(name = "anal_sec")
    private Long analSec;

    @Size(max = 20)
    @Column(name = "anal_state", length = 20)
    private String analState;

    @Size(max = 20)
    @Column(name = "gukyuin_used", length = 20)
    private String gukyuinUsed;

    @Column(name = "accuracy")
    private Double accuracy;

    @Size(max = 255)
    @Column(name = "result_url")
    private String resultUrl;

    @ColumnDefault("now()")
    @Column(name = "created_dttm")
    private ZonedDateTime createdDttm;

    @Column(name = "created_uid")
    private Long createdUid;

    @ColumnDefault("now()")
    @Column(name = "updated_dttm")
    private ZonedDateTime updatedDttm;

    @Column(name = "updated_uid")
    private Long updatedUid;

    @Size(max = 255)
    @Column(name = "anal_title")
    private String analTitle;

    @Column(name = "detecting_cnt")
    private Long detectingCnt;

    @Column(name = "anal_pred_sec")
    private Long analPredSec;

    @Column(name = "model_ver_uid")
    private Long modelVerUid;

    /**
     * Stored as a JSON column that Hibernate serializes on write and rebuilds on read, so nested
     * values come back as whatever the JSON mapper builds, not necessarily the Java types put in.
     */
    @Column(name = "hyper_params")
    @JdbcTypeCode(SqlTypes.JSON)
    private Map<String, Object> hyperParams;

    /**
     * No type code is given, so this list uses Hibernate's default mapping for a collection of
     * basic values, unlike the explicit JSON mapping above.
     */
    @Column(name = "tranning_rate")
    private List<Double> tranningRate;

    @Column(name = "validation_rate")
    private List<Double> validationRate;

    /**
     * A length of Integer.MAX_VALUE asks generated DDL for an unbounded text column rather than a
     * sized varchar.
     */
    @Column(name = "test_rate", length = Integer.MAX_VALUE)
    private String testRate;

    @Size(max = 128)
    @Column(name = "detecting_description", length = 128)
    private String detectingDescription;

    @Size(max = 12)
    @Column(name = "base_map_sheet_num", length = 12)
    private String baseMapSheetNum;

    /**
     * The gen_random_uuid() default applies only when an insert leaves this column out, and the
     * Java field itself starts null.
     */
    @ColumnDefault("gen_random_uuid()")
    @Column(name = "uuid")
    private UUID uuid;

    @Size(max = 50)
    @Column(name = "model_m1_ver", length = 50)
    private String modelM1Ver;

    @Size(max = 50)
    @Column(name = "model_m2_ver", length = 50)
    private String modelM2Ver;

    @Size(max = 50)
    @Column(name = "model_m3_ver", length = 50)
    private String modelM3Ver;

    @Size(max = 20)
    @Column(name = "anal_target_type", length = 20)
    private String analTargetType;

    @Column(name = "gukyuin_apply_dttm")
    private ZonedDateTime gukyuinApplyDttm;

    @Size(max = 20)
    @Column(name = "detection_data_option", length = 20)
    private String detectionDataOption;

    @Column(name = "stage")
    private Integer stage;

    @Size(max = 1)
    @ColumnDefault("'N'")
    @Column(name = "labeling_closed_yn", length = 1)
    private String labelingClosedYn = "N";

    /**
     * Same one-character flag pattern as labelingClosedYn, also starting at N.
     */
    @Size(max = 1)
    @ColumnDefault("'N'")
    @Column(name = "inspection_closed_yn", length = 1)
    private String inspectionClosedYn = "N";

    @Column(name = "learn_id")
    private Long learnId;
}
