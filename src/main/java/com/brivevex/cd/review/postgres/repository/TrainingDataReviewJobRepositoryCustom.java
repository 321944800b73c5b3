package com.brivevex.cd.review.postgres.repository;

import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.AnalCntInfo;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.AnalMapSheetList;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.CompleteLabelData;

import java.time.LocalDate;
import java.util.List;

/**
 * Review job queries whose date filters use an exclusive end at the start of the day after
 * baseDate in Asia/Seoul.
 */
public interface TrainingDataReviewJobRepositoryCustom {

    /** baseDate 일자까지 검수완료된 건 조회 (baseDate 가 없으면 오늘) */
    List<CompleteLabelData> findCompletedYesterdayLabelingList(
            Long analUid, String mapSheetNum, LocalDate baseDate);

    /**
     * Returns one row per distinct compare year, target year and map sheet group that has a
     * completed inspection up to baseDate.
     */
    List<AnalMapSheetList> findCompletedAnalMapSheetList(Long analUid, LocalDate baseDate);

    /**
     * Counts per analysis in ING state, keeping only analyses with at least one completed
     * inspection.
     */
    List<AnalCntInfo> findAnalCntInfoList();

    /** 폴리곤 데이터 파일생성 완료 일괄 업데이트 */
    void updateLearnDataGeomFileCreateYn(List<Long> geoUids);
}
