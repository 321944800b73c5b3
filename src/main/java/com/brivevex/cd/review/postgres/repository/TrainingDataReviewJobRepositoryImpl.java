/*
 * Runs the QueryDSL queries behind the custom repository methods, each starting from labeling
 * assignments and joining learning-data polygons, analysis inference rounds and learning records.
 * Two reads keep assignments whose inspection state is COMPLETE and whose inspection timestamp
 * falls before the Seoul-time midnight that follows the base date: one returns those polygons as
 * GeoJSON-style features for one map sheet, the other lists the map sheets involved with their
 * compare and target years. A third aggregates counts per round in ING state, and the bulk update
 * sets the polygon file-created flag that feeds that aggregate's file count.
 */
package com.brivevex.cd.review.postgres.repository;

import static com.brivevex.cd.review.postgres.entity.QLabelingAssignmentEntity.labelingAssignmentEntity;
import static com.brivevex.cd.review.postgres.entity.QMapSheetAnalInferenceEntity.mapSheetAnalInferenceEntity;
import static com.brivevex.cd.review.postgres.entity.QMapSheetLearnDataGeomEntity.mapSheetLearnDataGeomEntity;
import static com.brivevex.cd.review.postgres.entity.QMapSheetLearnEntity.mapSheetLearnEntity;

import com.brivevex.cd.review.dto.LabelAllocateDto;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.AnalCntInfo;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.AnalMapSheetList;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.CompleteLabelData;
import com.brivevex.cd.review.enums.ModelType;
import com.brivevex.cd.review.postgres.entity.LabelingAssignmentEntity;
import com.querydsl.core.types.Projections;
import com.querydsl.core.types.dsl.CaseBuilder;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.NumberExpression;
import com.querydsl.core.types.dsl.StringExpression;
import com.querydsl.jpa.impl.JPAQueryFactory;

import jakarta.transaction.Transactional;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import org.springframework.data.jpa.repository.support.QuerydslRepositorySupport;
import org.springframework.stereotype.Repository;

@Repository
public class TrainingDataReviewJobRepositoryImpl extends QuerydslRepositorySupport
        implements TrainingDataReviewJobRepositoryCustom {

    /**
     * Injected factory that builds and runs every query below; the support base class's own query
     * helpers are not used.
     */
    private final JPAQueryFactory queryFactory;

    private final StringExpression NULL_STRING = Expressions.stringTemplate("cast(null as text)");

    public TrainingDataReviewJobRepositoryImpl(JPAQueryFactory queryFactory) {
        // Registers the assignment entity as the domain class the support base class requires; it
        // does not limit which entities the queries read.
        super(LabelingAssignmentEntity.class);
        this.queryFactory = queryFactory;
    }

    /**
     * 분석 회차와 도엽번호 기준으로 baseDate 일자까지 검수완료된 폴리곤을 GeoJSON Feature 형태로 조회
     */
    @Override
    public List<CompleteLabelData> findCompletedYesterdayLabelingList(
            Long analUid, String mapSheetNum, LocalDate baseDate) {

        ZoneId zoneId = ZoneId.of("Asia/Seoul");

        LocalDate targetDate = (baseDate != null) ? baseDate : LocalDate.now(zoneId);

        // Computed in Seoul time, so the day boundary does not depend on the server's zone: for
        // base date D, end is midnight starting D+1, and the strict lt below keeps every
        // completion up to the last instant of D, with no lower bound, so earlier days are
        // included too.
        ZonedDateTime end = targetDate.plusDays(1).atStartOfDay(zoneId);

        // The left join keeps an assignment even without a matching polygon; such a row comes back
        // with null id, geometry and classes, and its model type falls to G3 because a null
        // classAfterCd matches neither WHEN branch. Otherwise building or container map to G1,
        // waste to G2 and anything else to G3.
        return queryFactory
                .select(
                        Projections.constructor(
                                CompleteLabelData.class,
                                mapSheetLearnDataGeomEntity.geoUid, // geoUid
                                Expressions.stringTemplate("{0}", "Feature")
                                        .as("type"), // type
                                Expressions.stringTemplate(
                                                "ST_AsGeoJSON({0})", mapSheetLearnDataGeomEntity.geom),
                                Projections.constructor(
                                        // Properties 생성자 매핑
                                        CompleteLabelData.Properties.class,
                                        // classAfterCd 기준 modelType 매핑
                                        new CaseBuilder()
                                                .when(
                                                        mapSheetLearnDataGeomEntity.classAfterCd.in(
                                                                "building", "container"))
                                                .then(ModelType.G1.getId())
                                                .when(
                                                        mapSheetLearnDataGeomEntity.classAfterCd.eq(
                                                                "waste"))
                                                .then(ModelType.G2.getId())
                                                .otherwise(ModelType.G3.getId()),
                                        mapSheetLearnDataGeomEntity
                                                .classBeforeCd,
                                        mapSheetLearnDataGeomEntity
                                                .classAfterCd
                                        )))
                .from(labelingAssignmentEntity)
                .leftJoin(mapSheetLearnDataGeomEntity)
                .on(
                        labelingAssignmentEntity.inferenceGeomUid.eq(
                                mapSheetLearnDataGeomEntity.geoUid))
                .where(
                        labelingAssignmentEntity.analUid.eq(analUid),
                        labelingAssignmentEntity.assignGroupId.eq(mapSheetNum),
                        labelingAssignmentEntity.inspectState.eq(
                                LabelAllocateDto.InspectState.COMPLETE.getId()),
                        labelingAssignmentEntity.inspectStatDttm.lt(end))
                .fetch();
    }

    /** 분석 회차에서 baseDate 일자까지 검수완료된 건이 있는 도엽 목록 조회 (비교/기준 연도 포함) */
    @Override
    public List<AnalMapSheetList> findCompletedAnalMapSheetList(Long analUid, LocalDate baseDate) {

        ZoneId zoneId = ZoneId.of("Asia/Seoul");

        LocalDate targetDate = (baseDate != null) ? baseDate : LocalDate.now(zoneId);

        // Same Seoul-time cutoff as the feature query, so both methods count the same completed
        // assignments for a given round and base date.
        ZonedDateTime end = targetDate.plusDays(1).atStartOfDay(zoneId);

        // The inner join drops assignments whose round has no inference row, and the group by
        // collapses many completed assignments on one map sheet into a single row per compare
        // year, target year and map sheet.
        return queryFactory
                .select(
                        Projections.constructor(
                                AnalMapSheetList.class,
                                mapSheetAnalInferenceEntity.compareYyyy,
                                mapSheetAnalInferenceEntity.targetYyyy,
                                labelingAssignmentEntity.assignGroupId))
                .from(labelingAssignmentEntity)
                .innerJoin(mapSheetAnalInferenceEntity)
                .on(labelingAssignmentEntity.analUid.eq(mapSheetAnalInferenceEntity.id))
                .where(
                        labelingAssignmentEntity.analUid.eq(analUid),
                        labelingAssignmentEntity.inspectState.eq(
                                LabelAllocateDto.InspectState.COMPLETE.getId()),
                        labelingAssignmentEntity.inspectStatDttm.lt(end))
                .groupBy(
                        mapSheetAnalInferenceEntity.compareYyyy,
                        mapSheetAnalInferenceEntity.targetYyyy,
                        labelingAssignmentEntity.assignGroupId)
                .fetch();
    }

    /**
     * Returns one row per analysis round and learning uid, only for rounds in ING state with at
     * least one completed assignment, carrying assigned, completed and file-created counts.
     */
    @Override
    public List<AnalCntInfo> findAnalCntInfoList() {

        // Counts assignments that are UNCONFIRM, COMPLETE or have no inspection state yet;
        // assignments in any other state stay out of the total.
        NumberExpression<Long> allCnt =
                new CaseBuilder()
                        .when(
                                labelingAssignmentEntity
                                        .inspectState
                                        .eq(LabelAllocateDto.InspectState.UNCONFIRM.getId())
                                        .or(
                                                labelingAssignmentEntity.inspectState.eq(
                                                        LabelAllocateDto.InspectState.COMPLETE
                                                                .getId()))
                                        .or(labelingAssignmentEntity.inspectState.isNull()))
                        .then(1L)
                        .otherwise(0L)
                        .sum();

        // Rows with no joined polygon have a null flag, which the WHEN does not treat as true, so
        // they add 0.
        NumberExpression<Long> fileCnt =
                new CaseBuilder()
                        .when(mapSheetLearnDataGeomEntity.fileCreateYn.isTrue())
                        .then(1L)
                        .otherwise(0L)
                        .sum();

        NumberExpression<Long> completeCnt =
                new CaseBuilder()
                        .when(
                                labelingAssignmentEntity.inspectState.eq(
                                        LabelAllocateDto.InspectState.COMPLETE.getId()))
                        .then(1L)
                        .otherwise(0L)
                        .sum();

        // The ING check sits in the join condition, so assignments of rounds in other states
        // vanish before grouping; the learning join is left, so a round without a learning record
        // still groups under a null uid. Example: 3 assignments with null state, 2 UNCONFIRM, 4
        // COMPLETE and 1 in another state give allCnt 9 and completeCnt 4, and the having clause
        // drops rounds whose completeCnt is 0.
        return queryFactory
                .select(
                        Projections.constructor(
                                AnalCntInfo.class,
                                labelingAssignmentEntity.analUid, // 분석 PK
                                mapSheetLearnEntity.uid, // 추론 uid
                                allCnt, // 분석 회차 별 할당된 전체 데이터 개수
                                completeCnt, // 분석 회차 별 작업완료 개수
                                fileCnt // 분석 회차 별 파일생성 완료 개수
                                ))
                .from(labelingAssignmentEntity)
                .innerJoin(mapSheetAnalInferenceEntity)
                .on(
                        labelingAssignmentEntity.analUid.eq(mapSheetAnalInferenceEntity.id),
                        mapSheetAnalInferenceEntity.analState.eq(
                                LabelAllocateDto.LabelMngState.ING.getId())) // 분석상태가 ING 상태
                .leftJoin(mapSheetLearnEntity)
                .on(mapSheetAnalInferenceEntity.learnId.eq(mapSheetLearnEntity.id))
                .leftJoin(mapSheetLearnDataGeomEntity)
                .on(labelingAssignmentEntity.inferenceGeomUid.eq(mapSheetLearnDataGeomEntity.geoUid))
                .groupBy(labelingAssignmentEntity.analUid, mapSheetLearnEntity.uid)
                .having(completeCnt.gt(0L))
                .fetch();
    }

    @Transactional
    @Override
    public void updateLearnDataGeomFileCreateYn(List<Long> geoUids) {
        // A bulk JPQL update writes straight to the table, so polygon entities already loaded in
        // the persistence context keep their old flag; ids in geoUids that match no row change
        // nothing, and modifiedDate takes the JVM's default zone rather than the Seoul zone used
        // by the reads.
        queryFactory
                .update(mapSheetLearnDataGeomEntity)
                .set(mapSheetLearnDataGeomEntity.fileCreateYn, true)
                .set(mapSheetLearnDataGeomEntity.modifiedDate, ZonedDateTime.now())
                .where(mapSheetLearnDataGeomEntity.geoUid.in(geoUids))
                .execute();
    }
}
